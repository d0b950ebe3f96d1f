/*
 * Stand-in for Audience Network's AbstractAdListener: ad services are not rebuilt here, so no
 * interstitial opens and this is never called. Only the members that the app calls.
 */
package com.facebook.ads;

public abstract class AbstractAdListener {

    public void onInterstitialDismissed(Ad ad) {
    }
}
