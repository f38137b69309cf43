/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: the ad service is not
 * rebuilt, and no ad is ever there.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * No ad ever loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
