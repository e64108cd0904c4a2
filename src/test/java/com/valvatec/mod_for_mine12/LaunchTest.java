/*
 * Starts SplashActivity under Robolectric against a mock web server and checks both the screen it
 * leads to and its static fields configLoaded, remoteConfig, adProvider and launchStage. Serving
 * CONFIG must bring a multipart POST that carries the package name, and its values must then be
 * readable through remoteConfig. A body that cannot be parsed, or no body at all, leaves
 * configLoaded false, yet the launch still moves on. The firstTime preference picks between the
 * consent screen and home, and the offline and VPN paths must not call the server at all.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;

import com.modsunion.mods.forminecraftpe.mod.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.TimeUnit;

/** The launch, online and offline. This class is also how the app is started (README). */
public class LaunchTest extends AppTest {

    @Test
    public void withoutConfigFirstRunOpensTheConsent() {
        // With nothing served and no firstTime preference, the launch lands on the consent screen.
        Activity next = launch();
        System.out.println("SplashActivity, no config served -> " + next.getClass().getSimpleName());
        assertEquals(AcceptPrivacyPolicy.class, next.getClass());
        assertFalse(SplashActivity.configLoaded);
    }

    @Test
    public void failedFetchAfterConsentOpensHome() {
        // Setting firstTime to true is what sends the launch to MainActivity instead of
        // AcceptPrivacyPolicy. The body "not json" still ends with configLoaded false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
        serve("not json");
        assertEquals(MainActivity.class, launch().getClass());
        assertFalse(SplashActivity.configLoaded);
    }

    @Test
    public void servedConfigIsReadAndTheInterstitialAnswerOpensTheNextScreen() throws InterruptedException {
        serve(CONFIG);
        Activity next = launch();
        System.out.println("SplashActivity, config served -> " + next.getClass().getSimpleName()
                + " (configLoaded " + SplashActivity.configLoaded + ", adtype "
                + SplashActivity.remoteConfig.getAdType() + ")");
        // takeRequest waits at most one second for the call. The request line is compared with its
        // protocol suffix cut off.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST /addmob_admin/api.php", request.getRequestLine().replace(" HTTP/1.1", ""));
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String form = request.getBody().readUtf8();
        // The form must carry a package_name field, and the value the test looks for is the opened
        // activity's package name.
        assertTrue(form, form.contains("name=\"package_name\"") && form.contains(next.getPackageName()));
        assertTrue(SplashActivity.configLoaded);
        // These are the values CONFIG holds: counter 2, interstitial key i1 and the quiz URL.
        // adProvider must read admob and launchStage 2 once the next screen is open.
        assertEquals(Integer.valueOf(2), SplashActivity.remoteConfig.getCounter());
        assertEquals("i1", SplashActivity.remoteConfig.getInterstitialKey1());
        assertEquals("https://example.org/quiz", SplashActivity.remoteConfig.getQurekaKey());
        assertEquals("admob", SplashActivity.adProvider);
        assertEquals(2, SplashActivity.launchStage);
        assertEquals(AcceptPrivacyPolicy.class, next.getClass());
    }

    @Test
    public void offlineShowsTheNoInternetDialogAndRetryChecksAgain() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how offline is simulated here. The no-internet dialog must be
        // showing right after setup.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int requests = server.getRequestCount();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Retry hides the dialog at once. With the network still null, the dialog is showing again
        // after one second, and no request reaches the server.
        dialog.findViewById(R.id.retry).performClick();
        assertFalse(dialog.isShowing());
        idle(1000);
        assertTrue(dialog.isShowing());
        assertEquals(0, server.getRequestCount() - requests);
        // Even offline, an intent for AcceptPrivacyPolicy is still issued.
        assertEquals(AcceptPrivacyPolicy.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void behindAVpnNoConfigIsFetchedAndTheNextScreenOpens() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network the VPN transport. The launch must then leave the server's
        // request count unchanged and still open the consent screen.
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        int requests = server.getRequestCount();
        assertEquals(AcceptPrivacyPolicy.class, launch().getClass());
        assertEquals(0, server.getRequestCount() - requests);
    }
}
