/*
 * Drives MainActivity through its category spinner under Robolectric and checks what each pick
 * changes: the title, the two header images, the dialog, the link intent and its browser package,
 * and SplashActivity.adAttempts. pick and header are the helpers every test uses, and each pick is
 * followed by idle calls before anything is asserted. The other tests check the permission request
 * made when home opens, the intent sent by the more button, the exit prompt on back, and that
 * permissions already granted are not asked for again.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.modsunion.mods.forminecraftpe.mod.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** Home and the category header, with the tap counter they share. */
public class HomeTest extends AppTest {

    /**
     * Picks a category by spinner position. Every test uses a position from 1 to 3, and idle(0)
     * runs before the caller asserts anything.
     */
    static void pick(MainActivity main, int position) {
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(position);
        idle(0);
    }

    /**
     * Uses Robolectric's shadow of the ImageView's drawable to get the drawable resource id it was
     * created from, so tests can compare it with R.drawable ids.
     */
    static int header(MainActivity main, int id) {
        ImageView image = main.findViewById(id);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickSetsTitleShowsHeaderAndOpensTheConfiguredLink() {
        MainActivity main = home(CONFIG);
        // Before any pick, the first header holds car_main1. After pick 2 and one second, both
        // headers hold the jur_main images.
        assertEquals(R.drawable.car_main1, header(main, R.id.cat_main1));
        pick(main, 2);
        assertEquals("Maps for Minecraft", ((TextView) main.findViewById(R.id.title)).getText().toString());
        // The dialog is already showing straight after the pick, before the one-second idle.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertEquals(R.drawable.jur_main_1, header(main, R.id.cat_main1));
        assertEquals(R.drawable.jur_main_2, header(main, R.id.cat_main2));
        // The link is the value LaunchTest reads as getQurekaKey from CONFIG. It opens as an
        // ACTION_VIEW intent aimed at the Chrome package.
        Intent tab = nextIntent();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.org/quiz", tab.getDataString());
        assertEquals("com.android.chrome", tab.getPackage());
    }

    @Test
    public void tapCounterCountsUpToTheConfiguredCounterAndStaysThere() {
        MainActivity main = home(CONFIG);
        // Reads adAttempts after each of three picks. The expected [2, 2, 2] means the count has
        // reached 2 by the first reading and never passes it, and 2 is the counter CONFIG holds.
        int[] attempts = new int[3];
        for (int i = 0; i < attempts.length; i++) {
            pick(main, i + 1);
            idle(1000);
            attempts[i] = SplashActivity.adAttempts;
        }
        assertEquals("[2, 2, 2]", Arrays.toString(attempts));
    }

    @Test
    public void moreOpensTheListOfThePickedCategoryAndMissingPermissionsAreAsked() {
        MainActivity main = home(null);
        // Home with no config still asks for all three permissions at once, under request code
        // 7889.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(7889, asked.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE), Arrays.asList(asked.requestedPermissions));
        pick(main, 3);
        idle(1000);
        // After pick 3, the more button must open cat_1_activity with the extra pos set to that
        // same 3.
        main.findViewById(R.id.btn_more).performClick();
        idle(1000);
        Intent list = nextIntent();
        assertEquals(cat_1_activity.class.getName(), list.getComponent().getClassName());
        assertEquals(3, list.getIntExtra("pos", -1));
    }

    /** With another ad network no interstitial ever loads, so no step may wait for one. */
    @Test
    public void otherAdTypeOpensHomeAndNoStepWaitsForAnInterstitial() {
        MainActivity main = home(OTHER_AD_TYPE);
        AdManagersTest.assertNoDialogShowing();
        pick(main, 1);
        idle(1000);
        pick(main, 2);
        idle(1000);
        AdManagersTest.assertNoDialogShowing();
        assertEquals(R.drawable.jur_main_1, header(main, R.id.cat_main1));

        // Back opens popActivity, and clicking its rlyes view then leads on to ExitActivity.
        main.onBackPressed();
        idle(1000);
        Activity prompt = next();
        assertEquals(popActivity.class, prompt.getClass());
        prompt.findViewById(R.id.rlyes).performClick();
        idle(1000);
        assertEquals(ExitActivity.class, next().getClass());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        // With all three permissions granted first, home(null) must make no request, so
        // getLastRequestedPermission gives null.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
        assertNull(shadowOf(home(null)).getLastRequestedPermission());
    }
}
