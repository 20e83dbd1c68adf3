/*
 * Collects five skills for a resume and, when the finish label is tapped, writes the whole resume
 * to the Room database. The "update" and "position" intent extras choose the mode. In update mode
 * the row at that index of getAllUsers fills the fields and is later rewritten. Otherwise the
 * fields are filled from PerimInfo and a new row is inserted. Apart from the skills, every column
 * written is read from PerimInfo fields that this class never assigns. Saving ends in
 * goToMainActivity, which verifyAndASGoToMainActivity also reaches after trying up to three
 * interstitial ad units.
 */
package com.example.mycvmakerapp;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.List;

/**
 * Uses members it does not declare, such as contextAS, counting, countClicks, isFromMain and the
 * ad helper calls, so they come from ParentASActivity or above.
 */
public class SkillsActivity extends ParentASActivity {
    /**
     * Bound by initi in the order skill1 to skill5; they stay null until initi has run.
     */
    EditText etskill1, etskill2, etskill3, etskill4, etskill5;
    Button skillbtn;
    TextView tvFinish;
    UserDataBaseHelper dataBaseHelper;
    ImageView ivback;
    ProgressDialog mProgressDialog;
    Handler mHandler;
    Runnable mRunnable;
    /**
     * Set only when getAllUsers returns at least one row; the update branches read it, so update
     * mode needs a stored row at the given position.
     */
    UserModel model;
    List<UserModel> list;
    /**
     * Refers to this instance and serves as the context for the loading dialog and every
     * interstitial load.
     */
    Activity activity = SkillsActivity.this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills);
        // Must follow setContentView, because findViewById only finds views once the layout is
        // inflated, and must come before any listener or setText below touches the fields.
        initi();
        showOnThreeIntersAd(SkillsActivity.this);
        funRegisterActivityEventInFb("SkilssActivity");
        setHighBannerAdInLinear(SkillsActivity.this);

        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Checks for a destroyed activity first, so a late run neither shows a toast nor
                // dismisses a dialog on a finished screen.
                if (!SkillsActivity.this.isDestroyed()) {
                    if (mProgressDialog.isShowing() && mProgressDialog != null) {
                        Toast.makeText(contextAS, "Congratulation File Saved", Toast.LENGTH_SHORT).show();
                        mProgressDialog.dismiss();
                    }
                }
            }
        };
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        Intent intent = getIntent();
        // Defaults to 0, the first stored row, when the extra is absent.
        int position = intent.getIntExtra("position", 0);
        boolean isUpdate = intent.getBooleanExtra("update", false);

        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // position must be below the list size, or List.get throws; for example, with three rows,
        // position 2 picks the third.
        if (list.size() != 0) {
            model = list.get(position);
        }
        // In update mode the skill fields come from the stored row instead of PerimInfo, and the
        // label reads "Update" instead of its layout text.
        if (isUpdate) {
            tvFinish.setText("Update");
            etskill1.setText(model.getSkill_1());
            etskill2.setText(model.getSkill_2());
            etskill3.setText(model.getSkill_3());
            etskill4.setText(model.getSkill_4());
            etskill5.setText(model.getSkill_5());
        } else {
            setTextToFields();
        }

        dataBaseHelper = new UserDataBaseHelper(this);

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the inherited counting field to -1 at the start of every save, in both
                // modes.
                counting = -1;
                mProgressDialog = new ProgressDialog(contextAS);
                // The five skills are copied into PerimInfo before the branch, so both the update
                // and insert paths read the text as it was at the moment of the tap.
                PerimInfo.skill1 = etskill1.getText().toString();
                PerimInfo.skill2 = etskill2.getText().toString();
                PerimInfo.skill3 = etskill3.getText().toString();
                PerimInfo.skill4 = etskill4.getText().toString();
                PerimInfo.skill5 = etskill5.getText().toString();
                // In update mode the loaded model is changed in place, so it keeps its primary key
                // and updateUser rewrites that same row. The insert branch instead builds a new
                // object, which adds a new row on every tap.
                if (isUpdate) {
                    // Every non-skill column is overwritten from PerimInfo, so the rewritten row
                    // takes PerimInfo's current values rather than the ones it was loaded with.
                    model.setUser_name(PerimInfo.userName);
                    model.setGmail(PerimInfo.email);
                    model.setAddress(PerimInfo.addres);
                    model.setContact(PerimInfo.contact);
                    model.setAboutyourself(PerimInfo.summary);
                    model.setUserPost(PerimInfo.userPost);

                    // Education 1
                    model.setEdu_inst_1(PerimInfo.edu_inst_1);
                    model.setEdu_city_1(PerimInfo.edu_city_1);
                    model.setEdu_major_1(PerimInfo.edu_major_1);
                    model.setEdu_gradyr_1(PerimInfo.edu_date_1);
                    model.setEdu_addinfo_1(PerimInfo.edu_addinfo_1);
                    // Education 2
                    model.setEdu_inst_2(PerimInfo.edu_inst_2);
                    model.setEdu_city_2(PerimInfo.edu_city_2);
                    model.setEdu_major_2(PerimInfo.edu_major_2);
                    model.setEdu_gradyr_2(PerimInfo.edu_date_2);
                    model.setEdu_addinfo_2(PerimInfo.edu_addinfo_2);
                    // Education 3
                    model.setEdu_inst_3(PerimInfo.edu_inst_3);
                    model.setEdu_city_3(PerimInfo.edu_city_3);
                    model.setEdu_major_3(PerimInfo.edu_major_3);
                    model.setEdu_gradyr_3(PerimInfo.edu_date_3);
                    model.setEdu_addinfo_3(PerimInfo.edu_addinfo_3);

                    // Exp1
                    model.setExp_comp_1(PerimInfo.exp_inst_1);
                    model.setExp_city_1(PerimInfo.exp_city_1);
                    model.setExp_position_1(PerimInfo.exp_position_1);
                    model.setExp_date_1(PerimInfo.exp_date_1);
                    model.setExp_about_1(PerimInfo.exp_addinfo_1);
                    // Exp2
                    model.setExp_comp_2(PerimInfo.exp_inst_2);
                    model.setExp_city_2(PerimInfo.exp_city_2);
                    model.setExp_position_2(PerimInfo.exp_position_2);
                    model.setExp_date_2(PerimInfo.exp_date_2);
                    model.setExp_about_2(PerimInfo.exp_addinfo_2);
                    // Exp3
                    model.setExp_comp_3(PerimInfo.exp_inst_3);
                    model.setExp_city_3(PerimInfo.exp_city_3);
                    model.setExp_position_3(PerimInfo.exp_position_3);
                    model.setExp_date_3(PerimInfo.exp_date_3);
                    model.setExp_about_3(PerimInfo.exp_addinfo_3);

                    // Skill
                    model.setSkill_1(PerimInfo.skill1);
                    model.setSkill_2(PerimInfo.skill2);
                    model.setSkill_3(PerimInfo.skill3);
                    model.setSkill_4(PerimInfo.skill4);
                    model.setSkill_5(PerimInfo.skill5);
                    RoomDBResume.getInstance(contextAS).myDao().updateUser(model);
                } else {
                    // Changes the label only in insert mode, just before the screen is left.
                    tvFinish.setText("Finish");
                    // This local shadows the model field, so the loaded row stays untouched in
                    // insert mode.
                    UserModel model = new UserModel();
                    model.setUser_name(PerimInfo.userName);
                    model.setGmail(PerimInfo.email);
                    model.setAddress(PerimInfo.addres);
                    model.setContact(PerimInfo.contact);
                    model.setUserPost(PerimInfo.userPost);
                    model.setAboutyourself(PerimInfo.summary);

                    // Education 1
                    model.setEdu_inst_1(PerimInfo.edu_inst_1);
                    model.setEdu_city_1(PerimInfo.edu_city_1);
                    model.setEdu_major_1(PerimInfo.edu_major_1);
                    model.setEdu_gradyr_1(PerimInfo.edu_date_1);
                    model.setEdu_addinfo_1(PerimInfo.edu_addinfo_1);
                    // Education 2
                    model.setEdu_inst_2(PerimInfo.edu_inst_2);
                    model.setEdu_city_2(PerimInfo.edu_city_2);
                    model.setEdu_major_2(PerimInfo.edu_major_2);
                    model.setEdu_gradyr_2(PerimInfo.edu_date_2);
                    model.setEdu_addinfo_2(PerimInfo.edu_addinfo_2);
                    // Education 3
                    model.setEdu_inst_3(PerimInfo.edu_inst_3);
                    model.setEdu_city_3(PerimInfo.edu_city_3);
                    model.setEdu_major_3(PerimInfo.edu_major_3);
                    model.setEdu_gradyr_3(PerimInfo.edu_date_3);
                    model.setEdu_addinfo_3(PerimInfo.edu_addinfo_3);

                    // Exp1
                    model.setExp_comp_1(PerimInfo.exp_inst_1);
                    model.setExp_city_1(PerimInfo.exp_city_1);
                    model.setExp_position_1(PerimInfo.exp_position_1);
                    model.setExp_date_1(PerimInfo.exp_date_1);
                    model.setExp_about_1(PerimInfo.exp_addinfo_1);
                    // Exp2
                    model.setExp_comp_2(PerimInfo.exp_inst_2);
                    model.setExp_city_2(PerimInfo.exp_city_2);
                    model.setExp_position_2(PerimInfo.exp_position_2);
                    model.setExp_date_2(PerimInfo.exp_date_2);
                    model.setExp_about_2(PerimInfo.exp_addinfo_2);
                    // Exp3
                    model.setExp_comp_3(PerimInfo.exp_inst_3);
                    model.setExp_city_3(PerimInfo.exp_city_3);
                    model.setExp_position_3(PerimInfo.exp_position_3);
                    model.setExp_date_3(PerimInfo.exp_date_3);
                    model.setExp_about_3(PerimInfo.exp_addinfo_3);

                    // Skill
                    model.setSkill_1(PerimInfo.skill1);
                    model.setSkill_2(PerimInfo.skill2);
                    model.setSkill_3(PerimInfo.skill3);
                    model.setSkill_4(PerimInfo.skill4);
                    model.setSkill_5(PerimInfo.skill5);
                    RoomDBResume.getInstance(contextAS).myDao().insertUser(model);
                }
                // Runs after the DAO call has returned, whichever branch ran.
                goToMainActivity();
            }
        });

        skillbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stores the skill text at tap time; the delayed insert below does not read these
                // fields.
                PerimInfo.skill1 = etskill1.getText().toString();
                PerimInfo.skill2 = etskill2.getText().toString();
                PerimInfo.skill3 = etskill3.getText().toString();
                PerimInfo.skill4 = etskill4.getText().toString();
                PerimInfo.skill5 = etskill5.getText().toString();

                // The no-argument Handler binds to the main looper of this click thread, so the
                // insert and the toast run on the UI thread one second (1000 ms) later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The inserted row holds only name, email, address, contact and summary,
                        // so its skill, education and experience columns are never set. Each tap
                        // adds one more row.
                        UserModel model = new UserModel();
                        model.setUser_name(PerimInfo.userName);
                        model.setGmail(PerimInfo.email);
                        model.setAddress(PerimInfo.addres);
                        model.setContact(PerimInfo.contact);
                        model.setAboutyourself(PerimInfo.summary);

                        RoomDBResume.getInstance(contextAS).myDao().insertUser(model);

                        Toast.makeText(SkillsActivity.this, "date inserted", Toast.LENGTH_SHORT).show();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Used only outside update mode, so skills already held in PerimInfo show up again when the
     * screen reopens.
     */
    private void setTextToFields() {
        etskill1.setText(PerimInfo.skill1);
        etskill2.setText(PerimInfo.skill2);
        etskill3.setText(PerimInfo.skill3);
        etskill4.setText(PerimInfo.skill4);
        etskill5.setText(PerimInfo.skill5);
    }

    /**
     * The ids come from activity_skills; skillsave is the separate save button and tvFinish the
     * finish label.
     */
    private void initi() {
        etskill1 = findViewById(R.id.skill1);
        etskill2 = findViewById(R.id.skill2);
        etskill3 = findViewById(R.id.skill3);
        etskill4 = findViewById(R.id.skill4);
        etskill5 = findViewById(R.id.skill5);
        skillbtn = findViewById(R.id.skillsave);
        tvFinish = findViewById(R.id.tvFinish);
        ivback = findViewById(R.id.ivback);
    }

    @Override
    public void onInterstitialAdClosed() {
        super.onInterstitialAdClosed();
        // isFromMain is reset after the interstitial closes, just as goToMainActivity does before
        // it navigates.
        isFromMain = false;
    }

    // Tries the high, medium and normal floor interstitials in turn, then goes to the main screen.
    private void verifyAndASGoToMainActivity() {
        // A purchased user skips the ad chain entirely and goes straight to the main screen.
        if (!AppASController.isIsInAppPurchased()) {
            Dialog mDialog = new Dialog(activity);
            mDialog.setContentView(R.layout.layout_interstitial_ad_loadingdialog);
            // Cannot be dismissed by Back or by an outside touch, so it stays up until a load
            // callback closes it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // activity is always this SkillsActivity, so the check passes and the dialog is shown
            // here.
            if (!(activity instanceof SplashScreenActivity)) {
                mDialog.show();
            }
            // One listener is shared by all three ad units; whether the ad is closed or fails to
            // show, the user still ends up on the main screen.
            FullScreenContentCallback listener = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    goToMainActivity();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    goToMainActivity();
                }
            };
            // The same request, with a 4000 ms HTTP timeout, is reused for each load, so three
            // timeouts in a row can add about twelve seconds before navigation.
            AdRequest adASRequest = new AdRequest.Builder().setHttpTimeoutMillis(4000).build();
            InterstitialAd.load(activity, getString(R.string.highinterstitial), adASRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Each successful load closes the dialog before show, so the ad is not
                            // covered by it.
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            Log.d("9_interHighFloor_", "onAdLoaded");
                            interstitialAd.setFullScreenContentCallback(listener);
                            interstitialAd.show(activity);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Log.e("9_interHighFloor_", loadAdError.getMessage());
                            // The medium unit is tried only after the high floor fails to load.
                            InterstitialAd.load(activity, activity.getString(R.string.mediaminterstitial), adASRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            Log.i("9_interMediumFloor_", "onAdLoaded");
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                            }
                                            // countClicks is incremented only when the medium unit
                                            // loads, not on the high or normal path.
                                            countClicks++;
                                            interstitialAd.setFullScreenContentCallback(listener);
                                            interstitialAd.show(activity);
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            Log.i("779_interMediumFloor_", loadAdError.getMessage());
                                            // Last fallback: the plain interstitial unit.
                                            InterstitialAd.load(activity, activity.getString(R.string.interstitial), adASRequest, new InterstitialAdLoadCallback() {
                                                        @Override
                                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                                            if (mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                            }
                                                            Log.i("779_interNormal_", "onAdLoaded");
                                                            interstitialAd.setFullScreenContentCallback(listener);
                                                            interstitialAd.show(activity);
                                                        }

                                                        @Override
                                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                                            Log.i("9_interNormal_", loadAdError.getMessage());
                                                            // All three loads failed. This is the only path that
                                                            // closes the dialog without showing an ad and then
                                                            // navigates.
                                                            if (mDialog.isShowing()) {
                                                                mDialog.dismiss();
                                                            }
                                                            goToMainActivity();
                                                        }
                                                    }
                                            );
                                        }
                                    }
                            );
                        }
                    }
            );
        } else {
            goToMainActivity();
        }
    }

    private void goToMainActivity() {
        // Uses the inherited contextAS as the context for the intent and the start call.
        Intent intent = new Intent(contextAS, MainActivity.class);
        isFromMain = false;
        // NEW_TASK with CLEAR_TASK finishes this and every other activity in the task, so Back on
        // the main screen cannot return to this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
