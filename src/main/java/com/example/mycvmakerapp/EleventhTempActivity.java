/*
 * Shows the activity_eleventh_temp layout only; it binds no views, loads no résumé and sets no
 * listeners.
 */
package com.example.mycvmakerapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class EleventhTempActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eleventh_temp);
    }
}
