/*
 * Walks the tax calculator from the more-tools screen through its three steps and checks the
 * result screen's text against the shared static inputs in TaxUtils. The first step validates the
 * salary, stores it in TaxUtils and opens the second step; the second step opens the done screen,
 * which reads TaxUtils when it is created. The helpers advance a shared clock before every tap so
 * that a click guard never drops a tap. They also read the next started intent and rebuild its
 * target activity with that intent.
 */
package com.raldator.tax.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vr9.cv62.tvl.more.MoreToolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.modules.tax.core.TaxUtils;

@RunWith(RobolectricTestRunner.class)
public class TaxTest {
    /** The clock restarts in every test but the click guard's last tap does not: keep taps moving forward. */
    private static long clock = 10_000;

    /**
     * Moves the system clock one second past the previous tap before clicking, so a guard
     * comparing against the last tap time lets each tap through.
     */
    private static void tap(Activity activity, int id) {
        SystemClock.setCurrentTimeMillis(clock += 1000);
        activity.findViewById(id).performClick();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric hands out each started intent once, so calling this twice in a row checks
        // two separate launches; a null intent fails here with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The target is built from the recorded intent so that any extras it carries reach the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Assumes the latest toast uses the standard toast view with its android.R.id.message
        // text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void salaryAloneGivesItsTaxOnTheDoneScreen() {
        MoreToolActivity more = Robolectric.buildActivity(MoreToolActivity.class).setup().get();
        tap(more, com.vr9.cv62.tvl.R.id.tv_tax);
        TaxAvtivity first = next(more, TaxAvtivity.class);
        ((EditText) first.findViewById(R.id.et_salary)).setText("10000");
        tap(first, R.id.tv_next);
        // The first step closes itself when it moves on, so back from the second step cannot
        // return to it.
        assertTrue(first.isFinishing());
        TaxSecondAvtivity second = next(first, TaxSecondAvtivity.class);
        tap(second, R.id.tv_next);
        TaxDoneAvtivity done = next(second, TaxDoneAvtivity.class);
        // 10000 a month is 120000 a year; after 60000 is taken off, 60000 is taxed at 10 %, which
        // gives the expected 6000 with one rate over the whole amount.
        assertEquals("6000", text(done, R.id.tv_result));
        assertEquals(View.VISIBLE, done.findViewById(R.id.tvSecurity).getVisibility());
    }

    @Test
    public void emptyOrMalformedSalaryStopsWithItsToastAndADecimalPasses() {
        MoreToolActivity more = Robolectric.buildActivity(MoreToolActivity.class).setup().get();
        // Enters through the static starter with an empty argument rather than through the
        // more-tools tile.
        TaxAvtivity.startActivity(more, "");
        TaxAvtivity first = next(more, TaxAvtivity.class);
        EditText salary = first.findViewById(R.id.et_salary);
        tap(first, R.id.tv_next);
        assertEquals("请输入【月薪】", toast());
        salary.setText("12.3.4");
        tap(first, R.id.tv_next);
        assertEquals("【月薪】格式输入有误，请重新输入", toast());
        // Neither rejected input starts the second step.
        assertNull(shadowOf(first).getNextStartedActivity());
        salary.setText("1234.5");
        tap(first, R.id.tv_next);
        next(first, TaxSecondAvtivity.class);
        // A decimal salary passes validation and is stored unchanged in the static field that the
        // later steps read.
        assertEquals(1234.5f, TaxUtils.salary, 0);
    }

    @Test
    public void backFromTheSecondStepStartsTheFirstAgain() {
        TaxSecondAvtivity second = Robolectric.buildActivity(TaxSecondAvtivity.class).setup().get();
        // Back from the second step finishes it and reopens the first step, because that step has
        // already finished.
        tap(second, R.id.ivBack);
        assertTrue(second.isFinishing());
        next(second, TaxAvtivity.class);
    }

    /**
     * Writes all five inputs into the static TaxUtils fields and then builds the done screen,
     * which reads them at creation, so the fields must be set first.
     */
    private static String tax(float salary, float remuneration, float royalty, float deduct, float donation) {
        TaxUtils.salary = salary;
        TaxUtils.remuneration = remuneration;
        TaxUtils.royalty = royalty;
        TaxUtils.deduct = deduct;
        TaxUtils.donation = donation;
        return text(Robolectric.buildActivity(TaxDoneAvtivity.class).setup().get(), R.id.tv_result);
    }

    @Test
    public void bracketEdgesAndNothingTaxable() {
        // The expected values fit twelve months of salary plus remuneration and royalty, less
        // deduct, donation and 60000, with one rate applied to the whole amount: 8000×12−60000 =
        // 36000 at 3 % is 1080, and one more unit gives 36001 at 10 %, which is 3600.
        assertEquals("1080", tax(8000, 0, 0, 0, 0));                // taxable 36000: 3 %
        assertEquals("3600", tax(8000, 1, 0, 0, 0));                // 36001: 10 %
        assertEquals("14400", tax(17000, 1000, 1000, 1000, 1000));  // 144000: 10 %
        assertEquals("28800", tax(17000, 1001, 1000, 1000, 1000));  // 144001: 20 %
        // 1000×12−60000 is −48000, and a negative taxable amount shows as 0 rather than as a
        // negative tax.
        assertEquals("0", tax(1000, 0, 0, 0, 0));                   // -48000
    }
}
