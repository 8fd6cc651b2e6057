/*
 * Builds ad requests that mark two fixed devices as test devices, so they receive test ads.
 */
package com.cyremex.ghostsoundmaker.util;

import com.google.android.gms.ads.AdRequest;

public class AdRequestFactory {

    public static AdRequest createAdRequest() {
        return new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("CB482D62D6EC830FAA6E2B0FCB1FD6E0").build();
    }
}
