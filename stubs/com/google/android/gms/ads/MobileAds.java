/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: ads are a service that is
 * not rebuilt, so this only lets the app's own code run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
