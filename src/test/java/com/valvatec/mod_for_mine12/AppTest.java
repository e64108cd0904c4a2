/*
 * Base class for the end-to-end tests. It starts the app from SplashActivity under Robolectric,
 * serves the ad config from a local MockWebServer, and steps the paused main looper by hand.
 * Before every test, newProcess resets the app's static fields and the server's request queue, so
 * a test must call serve() after that to set a config. launch(), home() and next() move from
 * screen to screen by polling for the intent each screen fires. The polling mixes looper idling
 * with short real sleeps so background work, such as the config request, can finish.
 */
package com.valvatec.mod_for_mine12;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.valvatec.mod_for_mine12.Utils.AppOpenManager;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.RewardedAdManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app from SplashActivity the way a user would, with the ad-config server played by a
 * MockWebServer on this machine (the adconfig.url setting) and the ad stand-in answering no fill.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    /**
     * Full config with three keys for each ad kind and a tap counter of 2; the keys are plain
     * labels.
     */
    static final String CONFIG = "{\"adtype\":\"admob\",\"counter\":2,\"qureka\":\"https://example.org/quiz\","
            + "\"fb_native_banner\":\"Write to policy@example.org\",\"banner_key\":\"banner\","
            + "\"interstitial_key\":\"i0\",\"interstitial_key_1\":\"i1\",\"interstitial_key_2\":\"i2\","
            + "\"native_key\":\"n0\",\"native_key_1\":\"n1\",\"native_key_2\":\"n2\","
            + "\"rewarded\":\"r0\",\"rewarded_1\":\"r1\",\"rewarded_2\":\"r2\","
            + "\"app_open_ads\":\"o0\",\"app_open_ads_1\":\"o1\",\"app_open_ads_2\":\"o2\"}";
    /** The same config for another ad network, with no link to open. */
    static final String OTHER_AD_TYPE = CONFIG.replace("admob", "facebook").replace("https://example.org/quiz", "");
    /**
     * One server is shared by every test in the JVM, which is why newProcess clears what earlier
     * tests left on it.
     */
    static final MockWebServer server = new MockWebServer();

    static {
        // Set once when the class loads, before any test launches an activity.
        System.setProperty("adconfig.url", server.url("/").toString());
    }

    /** The app keeps its state in statics, which outlive one test: they start as a new process has them. */
    @Before
    public void newProcess() throws InterruptedException {
        // Indexes start at 1; AdManagersTest compares its final values against this start.
        SplashActivity.interstitialKeyIndex = SplashActivity.nativeKeyIndex = 1;
        SplashActivity.appOpenKeyIndex = SplashActivity.rewardedKeyIndex = 1;
        SplashActivity.configLoaded = false;
        SplashActivity.remoteConfig = null;
        AppOpenManager.appOpenAd = null;
        InterstitialAdManager.interstitialAd = null;
        // Ready flags start true, so a false value seen later can only come from a failed load.
        InterstitialAdManager.interstitialReady = true;
        RewardedAdManager.rewardedAd = null;
        RewardedAdManager.isRewardedLoaded = true;
        MainActivity.selectedPosition = 0;
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) ;
        // The loop above drops requests left by earlier tests (takeRequest with a zero timeout
        // returns null once none are queued). After it, the server answers 204 until the test
        // calls serve().
        serve(null);
    }

    /** The config server answers this body, or 204 with no body when it is null. */
    static void serve(String body) {
        // Each call replaces the previous dispatcher; the body is captured and sent again for
        // every request.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return body == null ? new MockResponse().setResponseCode(204) : new MockResponse().setBody(body);
            }
        });
    }

    /** Home, for a user who accepted the policy before, with this config served (or none). */
    static MainActivity home(String config) {
        // commit() writes synchronously, so the flag is stored before SplashActivity starts; true
        // is the value ConsentTest sees after Accept.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
        serve(config);
        MainActivity main = (MainActivity) launch();
        idle(0);
        return main;
    }

    static Activity launch() {
        // setup() takes the splash screen through create, start and resume; the app's next screen
        // is then picked up from the started intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next();
    }

    /** Waits for the next activity the app starts, and starts it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = nextIntent();
        try {
            // Unchecked cast: a caller that assigns the result to another activity type gets a
            // ClassCastException at that point.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // An unknown class name in the intent fails the test instead of escaping as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    static Intent nextIntent() {
        // 500 rounds of idling plus a 10 ms sleep, so the method waits at least about 5 s of real
        // time before failing.
        for (int i = 0; i < 500; i++) {
            idle(0);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            sleep();
        }
        throw new AssertionError("no activity started");
    }

    static void idle(long millis) {
        // idleFor advances the paused main looper's clock by millis and runs every task that falls
        // due; with 0 it runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
