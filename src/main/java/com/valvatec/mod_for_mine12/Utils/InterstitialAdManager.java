/*
 * Loads an AdMob interstitial into the public static interstitialAd field; this class only loads,
 * and during launch the first load outcome also moves the app off the splash screen. loadIfEnabled
 * checks SplashActivity.configLoaded and the adtype, then loadInterstitial builds one callback
 * that is reused for every retry and reload. Failed loads walk three keys through
 * SplashActivity.interstitialKeyIndex, and each dismissed ad starts the next load in the same
 * cycle, so an ad is kept loaded between shows. SplashActivity.launchStage records that launch
 * navigation has happened, so only the first outcome starts an activity.
 */
package com.valvatec.mod_for_mine12.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valvatec.mod_for_mine12.AcceptPrivacyPolicy;
import com.valvatec.mod_for_mine12.ExitActivity;
import com.valvatec.mod_for_mine12.MainActivity;
import com.valvatec.mod_for_mine12.SplashActivity;

/**
 * Loads AdMob interstitials, rotating three keys through SplashActivity.interstitialKeyIndex.
 * During launch its callbacks also move the app on from the splash screen.
 */
public class InterstitialAdManager {

    /**
     * Cleared one per retry, for the key about to be tried; all three false stops retrying. They
     * are never reset, so once all are cleared a later failure on this instance only sets
     * interstitialReady false.
     */
    boolean secondKeyUsed = true;
    boolean thirdKeyUsed = true;
    boolean firstKeyUsed = true;
    /**
     * Static, so the latest loaded ad is shared across instances; null until a load succeeds and
     * again after dismissal.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Starts true, becomes false only after every key has failed, and is set true again by the
     * next successful load.
     */
    public static boolean interstitialReady=true;
    Context context;
    /**
     * Kept in a field so retries and reloads after dismissal pass the same callback, giving every
     * ad the same launch check and dismissal handling.
     */
    InterstitialAdLoadCallback loadCallback;
    SharedPreferences preferences;

    public InterstitialAdManager(Context context) {

        this.context = context;
        preferences= PreferenceManager.getDefaultSharedPreferences(context);

    }

        private void loadInterstitial() {
            // Recorded before the load starts, whatever its outcome.
            SplashActivity.adProvider="admob";
             loadCallback=
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            if (secondKeyUsed == false&&thirdKeyUsed==false&&firstKeyUsed==false){
                                // Reached after three retries: with interstitialKeyIndex 1 at the
                                // start, the loads use getInterstitialKey, getInterstitialKey
                                // again (index 2, first flag cleared), getInterstitialKey1 (index
                                // 3, second cleared) and getInterstitialKey2 (index 1, third
                                // cleared); the fourth failure lands here.
                                interstitialReady=false;
                            }
                            else {
                                // The flag cleared is the one for the key about to be tried. A
                                // interstitialKeyIndex outside 1..3 starts no retry.
                                if (SplashActivity.interstitialKeyIndex==1){
                                    SplashActivity.interstitialKeyIndex++;
                                    firstKeyUsed=false;
                                    InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey(),new AdRequest.Builder().build(), loadCallback);
                                }
                                else if (SplashActivity.interstitialKeyIndex==2){
                                    SplashActivity.interstitialKeyIndex++;
                                    secondKeyUsed=false;
                                    InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey1(),new AdRequest.Builder().build(), loadCallback);
                                }
                                else if (SplashActivity.interstitialKeyIndex==3){
                                    thirdKeyUsed=false;
                                    SplashActivity.interstitialKeyIndex=1;
                                    InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey2(),new AdRequest.Builder().build(), loadCallback);
                                }
                            }
                            // Runs after a retry has been started, so the app leaves the splash
                            // screen on the first failure while retries go on; stage 2 marks a
                            // launch that ended without an ad.
                            if (SplashActivity.launchStage == 0) {
                                SplashActivity.launchStage = 2;
                                if (SplashActivity.firstTime){
                                    context.startActivity(new Intent(context, MainActivity.class));
                                }
                                else
                                    context.startActivity(new Intent(context, AcceptPrivacyPolicy.class));
                            }
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd1) {

                            // Set on every successful load, which undoes a false left by an
                            // earlier run of all keys failing.
                            interstitialReady=true;
                                // The interstitialAd reference will be null until an ad is loaded.
                                interstitialAd = interstitialAd1;

                                if (interstitialAd==null)
                                {
                                   Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();

                                }
                                else {
                                    // Stage 1 marks a launch that reached an ad; later loads,
                                    // including reloads after dismissal, find a non-zero stage and
                                    // do not navigate again.
                                    if (SplashActivity.launchStage == 0) {
                                        SplashActivity.launchStage = 1;
                                        if (SplashActivity.firstTime) {
                                            context.startActivity(new Intent(context, MainActivity.class));
                                        } else
                                            context.startActivity(new Intent(context, AcceptPrivacyPolicy.class));

                                    }
                                }

                            // After the ad closes, either open the exit screen or load the next ad
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void a() {

                                    // Cleared first, so the static field reads null until the next
                                    // load succeeds.
                                    interstitialAd = null;
                                    // When exitOnAdClose is 1, it is reset and ExitActivity opens
                                    // with no new load. Otherwise the next key in the
                                    // interstitialKeyIndex cycle is loaded.
                                    if (SplashActivity.exitOnAdClose == 1) {
                                        // Reset so that only the dismissal following one
                                        // exitOnAdClose request opens ExitActivity.
                                        SplashActivity.exitOnAdClose = 0;
                                        context.startActivity(new Intent(context, ExitActivity.class));
                                    } else {
                                        // Reloads after dismissal advance the index as retries do
                                        // but leave the retry flags alone; for example, index 2
                                        // loads getInterstitialKey1 and leaves 3.
                                        if (SplashActivity.interstitialKeyIndex==1){
                                            SplashActivity.interstitialKeyIndex++;
                                            InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey(),new AdRequest.Builder().build(), loadCallback);
                                        }
                                        else if (SplashActivity.interstitialKeyIndex==2){
                                            SplashActivity.interstitialKeyIndex++;
                                            InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey1(),new AdRequest.Builder().build(), loadCallback);
                                        }
                                        else if (SplashActivity.interstitialKeyIndex==3){
                                            SplashActivity.interstitialKeyIndex=1;
                                            InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey2(),new AdRequest.Builder().build(), loadCallback);
                                        }
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show only logs: interstitialAd stays set and no
                                    // reload starts.
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void c() {
                                    Log.d("TAG", "The ad was shown.");

                                }
                            });
                        }
                    };
            // The first load always uses getInterstitialKey and leaves interstitialKeyIndex
            // unchanged.
            InterstitialAd.load(context ,SplashActivity.remoteConfig.getInterstitialKey(),new AdRequest.Builder().build(), loadCallback);
        }

    /**
     * Does nothing when the config has not loaded or adtype names another provider, so
     * interstitialAd and interstitialReady keep their current values.
     */
    public void loadIfEnabled() {
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getAdType().equals("admob") || SplashActivity.remoteConfig.getAdType().equals("")) {
                loadInterstitial();
            }
        }
    }
}
