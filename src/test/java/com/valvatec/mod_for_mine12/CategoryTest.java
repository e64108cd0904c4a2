/*
 * Goes from home to category 3's list and then its detail screen with native graphics, so bitmaps
 * are really decoded and compared. cityList() is the shared path each test starts from, CITY gives
 * the drawable expected at list positions 0 to 4, and bitmap() decodes one for comparison. The
 * tests cover each row's picture, the loading dialog and selected position after a tap, the detail
 * text, the saved JPEG, a native ad row, and back navigation with the other ad type. close()
 * compares colours with a tolerance because JPEG encoding shifts pixel values.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.modsunion.mods.forminecraftpe.mod.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The category list and the detail screen with its download, drawn for real. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest extends AppTest {
    /**
     * Order matches list positions; position 2, the one the tests tap, is city_3.
     */
    static final int[] CITY = {R.drawable.city_1, R.drawable.city_2, R.drawable.city_3, R.drawable.city_4, R.drawable.city_5};

    /** Home with this config (or none), category 3, "more": the list of that category. */
    static cat_1_activity cityList(String config) {
        MainActivity main = home(config);
        HomeTest.pick(main, 3);
        // The 1000 ms idles let delayed main-thread tasks run, such as the screen change after a
        // tap.
        idle(1000);
        main.findViewById(R.id.btn_more).performClick();
        idle(1000);
        cat_1_activity list = next();
        idle(100);
        return list;
    }

    static Bitmap bitmap(Activity activity, int drawable) {
        return BitmapFactory.decodeResource(activity.getResources(), drawable);
    }

    @Test
    public void listShowsTheCategoryPicturesAndATapOpensTheDetail() {
        cat_1_activity list = cityList(null);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        assertEquals(5, recycler.getAdapter().getItemCount());
        for (int i = 0; i < 5; i++) {
            recycler.scrollToPosition(i);
            idle(100);
            ImageView image = (ImageView) recycler.findViewHolderForAdapterPosition(i).itemView;
            // Waits up to 100 rounds of 250 ms of looper time plus 10 ms of real time for the
            // row's picture to arrive.
            for (int wait = 0; wait < 100 && image.getDrawable() == null; wait++) {
                idle(250);
                sleep();
            }
            // sameAs is true only when the size, configuration and every pixel match.
            assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(bitmap(list, CITY[i])));
        }
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The tap shows a dialog at once; after 1000 ms it is gone, and the detail screen has been
        // started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, CategoryAdapter.selectedPosition);
        assertEquals(discretion_activity.class, next().getClass());
    }

    @Test
    public void detailShowsTheItemAndDownloadSavesItsPicture() {
        cat_1_activity list = cityList(null);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // getChildAt(2) is the third row on screen, which is position 2 because the list has not
        // been scrolled.
        recycler.getChildAt(2).performClick();
        idle(1000);
        discretion_activity detail = next();
        assertEquals("The Lost Cities Mods", ((TextView) detail.findViewById(R.id.img_title)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.dis_txt)).getText().toString().startsWith("➛ The Lost Cities is a mod"));
        ImageView picture = detail.findViewById(R.id.cat_1);
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(bitmap(detail, R.drawable.city_3)));

        detail.findViewById(R.id.btn_down).performClick();
        assertEquals("Download Complete", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download").listFiles();
        assertEquals(1, saved.length);
        // The file name is only digits followed by .jpg.
        assertTrue(saved[0].getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, which fills outMimeType without decoding
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap city3 = bitmap(detail, R.drawable.city_3);
        int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // The same width as the resource shows the picture was saved at full size.
        assertEquals(city3.getWidth(), jpeg.getWidth());
        // The centre pixels are compared with a tolerance, and the saved pixel in hex is the
        // failure message.
        assertTrue(Integer.toHexString(centre), close(city3.getPixel(city3.getWidth() / 2, city3.getHeight() / 2), centre));
    }

    @Test
    public void nativeAdIsRegisteredOnTheRowThatShowsIt() {
        cat_1_activity list = cityList(null);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The ad is put at position 0 of the list the adapter shows; notifyDataSetChanged then
        // rebinds the rows so row 0 is drawn as an ad.
        cat_1_activity.cityItems.add(0, new NativeAd() {
            public String a() { return null; }
            public String b() { return "Body"; }
            public String c() { return "Install"; }
            public String d() { return "Headline"; }
            public Image e() { return null; }
            public MediaContent f() { return null; }
            public String g() { return null; }
            public Double h() { return null; }
            public String i() { return null; }
        });
        recycler.getAdapter().notifyDataSetChanged();
        idle(100);
        NativeAdView row = (NativeAdView) recycler.findViewHolderForAdapterPosition(0).itemView;
        // The headline registered on the NativeAdView must be the row's own ad_headline view.
        assertSame(row.findViewById(R.id.ad_headline), row.getHeadlineView());
        assertEquals("Headline", ((TextView) row.getHeadlineView()).getText().toString());
    }

    /** With another ad network, the list and the detail open and leave at the tap counter. */
    @Test
    public void otherAdTypeOpensAndLeavesListAndDetailAtTheCounter() {
        cat_1_activity list = cityList(OTHER_AD_TYPE);
        ((RecyclerView) list.findViewById(R.id.recycler)).getChildAt(2).performClick();
        idle(1000);
        discretion_activity detail = next();
        // Back on each screen, then an idle, must leave that screen finishing.
        detail.onBackPressed();
        idle(1000);
        assertTrue(detail.isFinishing());
        list.onBackPressed();
        idle(1000);
        assertTrue(list.isFinishing());
    }

    /**
     * Example: expected 0xFF102030 and actual 0xFF152A30 differ by 0x2A-0x20=10 in the second
     * byte, which is over 8, so the result is false.
     */
    static boolean close(int expected, int actual) {
        for (int shift = 0; shift < 24; shift += 8) {
            // Shifts 0, 8 and 16 check the blue, green and red bytes; alpha, at shift 24, is never
            // compared.
            if (Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) > 8) return false;
        }
        return true;
    }
}
