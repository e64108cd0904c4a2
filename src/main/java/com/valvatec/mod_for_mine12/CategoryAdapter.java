/*
 * Binds a RecyclerView over a mixed list: Integer entries are drawable ids shown as images through
 * Picasso, and NativeAd entries are shown in an ad_unified row. getItemViewType picks the row kind
 * from each entry's runtime type, onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Tapping an image goes through ItemClickListener and later reaches
 * showAdThenOpen. That method steps the static adAttempts counter shared through SplashActivity
 * and ends in startDetailActivity, sometimes followed by a custom tab.
 */
package com.valvatec.mod_for_mine12;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvatec.mod_for_mine12.Utils.InterstitialAdManager;
import com.valvatec.mod_for_mine12.Utils.ads.AdHelper;
import com.modsunion.mods.forminecraftpe.mod.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    int categoryIndex;
    /**
     * Written by ItemClickListener with the tapped row's position; being static, it is one value
     * shared by every adapter instance.
     */
    public static int selectedPosition;
    /**
     * Null until the first onBindViewHolder, and replaced with a new AdHelper on every bind, so a
     * click's show() and dismiss() go to whichever instance the latest bind made.
     */
    AdHelper adHelper;


    /**
     * View-type values returned by getItemViewType; the other methods only test whether a type
     * equals AD.
     */
    private static final int ITEM = 0;
    private static final int AD = 2;
    /**
     * Built from the constructor's context and used only for item rows; ad rows inflate with the
     * parent's context instead.
     */
    private LayoutInflater inflater;
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.img_category);
        }
    }

    /**
     * The asset views are registered once per holder, so populateAdView can reach them through the
     * NativeAdView getters on every rebind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        private NativeAdView adView;

        /**
         * v is the row's NativeAdView (the root of ad_unified); its own asset views are registered
         * on it.
         */
        AdViewHolder(View v) {
            super(v);
            adView = (NativeAdView) v;
            adView.setMediaView(v.findViewById(R.id.ad_media));
            adView.setHeadlineView(v.findViewById(R.id.ad_headline));
            adView.setBodyView(v.findViewById(R.id.ad_body));
            adView.setCallToActionView(v.findViewById(R.id.ad_call_to_action));
            adView.setIconView(v.findViewById(R.id.ad_app_icon));
            adView.setPriceView(v.findViewById(R.id.ad_price));
            adView.setStarRatingView(v.findViewById(R.id.ad_stars));
            adView.setStoreView(v.findViewById(R.id.ad_store));
            adView.setAdvertiserView(v.findViewById(R.id.ad_advertiser));

        }

        public NativeAdView getAdView() {
            return adView;
        }


        }



    /**
     * Holds the caller's list object itself. cat_1_activity later inserts NativeAd entries into
     * that same list and calls notifyDataSetChanged, which is how ads appear without a new
     * adapter.
     */
    ArrayList<Object> items;


    public CategoryAdapter(Context context, ArrayList<Object> items, int categoryIndex) {
        this.context = context;
        this.items = items;
        this.categoryIndex = categoryIndex;
        this.inflater = LayoutInflater.from(context);
    }

    // Shows an interstitial on every configured click, otherwise opens the item directly
    final void showAdThenOpen(final int position) {
        // Without loaded config the item opens at once, with no counter change and no custom tab.
        // With config, take a counter of 3 and adAttempts at 1: the first tap raises it to 2 and
        // the second to 3. The third tap matches and takes the ad path, and when an interstitial
        // exists adAttempts goes back to 1.
        if (SplashActivity.configLoaded) {
            if (SplashActivity.remoteConfig.getCounter() == SplashActivity.adAttempts) {
                // On this path, and on the fall-through below when nothing is pending, adAttempts
                // stays equal to the counter, so the next tap lands in this branch again.
                if (!SplashActivity.adProvider.equals("admob")) {
                    // No interstitial is loaded for another provider: open as with no ad.
                    adHelper.dismiss();
                    openDetailWithChrome(position);
                    return;
                }
                if (InterstitialAdManager.interstitialAd != null) {
                    adHelper.dismiss();
                    SplashActivity.adAttempts = 1;
                    // context is cast to Activity for the interstitial call, so the adapter must
                    // be built with an Activity context for this path.
                    startDetailActivity(position);
                    InterstitialAdManager.interstitialAd.c((Activity) context);
                    return;
                }
                // The interstitial is not there yet, try again shortly
                if (InterstitialAdManager.interstitialReady) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showAdThenOpen(position);
                        }
                    }, 1000);
                    return;
                }
            } else {
                SplashActivity.adAttempts++;
            }
            // Reached after an increment on a counter mismatch, and on a match when there is
            // neither an interstitial nor a pending one.
            adHelper.dismiss();
            openDetailWithChrome(position);
        } else {
            adHelper.dismiss();
            startDetailActivity(position);
        }
    }

    /**
     * startDetailActivity runs first and may start nothing. The custom tab is still launched
     * whenever getQurekaKey() is non-empty, with a share item and a purple_500 toolbar, and its
     * intent is limited to one browser package.
     */
    private void openDetailWithChrome(int position) {
        startDetailActivity(position);
        // An empty string means no redirect; getQurekaKey() must not return null here.
        if (!SplashActivity.remoteConfig.getQurekaKey().equals("")) {
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.addDefaultShareMenuItem();
            builder.setToolbarColor(ContextCompat.getColor(context, R.color.purple_500));
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.intent.setPackage("com.android.chrome");
            customTabsIntent.launchUrl(context, Uri.parse(SplashActivity.remoteConfig.getQurekaKey()));
        }
    }

    /**
     * Chooses the list by MainActivity.selectedPosition rather than by categoryIndex: 0 reads this
     * adapter's items, and 1 to 4 read the static lists in cat_1_activity. Each recognised
     * drawable opens discretion_activity with no extras. An entry equal to none of that list's
     * five drawables, or a selectedPosition outside 0 to 4, returns without starting anything.
     * Example: with selectedPosition 1 and gunItems [ad, gun_1, gun_2, gun_3, ad, gun_4, gun_5],
     * position 1 matches gun_1.
     */
    private void startDetailActivity(int position) {
        Intent intent = null;
        if (MainActivity.selectedPosition == 0) {
            if (items.get(position).equals(R.drawable.car_1)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (items.get(position).equals(R.drawable.car_2)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (items.get(position).equals(R.drawable.car_3)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (items.get(position).equals(R.drawable.car_4)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (items.get(position).equals(R.drawable.car_5)) {
                intent = new Intent(context, discretion_activity.class);
            } else
                return;
        } else if (MainActivity.selectedPosition == 1) {
            if (cat_1_activity.gunItems.get(position).equals(R.drawable.gun_1)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.gunItems.get(position).equals(R.drawable.gun_2)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.gunItems.get(position).equals(R.drawable.gun_3)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.gunItems.get(position).equals(R.drawable.gun_4)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.gunItems.get(position).equals(R.drawable.gun_5)) {
                intent = new Intent(context, discretion_activity.class);
            } else
                return;
        } else if (MainActivity.selectedPosition == 2) {
            if (cat_1_activity.jurItems.get(position).equals(R.drawable.jur_1)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.jurItems.get(position).equals(R.drawable.jur_2)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.jurItems.get(position).equals(R.drawable.jur_3)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.jurItems.get(position).equals(R.drawable.jur_4)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.jurItems.get(position).equals(R.drawable.jur_5)) {
                intent = new Intent(context, discretion_activity.class);
            } else
                return;
        } else if (MainActivity.selectedPosition == 3) {
            if (cat_1_activity.cityItems.get(position).equals(R.drawable.city_1)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.cityItems.get(position).equals(R.drawable.city_2)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.cityItems.get(position).equals(R.drawable.city_3)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.cityItems.get(position).equals(R.drawable.city_4)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.cityItems.get(position).equals(R.drawable.city_5)) {
                intent = new Intent(context, discretion_activity.class);
            } else
                return;
        } else if (MainActivity.selectedPosition == 4) {
            if (cat_1_activity.horItems.get(position).equals(R.drawable.hor_1)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.horItems.get(position).equals(R.drawable.hor_2)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.horItems.get(position).equals(R.drawable.hor_3)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.horItems.get(position).equals(R.drawable.hor_4)) {
                intent = new Intent(context, discretion_activity.class);
            } else if (cat_1_activity.horItems.get(position).equals(R.drawable.hor_5)) {
                intent = new Intent(context, discretion_activity.class);
            } else
                return;
        } else
            return;
        // Reached only with intent set, since every branch that leaves it null returns first.
        context.startActivity(intent);
    }

    /**
     * A null optional asset hides its view with INVISIBLE, which keeps its space in the layout;
     * otherwise the view is filled and made visible. Views are set both ways because a recycled
     * holder may still carry the previous ad's state.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the ad assets.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) adView.getBodyView()).setText(nativeAd.b());
        ((Button) adView.getCallToActionView()).setText(nativeAd.c());

        NativeAd.Image icon = nativeAd.e();

        if (icon == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            // Any exception while setting the icon drawable is caught and dropped, and the icon
            // view then keeps whatever visibility it already had.
            try {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            catch (Exception e){
                e.getCause();
            }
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

        // The rating value is narrowed with floatValue() because RatingBar takes a float.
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

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows too, so the count grows when cat_1_activity inserts ads.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not a NativeAd is treated as an item, and onBindViewHolder then casts
        // it to Integer.
        return items.get(position) instanceof NativeAd ? AD : ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        adHelper = new AdHelper(context);
        if (viewType == AD) {
            NativeAd nativeAd = (NativeAd) items.get(position);
            AdViewHolder adHolder = (AdViewHolder) holder;
            populateAdView(nativeAd, adHolder.getAdView());
        } else {
            // The entry is loaded as a drawable resource id; an entry that is neither a NativeAd
            // nor an Integer would fail this cast.
            RequestCreator request = Picasso
                    .get()
                    .load((Integer) items.get(position));

            ImageViewHolder imgHolder = (ImageViewHolder) holder;
            request.into(imgHolder.image);

            // The listener keeps the bind-time position, which startDetailActivity later uses as
            // an index into its chosen list.
            imgHolder.image.setOnClickListener(new ItemClickListener(this,position));


        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // AdViewHolder casts the inflated root to NativeAdView, so ad_unified must keep a
        // NativeAdView as its root.
        if (viewType == AD) {
            view = inflater.inflate(R.layout.ad_unified, parent, false);
            return new AdViewHolder(view);
        } else {
            view = this.inflater.inflate(R.layout.category_items, parent, false);
            return new ImageViewHolder(view);
        }
    }
}
