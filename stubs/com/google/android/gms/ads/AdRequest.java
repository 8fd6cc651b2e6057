/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest: the test devices are taken and not used, as
 * no ad is ever served here.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
