/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad: loading serves none.
 */
package com.google.android.gms.ads.rewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        RewardedAdLoadCallback.failLater(callback);
    }
}
