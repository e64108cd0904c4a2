package com.valvatec.mod_for_mine12.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvatec.mod_for_mine12.SplashActivity;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;

/**
 * Loads a native ad into the activity's fl_adplaceholder and shows a progress overlay while
 * loading. Keys rotate through SplashActivity.nativeKeyIndex.
 */
public class NativeAdManager {
    Context context;

    boolean secondKeyUsed = true;
    boolean thirdKeyUsed = true;
    boolean firstKeyUsed = true;
    private NativeAd nativeAd;

    AdLoader.Builder  adLoader;

    NativeAdView adView;

    AdHelper progress;

    public NativeAdManager(Context context) {

        this.context = context;
        progress=new AdHelper(context);
    }
    /**
     * nativeKeyIndex picks the key and advances: 1 -> getNativeKey, 2 -> getNativeKey1, 3 ->
     * getNativeKey2, then back to 1. A value outside 1..3 leaves adLoader as it was.
     */
    private void loadNativeAd() {
            if (SplashActivity.nativeKeyIndex == 1) {
                SplashActivity.nativeKeyIndex++;
                adLoader =
                        new AdLoader.Builder(context, SplashActivity.remoteConfig.getNativeKey());
            } else if (SplashActivity.nativeKeyIndex == 2) {
                SplashActivity.nativeKeyIndex++;
                adLoader =
                        new AdLoader.Builder(context, SplashActivity.remoteConfig.getNativeKey1());
            } else if (SplashActivity.nativeKeyIndex == 3) {
                SplashActivity.nativeKeyIndex = 1;
                adLoader =
                        new AdLoader.Builder(context, SplashActivity.remoteConfig.getNativeKey2());
            }



        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd1) {
                // Show the ad.
                progress.dismiss();
                nativeAd= nativeAd1;
                FrameLayout frameLayout =
                        ((Activity) context).findViewById(R.id.fl_adplaceholder);
                LayoutInflater inflater = LayoutInflater.from(context);
               // Inflated without a parent, so the root's layout_ attributes are not applied.
               adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, null);
                populateAdView(nativeAd, adView);
                // Clears any earlier ad view so the placeholder holds only one ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });




        AdListener adListener = new AdListener() {
            // Once all three flags are false, retrying stops and the overlay is hidden.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Try the next ad unit; stop once all of them have failed
                if (secondKeyUsed == false&&thirdKeyUsed==false&&firstKeyUsed==false){
                    progress.dismiss();
                }
                else {
                    // nativeKeyIndex already points at the next key, so the flag cleared belongs to
                    // the key about to be tried. For example, the first load runs with index 1 and
                    // leaves it at 2; a failure then clears secondKeyUsed and retries with
                    // getNativeKey1. An out-of-range index ends retrying without hiding the
                    // overlay.
                    if (SplashActivity.nativeKeyIndex==1){
                        firstKeyUsed=false;
                    }
                    else if (SplashActivity.nativeKeyIndex==2){
                        secondKeyUsed=false;
                    }
                    else if (SplashActivity.nativeKeyIndex==3){
                        thirdKeyUsed=false;
                    }
                    else
                        return;
                    loadNativeAd();
                }
            }
        };

        NativeAdOptions adOptions = new NativeAdOptions.Builder().build();
        adLoader.withNativeAdOptions(adOptions);

        adLoader.withAdListener(adListener);
        adLoader.build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Each asset view is registered on adView and filled in before setNativeAd is called last.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        adView.getMediaView().setMediaContent(nativeAd.f());

        // Optional assets are hidden when they are missing.
        if (nativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.b());
        }

        if (nativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.c());
        }

        // A missing icon is set to GONE and gives up its space, while the other missing assets
        // become INVISIBLE and keep theirs.
        if (nativeAd.e() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.e().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.g() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.g());
        }

        if (nativeAd.i() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.i());
        }

        if (nativeAd.h() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.h().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the native ad with the populated view.
        adView.setNativeAd(nativeAd);
    }

    /**
     * The overlay is hidden at once when the config has not loaded, or when its adtype is neither
     * "admob" nor empty, since then no ad loads.
     */
    public void loadIfEnabled() {
        progress.show();
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getAdType().equals("admob") || SplashActivity.remoteConfig.getAdType().equals("")) {
                loadNativeAd();
            } else
                progress.dismiss();
        }
    else
            progress.dismiss();
    }
}
