/*
 * Wraps the Mobile Ads SDK for one activity, which is the context for every load and view.
 * Interstitial and rewarded loads store their result in fields, while banner and feed ads are new
 * AdView objects that start loading as soon as they are built and are placed by the caller.
 */
package com.dorrilio.propsid.sakurasimulator.my_ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.dorrilio.propsid.sakurasimulator.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.List;

/**
 * The app's ads: SDK start-up, an interstitial and a rewarded ad kept once loaded, the banner and
 * the feed ads.
 */
public class MyAdsLibrary {
    private Activity activity;
    private InterstitialAd interstitialAd;
    private RewardedAd rewardedAd;

    public MyAdsLibrary(Activity activity) {
        this.activity = activity;
    }

    public void myInitMyAds() {
        MobileAds.initialize(activity);
    }

    public void createInterstitial() {
        // Loading is asynchronous; the field keeps its previous value until a callback runs.
        InterstitialAd.load(activity, activity.getString(R.string.admob_interstitial), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A failed reload clears the field, dropping any ad kept from an earlier load.
                interstitialAd = null;
            }
        });
    }

    public void createReward() {
        RewardedAd.load(activity, activity.getString(R.string.admob_reward), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                rewardedAd = null;
            }
        });
    }

    public void myBannerAds(FrameLayout container, boolean isBanner) {
        // Emptying the container first keeps a single banner in it when this is called again.
        container.removeAllViews();
        container.addView(newAdView());
    }

    /**
     * Inserts a feed ad at position, then one after every interval items, while the index is
     * inside the list.
     */
    public void myFeedAds(List<Object> list, int position, int interval) {
        // interval must be at least 1: with 0 each insert grows the list as fast as the index, so
        // the loop never ends. The bound is the growing size, so inserted ads count. Example: 6
        // items, position 1, interval 2 inserts at 1, 4 and 7, giving 9 items.
        for (int index = position; index < list.size(); index += interval + 1) {
            list.add(index, newAdView());
        }
    }

    /**
     * Each call builds a new banner-sized view and starts its load at once.
     */
    private AdView newAdView() {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
