/*
 * Shows one saved résumé in a fixed template and lets the user save the rendered layout under a
 * chosen name. onCreate binds the views through initi and loads every saved UserModel from the
 * Room database. It then picks the one at the intent's "position" extra, and setTextToViews copies
 * its fields into the template. Picture results come back through onActivityResult, or through
 * onRequestPermissionsResult after a storage prompt. The download button opens showRenameDialog,
 * which passes the lineard layout, its size and the typed name to getBitmapFromView.
 */
package com.example.mycvmakerapp;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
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

public class EightTempActivity extends ParentASActivity {

    TextView username, phonenumber,summary,company1,company2,company3,address,userPost
            ,join1,join2,join3,abtcomp,abtcomp2,abtcomp3,skills1,skills2,skills3,skills4,skills5,comp1,comp2,comp3,addinfo1,addinfo2,addinfo3;
    TextView position1,position2,position3,excity1,excity2,excity3,institute1,institute2,institute3,majorSubj1
            ,majorSubj2,majorSubj3,edcity,edcity2,edcity3;
    FloatingActionButton btnd;
    /**
     * Holds the name typed in the rename dialog, reassigned on every Save tap, including an empty
     * one that is then rejected.
     */
    String filename;
    ImageView profileimg,ivback;
    /**
     * The container handed to getBitmapFromView; its width and height at the moment Save is tapped
     * set the size of the capture.
     */
    RelativeLayout lineard;
    AdView pAdView;
    /**
     * Stays null when the database has no rows, in which case setTextToViews leaves the template's
     * layout text unchanged.
     */
    UserModel model;
    List<UserModel> list;
    TextView email;
    Bitmap returnedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_temp);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        initi();
        funRegisterActivityEventInFb("EightTempPreview");

        // A banner is requested only when no in-app purchase is recorded; for purchasers it is set
        // GONE at once so it takes no space in the layout.
        if (!AppASController.isIsInAppPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            pAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                // A failed load hides the banner so an empty ad slot does not stay on screen.
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Code to be executed when an ad request fails.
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
        // Defaults to 0, the first saved résumé, when the caller sends no position; otherwise it
        // must be a valid index into the list loaded next.
        int position = getIntent().getIntExtra("position",0);
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With an empty table this skips get entirely, so model stays null.
        if(list.size() != 0)
        model =  list.get(position);
        // Must come after initi and the model lookup, because it reads both the bound views and
        // model.
        setTextToViews();
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        // The download button only opens the name dialog; saving happens from that dialog's Save
        // button.
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });

    }

    /**
     * Copies the profile, three experience entries, three education entries and four skills into
     * the template. Each job shows company, position, date and description. Each education entry
     * shows institute, major and graduation year, the year going into the compN views.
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

        }
    }

    /**
     * Binds every view this screen uses. It must run before any listener or setTextToViews touches
     * them, since the fields are null until then.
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
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data, profileimg);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data, profileimg);
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                // grantResults can be empty when the permission prompt is interrupted, hence the
                // length check before reading the first entry.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library"))
                        galleryIntent();
                }
        }

    }

    /**
     * Builds a fresh dialog on each call, sized full width and content height. Its window is
     * transparent so the layout's own background shows, and it is animated with R.style.animation.
     */
    public void showRenameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.name_dialogbox);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        EditText etName = dialog.findViewById(R.id.etfilename);
        Button save = dialog.findViewById(R.id.savename);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filename = etName.getText().toString();
                // An empty name keeps the dialog open with a prompt; a name of only spaces is not
                // empty and goes through.
                if (filename.isEmpty()) {
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // checkPermission is called with request code 111; when it returns false, only
                    // a toast appears and the dialog stays open.
                    if (checkPermission(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, 111, EightTempActivity.this)) {
                        // Height and width are read at click time, after layout, so they match the
                        // template as drawn on screen.
                        getBitmapFromView(filename, lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        // The dialog closes only on this path, so an empty name or a missing
                        // permission leaves it up for another try.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(EightTempActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        dialog.show();
    }

}
