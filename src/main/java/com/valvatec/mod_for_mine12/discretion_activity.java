/*
 * Shows one chosen picture in detail. onCreate reads MainActivity.selectedPosition as a category
 * from 0 to 4 and CategoryAdapter.selectedPosition as an index into that category's list on
 * cat_1_activity, then sets a title, a description and the image. The download button runs
 * showAdThenSave, which uses, waits for or skips a rewarded ad before saveImage writes the same
 * drawable as a JPEG under the external Download folder. Back is delayed by one second and routed
 * through proceedAfterAd, which compares SplashActivity.adAttempts with the remote counter to
 * choose between an interstitial, openInChrome or a plain back. All ad and config state sits in
 * static fields of other classes.
 */
package com.valvatec.mod_for_mine12;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.NativeAdManager;
import com.valvatec.mod_for_mine12.Utils.NetworkChecker;
import com.valvatec.mod_for_mine12.Utils.RewardedAdManager;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The ad paths depend on SplashActivity.configLoaded and remoteConfig being set before this screen
 * opens; with configLoaded false, every ad step is skipped and downloads and back act directly.
 */
public class discretion_activity extends AppCompatActivity {

    ImageView catImage;
    /**
     * Set only by saveImage's lookup and read right after it as a BitmapDrawable; because it is a
     * field, a save whose lookup matches nothing reuses the drawable from an earlier save on this
     * instance.
     */
    Drawable imageDrawable;
    TextView titleText;
    TextView descriptionText;
    RelativeLayout downloadButton;

    NetworkChecker networkChecker;
    /**
     * Static, so each onCreate replaces it and every screen reading
     * discretion_activity.adHelper gets the helper of the most recently created
     * instance.
     */
    public static AdHelper adHelper;
    NativeAdManager nativeAdManager;
    /**
     * Created on each onCreate; loadIfEnabled is the only call made on it here, and showAdThenSave
     * reads the result through RewardedAdManager's static rewardedAd and isRewardedLoaded fields.
     */
    RewardedAdManager rewardedAdManager;

    /**
     * Writes the displayed picture as a quality-100 JPEG named after the current epoch
     * milliseconds, so a time of 1234 ms gives 1234.jpg, in Download on external storage. Its
     * category and item matching mirrors onCreate, so the saved file is the image on screen. The
     * drawable is cast to BitmapDrawable before compressing, so the resource has to decode as a
     * bitmap.
     */
    private void saveImage() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download");
        // The result of mkdirs is not checked; if the folder is still missing, opening the stream
        // below fails and the method returns with no toast.
        dir.mkdirs();

        String fileName = String.format("%d.jpg", System.currentTimeMillis());
        File outFile = new File(dir, fileName);

