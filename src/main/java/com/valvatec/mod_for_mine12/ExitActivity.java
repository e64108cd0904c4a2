/*
 * Ends the app as soon as it opens: onCreate sets no layout and calls finishAffinity straight
 * away.
 */
package com.valvatec.mod_for_mine12;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Closes the app: finishes every activity of its task.
 */
public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAffinity();
    }
}
