/*
 * Stand-in for Audience Network's NativeBannerAdView: ad services are not rebuilt here, so no ad
 * is rendered and the view is empty. Only the members that the app calls.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {

    /**
     * Only HEIGHT_100 in this stub; the library also has HEIGHT_50 and HEIGHT_120.
     */
    public enum Type {
        HEIGHT_100
    }

    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type) {
        return new View(context);
    }
}
