/*
 * Runs the app with the full config served while every ad load returns no fill, then checks the
 * static key indexes and ready flags the ad managers leave behind. Every index starts at 1, set in
 * AppTest.newProcess, so each expected value shows how far that manager advanced before it
 * stopped. One test puts in an AppOpenAd whose show() fails at once and checks that the cached ad
 * is cleared.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.valvatec.mod_for_mine12.Utils.AppOpenManager;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.RewardedAdManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * With every load answered "no fill", each ad manager rotates its keys by its own key index
 * (ending where the rotation leaves it) and then stops.
 */
public class AdManagersTest extends AppTest {

    /**
     * ShadowDialog lists every dialog that was ever shown, so each one is checked to be no longer
     * showing.
     */
    static void assertNoDialogShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog.isShowing());
    }

    @Test
    public void interstitialStopsAfterItsKeysAndClearsReady() {
        serve(CONFIG);
        launch();
        idle(0);
        assertFalse(InterstitialAdManager.interstitialReady);
        assertEquals(1, SplashActivity.interstitialKeyIndex);
    }

    @Test
    public void appOpenAndNativeStopAfterTheirKeysAndCloseTheirLoadingDialogs() {
        home(CONFIG);
        idle(0);
        assertNoDialogShowing();
        assertEquals(2, SplashActivity.appOpenKeyIndex);
        assertEquals(2, SplashActivity.nativeKeyIndex);
    }

    @Test
    public void appOpenAdThatFailsToShowIsDroppedSoTheNextStartLoadsAnother() {
        MainActivity main = home(CONFIG);
        idle(0);
        // This AppOpenAd subclass reports the failure from inside show(), before showAdIfAvailable
        // returns.
        AppOpenManager.appOpenAd = new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        main.appOpenManager.showAdIfAvailable();
        assertNull(AppOpenManager.appOpenAd);
    }

    @Test
    public void rewardedStopsAfterItsSecondKeyAndClearsLoaded() {
        // The manager is built on the home activity; loadIfEnabled starts its chain of rewarded
        // loads.
        new RewardedAdManager(home(CONFIG)).loadIfEnabled();
        idle(0);
        assertFalse(RewardedAdManager.isRewardedLoaded);
        assertEquals(3, SplashActivity.rewardedKeyIndex);
    }
}
