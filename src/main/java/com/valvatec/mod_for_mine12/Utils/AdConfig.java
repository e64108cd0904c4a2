/*
 * Holds the ad settings that Gson fills from the JSON reply of AdService, matching fields by their
 * @SerializedName keys rather than their Java names. Each ad kind has up to three unit keys, the
 * unsuffixed one and its _1 and _2 variants, which the ad managers rotate with a key index: 1
 * picks the unsuffixed key, 2 the _1 key and 3 the _2 key. The class has only getters, so Gson
 * sets the values through reflection and they stay fixed after parsing.
 */
package com.valvatec.mod_for_mine12.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdConfig {

    @Expose
    @SerializedName("banner_key")
    private String bannerKey;

    @Expose
    @SerializedName("interstitial_key")
    private String interstitialKey;

    @Expose
    @SerializedName("native_key")
    private String nativeKey;

    @Expose
    @SerializedName("app_open_ads")
    private String appOpenAdsKey;

    @Expose
    @SerializedName("rewarded")
    private String rewardedKey;
    @Expose
    @SerializedName("interstitial_key_1")
    private String interstitialKey1;

    @Expose
    @SerializedName("native_key_1")
    private String nativeKey1;

    @Expose
    @SerializedName("app_open_ads_1")
    private String appOpenAdsKey1;

    @Expose
    @SerializedName("rewarded_1")
    private String rewardedKey1;

    @Expose
    @SerializedName("interstitial_key_2")
    private String interstitialKey2;

    @Expose
    @SerializedName("native_key_2")
    private String nativeKey2;

    @Expose
    @SerializedName("app_open_ads_2")
    private String appOpenAdsKey2;

    @Expose
    @SerializedName("rewarded_2")
    private String rewardedKey2;

    @Expose
    @SerializedName("fb_native_banner")
    private String fbNativeBannerKey;

    public String getAdType() {
        // The ad managers load AdMob ads only when this equals "admob" or the empty string,
        // compared case-sensitively.
        return adType;
    }

    @Expose
    @SerializedName("adtype")
    private String adType;

    @Expose
    @SerializedName("qureka")
    private String qurekaKey;

    /**
     * Boxed Integer, so it stays null when the reply has no "counter" key; unboxing that null to
     * an int throws NullPointerException.
     */
    @Expose
    @SerializedName("counter")
    private Integer counter;

    public String getAppOpenAdsKey() {
        return appOpenAdsKey;
    }

    public String getAppOpenAdsKey1() {
        return appOpenAdsKey1;
    }

    public String getAppOpenAdsKey2() {
        return appOpenAdsKey2;
    }

    public String getBannerKey() {
        return bannerKey;
    }

    public Integer getCounter() {
        return counter;
    }

    public String getFbNativeBannerKey() {
        return fbNativeBannerKey;
    }

    public String getInterstitialKey() {
        return interstitialKey;
    }

    public String getInterstitialKey1() {
        return interstitialKey1;
    }

    public String getInterstitialKey2() {
        return interstitialKey2;
    }

    public String getNativeKey() {
        return nativeKey;
    }

    public String getNativeKey1() {
        return nativeKey1;
    }

    public String getNativeKey2() {
        return nativeKey2;
    }

    public String getQurekaKey() {
        return qurekaKey;
    }

    public String getRewardedKey() {
        return rewardedKey;
    }

    public String getRewardedKey1() {
        return rewardedKey1;
    }

    public String getRewardedKey2() {
        return rewardedKey2;
    }
}
