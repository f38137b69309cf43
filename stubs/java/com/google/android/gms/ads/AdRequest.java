/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad service is not
 * rebuilt, and no ad is ever there.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
