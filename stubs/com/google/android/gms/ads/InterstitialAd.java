/*
 * Stand-in for Google Mobile Ads' InterstitialAd: ad services are not rebuilt here. No ad ever
 * loads, so isLoaded() stays false, show() shows nothing and the listener is never called. Only
 * the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /**
     * Ignores the id in this stub; the library keeps it as the unit that ads load from.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
