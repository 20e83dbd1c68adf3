package com.example.mycvmakerapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.example.mycvmakerapp.AdsPlugin.AppASConfig;

/**
 * Launcher screen. Each start is counted for the rating prompt. While it shows, an interstitial is
 * loaded and kept for later (the loader only stores the ad on this screen); then MainActivity opens
 * and the splash finishes.
 */
public class SplashScreenActivity extends ParentASActivity {

    public static final long SPLASH_TIME = 3000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        funRegisterActivityEventInFb("SplashScreenActivity");
        dataASSavingPrefs.setIntPrefValueAS(contextAS, AppASConfig.AS_COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG,
                dataASSavingPrefs.getIntPrefValueAS(contextAS, AppASConfig.AS_COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG) + 1);

        showInterstitialAdASWithLoader(this, null);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!isFinishing()) {
                startActivity(new Intent(contextAS, MainActivity.class));
                finish();
            }
        }, SPLASH_TIME);
    }
}
