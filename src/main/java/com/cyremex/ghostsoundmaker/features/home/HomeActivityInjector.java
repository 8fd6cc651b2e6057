/*
 * Copies the database and rating dialog supplied by HomeComponentImpl into HomeActivity's
 * package-private fields, with one static method per field and no checks.
 */
package com.cyremex.ghostsoundmaker.features.home;

import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public final class HomeActivityInjector {
    public static void injectPreferences(HomeActivity instance, AlarmDatabase preferences) {
        instance.preferences = preferences;

    }

    public static void injectRateDialog(HomeActivity instance, RatingDialog rateDialog) {
        instance.rateDialog = rateDialog;

    }
}
