package com.google.ads;

/**
 * Stand-in for the ad service's banner size (see README): the ad service is not rebuilt here.
 * Only the size the app asks for exists.
 */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
