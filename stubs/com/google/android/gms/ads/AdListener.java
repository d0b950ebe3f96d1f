/*
 * Stand-in for Google Mobile Ads' AdListener: ad services are not rebuilt here, so no ad opens
 * and this is never called. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
