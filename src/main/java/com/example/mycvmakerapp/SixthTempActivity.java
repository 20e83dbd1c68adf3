/*
 * Shows one saved resume in a fixed layout, lets the user replace the profile photo and hands the
 * filled layout to an export helper under a file name the user types. onCreate binds the views
 * through initi, loads every row from the Room database, picks the row at the "position" extra and
 * copies its fields into the views with setTextToViews. A banner ad is loaded only when the in-app
 * purchase flag is off. Photo picking goes through selectImage, the permission callback and
 * onActivityResult, which share the userChoosenTask state and request codes held by
 * ParentASActivity.
 */
package com.example.mycvmakerapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class SixthTempActivity extends ParentASActivity {
    /**
     * Text views for the resume sections; the suffixes 1 to 3 group the first, second and third
     * job or education entry, and skills1 to skills5 hold the five skill slots.
     */
    TextView username, address, phonenumber, email, userPost, summary, company1, position1,
            join1, leave1, abtcomp, abtcomp2, abtcomp3, company2, position2, join2, company3, position3, join3, institute1,
            edcity, majorSubj1, comp1, addinfo1, institute2, edcity2, majorSubj2, comp2, addinfo2,
            institute3, edcity3, majorSubj3, comp3, addinfo3, skills1, skills2, skills3, skills4, skills5, excity1, excity2,
            excity3;
    /**
     * Container passed to getBitmapFromView, so whatever it holds at save time is what gets
     * captured.
     */
    RelativeLayout lineard;
    FloatingActionButton btnd;
    ImageView profileimg;
    /**
     * Passed through to getBitmapFromView together with the layout and its size.
     */
    Bitmap returnedBitmap;
    /**
     * Holds the last name typed in the save dialog; it is read only after the empty check passes.
     */
    String filename;
    ImageView ivback;
    List<UserModel> list;
    /**
     * Selected resume; it stays null when the database returns no rows, and setTextToViews then
     * leaves the layout's own text in place.
     */
    UserModel model;
    AdView pAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initi, because findViewById returns null for views
        // that are not yet in the content view.
        setContentView(R.layout.activity_sixth_temp);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        initi();

        funRegisterActivityEventInFb("SixthTempPreview");

        // Users who bought the in-app purchase never get an ad request; the banner is just hidden.
        if (!AppASController.isIsInAppPurchased()){
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            pAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Hides the banner when loading fails, so an empty ad slot takes no space in
                    // the layout.
                    pAdView.setVisibility(View.GONE);
                }
            });
        } else {
            pAdView.setVisibility(View.GONE);
        }

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Defaults to 0, so the first stored resume is shown when the caller sends no index; with
        // three rows and position 2 the third row is chosen. When the list is not empty, pos must
        // be a valid index into it.
        int pos = getIntent().getIntExtra("position",0);
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        if (list.size() != 0) {
             model = list.get(pos);
        }
        // Runs after model is chosen, so the views are filled from the selected row or left
        // unchanged when there is none.
        setTextToViews();

        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });


        // The save button only opens the naming dialog; the capture itself happens in the dialog's
        // save handler.
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showRenameDialog();

            }
        });

    }


    /**
     * Copies the model's getters into the matching views, with the experience date going to the
     * join views and the graduation year going to the comp views. Nothing is written when model is
     * null.
     */
    private void setTextToViews() {
        if (model != null) {
            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            userPost.setText(model.getUserPost());
            summary.setText(model.getAboutyourself());

            company1.setText(model.getExp_comp_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());

            company2.setText(model.getExp_comp_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());

            company3.setText(model.getExp_comp_3());
            position3.setText(model.getExp_position_3());
            join3.setText(model.getExp_date_3());

            institute1.setText(model.getEdu_inst_1());
            comp1.setText(model.getEdu_gradyr_1());
            addinfo1.setText(model.getEdu_addinfo_1());

            institute2.setText(model.getEdu_inst_2());
            comp2.setText(model.getEdu_gradyr_2());
            addinfo2.setText(model.getEdu_addinfo_2());

            institute3.setText(model.getEdu_inst_3());
            comp3.setText(model.getEdu_gradyr_3());
            addinfo3.setText(model.getEdu_addinfo_3());

            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());
        }
    }

    /**
     * Must run after setContentView. Each field bound here refers to a view in
     * activity_sixth_temp, and fields not assigned here stay null.
     */
    private void initi() {
        username = findViewById(R.id.fname);
        address = findViewById(R.id.address);
        phonenumber = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        userPost = findViewById(R.id.userPost);
        summary = findViewById(R.id.summ);
        lineard = findViewById(R.id.lineard);
        btnd = findViewById(R.id.btnd);
        profileimg = findViewById(R.id.profileimg);

        ivback = findViewById(R.id.ivback);

        company1 = findViewById(R.id.cname);
        position1 = findViewById(R.id.cpos);
        join1 = findViewById(R.id.cjoin);
        leave1 = findViewById(R.id.cleave);

        company2 = findViewById(R.id.cname2);
        position2 = findViewById(R.id.cpos2);
        join2 = findViewById(R.id.cjoin2);
        abtcomp2 = findViewById(R.id.abtcomp2);

        company3 = findViewById(R.id.cname3);
        position3 = findViewById(R.id.cpos3);
        join3 = findViewById(R.id.cjoin3);
        abtcomp3 = findViewById(R.id.abtcomp3);

        institute1 = findViewById(R.id.inst);
        edcity = findViewById(R.id.educ_city);
        majorSubj1 = findViewById(R.id.educ_major);
        comp1 = findViewById(R.id.educ_gyr);
        addinfo1 = findViewById(R.id.educ_summ);

        institute2 = findViewById(R.id.inst2);
        edcity2 = findViewById(R.id.educ_city2);
        majorSubj2 = findViewById(R.id.educ_major2);
        comp2 = findViewById(R.id.educ_gyr2);
        addinfo2 = findViewById(R.id.educ_summ2);

        institute3 = findViewById(R.id.inst3);
        edcity3 = findViewById(R.id.educ_city3);
        majorSubj3 = findViewById(R.id.educ_major3);
        comp3 = findViewById(R.id.educ_gyr3);
        addinfo3 = findViewById(R.id.educ_summ3);

        skills1 = findViewById(R.id.skill1);
        skills2 = findViewById(R.id.skill2);
        skills3 = findViewById(R.id.skill3);
        skills4 = findViewById(R.id.skill4);
        skills5 = findViewById(R.id.skill5);

        pAdView = findViewById(R.id.adview);
    }

    /**
     * Only successful results are handled: a gallery pick or a camera capture is passed to the
     * matching parent helper, which shows it in profileimg. Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) onSelectFromGalleryResult(data, profileimg);
            else if (requestCode == REQUEST_CAMERA) onCaptureImageResult(data, profileimg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A grant value of 0 is PackageManager.PERMISSION_GRANTED. After the grant, the action the
        // user picked before the prompt is started again, based on userChoosenTask. Any other
        // stored choice, or a denial, does nothing.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            }
        }
    }


    /**
     * Builds a fresh dialog on each click, so the text typed earlier is not kept between openings.
     */
    public void showRenameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.name_dialogbox);
        // Full width and content height; the transparent window background lets the dialog
        // layout's own background show at the edges.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        EditText etName = dialog.findViewById(R.id.etfilename);
        Button btSave = dialog.findViewById(R.id.savename);


        btSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filename = etName.getText().toString();
                // With an empty name a toast is shown and the dialog stays open for another try.
                if (filename.isEmpty())
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                else {
                    // The capture uses lineard's height and width as they are when the button is
                    // clicked. If checkPermission returns false, a toast is shown and the dialog
                    // stays open.
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, 111, SixthTempActivity.this)) {
                        getBitmapFromView(filename, lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        // Closes the dialog only after getBitmapFromView has been called, so a
                        // failed permission check leaves it on screen.
                        dialog.dismiss();
                    } else
                        Toast.makeText(SixthTempActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        dialog.show();
    }
}
