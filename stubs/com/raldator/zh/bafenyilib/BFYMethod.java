/*
 * Stand-in for the maker's SDK actions: opening a page, rating the app in a market app and sharing
 * it, each through a plain intent. Page addresses are BFYConfig parameters.
 */
package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;

public class BFYMethod {
    public static void openUrl(BFYBaseActivity activity, UrlType urlType) {
        String url = BFYConfig.getOtherParamsForKey(urlType.name(), "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void score(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void share(Activity activity) {
        String name = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, name + " " + BFYConfig.getOtherParamsForKey("ShareUrl", ""));
        activity.startActivity(Intent.createChooser(send, name));
    }
}
