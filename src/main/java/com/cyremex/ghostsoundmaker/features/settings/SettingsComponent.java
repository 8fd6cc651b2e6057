/*
 * Declares the one call that fills SettingsActivity's injected fields.
 */
package com.cyremex.ghostsoundmaker.features.settings;

public interface SettingsComponent {

    void inject(SettingsActivity activity);
}
