/*
 * Copies the analytics instance, database and rating dialog supplied by SettingsComponentImpl into
 * SettingsActivity's package-private fields. It checks nothing itself, so a null argument would
 * simply be stored.
 */
package com.cyremex.ghostsoundmaker.features.settings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyremex.ghostsoundmaker.common.helper.RatingDialog;
import com.cyremex.ghostsoundmaker.data.local.AlarmDatabase;

public final class SettingsActivityInjector {
    public static void injectAnalytics(SettingsActivity instance, FirebaseAnalytics analytics) {
        instance.analytics = analytics;

    }

    public static void injectPreferences(SettingsActivity instance, AlarmDatabase preferences) {
        instance.preferences = preferences;

    }

    public static void injectRateDialog(SettingsActivity instance, RatingDialog rateDialog) {
        instance.rateDialog = rateDialog;

    }
}
