/*
 * Starts the app with no acceptance stored, so SplashActivity leads to the consent screen. The
 * first test follows the policy link with no config served, then accepts. The second serves the
 * full config and checks that the policy screen shows text taken from it.
 */
package com.valvatec.mod_for_mine12;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.modsunion.mods.forminecraftpe.mod.R;

import org.junit.Test;

/** The consent screen and the privacy policy screen. */
public class ConsentTest extends AppTest {

    @Test
    public void consentLinksThePolicyAndAcceptOpensHome() {
        Activity consent = launch();
        String welcome = ((TextView) consent.findViewById(R.id.welcome_msg)).getText().toString();
        assertTrue(welcome, welcome.contains(consent.getString(R.string.app_name)));

        TextView text = consent.findViewById(R.id.tv_accept_privacy_policy);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span is the policy link; the text it covers must read "Privacy
        // Policy".
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("Privacy Policy", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        // Calling onClick directly starts the policy screen without having to locate the span's
        // position on screen.
        link.onClick(text);
        Activity policy = next();
        assertEquals(PrivacyPolicy.class, policy.getClass());
        // Without a config the policy keeps its own text.
        assertEquals(policy.getString(R.string.privacy_policy_contact),
                ((TextView) policy.findViewById(R.id.txt_gmail)).getText().toString());

        consent.findViewById(R.id.btnAccept).performClick();
        // Accept stores firstTime as true, the same value home() writes for a returning user.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(consent).getBoolean("firstTime", false));
        assertEquals(MainActivity.class, next().getClass());
        assertTrue(consent.isFinishing());
    }

    @Test
    public void policyShowsTheConfiguredText() {
        serve(CONFIG);
        Activity consent = launch();
        TextView text = consent.findViewById(R.id.tv_accept_privacy_policy);
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Activity policy = next();
        // The text comes from the config's fb_native_banner field.
        assertEquals("Write to policy@example.org", ((TextView) policy.findViewById(R.id.txt_gmail)).getText().toString());
    }
}
