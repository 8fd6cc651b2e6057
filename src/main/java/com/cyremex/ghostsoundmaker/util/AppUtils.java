/*
 * Static helpers that reach outside the app through the Android framework: reading the installed
 * version, sending a share text through a chooser, and opening the store listing of the
 * publisher's other apps, first through the market: scheme and otherwise through the web page.
 */
package com.cyremex.ghostsoundmaker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.cyremex.ghostsoundmaker.R;

public class AppUtils {

    /**
     * Prefix of the web store listing; share appends the package name to it to link to this app's
     * own page.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    /**
     * The versionName of the installed package, or an empty text if it cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, one space, then the store link.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " "
                + STORE_PAGE + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_share)));
    }

    /**
     * Tries the market: scheme first, then falls back to the maker's web store page.
     */
    public static void showMoreApps(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Cyremex")));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Cyremex")));
        }
    }
}
