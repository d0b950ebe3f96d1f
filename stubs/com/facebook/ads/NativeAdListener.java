/*
 * Stand-in for Audience Network's NativeAdListener: ad services are not rebuilt here. Only the
 * members that the app implements.
 */
package com.facebook.ads;

/**
 * Extends nothing in this stub, unlike the library's, which extends AdListener.
 */
public interface NativeAdListener {

    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
