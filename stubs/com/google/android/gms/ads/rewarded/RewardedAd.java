// Stand-in for the Google Mobile Ads SDK, which is not served here: every load reports no fill.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * No instance is ever made here, since every load reports no fill.
 */
public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        // Always fails with no fill here; a real load can reach onAdLoaded.
        NoFill.post(callback::onAdFailedToLoad);
    }

    /**
     * Shows the ad.
     */
    public abstract void c(Activity activity, OnUserEarnedRewardListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
