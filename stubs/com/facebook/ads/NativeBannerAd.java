/*
 * Stand-in for Audience Network's NativeBannerAd: ad services are not rebuilt here, so loadAd()
 * reports to its listener that no ad is served. Only the members that the app calls.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {

    private NativeAdListener adListener;

    /**
     * Ignores both arguments in this stub; the library keeps the placement id to request ads for.
     */
    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError("No ad is served: this build has no ad network"));
        }
    }

    public void destroy() {
    }
}
