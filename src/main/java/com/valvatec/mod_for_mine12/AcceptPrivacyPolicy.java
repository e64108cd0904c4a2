/*
 * Shows a welcome message and a privacy notice containing a tappable span that opens the
 * PrivacyPolicy screen. Pressing accept saves the "firstTime" preference as true and moves on to
 * MainActivity; SplashActivity reads that preference on later launches to go straight to
 * MainActivity.
 */
package com.valvatec.mod_for_mine12;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.modsunion.mods.forminecraftpe.mod.R;

public class AcceptPrivacyPolicy extends AppCompatActivity {

    /**
     * Opens MainActivity, then stores "firstTime" as true with apply, which writes asynchronously;
     * finish removes this screen so Back from MainActivity does not return here.
     */
    private void onAcceptClicked(View view) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(this);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("firstTime", true);
        edit.apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accept_privacy_policy_will_dev);
        TextView tv_welcome = findViewById(R.id.welcome_msg);
        TextView tv = findViewById(R.id.tv_accept_privacy_policy);
        TextView btnAccept = findViewById(R.id.btnAccept);
        // The welcome_message string is used as a format pattern with app_name as its argument.
        tv_welcome.setText(String.format(getResources().getString(R.string.welcome_message),getResources().getString(R.string.app_name)));
        String content = getResources().getString(R.string.privacy_policy_msg);
        SpannableString ss = new SpannableString(content);
        // Tapping the span opens PrivacyPolicy; updateDrawState draws it black, bold and
        // underlined instead of the default link style.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(AcceptPrivacyPolicy.this, PrivacyPolicy.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.black));
                ds.setUnderlineText(true);
                ds.setTypeface(Typeface.DEFAULT_BOLD);
            }
        };
        // The span covers characters 44 to 57 of privacy_policy_msg, so that string must be at
        // least 58 characters long or setSpan throws.
        ss.setSpan(span, 44, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
        btnAccept.setOnClickListener(view -> onAcceptClicked(view));
    }
}
