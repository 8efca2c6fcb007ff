/*
 * Robolectric tests of the opening path, in native graphics mode so drawing yields real pixels.
 * The first test clicks through FirstActivity, takes the intent Robolectric recorded rather than
 * launched, and builds MainActivity from it. The second drives the back key, writing
 * lastBackPressTime directly to step past the press window without waiting.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The start: FirstActivity -> MainActivity; run alone it writes both screens to target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void gateOpensMainActivityOnHomeTab() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertEquals(View.GONE, first.rl_wifi_correct.getVisibility());
        drawScreen(first, "screen-first.png");

        first.rl_wifi_discorrect.performClick();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(first.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // Runs the work still queued on the main looper so the fragments' state has settled before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.settingFragment.isHidden());
        drawScreen(main, "screen-main.png");
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());

        // a first press 2.5 s ago has run out: the toast comes again
        ShadowToast.reset();
        first.lastBackPressTime = System.currentTimeMillis() - 2500;
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());

        // This press follows the one before at once, inside the window, so the activity finishes.
        first.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(first.isFinishing());
    }

    /**
     * Lays the decor view out at a fixed 720 by 1280 with exact specs, so the image size never
     * depends on the emulated display; PNG is lossless, so the quality of 100 is ignored.
     */
    private static void drawScreen(android.app.Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; with no target folder there,
        // FileOutputStream throws and the test fails.
        try (FileOutputStream out = new FileOutputStream(new File("target", name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
