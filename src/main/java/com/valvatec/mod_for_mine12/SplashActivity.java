/*
 * Launch screen that resets the static state MainActivity reads, fetches an ad configuration from
 * the server and routes to the next screen. The fetch is sent only when NetworkChecker reports a
 * connection and no VPN is active; otherwise the next screen opens at once with configLoaded
 * false. The next screen is MainActivity when the stored "firstTime" flag is true, as
 * AcceptPrivacyPolicy sets it, and AcceptPrivacyPolicy otherwise. Results land in static fields
 * such as remoteConfig and configLoaded, which MainActivity and PrivacyPolicy read later.
 */
package com.valvatec.mod_for_mine12;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valvatec.mod_for_mine12.Utils.AdConfig;
import com.valvatec.mod_for_mine12.Utils.AdService;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.NetworkChecker;
import com.valvatec.mod_for_mine12.Utils.RetrofitClient;
import com.modsunion.mods.forminecraftpe.mod.R;
import com.onesignal.v1;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.UnsupportedEncodingException;

public class SplashActivity extends AppCompatActivity {

    public static AdConfig remoteConfig;
    public static String adProvider;
    public static int interstitialKeyIndex = 1;
    public static int nativeKeyIndex = 1;
    public static int appOpenKeyIndex = 1;
    public static int rewardedKeyIndex = 1;
    public static boolean splashReady = false;
    public static int launchStage = 0;
    /**
     * Selection counter used by MainActivity.showAdThenHome; set to 1 on each launch.
     */
    public static int adAttempts;
    public static int waitCount = 0;
    /**
     * Starts false, as no config has loaded yet; a loaded config sets it true, and an empty
     * result, a failed fetch or a launch without a fetch sets it false.
     */
    public static boolean configLoaded = false;
    public static int exitOnAdClose = 0;
    /**
     * Set true on each launch and cleared by MainActivity when it creates AppOpenManager.
     */
    public static boolean appOpenPending;
    /**
     * Copy of the "firstTime" preference; true sends the user straight to MainActivity.
     */
    public static boolean firstTime;
    NetworkChecker connectionChecker;
    boolean vpnActive;
    InterstitialAdManager interstitialManager;
    AdService apiService;

    /**
     * Posts the app's package name as a multipart form field to postAdConfig and handles the reply
     * in Retrofit's asynchronous callback.
     */
    private void fetchRemoteConfig() {
        MultipartBody data = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("package_name", this.getApplicationContext().getPackageName())
                .build();

        this.apiService.postAdConfig(data).enqueue(new Callback<AdConfig>() {
            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                // A null result from response.body() is handled the same way as a failure.
                remoteConfig = response.body();
                if (remoteConfig == null) {
                    configLoaded = false;
                    // Routing here matches onFailure and the offline path in onCreate.
                    if (firstTime) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    } else {
                        Intent intent = new Intent(SplashActivity.this, AcceptPrivacyPolicy.class);
                        startActivity(intent);
                    }
                } else {
                    configLoaded = true;
                    // For "admob" or an empty adtype the interstitial's first result opens the next
                    // screen; any other adtype loads none, so the next screen opens here.
                    interstitialManager.loadIfEnabled();
                    if (!adProvider.equals("admob")) {
                        startActivity(new Intent(SplashActivity.this, firstTime ? MainActivity.class : AcceptPrivacyPolicy.class));
                    }
                }

            }

            @Override
            public void onFailure(Call<AdConfig> call, Throwable throwable) {
                configLoaded = false;
                if (firstTime) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                } else {
                    Intent intent = new Intent(SplashActivity.this, AcceptPrivacyPolicy.class);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Below API 21 it returns false; from API 23 only the active network is checked, and on API 21
     * and 22 every network is scanned until one with a VPN transport is found.
     */
    public static boolean isVpnActive(Context context) {
        if (Build.VERSION.SDK_INT < 21)
            return false;
        boolean vpnInUse = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            vpnInUse = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    vpnInUse = true;
                    break;
                }
            }
        }
        return vpnInUse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // These fields are static and outlive any one activity, so each launch resets them before
        // they are read.
        splashReady = true;
        waitCount = 0;
        exitOnAdClose = 0;
        adAttempts = 1;
        launchStage = 0;
        adProvider = "";
        appOpenPending = true;
        // Defaults to false, so before acceptance is stored the user is sent to
        // AcceptPrivacyPolicy.
        firstTime = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("firstTime", false);
        connectionChecker = new NetworkChecker(this);
        interstitialManager = new InterstitialAdManager(this);
        v1.p1(this)
                .a(v1.b0.Notification)
                .c(true)
                .b();
        // If building the client throws, the exception is only printed and apiService is left
        // unassigned.
        try {
            this.apiService = RetrofitClient.getRetrofit().create(AdService.class);
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
        // The remote config is only fetched when online and no VPN is active.
        if (connectionChecker.checkNetwork()) {
            vpnActive = isVpnActive(this);
            if (!vpnActive) {
                fetchRemoteConfig();
                return;
            }
        }
        // Offline or behind a VPN: go on as after a failed fetch.
        configLoaded = false;
        startActivity(new Intent(this, firstTime ? MainActivity.class : AcceptPrivacyPolicy.class));

    }

}
