/*
 * Stand-in for Audience Network's AdError: ad services are not rebuilt here, so the only error is
 * that no ad is served. Only the members that the app calls.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    /**
     * Takes only a message in this stub; the library's public constructor also takes an error
     * code.
     */
    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
