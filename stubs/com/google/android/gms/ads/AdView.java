// Stand-in for the Google Mobile Ads SDK, which is not served here: every load reports no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner that stays empty: with no child it takes no space.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * This stub drops the size and unit id; the real AdView keeps them.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Shows nothing.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
