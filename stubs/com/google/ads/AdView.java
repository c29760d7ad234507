package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad service's banner view (see README): an empty view that fetches and shows
 * no ads. loadAd accepts the request and does nothing with it.
 */
public class AdView extends View {

    /**
     * The size and ad unit id are ignored here, unlike the real banner, which keeps them.
     */
    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    public void loadAd(AdRequest request) {
    }
}
