/*
 * Splash screen that applies the saved night mode before inflating its layout, then starts a
 * StartTask on a new thread. The mode is read from the "mode" preferences under the set_dark_mode
 * string key, which MainActivity's menu writes.
 */
package com.elreria.capcutlatesttemplate;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.StartTask;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class Splachscree extends AppCompatActivity {
    public static final int initialCode;

    static {
        initialCode = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPreferences = getSharedPreferences("mode", MODE_PRIVATE);

        // Check if "set_dark_mode" exists in SharedPreferences
        if (sharedPreferences.contains(getString(R.string.set_dark_mode))) {
            String key = getString(R.string.set_dark_mode);
            // The -1 default applies only if the key vanishes between contains and getInt.
            // MainActivity stores only the NO and YES modes.
            int value = sharedPreferences.getInt(key, -1);
            // Unknown stored values fall back to -1
            AppCompatDelegate.setDefaultNightMode(value == AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                    ? AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
                    : (value == AppCompatDelegate.MODE_NIGHT_NO ? AppCompatDelegate.MODE_NIGHT_NO
                    : (value == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_YES
                    : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)));
        }

        // Because the mode is set before setContentView, the layout is inflated under the chosen
        // theme.
        setContentView(R.layout.activity_splachscree);

        new Thread(new StartTask(this, 4)).start();
    }
}
