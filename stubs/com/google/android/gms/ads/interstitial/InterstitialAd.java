// Stand-in for the Google Mobile Ads SDK, which is not served here: every load reports no fill.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.NoFill;

/**
 * No instance is ever made here, since every load reports no fill.
 */
public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // Always fails with no fill here; a real load can reach onAdLoaded.
        NoFill.post(callback::onAdFailedToLoad);
    }

    /**
     * Shows the ad.
     */
    public abstract void c(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);
}
