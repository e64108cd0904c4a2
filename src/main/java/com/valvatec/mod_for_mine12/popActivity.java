package com.valvatec.mod_for_mine12;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.NativeAdManager;
import com.valvatec.mod_for_mine12.Utils.NetworkChecker;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

/**
 * Exit prompt. "Yes" tries an interstitial and then leaves; "no" and back both open MainActivity.
 */
public class popActivity extends AppCompatActivity {


    NetworkChecker networkChecker;
    RelativeLayout yesButton;
    RelativeLayout noButton;
    AdHelper adHelper;
    NativeAdManager nativeAdManager;

    /**
     * Tries the interstitial only when the provider is "admob"; other providers have none and
     * open ExitActivity at once. Polls every two seconds while the ad is flagged ready but not yet
     * set. With an ad shown, its dismissal opens ExitActivity.
     */
    private void exitAfterAd() {
        if (SplashActivity.adProvider.equals("admob")) {
            if (InterstitialAdManager.interstitialAd != null) {
                // Closing this ad then opens ExitActivity (InterstitialAdManager).
                SplashActivity.exitOnAdClose = 1;
                InterstitialAdManager.interstitialAd.c(this);
            } else if (InterstitialAdManager.interstitialReady) {
                new Handler().postDelayed(this::exitAfterAd, 2000);
            } else {
                adHelper.showLoading();
                Intent intent = new Intent(popActivity.this, ExitActivity.class);
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(popActivity.this, ExitActivity.class));
        }
    }

    /**
     * Back opens MainActivity instead of closing; this screen is not finished here.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(popActivity.this, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop);

        networkChecker = new NetworkChecker(this);
        adHelper = new AdHelper(this);
        nativeAdManager = new NativeAdManager(this);

        yesButton = findViewById(R.id.rlyes);
        noButton = findViewById(R.id.rlno);

        if (networkChecker.checkNetwork()) {
            nativeAdManager.loadIfEnabled();
        }

        noButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(popActivity.this, MainActivity.class));
                    }
                });

        yesButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        adHelper.showLoading();
                        // The loading state shows during the one-second delay before the ad is
                        // tried.
                        new Handler().postDelayed(() -> exitAfterAd(), 1000);
                    }
                });
    }
}
