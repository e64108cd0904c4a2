/*
 * Fragment that shows two preview images for the category chosen by MainActivity.selectedPosition,
 * plus a button that opens cat_1_activity for that category. onCreateView builds the views and
 * helpers, loads a native ad and a banner only when the network check passes, and requests
 * permissions. A button press shows the AdHelper, waits one second, then runs openCategoryWithAd.
 * That method steps the same static adAttempts counter in SplashActivity that CategoryAdapter and
 * cat_1_activity use, so taps in all three count toward one interstitial turn.
 */
package com.valvatec.mod_for_mine12;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.NativeAdManager;
import com.valvatec.mod_for_mine12.Utils.NetworkChecker;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

public class FirstFragment extends Fragment {

    ImageView image1st, image2;
    View rootView;
    ImageView btn_more;
    NetworkChecker connectionChecker;
    NativeAdManager nativeAdManager;
    AdHelper adHelper;

    /**
     * Adds a banner only when config is loaded and getAdType() is "admob" or empty; any other ad
     * type leaves the container untouched. It reads rootView, so it must run after onCreateView
     * inflates it.
     */
    private void loadBanner() {
        if (SplashActivity.configLoaded) {
            switch (SplashActivity.remoteConfig.getAdType()) {
                case "admob":
                case "":
                    AdView adView = new AdView(getActivity());
                    adView.setAdSize(AdSize.a);
                    adView.setAdUnitId(SplashActivity.remoteConfig.getBannerKey());
                    RelativeLayout bannerContainer = rootView.findViewById(R.id.banner);
                    bannerContainer.addView(adView);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    break;

            }
        }
    }

    // Shows an interstitial on every configured click, otherwise opens the category directly
    private void openCategoryWithAd() {
        // Counter steps match CategoryAdapter.showAdThenOpen: a match resets adAttempts to 1 only
        // when an interstitial exists, and a mismatch raises it by one. Without loaded config the
        // category opens directly, with no custom tab and no counter change.
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getCounter() == SplashActivity.adAttempts) {
                if (!SplashActivity.adProvider.equals("admob")) {
                    // No interstitial is loaded for another provider: open as with no ad.
                    adHelper.dismiss();
                    openCategory();
                    return;
                }
                if (InterstitialAdManager.interstitialAd != null) {
                    adHelper.dismiss();
                    SplashActivity.adAttempts = 1;

                    Intent intent1 = new Intent(getActivity(), cat_1_activity.class);
                    // cat_1_activity reads pos with a default of 0 to choose which static list to
                    // show.
                    intent1.putExtra("pos", MainActivity.selectedPosition);
                    startActivity(intent1);

                    InterstitialAdManager.interstitialAd.c(getActivity());
                    return;
                }
                // The interstitial is not there yet, try again shortly
                if (InterstitialAdManager.interstitialReady) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openCategoryWithAd();
                        }
                    }, 1000);
                    return;
                }
            } else {
                SplashActivity.adAttempts++;
            }
            adHelper.dismiss();
            openCategory();
        } else {
            adHelper.dismiss();

            Intent intent1 = new Intent(getActivity(), cat_1_activity.class);
            intent1.putExtra("pos", MainActivity.selectedPosition);
            startActivity(intent1);
        }
    }

    /**
     * Used on the mismatch, non-admob and nothing-pending paths: it starts the category screen,
     * then opens getQurekaKey() in a custom tab when that value is non-empty.
     */
    private void openCategory() {
        Intent intent1 = new Intent(getActivity(), cat_1_activity.class);
        intent1.putExtra("pos", MainActivity.selectedPosition);
        startActivity(intent1);
        if (!SplashActivity.remoteConfig.getQurekaKey().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(getActivity(), Uri.parse(SplashActivity.remoteConfig.getQurekaKey()));
        }
    }

    @Override
    public  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_first_fragment, container, false);
        image1st = rootView.findViewById(R.id.cat_main1);
        image2 = rootView.findViewById(R.id.cat_main2);
        btn_more = rootView.findViewById(R.id.btn_more);
        // adHelper is created before the click listener is set, so the button's show() and the
        // later dismiss() both have an instance.
        connectionChecker = new NetworkChecker(getActivity());
        adHelper = new AdHelper(getActivity());
        nativeAdManager = new NativeAdManager(getActivity());

        // Ads are skipped entirely when checkNetwork() fails; the rest of the screen is built
        // either way.
        if (connectionChecker.checkNetwork()) {
            nativeAdManager.loadIfEnabled();
            loadBanner();
        }
        new PermissionHelper(getActivity());
        PermissionHelper.requestMissingPermissions();
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every path of openCategoryWithAd dismisses this helper, except the retry wait.
                adHelper.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openCategoryWithAd();
                    }
                }, 1000);
            }
        });
        // A selectedPosition outside 0 to 4 leaves both images as the layout defines them.
        if (MainActivity.selectedPosition == 0) {
            image1st.setImageResource(R.drawable.car_main1);
            image2.setImageResource(R.drawable.car_main2);
        } else if (MainActivity.selectedPosition == 1) {
            image1st.setImageResource(R.drawable.gun_main1);
            image2.setImageResource(R.drawable.gun_main2);
        }
        else if(MainActivity.selectedPosition == 2){
            image1st.setImageResource(R.drawable.jur_main_1);
            image2.setImageResource(R.drawable.jur_main_2);
        }
        else if(MainActivity.selectedPosition == 3){
            image1st.setImageResource(R.drawable.city_main_1);
            image2.setImageResource(R.drawable.city_main_2);
        }
        else if(MainActivity.selectedPosition == 4){
            image1st.setImageResource(R.drawable.hor_main_1);
            image2.setImageResource(R.drawable.hor_main_2);
        }
        return rootView;
    }

}
