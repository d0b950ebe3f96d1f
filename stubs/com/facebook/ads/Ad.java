/*
 * Stand-in for Audience Network's Ad: ad services are not rebuilt here. Only what the app uses.
 */
package com.facebook.ads;

/**
 * No members in this stub, unlike the library's Ad, which declares destroy() among others.
 */
public interface Ad {
}
