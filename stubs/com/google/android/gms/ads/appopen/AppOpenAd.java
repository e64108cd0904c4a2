// Stand-in for the Google Mobile Ads SDK, which is not served here: every load reports no fill.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.NoFill;

/**
 * No instance is ever made here, since every load reports no fill.
 */
public abstract class AppOpenAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback callback) {
        // Always fails with no fill here; a real load can succeed.
        NoFill.post(callback::d);
    }

    public abstract void show(Activity activity, FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {

        public void c(int value) {
        }

        /**
         * The load failed.
         */
        public void d(LoadAdError error) {
        }

        /**
         * The load succeeded.
         */
        public void e(AppOpenAd ad) {
        }
    }
}
