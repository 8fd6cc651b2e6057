/*
 * Holds a Context passed in at construction; SettingsActivity supplies itself when it builds its
 * component.
 */
package com.cyremex.ghostsoundmaker.features.settings;

import android.content.Context;

public class SettingsModule {

    private final Context context;

    public SettingsModule(Context context) {
        this.context = context;
    }
}
