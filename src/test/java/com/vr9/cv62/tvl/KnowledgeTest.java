/*
 * Checks the knowledge screen's two entries: the holiday entry opens HolidayActivity, and the
 * long-image entry opens EveryDayLongActivity. The long-image screen is rebuilt from the recorded
 * intent and sizes its image from the "width" and "height" extras and the drawable resource in
 * "src". The back button on each screen finishes it.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import lib.app.base.common.util.CommonUtil;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @Test
    public void entriesOpenHolidaysAndTheLongImageWhichBackCloses() {
        // The click guard keeps the last tap time in a static field that outlives earlier tests,
        // so it is reset to let the first taps through.
        CommonUtil.lastClickTime = 0;
        OnlyWatchActivity watch = Robolectric.buildActivity(OnlyWatchActivity.class).setup().get();
        watch.findViewById(R.id.tv_holiday).performClick();
        Intent holiday = shadowOf(watch).getNextStartedActivity();
        assertEquals(HolidayActivity.class.getName(), holiday.getComponent().getClassName());
        watch.findViewById(R.id.tv_long_image).performClick();
        Intent longImage = shadowOf(watch).getNextStartedActivity();

        EveryDayLongActivity screen = Robolectric.buildActivity(EveryDayLongActivity.class, longImage).setup().get();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) screen.iv_src.getLayoutParams();
        // The image's constraint ratio is built as "width:height" from the intent extras, so
        // whatever size the entry passes shapes the view.
        assertEquals(longImage.getIntExtra("width", 0) + ":" + longImage.getIntExtra("height", 0), params.dimensionRatio);
        assertEquals(longImage.getIntExtra("src", 0), shadowOf(screen.iv_src.getDrawable()).getCreatedFromResId());
        // Lets delayed startup posts run before back is tapped, so finishing does not overlap
        // pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());

        HolidayActivity holidayScreen = Robolectric.buildActivity(HolidayActivity.class, holiday).setup().get();
        assertNotNull(holidayScreen.iv_screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holidayScreen.findViewById(R.id.iv_back).performClick();
        assertTrue(holidayScreen.isFinishing());
        // Drains whatever finishing posted so it runs within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
