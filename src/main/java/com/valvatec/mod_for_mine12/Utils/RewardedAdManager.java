package com.valvatec.mod_for_mine12.Utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.valvatec.mod_for_mine12.SplashActivity;
import com.valvatec.mod_for_mine12.discretion_activity;

/**
 * Loads a rewarded ad, rotating three keys through SplashActivity.rewardedKeyIndex, and attaches
 * its dismissal callback as soon as the ad loads.
 */
public class RewardedAdManager {

    boolean secondKeyUsed = true;
    boolean thirdKeyUsed = true;
    boolean firstKeyUsed = true;
    public static RewardedAd rewardedAd;
    public static boolean isRewardedLoaded=true;
    Context context;

    String adUnitId;
    public RewardedAdManager(Context context) {
        this.context = context;
    }

    /**
     * rewardedKeyIndex picks the key and advances: 1 -> getRewardedKey, 2 -> getRewardedKey1, 3 ->
     * getRewardedKey2, then back to 1. A value outside 1..3 keeps the previous adUnitId.
     */
    private void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        if (SplashActivity.rewardedKeyIndex == 1) {
            SplashActivity.rewardedKeyIndex++;
            adUnitId = SplashActivity.remoteConfig.getRewardedKey();
        } else if (SplashActivity.rewardedKeyIndex == 2) {
            SplashActivity.rewardedKeyIndex++;
            adUnitId =  SplashActivity.remoteConfig.getRewardedKey1();
        } else if (SplashActivity.rewardedKeyIndex == 3) {
            SplashActivity.rewardedKeyIndex = 1;
            adUnitId =  SplashActivity.remoteConfig.getRewardedKey2();
        }


        RewardedAd.load(context, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("ContentValues", loadAdError.c());

                        // With all three flags false, retrying stops and the helper in
                        // discretion_activity is dismissed.
                        if (secondKeyUsed == false&&thirdKeyUsed==false&&firstKeyUsed==false){
                            discretion_activity.adHelper.dismiss();

                        }
                        else {
                            // rewardedKeyIndex has already advanced, so a failure that leaves it at
                            // 3 ends retrying and clears the ad. For example, a load with index 1
                            // leaves it at 2; on failure secondKeyUsed is cleared and
                            // getRewardedKey1 is tried, leaving 3. A further failure stops there.
                            if (SplashActivity.rewardedKeyIndex==1){
                                firstKeyUsed=false;
                            }
                            else if (SplashActivity.rewardedKeyIndex==2){
                                secondKeyUsed=false;
                            }
                            else if (SplashActivity.rewardedKeyIndex==3){
                                thirdKeyUsed=false;
                                rewardedAd = null;
                                isRewardedLoaded=false;
                                return;
                            }
                            else
                            {
                                return;
                            }
                            loadRewardedAd();
                        }
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAdv) {
                        // showRewardedAd only attaches the callback and does not put the ad on
                        // screen.
                        rewardedAd = rewardedAdv;
                        isRewardedLoaded=true;
                        showRewardedAd();
                    }
                });
    }

    private void showRewardedAd() {
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void a() {
                discretion_activity.adHelper.dismiss();
                // Called when ad is dismissed.
                Log.d("ContentValues", "Ad was dismissed.");
                // After dismissal the next key in the rotation is loaded at once.
                rewardedAd = null;
                loadRewardedAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d("ContentValues", "Ad failed to show.");
            }

            @Override
            public void c() {
                Log.d("ContentValues", "Ad was shown.");
            }
        });
    }

    /**
     * Unlike the other managers, this one does not check adtype.
     */
    public void loadIfEnabled() {
        if (SplashActivity.configLoaded) {
            loadRewardedAd();
        }
    }


}
