/*
 * Declares the one call that fills HomeActivity's injected fields.
 */
package com.cyremex.ghostsoundmaker.features.home;

public interface HomeComponent {

    void inject(HomeActivity activity);
}
