/*
 * Loads and shows an AdMob app open ad each time the process comes to the foreground, with an
 * AdHelper progress overlay covering the wait. The constructor registers the instance with
 * ProcessLifecycleOwner, whose ON_START calls showAdIfAvailable; that shows a held ad or calls
 * loadAd, and a successful load calls showAdIfAvailable again to display it. Failed loads retry
 * the next of three keys from SplashActivity.remoteConfig, chosen by the shared counter
 * SplashActivity.appOpenKeyIndex. The ad, the showing flag, the load callback and the target
 * activity are static, so all instances share them.
 */
package com.valvatec.mod_for_mine12.Utils;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valvatec.mod_for_mine12.SplashActivity;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * At most one ad is held; non-null makes isAdAvailable true, so loadAd returns without
     * loading. Cleared after the ad is dismissed or fails to show.
     */
    public static AppOpenAd appOpenAd = null;
    /**
     * Reassigned by each loadAd call; retries pass this field, so they run with the most recently
     * created callback.
     */
    private static AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Static but set by the constructor, so ads load for and show over the activity of the last
     * constructed manager.
     */
    public static Activity currentActivity;
    public static AdHelper adProgress;
    /**
     * True from show callback c until dismissal callback a, which keeps showAdIfAvailable from
     * showing a second ad in between.
     */
    private static boolean isShowingAd = false;
    private long lastAdTime = 0;

    /**
     * Cleared one per retry; all three false ends retrying. Nothing sets them back to true, so
     * once all are cleared every later failure on this instance only hides the overlay.
     */
    boolean canUseSecondKey = true;
    boolean canUseThirdKey = true;
    boolean canUseFirstKey = true;

    public AppOpenManager(Activity currentActivity) {

        this.currentActivity = currentActivity;
        adProgress = new AdHelper(currentActivity);
        // Activity.registerActivityLifecycleCallbacks exists only from API 29, so older devices
        // skip it; the overridden activity callbacks are empty either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            currentActivity.registerActivityLifecycleCallbacks(this);

        }
        // If the process is already started, the lifecycle sends ON_START to the new observer at
        // once, so onStart and a first load can run inside the constructor.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        adProgress = new AdHelper(currentActivity);
        // The overlay stays up until a callback hides it: load callback c, all keys failing, a
        // failed show, or show callback c.
        adProgress.show();
    }

    public static AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    public static boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /**
     * Does nothing while an ad is already held. Otherwise SplashActivity.appOpenKeyIndex picks the
     * key and advances in the cycle 1 -> 2 -> 3 -> 1: 1 uses getAppOpenAdsKey, 2 uses
     * getAppOpenAdsKey1 and 3 uses getAppOpenAdsKey2. Any other value starts no load.
     */
    public void loadAd() {
        if (isAdAvailable()) {
            return;
        }


        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void c(int i) {
                        super.c(i);
                        adProgress.dismiss();
                    }

                    @Override
                    public void d(LoadAdError loadAdError) {
                        // Called when an app open ad has failed to load.
                        super.d(loadAdError);
                        // Starting at index 1 with all flags true, the first load uses
                        // getAppOpenAdsKey and sets index 2; failures then try getAppOpenAdsKey1
                        // (index 3, second flag cleared), getAppOpenAdsKey2 (index 1, third
                        // cleared) and getAppOpenAdsKey again (index 2, first cleared). The fourth
                        // failure finds all flags false and hides the overlay. An index outside
                        // 1..3 starts no retry and leaves the overlay up.
                        if (canUseSecondKey == false && canUseThirdKey == false && canUseFirstKey == false) adProgress.dismiss();
                        else {
                            // Each retry clears the flag of the key it is about to try and moves
                            // the shared key index on, so another failure tries the next key.
                            if (SplashActivity.appOpenKeyIndex == 1) {
                                SplashActivity.appOpenKeyIndex++;
                                canUseFirstKey = false;
                                AppOpenAd.load(
                                        currentActivity,
                                        SplashActivity.remoteConfig.getAppOpenAdsKey(),
                                        buildAdRequest(),
                                        1,
                                        loadCallback);
                            } else if (SplashActivity.appOpenKeyIndex == 2) {
                                SplashActivity.appOpenKeyIndex++;
                                canUseSecondKey = false;
                                AppOpenAd.load(
                                        currentActivity,
                                        SplashActivity.remoteConfig.getAppOpenAdsKey1(),
                                        buildAdRequest(),
                                        1,
                                        loadCallback);
                            } else if (SplashActivity.appOpenKeyIndex == 3) {
                                canUseThirdKey = false;
                                SplashActivity.appOpenKeyIndex = 1;
                                AppOpenAd.load(
                                        currentActivity,
                                        SplashActivity.remoteConfig.getAppOpenAdsKey2(),
                                        buildAdRequest(),
                                        1,
                                        loadCallback);
                            }

                        }
                    }

                    @Override
                    public void e(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        super.e(ad);
                        // Stored before the call so isAdAvailable passes there and the ad shows at
                        // once, without waiting for another ON_START.
                        appOpenAd = ad;
                        showAdIfAvailable();


                    }
                };
        if (SplashActivity.appOpenKeyIndex == 1) {
            SplashActivity.appOpenKeyIndex++;
            AppOpenAd.load(
                    currentActivity,
                    SplashActivity.remoteConfig.getAppOpenAdsKey(),
                    buildAdRequest(),
                    1,
                    loadCallback);
        } else if (SplashActivity.appOpenKeyIndex == 2) {
            SplashActivity.appOpenKeyIndex++;
            AppOpenAd.load(
                    currentActivity,
                    SplashActivity.remoteConfig.getAppOpenAdsKey1(),
                    buildAdRequest(),
                    1,
                    loadCallback);
        } else if (SplashActivity.appOpenKeyIndex == 3) {
            SplashActivity.appOpenKeyIndex = 1;
            AppOpenAd.load(
                    currentActivity,
                    SplashActivity.remoteConfig.getAppOpenAdsKey2(),
                    buildAdRequest(),
                    1,
                    loadCallback);
        }
    }

    public void showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void a() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // With appOpenAd null and this flag false, the next showAdIfAvailable
                            // goes straight to loadAd.
                            isShowingAd = false;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Dropped, so the next ON_START loads a fresh ad.
                            appOpenAd = null;
                            adProgress.dismiss();
                        }

                        @Override
                        public void c() {
                            // Blocks further shows until a resets it; the overlay from the
                            // constructor is hidden when this callback runs.
                            isShowingAd = true;
                            adProgress.dismiss();
                        }
                    };

            // The ad stays in appOpenAd while it shows, so loadAd starts no other load until it is
            // dismissed.
            appOpenAd.show(currentActivity, fullScreenContentCallback);

        } else {
            Log.d("AppOpenManager", "Can not show ad.");

            // If an ad is held but already showing, loadAd returns at once; otherwise a load
            // starts and its success handler comes back here to show it.
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Fires when the process as a whole returns to the foreground, not on each activity start,
        // so moving between the app's own activities does not trigger it.
        showAdIfAvailable();
    }

    /**
     * The activity callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }


    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
