/*
 * Stand-in for Google Mobile Ads' AdRequest: ad services are not rebuilt here, and no ad is ever
 * served. Only the members that the app calls.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the id in this stub, where the library's builder records it as a test device.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
