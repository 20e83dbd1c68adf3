/*
 * Shows one saved resume record in the fourth template layout, lets the user set a profile photo,
 * and exports the rendered layout under a name the user types. onCreate binds the views through
 * initi, loads a banner ad unless an in-app purchase is recorded, reads all records from the Room
 * database, picks the one at the intent's "position" extra, and fills the views in setTextToViews.
 * Photo picks come back through onActivityResult and are drawn into profileimg. A storage
 * permission grant resumes the camera or gallery choice named in userChoosenTask. The floating
 * button opens a rename dialog whose save button passes the lineard layout and its current size to
 * getBitmapFromView.
 */
package com.example.mycvmakerapp;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FourthTempelateActivity extends ParentASActivity {

    /**
     * Every record the DAO returns; it is only read here to pick model by index.
     */
    List<UserModel> list;
    /**
     * The record being shown; it stays null when the database holds no records.
     */
    UserModel model;
    AdView pAdView;
    ImageView profileimg ;
    TextView address, username, phonenumber, email, summary;
    TextView institute1,comp1,majorSubj1,edcity,addinfo1;
    TextView company1,join1,leave1,position1,excity1;
    TextView company2,join2,leave2,position2,excity2;
    TextView company3,join3,leave3,position3,excity3;
    TextView skills1,skills2,skills3,skills4,skills5;
    /**
     * Root of the rendered resume, whose on-screen height and width are passed along when
     * exporting.
     */
    RelativeLayout lineard;
    /**
     * Name typed in the rename dialog; it is never empty by the time an export is attempted.
     */
    String filename;
    FloatingActionButton btnd;
    Bitmap returnedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_tempelate);

        // Must run first, because pAdView and every view written in setTextToViews are only
        // assigned here.
        initi();

        funRegisterActivityEventInFb("FourthTempPreview");
        // Ads are only requested for users without the purchase; purchasers get the banner hidden
        // so it takes no layout space.
        if (!AppASController.isIsInAppPurchased()) {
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
                    // GONE rather than INVISIBLE, so a failed load leaves no empty slot above or
                    // below the template.
                    pAdView.setVisibility(View.GONE);
                }
            });
        } else {
            pAdView.setVisibility(View.GONE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Defaults to 0, the first record, when the extra is absent. The index must be below
        // list.size(): for example, position 2 with two saved records makes list.get throw
        // IndexOutOfBoundsException.
        int position = getIntent().getIntExtra("position", 0);
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With no saved records, model stays null and setTextToViews leaves the layout's own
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
     * Copies each field of model into its view. With model null, every view keeps the text defined
     * in the layout. Experience slots are filled for 1 to 3, education for slot 1 only, and skills
     * for 1 to 5.
     */
    private void setTextToViews() {

        if (model!=null){

            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            summary.setText(model.getAboutyourself());

            company1.setText(model.getExp_comp_1());
            excity1.setText(model.getExp_city_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());
            // The leave text comes from a PerimInfo field, not from the record, and the same field
            // is used for all three experience slots.
            leave1.setText(PerimInfo.exleavestatus1);

            company2.setText(model.getExp_comp_2());
            excity2.setText(model.getExp_city_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());
            leave2.setText(PerimInfo.exleavestatus1);

            company3.setText(model.getExp_comp_3());
            excity3.setText(model.getExp_city_3());
            position3.setText(model.getExp_position_3());
            join3.setText(model.getExp_date_3());
            leave3.setText(PerimInfo.exleavestatus1);

            institute1.setText(model.getEdu_inst_1());
            edcity.setText(model.getEdu_city_1());
            majorSubj1.setText(model.getEdu_major_1());
            comp1.setText(model.getEdu_gradyr_1());
            addinfo1.setText(model.getEdu_addinfo_1());

            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());
        }

    }

    /**
     * Looks up each view by id in activity_fourth_tempelate. It must run after setContentView, or
     * findViewById returns null and the later setText and listener calls fail.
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
        institute1 = findViewById(R.id.inst);
        edcity = findViewById(R.id.educ_city);
        majorSubj1 = findViewById(R.id.educ_major);
        comp1 = findViewById(R.id.educ_gyr);
        addinfo1 = findViewById(R.id.educ_summ);
        company1 = findViewById(R.id.cname);
        excity1 = findViewById(R.id.ccity);
        position1 = findViewById(R.id.cpos);
        join1 = findViewById(R.id.cjoin);
        leave1 = findViewById(R.id.cleave);
        company2 = findViewById(R.id.cname2);
        excity2 = findViewById(R.id.ccity2);
        position2 = findViewById(R.id.cpos2);
        join2 = findViewById(R.id.cjoin2);
        leave2 = findViewById(R.id.cleave2);
        company3 = findViewById(R.id.cname3);
        excity3 = findViewById(R.id.ccit3);
        position3 = findViewById(R.id.cpos3);
        join3 = findViewById(R.id.cjoin3);
        leave3 = findViewById(R.id.cleav3);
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
        // A cancelled or failed pick is ignored, so the current photo stays in place.
        if (resultCode == RESULT_OK) {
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
        // Only the read-storage request code is handled here. On a grant, the pending choice is
        // resumed. On a denial or an empty result array, which the system can return when the
        // request is interrupted, nothing happens.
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
     * Builds a fresh dialog on each click, so state from an earlier dialog is not reused.
     */
    public void showRenameDialog() {
        Dialog dialog = new Dialog(FourthTempelateActivity.this);
        dialog.setContentView(R.layout.name_dialogbox);
        // Full width with height wrapping the content; the transparent background lets the
        // layout's own shape show at the corners.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        final EditText etName = dialog.findViewById(R.id.etfilename);
        Button btn = dialog.findViewById(R.id.savename);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filename = etName.getText().toString();
                // An empty name only shows a toast and keeps the dialog open, so the user can type
                // again.
                if (filename.isEmpty()){
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Export only runs when checkPermission reports both storage permissions.
                    // Otherwise a toast is shown and the dialog stays open for another try.
                    if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, 111, FourthTempelateActivity.this)){
                        // The height and width are read at click time, after layout has finished,
                        // so they are the real laid-out size of lineard rather than 0.
                        getBitmapFromView(filename,lineard,lineard.getHeight(),lineard.getWidth(),returnedBitmap);
                        dialog.dismiss();
                    }
                  else{Toast.makeText(FourthTempelateActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show(); }
                }
            }
        });
        dialog.show();

    }
}
