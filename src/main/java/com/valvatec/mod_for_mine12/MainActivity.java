/*
 * Hosts a spinner of titles and a frame where FirstFragment is shown, and decides when to show
 * interstitials or an external link from static state held by SplashActivity and
 * InterstitialAdManager. The first spinner selection only shows the fragment. Each later selection
 * shows adHelper, waits one second and calls showAdThenHome, which compares
 * remoteConfig.getCounter with SplashActivity.adAttempts. Back instead runs showPopAfterAd, which
 * opens popActivity around any available interstitial. While an interstitial is still loading,
 * both paths repost themselves every 1000 ms.
 */
package com.valvatec.mod_for_mine12;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valvatec.mod_for_mine12.Utils.AppOpenManager;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

public class MainActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener {

    /**
     * Static, so the last chosen spinner index can be read without this instance.
     */
    public static int selectedPosition = 0;
    TextView titleView;
    AppOpenManager appOpenManager;
    AdHelper adHelper;
   /**
    * Spinner entries; the selected index also picks the text shown in titleView.
    */
   String[] titles = {
            "Toolbox for Minecraft: PE",
            "Monster School for Minecraft",
            "Maps for Minecraft",
            "The Lost Cities Mods",
            "Horse Spawn Mods"
    };
    /**
     * A Spinner reports a selection once when its adapter is first set, so this flag keeps that
     * call from triggering the ad path.
     */
    boolean firstSelection = true;


    /**
     * Counts selections in SplashActivity.adAttempts: while it differs from getCounter it is
     * incremented and the link path runs, and when equal with an admob interstitial present it is
     * reset to 1. With counter 3, selections at adAttempts 1 and 2 raise it to 2 and 3 and open
     * the link, and the next finds 3 == 3. When equal but no interstitial exists or is loading,
     * adAttempts stays equal, so the next selection checks again.
     */
    private void showAdThenHome() {
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getCounter() == SplashActivity.adAttempts) {
                if (!SplashActivity.adProvider.equals("admob")) {
                    // No interstitial is loaded for another provider: go on as with no ad.
                    adHelper.dismiss();
                    openSupportLink();
                    return;
                }
                if (InterstitialAdManager.interstitialAd != null) {

                    adHelper.dismiss();

                    // Resetting to 1 starts the count over for the next cycle.
                    SplashActivity.adAttempts = 1;
                    showFragment(new FirstFragment());

                    InterstitialAdManager.interstitialAd.c(MainActivity.this);
                    return;

                } else if (InterstitialAdManager.interstitialReady) {

                    // Retry once the interstitial has finished loading.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdThenHome();
                        }
                    }, 1000);
                    return;
                }
            } else {
                SplashActivity.adAttempts++;
            }

            // Reached when the count differs, or when an admob interstitial is neither present nor
            // loading.
            adHelper.dismiss();
            openSupportLink();
        } else {
            // Without a loaded config there is no counter to compare, so the fragment is shown
            // directly.
            adHelper.dismiss();
            showFragment(new FirstFragment());

        }

    }

    /**
     * Each replacement is added to the back stack.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Always shows FirstFragment; only when the config's getQurekaKey value is not empty is that
     * value opened as a URL in a Custom Tab bound to the Chrome package.
     */
    private void openSupportLink() {
        showFragment(new FirstFragment());
        if (!SplashActivity.remoteConfig.getQurekaKey().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(MainActivity.this, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(MainActivity.this, Uri.parse(SplashActivity.remoteConfig.getQurekaKey()));
        }
    }

    /**
     * Same three admob cases as showAdThenHome: a present interstitial opens popActivity first, a
     * loading one retries in one second, and none dismisses adHelper and opens popActivity.
     */
    private void showPopAfterAd() {

        // Any other provider has no interstitial, so the pop screen opens at once.
        if (SplashActivity.adProvider.equals("admob")) {
            if (InterstitialAdManager.interstitialAd != null) {

                startActivity(new Intent(this, popActivity.class));
                InterstitialAdManager.interstitialAd.c(this);

            } else if (InterstitialAdManager.interstitialReady) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPopAfterAd();
                    }
                }, 1000);

            } else {
                adHelper.dismiss();
                startActivity(new Intent(this, popActivity.class));
            }
        } else {
            startActivity(new Intent(this, popActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back neither pops the fragment back stack nor
        // finishes the activity; each press posts another delayed showPopAfterAd.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showPopAfterAd();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Spinner spinner = findViewById(R.id.spinner);
        titleView = findViewById(R.id.title);
        adHelper = new AdHelper(MainActivity.this);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> aa = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, titles);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(aa);
        // SplashActivity sets appOpenPending true on each launch, so clearing it here creates
        // AppOpenManager once per launch even if this activity is recreated.
        if (SplashActivity.configLoaded && SplashActivity.appOpenPending) {
            SplashActivity.appOpenPending = false;
            appOpenManager=new AppOpenManager(MainActivity.this);

        }

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // i indexes titles directly, which holds because the adapter is built from the same array.
        titleView.setText(titles[i]);

        selectedPosition = i;
        if (firstSelection) {
            firstSelection = false;
            showFragment(new FirstFragment());
        } else {
             // adHelper is shown before the one-second delay, and each non-retry branch of
             // showAdThenHome dismisses it.
             adHelper.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdThenHome();
                }
            }, 1000);


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
