/*
 * Shows one saved resume, picked by its position in the Room user list, in a fixed preview layout,
 * and lets the user export that layout under a chosen file name. onCreate binds the views through
 * initi, sets up the banner ad, loads the users and fills the text views through setTextToViews,
 * then wires the photo and export buttons. Tapping the photo starts the inherited image picker.
 * Its result comes back through onActivityResult, or through onRequestPermissionsResult after a
 * permission prompt, and lands in profileimg. Export goes through showRenameDialog, which hands
 * the lineard container to the inherited bitmap capture.
 */
package com.example.mycvmakerapp;

import android.Manifest;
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

public class ThirdTempelateActivity extends ParentASActivity {
    TextView username, address, phonenumber, email, summary,
            company1, excity1, position1, join1, etabtcom,
            company2, excity2, position2, join2, etabtcom2,
            institute1, edcity, majorSubj1, comp1, addinfo1, addinfo2,
            edcity2, institute2, majorSubj2, comp2,
            skills1, skills2, skills3, skills4, skills5,leave2;
    /**
     * The selected user, taken from list at the intent's position; it stays null when the database
     * holds no users.
     */
    UserModel model;
    List<UserModel> list;
    RelativeLayout lineard;
    FloatingActionButton btnd;
    ImageView profileimg,ivback;
    /**
     * The name typed in the export dialog, overwritten on each Save tap before it is checked.
     */
    String filename;
    Bitmap returnedBitmap;
    AdView pAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_tempelate);
        funRegisterActivityEventInFb("ThirdTempPreview");
        lineard = findViewById(R.id.lineard);
        ivback = (ImageView) findViewById(R.id.ivback);
        // The action bar is hidden here; the layout's ivback control, wired below, handles going
        // back.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // initi must run before the ad block and setTextToViews, because both use view fields it
        // assigns; pAdView is null until then.
        initi();
        // Ads load only when no in-app purchase is recorded. Otherwise the banner is hidden at
        // once, and a failed load hides it too, so an empty banner takes no space.
        if(!AppASController.isIsInAppPurchased()){
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            pAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    pAdView.setVisibility(View.GONE);
                }
            });
        }else {
            pAdView.setVisibility(View.GONE);
        }

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The index of the user to show; it is 0 when the extra is absent and must be below
        // list.size() for list.get to succeed.
        int position = getIntent().getIntExtra("position", 0);
        // The Room DAO call returns the rows directly, so they are in hand before setTextToViews
        // runs on the next lines.
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With no saved users, model stays null and setTextToViews leaves the layout's own
        // placeholder text.
        if (list.size() != 0) {
            model = list.get(position);
        }
        setTextToViews();
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
    }

    /**
     * Copies the personal fields, the first two experience entries, the first education entry and
     * five skills from the model into their views. Each target view must already be assigned by
     * initi, because setText is called on it directly.
     */
    private void setTextToViews() {

        if (model != null) {
            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            summary.setText(model.getAboutyourself());

            // Experience
            company1.setText(model.getExp_comp_1());
            excity1.setText(model.getExp_city_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());
            etabtcom.setText(model.getExp_about_1());

            company2.setText(model.getExp_comp_2());
            excity2.setText(model.getExp_city_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());
            etabtcom2.setText(model.getExp_about_2());


            // Education
            institute1.setText(model.getEdu_inst_1());
            edcity.setText(model.getEdu_city_1());
            majorSubj1.setText(model.getEdu_major_1());
            comp1.setText(model.getEdu_gradyr_1());
            addinfo1.setText(model.getEdu_addinfo_1());


            // skills

            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());

        }

    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there; an id
     * missing from that layout leaves its field null.
     */
    private void initi() {
        username = findViewById(R.id.fname);
        address = findViewById(R.id.address);
        phonenumber = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        summary = findViewById(R.id.summ);
        lineard = findViewById(R.id.lineard);
        btnd = findViewById(R.id.btnd);
        profileimg = findViewById(R.id.profileimg);

        // Experience
        company1 = findViewById(R.id.cname);
        excity1 = findViewById(R.id.ccity);
        position1 = findViewById(R.id.cpos);
        join1 = findViewById(R.id.cjoin);
        etabtcom = findViewById(R.id.exp_about1);

        company2 = findViewById(R.id.cname2);
        excity2 = findViewById(R.id.ccity2);
        position2 = findViewById(R.id.cpos2);
        join2 = findViewById(R.id.cjoin2);
        etabtcom2 = findViewById(R.id.exp_about2);

        // Skills
        skills1 = findViewById(R.id.skill1);
        skills2 = findViewById(R.id.skill2);
        skills3 = findViewById(R.id.skill3);
        skills4 = findViewById(R.id.skill4);
        skills5 = findViewById(R.id.skill5);


        //  Education
        institute1 = findViewById(R.id.inst);
        edcity = findViewById(R.id.educ_city);
        majorSubj1 = findViewById(R.id.educ_major);
        comp1 = findViewById(R.id.educ_gyr);
        addinfo1 = findViewById(R.id.educ_summ);

        pAdView=findViewById(R.id.adview);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored. The request code tells the gallery result from
        // the camera result, and both handlers write into profileimg.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data, profileimg);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data, profileimg);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage-permission request is handled. On a grant, the choice saved in
        // userChoosenTask is replayed, so a photo pick interrupted by the prompt goes on; a denial
        // or an empty result does nothing.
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
     * Builds a full-width dialog with a transparent background for the export name; the dialog
     * stays open until a save gets past both checks.
     */
    public void showRenameDialog() {
        final Dialog rnDialog = new Dialog(ThirdTempelateActivity.this);
        rnDialog.setContentView(R.layout.name_dialogbox);
        rnDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rnDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        rnDialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        final EditText etName = (EditText) rnDialog.findViewById(R.id.etfilename);
        Button btnSave = (Button) rnDialog.findViewById(R.id.savename);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filename = etName.getText().toString();
                // Only a zero-length name is rejected; a name of spaces passes this check.
                if (filename.isEmpty()) {
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();


                } else
                {
                    // When checkPermission returns false, only a toast is shown and the dialog
                    // stays open, so the user can tap Save again.
                    if (
                            checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    , 111, ThirdTempelateActivity.this)
                    ) {

                        // lineard's height and width are read at tap time, after layout, so the
                        // capture uses the resume container's real on-screen size.
                        getBitmapFromView(filename, lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        rnDialog.dismiss();
                    } else {
                        Toast.makeText(ThirdTempelateActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        rnDialog.show();
    }

}
