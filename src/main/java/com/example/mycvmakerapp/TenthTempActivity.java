package com.example.mycvmakerapp;

/**
 * Preview screen for one saved resume in the tenth template. It fills, exports and changes the
 * photo as the ninth template does, on its own layout.
 */
public class TenthTempActivity extends NinthTempActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_tenth_temp);
    }
}
