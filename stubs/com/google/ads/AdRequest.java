package com.google.ads;

/**
 * Stand-in for the ad service's request (see README): nothing is ever sent, so the test devices
 * it is given are not kept.
 */
public class AdRequest {
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    public AdRequest addTestDevice(String device) {
        return this;
    }
}
