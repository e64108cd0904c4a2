/*
 * Shows the privacy policy layout and, once a remote config has loaded, replaces the txt_gmail
 * text with the config's getFbNativeBannerKey value; otherwise the layout's own text stays.
 */
package com.valvatec.mod_for_mine12;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.modsunion.mods.forminecraftpe.mod.R;

public class PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        TextView txt = findViewById(R.id.txt_gmail);
        if (SplashActivity.configLoaded){
            txt.setText(SplashActivity.remoteConfig.getFbNativeBannerKey());
        }
    }
}
