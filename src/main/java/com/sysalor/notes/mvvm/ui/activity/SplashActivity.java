/*
 * Starts MainActivity with no extra argument and finishes immediately, so this activity does not
 * remain in the back stack.
 */
package com.sysalor.notes.mvvm.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate on every version except API 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        MainActivity.Companion.start(this, null);
        finish();
    }

}
