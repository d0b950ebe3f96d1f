/*
 * Stand-in for Audience Network's InterstitialAd: ad services are not rebuilt here. No ad ever
 * loads, so isAdLoaded() stays false, show() shows nothing and the listener is never called.
 * Only the members that the app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Drops the listener in this stub; the library keeps it to report loading and dismissal.
     */
    public void setAdListener(AbstractAdListener adListener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
