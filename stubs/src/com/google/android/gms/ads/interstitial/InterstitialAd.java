/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad: loading serves none.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        InterstitialAdLoadCallback.failLater(callback);
    }
}
