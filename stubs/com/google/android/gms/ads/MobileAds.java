/*
 * Stand-in for Google Mobile Ads' MobileAds: ad services are not rebuilt here, so there is no SDK
 * to start. Only the members that the app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
    }
}
