/*
 * Activity listing one category's items from five static lists of drawable ids, which are rebuilt
 * on each onCreate; the pos extra picks which list to show. When config is loaded and the network
 * check passes, it shows the AdHelper and loads a banner and one native ad. On success it inserts
 * that ad into all five lists and refreshes the adapter. CategoryAdapter reads the same static
 * lists when an item is tapped. Back presses go through a one-second delay and the shared
 * adAttempts counter before the activity leaves.
 */
package com.valvatec.mod_for_mine12;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.NativeAdManager;
import com.valvatec.mod_for_mine12.Utils.NetworkChecker;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

import java.util.ArrayList;

public class cat_1_activity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Static so that CategoryAdapter.startDetailActivity can read them. They hold Integer drawable
     * ids, plus NativeAd entries once a native ad has loaded.
     */
    public static ArrayList<Object> carItems = new ArrayList<>();
    public static ArrayList<Object> gunItems = new ArrayList<>();
    public static ArrayList<Object> jurItems = new ArrayList<>();
    public static ArrayList<Object> cityItems = new ArrayList<>();
    public static ArrayList<Object> horItems = new ArrayList<>();
    CategoryAdapter adapter;
    NetworkChecker connectionChecker;
    NativeAdManager nativeAdManager;
    AdHelper adHelper;


    /**
     * Looks up R.id.banner in this activity's layout, so it must run after setContentView; only ad
     * type "admob" or empty adds a banner.
     */
    private void loadBanner() {
        if (SplashActivity.configLoaded) {
            switch (SplashActivity.remoteConfig.getAdType()) {
                case "admob":
                case "":
                    AdView adView = new AdView(this);
                    adView.setAdSize(AdSize.a);
                    adView.setAdUnitId(SplashActivity.remoteConfig.getBannerKey());
                    RelativeLayout bannerContainer = findViewById(R.id.banner);
                    bannerContainer.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    break;
            }
        }
    }

    // Shows an interstitial on every configured back press, otherwise leaves directly
    private void finishWithAd() {
        // Back presses use the shared counter. At the frequency the interstitial is tried and the
        // counter reset to 1; otherwise the counter is raised by one and the activity leaves. A
        // second back within the second finds the activity already leaving.
        if (isFinishing()) return;
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getCounter() == SplashActivity.adAttempts) {
                if (!SplashActivity.adProvider.equals("admob")) {
                    // No interstitial is loaded for another provider: leave as with no ad.
                    adHelper.dismiss();
                    finishAndOpenChrome();
                    return;
                }
                if (InterstitialAdManager.interstitialAd != null) {
                    adHelper.dismiss();
                    SplashActivity.adAttempts = 1;
                    // Calls the framework's back handling directly. This class's own onBackPressed
                    // would show the AdHelper again and post another finishWithAd.
                    super.onBackPressed();
                    InterstitialAdManager.interstitialAd.c(this);
                    return;
                }
                // The interstitial is not there yet, try again shortly
                if (InterstitialAdManager.interstitialReady) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishWithAd();
                        }
                    }, 1000);
                    return;
                }
            } else {
                SplashActivity.adAttempts++;
            }
            adHelper.dismiss();
            finishAndOpenChrome();
        } else {
            adHelper.dismiss();
            super.onBackPressed();
        }
    }

    /**
     * Requests one native ad using getNativeKey(). Both the load callback and the failure callback
     * dismiss the AdHelper shown in onCreate. Only a successful load inserts ads and clears the
     * not-touchable flag.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(),
                SplashActivity.remoteConfig.getNativeKey());

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                adHelper.dismiss();
                // Put the native ad at every fourth position of each list
                for (int i = 0; i < carItems.size(); i++) {
                    if (i % 4 == 0) {
                        carItems.add(i, unifiedNativeAd);
                        gunItems.add(i, unifiedNativeAd);
                        jurItems.add(i,unifiedNativeAd);
                        cityItems.add(i,unifiedNativeAd);
                        horItems.add(i,unifiedNativeAd);
                    }
                }
                // The adapter holds the same list object, so this refresh is enough for it to show
                // the inserted ads.
                adapter.notifyDataSetChanged();
                // Clearing FLAG_NOT_TOUCHABLE lets the window receive touches again.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adHelper.dismiss();
            }
        });

        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Leaves through the framework's back handling, then opens getQurekaKey() in a custom tab when
     * that value is non-empty.
     */
    private void finishAndOpenChrome() {
        super.onBackPressed();
        if (!SplashActivity.remoteConfig.getQurekaKey().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(SplashActivity.remoteConfig.getQurekaKey()));
        }
    }

    @Override
    public void onBackPressed() {
        adHelper.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithAd();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_1);
        // The lists are static, so they are cleared before refilling. Otherwise a second launch
        // would append five more items and keep the ads from the last load.
        carItems.clear();
        gunItems.clear();
        jurItems.clear();
        cityItems.clear();
        horItems.clear();
        //car items of cat_1
        carItems.add(R.drawable.car_1);
        carItems.add(R.drawable.car_2);
        carItems.add(R.drawable.car_3);
        carItems.add(R.drawable.car_4);
        carItems.add(R.drawable.car_5);

        gunItems.add(R.drawable.gun_1);
        gunItems.add(R.drawable.gun_2);
        gunItems.add(R.drawable.gun_3);
        gunItems.add(R.drawable.gun_4);
        gunItems.add(R.drawable.gun_5);

        jurItems.add(R.drawable.jur_1);
        jurItems.add(R.drawable.jur_2);
        jurItems.add(R.drawable.jur_3);
        jurItems.add(R.drawable.jur_4);
        jurItems.add(R.drawable.jur_5);

        cityItems.add(R.drawable.city_1);
        cityItems.add(R.drawable.city_2);
        cityItems.add(R.drawable.city_3);
        cityItems.add(R.drawable.city_4);
        cityItems.add(R.drawable.city_5);

        horItems.add(R.drawable.hor_1);
        horItems.add(R.drawable.hor_2);
        horItems.add(R.drawable.hor_3);
        horItems.add(R.drawable.hor_4);
        horItems.add(R.drawable.hor_5);

        recyclerView = findViewById(R.id.recycler);


        Intent intent = getIntent();
        // With no pos extra, the default of 0 selects the car list.
        int index = intent.getIntExtra("pos",0);
        connectionChecker = new NetworkChecker(this);
        adHelper = new AdHelper(this);
        nativeAdManager = new NativeAdManager(this);



        // Ads load only when config is loaded and checkNetwork() passes. The AdHelper shown here
        // is dismissed by the native ad's load or failure callback.
        if (SplashActivity.configLoaded) {
            if (connectionChecker.checkNetwork()) {
                adHelper.show();
                loadNativeAds();
                loadBanner();
            }
        }

        // The adapter receives the chosen static list itself, which loadNativeAds later edits in
        // place.
        if (index == 0) {
            adapter = new CategoryAdapter(this, carItems, index);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(index == 1) {
            adapter = new CategoryAdapter(this, gunItems, index);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(index == 2) {
            adapter = new CategoryAdapter(this, jurItems, index);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(index == 3) {
            adapter = new CategoryAdapter(this, cityItems, index);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
        else if(index == 4) {
            adapter = new CategoryAdapter(this, horItems, index);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }
}
