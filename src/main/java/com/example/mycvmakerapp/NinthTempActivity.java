/*
 * Shows one stored resume from the Room database in a fixed preview layout, lets the user swap the
 * profile picture, and exports the layout under a name the user types. onCreate binds the views
 * through initi, loads or hides a banner ad depending on purchase status, picks the record at the
 * "position" extra and fills the text views through setTextToViews. Tapping the picture calls the
 * parent's selectImage; the camera or gallery result comes back through onActivityResult, and a
 * granted storage permission resumes the choice held in userChoosenTask. The floating button opens
 * showRenameDialog, which hands the layout and its current size to getBitmapFromView.
 */
package com.example.mycvmakerapp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class NinthTempActivity extends ParentASActivity {
    Bitmap returnedBitmap;

    ImageView profileimg, ivback;
    /**
     * list holds every row returned by getAllUsers, and model is the single row shown; model stays
     * null until onCreate picks one.
     */
    List<UserModel> list;
    UserModel model;
    TextView username, address, phonenumber, email, summary, company1, position1, join1, abtcomp, company2, position2, join2, abtcomp2, company3, position3, join3, abtcomp3, institute1, majorSubj1, comp1, addinfo1, institute2, majorSubj2, comp2, addinfo2, institute3, majorSubj3, comp3, addinfo3, skills1, skills2, skills3, skills4, skills5, excity1, excity2, excity3, edcity, edcity2, edcity3, userPost;
    /**
     * Root layout of the resume; its content and measured size are what the export step receives.
     */
    RelativeLayout lineard;
    FloatingActionButton btnd;
    /**
     * Last name entered in the rename dialog, overwritten on each tap of the save button.
     */
    String filename;
    AdView pAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninth_temp);
        // The action bar can be null when the theme provides none, so it is only hidden when
        // present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        funRegisterActivityEventInFb("NinthTempPreview");

        // initi must run right after setContentView and before anything touches pAdView or the
        // text views, or those fields are still null.
        initi();
        // Only users without the in-app purchase get an ad request; for purchasers the banner is
        // set to GONE so it takes no space.
        if (!AppASController.isIsInAppPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            pAdView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // A failed load also collapses the banner, so the preview is not left with an
                    // empty slot.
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

        // The extra defaults to 0 when absent and indexes into the order in which getAllUsers
        // returns rows.
        int position = getIntent().getIntExtra("position", 0);
        RoomDBResume roomDB = RoomDBResume.getInstance(contextAS);
        // The DAO call is made directly from onCreate, so the query runs on the main thread.
        list = roomDB.myDao().getAllUsers();
        // With no stored resumes, model stays null and setTextToViews leaves the layout's own text
        // in place.
        if (list.size() != 0) {
            // position must be below list.size(); List.get throws IndexOutOfBoundsException
            // otherwise.
            model = list.get(position);
        }
        setTextToViews();
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenameDialog();
            }
        });
    }

    /**
     * Copies the chosen record's fields into the bound views and does nothing when model is null,
     * so the layout keeps its own text. A null field from the model shows as empty text, since
     * TextView treats null as an empty string.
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
            abtcomp.setText(model.getExp_about_1());
            company2.setText(model.getExp_comp_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());
            abtcomp2.setText(model.getExp_about_2());
            company3.setText(model.getExp_comp_3());
            position3.setText(model.getExp_position_3());
            join3.setText(model.getExp_date_3());
            abtcomp3.setText(model.getExp_about_3());
            institute1.setText(model.getEdu_inst_1());
            majorSubj1.setText(model.getEdu_major_1());
            // The comp views receive the graduation-year fields, not company names.
            comp1.setText(model.getEdu_gradyr_1());
            institute2.setText(model.getEdu_inst_2());
            majorSubj2.setText(model.getEdu_major_2());
            comp2.setText(model.getEdu_gradyr_2());
            institute3.setText(model.getEdu_inst_3());
            majorSubj3.setText(model.getEdu_major_3());
            comp3.setText(model.getEdu_gradyr_3());
            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());
        }
    }

    /**
     * findViewById searches the current content view, so this only finds the views after
     * setContentView has loaded activity_ninth_temp.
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
        excity1 = findViewById(R.id.ccity);
        position1 = findViewById(R.id.cpos);
        join1 = findViewById(R.id.cjoin);
        abtcomp = findViewById(R.id.abtcomp);
        company2 = findViewById(R.id.cname2);
        excity2 = findViewById(R.id.ccity2);
        position2 = findViewById(R.id.cpos2);
        join2 = findViewById(R.id.cjoin2);
        abtcomp2 = findViewById(R.id.abtcomp2);
        company3 = findViewById(R.id.cname3);
        excity3 = findViewById(R.id.ccity3);
        position3 = findViewById(R.id.cpos3);
        join3 = findViewById(R.id.cjoin3);
        abtcomp3 = findViewById(R.id.abtcomp3);
        institute1 = findViewById(R.id.inst);
        majorSubj1 = findViewById(R.id.educ_major);
        comp1 = findViewById(R.id.educ_gyr);
        addinfo1 = findViewById(R.id.educ_summ);
        institute2 = findViewById(R.id.inst2);
        majorSubj2 = findViewById(R.id.educ_major2);
        comp2 = findViewById(R.id.educ_gyr2);
        addinfo2 = findViewById(R.id.educ_summ2);
        institute3 = findViewById(R.id.inst3);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so the profile picture stays as it was. Both the
        // gallery and camera results are written into profileimg.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data, profileimg);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data, profileimg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled, and only the first grant result is checked; an empty
        // grantResults array, as from an interrupted request, does nothing. userChoosenTask is
        // compared to the two menu labels to resume the action that needed permission, and a null
        // userChoosenTask would make equals throw.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            }
        }
    }

    /**
     * Builds a fresh dialog on every call, so nothing from an earlier dialog is reused.
     */
    public void showRenameDialog() {

        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.name_dialogbox);
        // Window settings are applied after setContentView, giving the dialog full width and a
        // height that wraps its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the dialog layout's own background and shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        EditText etName = dialog.findViewById(R.id.etfilename);
        Button btnRename = dialog.findViewById(R.id.savename);

        btnRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so a name made only of spaces passes the empty check
                // below.
                filename = etName.getText().toString();

                if (filename.isEmpty()) {
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                } else {
                    // Render the resume layout to an image file once storage access is granted
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, 111, NinthTempActivity.this)) {
                        // Height and width are read at click time, after layout, and go height
                        // first in the argument list.
                        getBitmapFromView(filename,lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        // The dialog is dismissed only after the export call; when permission is
                        // missing it stays open so the user can tap again.
                        dialog.dismiss();

                    } else {
                        Toast.makeText(NinthTempActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        dialog.show();
    }
}
