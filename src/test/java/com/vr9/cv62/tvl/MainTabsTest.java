/*
 * Drives the main screen's home and settings tabs, the storage-permission path, the privacy marker
 * and the VIP purchase dialog. Setup resets the static click guard, builds MainActivity and idles
 * one second of looper time. Each click is then followed by a second of idling before the started
 * intent is read. clickAndGetStarted turns the next started intent into its target class name,
 * else its action, else null when nothing started. Pro status lives in the "isPro" preference, and
 * the Billing object on the activity decides what buying reports.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.vr9.cv62.tvl.more.MoreToolActivity;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import billing.Billing;

import java.time.Duration;
import java.util.Arrays;

import lib.app.base.common.util.CommonUtil;
import lib.app.base.common.util.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        CommonUtil.lastClickTime = 0;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String clickAndGetStarted(View view) {
        view.performClick();
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        // A null result means the click started nothing, as happens when a throttled row is tapped
        // too soon.
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
    }

    @Test
    public void homeTabTitleVipIconAndTiles() {
        View home = main.homeFragment.requireView();
        String[] titles = main.getResources().getStringArray(R.array.home_title);
        // The title only has to be one of the entries in the home_title array, not a fixed one.
        assertTrue(Arrays.asList(titles).contains(main.homeFragment.tv_home_title.getText().toString()));
        assertEquals(View.VISIBLE, main.homeFragment.iv_home_vip.getVisibility());

        assertEquals(FileHandleActivity.class.getName(), clickAndGetStarted(home.findViewById(R.id.cl_file_handle)));
        assertEquals(FileMangerActivity.class.getName(), clickAndGetStarted(home.findViewById(R.id.cl_file_manger)));

        // With both storage permissions granted in advance, the search and file entries start
        // their screens directly instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.cl_home_search).performClick();
        idle();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The home search passes type 4, the same as the file list's search row.
        assertEquals(4, search.getIntExtra("type", 0));
        assertEquals(FileActivity.class.getName(), clickAndGetStarted(main.homeFragment.tv_file));
    }

    @Test
    public void refusedStoragePermissionShowsToast() {
        main.homeFragment.tv_file.performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both requested storage permissions are answered as denied, in the order they were
        // requested.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // Robolectric records the permission request as a started intent with this action, and
        // nothing else is started after the refusal.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("请到设置-应用-权限管理中开启存储权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipIconHiddenForProUsers() {
        // Setting "isPro" before MainActivity is built shows that both the home icon and the
        // settings pro row are chosen at creation from the preference.
        PreferenceUtil.put("isPro", true);
        MainActivity pro = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, pro.homeFragment.iv_home_vip.getVisibility());
        assertEquals(View.GONE, pro.settingFragment.csl_setting_pro.getVisibility());
    }

    @Test
    public void settingTabRowsStartTheirScreens() {
        main.findViewById(R.id.tv_tab_setting).performClick();
        idle();
        assertTrue(main.settingFragment.isVisible());
        View setting = main.settingFragment.requireView();

        setting.findViewById(R.id.rly_feedback).performClick();
        idle();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        // Feedback opens a web page through a view intent rather than an in-app screen.
        assertEquals("http://localhost/feedback.html", feedback.getDataString());

        // The settings fragment keeps its own last-click time, separate from the static CommonUtil
        // guard, so it is reset before each throttled row that has to open.
        main.settingFragment.lastClickTime = 0;
        assertEquals(Intent.ACTION_CHOOSER, clickAndGetStarted(setting.findViewById(R.id.rly_share)));
        // a second throttled row within a second of the last is dropped
        assertNull(clickAndGetStarted(setting.findViewById(R.id.rly_l_about)));
        // The rate row opens a market intent even though the previous throttled tap was just made,
        // so it is not behind the fragment's guard.
        setting.findViewById(R.id.rly_score).performClick();
        idle();
        assertEquals("market://details?id=com.vr9.cv62.tvl", shadowOf(main).getNextStartedActivity().getDataString());

        main.settingFragment.lastClickTime = 0;
        assertEquals(MoreToolActivity.class.getName(), clickAndGetStarted(setting.findViewById(R.id.cl_more_tool)));
        main.settingFragment.lastClickTime = 0;
        assertEquals(OnlyWatchActivity.class.getName(), clickAndGetStarted(setting.findViewById(R.id.iv_knowledge)));
        main.settingFragment.lastClickTime = 0;
        assertEquals(AboutActivity.class.getName(), clickAndGetStarted(setting.findViewById(R.id.rly_l_about)));
    }

    @Test
    public void privacyDotGoesOnceTheAboutScreenShowsThePolicy() {
        assertEquals(View.VISIBLE, main.settingFragment.viewTag.getVisibility());
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.rly_privacy).performClick();
        assertEquals("http://localhost/privacy-policy.html", shadowOf(about).getNextStartedActivity().getDataString());
        // onResume is called directly because the fragment is never resumed again here. The dot is
        // rechecked there, and the About screen's policy tap stored a non-empty "PrivacyPolicy"
        // value.
        main.settingFragment.onResume();
        assertEquals(View.GONE, main.settingFragment.viewTag.getVisibility());
        assertNotEquals("", PreferenceUtil.getString("PrivacyPolicy", ""));
    }

    private void answerVipDialog(View entry, int button) {
        // Opening the VIP entry shows a dialog, and the tapped button must always close it,
        // whether the purchase succeeds or not.
        entry.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void unpaidBuyAndRestoreChangeNothing() {
        // Without a replacement Billing, buying reports an unfinished purchase and restoring
        // reports nothing to restore, and pro status stays off everywhere.
        answerVipDialog(main.homeFragment.iv_home_vip, R.id.tv_open_now);
        assertEquals("购买未完成", ShadowToast.getTextOfLatestToast());
        answerVipDialog(main.homeFragment.iv_home_vip, R.id.tv_pro_restore);
        assertEquals("没有可恢复的购买", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.homeFragment.iv_home_vip.getVisibility());
        assertEquals(View.VISIBLE, main.settingFragment.csl_setting_pro.getVisibility());
        assertFalse(PreferenceUtil.getBoolean("isPro", false));
    }

    @Test
    public void paidBuyStoresProAndHidesIconAndProRow() {
        // The stub reports success only for product index 1, so the test passes only if "open now"
        // buys that product.
        main.billing = new Billing() {
            @Override
            public void buy(Activity activity, int productIndex, Callback callback) {
                callback.onResult(productIndex == 1);
            }
        };
        answerVipDialog(main.settingFragment.csl_setting_pro, R.id.tv_open_now);
        assertTrue(PreferenceUtil.getBoolean("isPro", false));
        // One purchase hides both the home icon and the settings row, so the activity updates both
        // fragments as well as the preference.
        assertEquals(View.GONE, main.homeFragment.iv_home_vip.getVisibility());
        assertEquals(View.GONE, main.settingFragment.csl_setting_pro.getVisibility());
    }
}