        // Positions 0 to 4 choose the car, gun, jur, city or hor list; within each, the item is
        // compared against five candidate ids, and any other position or id leaves imageDrawable
        // unchanged.
        if (MainActivity.selectedPosition == 0) {
            // equals is called on the list element with an autoboxed int id, so a match needs the
            // element to be an Integer of that value.
            if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_1)) {
                imageDrawable = getResources().getDrawable(R.drawable.car_1);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_2)) {
                imageDrawable = getResources().getDrawable(R.drawable.car_2);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_3)) {
                imageDrawable = getResources().getDrawable(R.drawable.car_3);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_4)) {
                imageDrawable = getResources().getDrawable(R.drawable.car_4);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_5)) {
                imageDrawable = getResources().getDrawable(R.drawable.car_5);
            }
        } else if (MainActivity.selectedPosition == 1) {
            if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_1)) {
                imageDrawable = getResources().getDrawable(R.drawable.gun_1);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_2)) {
                imageDrawable = getResources().getDrawable(R.drawable.gun_2);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_3)) {
                imageDrawable = getResources().getDrawable(R.drawable.gun_3);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_4)) {
                imageDrawable = getResources().getDrawable(R.drawable.gun_4);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_5)) {
                imageDrawable = getResources().getDrawable(R.drawable.gun_5);
            }
        } else if (MainActivity.selectedPosition == 2) {
            if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_1)) {
                imageDrawable = getResources().getDrawable(R.drawable.jur_1);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_2)) {
                imageDrawable = getResources().getDrawable(R.drawable.jur_2);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_3)) {
                imageDrawable = getResources().getDrawable(R.drawable.jur_3);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_4)) {
                imageDrawable = getResources().getDrawable(R.drawable.jur_4);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_5)) {
                imageDrawable = getResources().getDrawable(R.drawable.jur_5);
            }
        } else if (MainActivity.selectedPosition == 3) {

            if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_1)) {
                imageDrawable = getResources().getDrawable(R.drawable.city_1);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_2)) {
                imageDrawable = getResources().getDrawable(R.drawable.city_2);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_3)) {
                imageDrawable = getResources().getDrawable(R.drawable.city_3);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_4)) {
                imageDrawable = getResources().getDrawable(R.drawable.city_4);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_5)) {
                imageDrawable = getResources().getDrawable(R.drawable.city_5);
            }

        } else if (MainActivity.selectedPosition == 4) {

            if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_1)) {
                imageDrawable = getResources().getDrawable(R.drawable.hor_1);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_2)) {
                imageDrawable = getResources().getDrawable(R.drawable.hor_2);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_3)) {
                imageDrawable = getResources().getDrawable(R.drawable.hor_3);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_4)) {
                imageDrawable = getResources().getDrawable(R.drawable.hor_4);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_5)) {
                imageDrawable = getResources().getDrawable(R.drawable.hor_5);
            }
        }

        Bitmap bitmap = ((BitmapDrawable) imageDrawable).getBitmap();
        FileOutputStream outStream = null;
        // Failing to open the file is the only early return; nothing has been written and no toast
        // appears.
        try {
            outStream = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }

        // compress returns false when encoding fails; that result seeds saved, which the flush and
        // close errors below can only turn false, never back to true.
        boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);

        // Flush and close are in separate try blocks so close still runs after a flush error.
        try {
            outStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }

        try {
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            saved = false;
        }

        // Shown only when the picture was written, flushed and closed.
        if (saved)
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds a banner only when the config has loaded and its ad type is "admob" or empty, which
     * counts as the same provider. The AdView is built in code, given the banner unit id from
     * remote config, placed in the R.id.banner container and then asked to load, since the unit id
     * has to be set before loadAd.
     */
    private void loadBanner() {
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getAdType().equals("admob") || SplashActivity.remoteConfig.getAdType().equals("")) {
                AdView adView = new AdView(this);
                adView.setAdSize(AdSize.a);
                adView.setAdUnitId(SplashActivity.remoteConfig.getBannerKey());

                RelativeLayout bannerContainer = findViewById(R.id.banner);
                bannerContainer.addView(adView);

                AdRequest request = new AdRequest.Builder().build();
                adView.loadAd(request);
            }
        }
    }

    /**
     * With a rewarded ad object present, it passes this activity and a listener to the ad's c
     * method, and the image is saved only from onUserEarnedReward, so this branch saves nothing
     * unless that callback fires. While isRewardedLoaded is true but the object is still null, it
     * retries once a second. With no ad flagged, or no config, it saves at once.
     */
    private void showAdThenSave() {
        if (SplashActivity.configLoaded) {
            // rewardedAd is a static of RewardedAdManager, so an ad loaded on another screen is
            // used here as well.
            if (RewardedAdManager.rewardedAd != null) {
                discretion_activity.adHelper.showLoading();
                RewardedAdManager.rewardedAd.c(discretion_activity.this, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // User rewarded → save image
                        saveImage();
                    }
                });
            } else if (RewardedAdManager.isRewardedLoaded) {
                // The Handler binds to the current thread's looper, here the main thread from the
                // click; the loop ends once the ad object appears or the loaded flag clears.
                new Handler().postDelayed(() -> showAdThenSave(), 1000);
            } else {
                discretion_activity.adHelper.showLoading();
                saveImage(); // If ad unavailable → just save
            }
        } else {
            discretion_activity.adHelper.showLoading();
            saveImage(); // Config not loaded → save without ad
        }
    }

    /**
     * With config loaded, adAttempts counts back presses against the remote counter: below it, the
     * count goes up by one and the screen leaves through openInChrome; when equal, the
     * interstitial is tried. Example with counter 3 and adAttempts at 1: the first back makes it
     * 2, the second makes it 3, and the third finds them equal and tries the ad.
     */
    private void proceedAfterAd() {
        // A second back within the second finds the screen already leaving.
        if (isFinishing()) return;
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getCounter() == SplashActivity.adAttempts) {
                // At the cap, any provider other than "admob" has no interstitial and leaves as
                // when no ad is there.
                if (SplashActivity.adProvider.equals("admob")) {
                    if (InterstitialAdManager.interstitialAd != null) {
                        discretion_activity.adHelper.showLoading();
                        // The count is reset only when an interstitial object exists; the
                        // ready-wait and no-ad paths leave adAttempts at the cap, so the next back
                        // tries the interstitial again.
                        SplashActivity.adAttempts = 1;
                        // Calls the superclass back directly, bypassing this class's delayed
                        // override, so the screen finishes before the interstitial's c method gets
                        // this activity.
                        super.onBackPressed();
                        InterstitialAdManager.interstitialAd.c(discretion_activity.this);
                    } else if (InterstitialAdManager.interstitialReady) {
                        // Polls each second while the ad is flagged ready but not yet set; the
                        // isFinishing check at the top ends the polling once the screen has left.
                        new Handler().postDelayed(() -> proceedAfterAd(), 1000);
                    } else {
                        discretion_activity.adHelper.showLoading();
                        openInChrome();
                    }
                } else {
                    openInChrome();
                }
            } else {
                SplashActivity.adAttempts += 1;
                discretion_activity.adHelper.showLoading();
                openInChrome();
            }
        } else {
            // Without config no counter or ad logic runs and the screen just goes back.
            discretion_activity.adHelper.showLoading();
            super.onBackPressed();
        }
    }

    /**
     * Always finishes the screen through the superclass back first; then, only when the
     * remote-config key string is non-empty, it opens that string as a URL in a custom tab with a
     * share item and a toolbar colored from R.color.purple_500. Each caller has already called
     * showLoading, and this call repeats it.
     */
    private void openInChrome() {
        discretion_activity.adHelper.showLoading();
        super.onBackPressed();
        if (!SplashActivity.remoteConfig.getQurekaKey().equals("")) {
            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(this, R.color.purple_500));
            final CustomTabsIntent customTabsIntent = builder.build();
            // setPackage limits the tab to this single browser package instead of letting the
            // system choose one.
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(this, Uri.parse(SplashActivity.remoteConfig.getQurekaKey()));
        }
    }

    /**
     * Replaces the immediate back with a one-second delay into proceedAfterAd, calling hideLoading
     * first; each press posts its own delayed call.
     */
    @Override
    public void onBackPressed() {
        discretion_activity.adHelper.hideLoading();
        new Handler().postDelayed(() -> proceedAfterAd(), 1000);
    }

    /**
     * Views are bound before the listener and banner code that use them. The three ad loads run
     * only when NetworkChecker reports a connection; offline, showAdThenSave saves directly unless
     * another screen has left a rewarded ad in the static fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discretion);

        catImage = findViewById(R.id.cat_1);
        titleText = findViewById(R.id.img_title);
        descriptionText = findViewById(R.id.dis_txt);
        downloadButton = findViewById(R.id.btn_down);

        networkChecker = new NetworkChecker(this);
        adHelper = new AdHelper(this);
        nativeAdManager = new NativeAdManager(this);
        rewardedAdManager = new RewardedAdManager(this);

        if (networkChecker.checkNetwork()) {
            nativeAdManager.loadIfEnabled();
            rewardedAdManager.loadIfEnabled();
            loadBanner();
        }

        // hideLoading runs before showAdThenSave, which then calls showLoading on every path
        // except the one-second retry.
        downloadButton.setOnClickListener(view -> {
            discretion_activity.adHelper.hideLoading();
            showAdThenSave();
        });

        // Each category from 0 to 4 sets fixed English title and description text and then picks
        // the image; any other value leaves all three views as inflated from the layout.
        if (MainActivity.selectedPosition == 0) {
            titleText.setText("Toolbox for Minecraft: PE");

            String description = "➛  Press the Launcher Options to open the interface for general settings and texture packs. You must open Minecraft using the Toolbox launcher app for this to work.You can find many different texture packs to choose from here in our section for texture packs.\n\n" +
                    "➛  Here you can access all items and blocks which exist in-game. Scroll in the list to find them or use the search field to filter the results.If you select an item or block which have a crafting recipe you can view the recipe by clicking on the crafting table.\n\n" +
                    "➛ Most solid blocks are 1 meter high (3.28084 ft), but certain blocks (especially slabs and stairs) have non-standard block heights.";

            descriptionText.setText(description);

            // The list entry is matched against five ids rather than passed straight to
            // setImageResource, so an id outside car_1 to car_5 leaves the image as inflated.
            if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_1)) {
                catImage.setImageResource(R.drawable.car_1);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_2)) {
                catImage.setImageResource(R.drawable.car_2);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_3)) {
                catImage.setImageResource(R.drawable.car_3);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_4)) {
                catImage.setImageResource(R.drawable.car_4);
            } else if (cat_1_activity.carItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.car_5)) {
                catImage.setImageResource(R.drawable.car_5);
            }
        } else if (MainActivity.selectedPosition == 1) {
            titleText.setText("Monster School for Minecraft");

            String description = "➛ The series has officially been ended as of 15 March 2015. Willcraft wasn't finding enjoyment out of making them anymore and he was outgrowing it, he was also worried about his future career and that Monster School wouldn't be sustainable for him anymore so he just stopped producing them.\n\n" +
                    "➛ The series would start of with a view of the camera gliding through the classroom. Herobrine would point at the board with his stick, and the subject of the episode would appear on the board. Judging by the how fun the project is, the students reactions would vary.";

            descriptionText.setText(description);

            // Same five-way match as category 0, over the gun list and the gun_1 to gun_5
            // drawables.
            if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_1)) {
                catImage.setImageResource(R.drawable.gun_1);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_2)) {
                catImage.setImageResource(R.drawable.gun_2);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_3)) {
                catImage.setImageResource(R.drawable.gun_3);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_4)) {
                catImage.setImageResource(R.drawable.gun_4);
            } else if (cat_1_activity.gunItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.gun_5)) {
                catImage.setImageResource(R.drawable.gun_5);
            }
        } else if (MainActivity.selectedPosition == 2) {
            titleText.setText("Maps for Minecraft");

            String description = "➛ When crafting sets of maps, there are two approaches. The first is to travel well outside the current map's edge before crafting a new map, which will conserve map-crafting resources and keep confusingly redundant map space to a minimum.\n\n" +
                    "➛ If you want to keep that map, you should duplicate it at that point by placing it and an \"Empty Map\" on your crafting area or table. If one of those is then placed in the center of a crafting table and surrounded by eight paper, a zoom-level 1 map is crafted.\n\n" +
                    "➛  This map will cover an area 256×256 blocks and would be labeled \"Map #1\" (assuming no other maps were created in the meantime). This \"zoom-out\" step can be repeated three more times with each resultant map, yielding Map #2 (512×512), Map #3 (1024×1024), and Map #4 (2048×2048). ";

            descriptionText.setText(description);

            // Same match over the jur list; saveImage repeats this order, so the saved file
            // matches what is shown here.
            if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_1)) {
                catImage.setImageResource(R.drawable.jur_1);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_2)) {
                catImage.setImageResource(R.drawable.jur_2);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_3)) {
                catImage.setImageResource(R.drawable.jur_3);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_4)) {
                catImage.setImageResource(R.drawable.jur_4);
            } else if (cat_1_activity.jurItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.jur_5)) {
                catImage.setImageResource(R.drawable.jur_5);
            }
        } else if (MainActivity.selectedPosition == 3) {
            titleText.setText("The Lost Cities Mods");

            String description = "➛ The Lost Cities is a mod that allows the player to play in an old abandoned city instead of the normal overworld.\n\n" +
                    "➛ When you create your world you can select 'Lost Cities' as your worldtype. You spawn in an old and partially destroyed city that takes over the entire overworld. \n\n" +
                    "➛  There are highways, bridges, tunnels, a subway system, tons of dungeons with spawners and loot and so on. There are also various configuration presets (called profiles) to alter how the world is generated.";

            descriptionText.setText(description);

            // Same match over the city list and the city_1 to city_5 drawables.
            if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_1)) {
                catImage.setImageResource(R.drawable.city_1);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_2)) {
                catImage.setImageResource(R.drawable.city_2);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_3)) {
                catImage.setImageResource(R.drawable.city_3);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_4)) {
                catImage.setImageResource(R.drawable.city_4);
            } else if (cat_1_activity.cityItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.city_5)) {
                catImage.setImageResource(R.drawable.city_5);
            }

        } else if (MainActivity.selectedPosition == 4) {
            titleText.setText("Horse Spawn Mods");

            String description = "➛ After you're close enough, you need to climb on the horse and mount it, but you may be bucked off a few times.\n\n" +
                    "➛ To climb on, you’ll either need to right-click on the horse, or hover over it and press the ‘Mount’ button, depending on whether or not you’re playing the Java Edition or not. You won’t need the saddle for this part, but you will need it next. \n\n" +
                    "➛  Both of the horses also need to be tamed, which you can do by following the steps above. With the two horses near each other, you then need to feed each horse one-half of the food pairs listed above.";

            descriptionText.setText(description);

            // Last category: the hor list is matched against hor_1 to hor_5, and an unmatched id
            // leaves the image unset as in the other categories.
            if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_1)) {
                catImage.setImageResource(R.drawable.hor_1);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_2)) {
                catImage.setImageResource(R.drawable.hor_2);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_3)) {
                catImage.setImageResource(R.drawable.hor_3);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_4)) {
                catImage.setImageResource(R.drawable.hor_4);
            } else if (cat_1_activity.horItems.get(CategoryAdapter.selectedPosition).equals(R.drawable.hor_5)) {
                catImage.setImageResource(R.drawable.hor_5);
            }
        }
    }
}
