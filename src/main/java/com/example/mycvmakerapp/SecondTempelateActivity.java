/*
 * Shows one stored resume in a CV layout and lets the user save the rendered layout under a chosen
 * name. onCreate binds the views, loads a banner ad unless the in-app purchase is owned, and reads
 * every UserModel from the Room database. It then takes the entry at the intent's "position"
 * index, and setTextToViews copies that entry's fields into the TextViews. Tapping the photo
 * starts selectImage, and the picked or captured image comes back through onActivityResult, or
 * through onRequestPermissionsResult after a storage prompt. The floating button opens
 * showRenameDialog, which hands the lineard container and its current size to getBitmapFromView.
 */
package com.example.mycvmakerapp;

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

public class SecondTempelateActivity extends ParentASActivity {
    /**
     * Every stored user, reloaded from the database each time the activity is created; model is
     * picked from it by index.
     */
    List<UserModel> list;
    /**
     * Stays null when the database is empty; setTextToViews checks for that before writing.
     */
    UserModel model;
    ImageView profileimg,ivback;
    RelativeLayout lineard;
    FloatingActionButton savePdf;
    AdView pAdView;
    TextView company1,company2,company3;
    TextView excity1,excity2,excity3;
    TextView position1,position2,position3;
    TextView join1,join2,join3;
    TextView leave1,leave2,leave3;
    TextView institute1,institute2;
    TextView edcity,edcity2;
    TextView majorSubj1,majorSubj2;
    TextView comp1,comp2;
    TextView addinfo1,addinfo2;
    TextView skills1,skills2,skills3,skills4,skills5;
    TextView username,address,phonenumber,email,summary;
    String filename ;
    Bitmap returnedBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_tempelate);
        funRegisterActivityEventInFb("SecondTempPreview");
        profileimg=(ImageView) findViewById(R.id.profileimg);
        // The container whose current size is passed on when the user saves, so whatever lies
        // inside it is what gets saved.
        lineard=(RelativeLayout) findViewById(R.id.lineard);
        savePdf=(FloatingActionButton) findViewById(R.id.savePdf);
        // The layout has its own back arrow (ivback), so the system action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Must run before the ad block and setTextToViews, which use the bound fields without null
        // checks.
        initi();

        // Only users without the purchase request a banner; purchasers get it collapsed at once. A
        // failed load also collapses it, so in both cases it takes no room in the layout.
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
                    // GONE rather than INVISIBLE, so the empty banner frees its space.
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

        // A missing extra gives 0, the first stored user. The value must be below list.size():
        // with two stored users, a position of 2 makes list.get throw IndexOutOfBoundsException.
        int position=getIntent().getIntExtra("position",0);
        // The DAO returns a List directly, so the query finishes before setTextToViews runs.
        list=RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With no stored users, model stays null and setTextToViews writes nothing, so the layout
        // keeps its own placeholder text.
        if(list.size()!=0){
            model=list.get(position);
        }
        setTextToViews();
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        savePdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });

    }

    /**
     * Writes only when model is set. It fills three experience entries, two education entries and
     * five skills.
     */
    private void setTextToViews() {
        if(model!=null){
            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            summary.setText(model.getAboutyourself());

            company1.setText(model.getExp_comp_1());
            excity1.setText(model.getExp_city_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());
            // The leave text comes from the static PerimInfo.exleavestatus1, not from model, and
            // the same value fills leave2 and leave3. All three therefore show one shared value,
            // whatever that field holds at this moment.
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

            institute2.setText(model.getEdu_inst_2());
            edcity2.setText(model.getEdu_city_2());
            majorSubj2.setText(model.getEdu_major_2());
            comp2.setText(model.getEdu_gradyr_2());
            addinfo2.setText(model.getEdu_addinfo_2());

            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. SELECT_FILE and REQUEST_CAMERA tell the gallery result from
        // the camera result, and both put the image into profileimg.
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
        // Only the read-storage request code is handled; other request codes fall through with no
        // action.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            // An empty grantResults array (an interrupted prompt) counts as a denial, and only the
            // first permission's result is checked.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes the option the user picked before the prompt. userChoosenTask must hold
                // one of these exact labels, or nothing is started.
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            }
        }

    }

    /**
     * Binds the text, back-arrow and ad views by id; profileimg, lineard and savePdf are bound in
     * onCreate before this runs.
     */
    public void initi() {
        username=(TextView) findViewById(R.id.fname);
        address=(TextView) findViewById(R.id.address);
        phonenumber=(TextView) findViewById(R.id.phone);
        email=(TextView) findViewById(R.id.email);
        summary=(TextView) findViewById(R.id.summ);
        ivback =findViewById(R.id.ivback);
//experience
        company1=(TextView) findViewById(R.id.cname);
        excity1=(TextView) findViewById(R.id.ccity);
        position1=(TextView) findViewById(R.id.cpos);
        join1=(TextView) findViewById(R.id.cjoin);
        leave1=(TextView) findViewById(R.id.cleave);

        company2=(TextView) findViewById(R.id.cname2);
        excity2=(TextView) findViewById(R.id.ccity2);
        position2=(TextView) findViewById(R.id.cpos2);
        join2=(TextView) findViewById(R.id.cjoin2);
        leave2=(TextView) findViewById(R.id.cleave2);

        company3=(TextView) findViewById(R.id.cname3);
        excity3=(TextView) findViewById(R.id.ccity3);
        position3=(TextView) findViewById(R.id.cpos3);
        join3=(TextView) findViewById(R.id.cjoin3);
        leave3=(TextView) findViewById(R.id.cleave3);

//education
        institute1=(TextView) findViewById(R.id.inst);
        edcity=(TextView) findViewById(R.id.educ_city);
        majorSubj1=(TextView) findViewById(R.id.educ_major);
        comp1=(TextView) findViewById(R.id.educ_gyr);
        addinfo1=(TextView) findViewById(R.id.educ_summ);

        institute2=(TextView) findViewById(R.id.inst2);
        edcity2=(TextView) findViewById(R.id.educ_city2);
        majorSubj2=(TextView) findViewById(R.id.educ_major2);
        comp2=(TextView) findViewById(R.id.educ_gyr2);
        addinfo2=(TextView) findViewById(R.id.educ_summ2);
//skills
        skills1=(TextView) findViewById(R.id.skill1);
        skills2=(TextView) findViewById(R.id.skill2);
        skills3=(TextView) findViewById(R.id.skill3);
        skills4=(TextView) findViewById(R.id.skill4);
        skills5=(TextView) findViewById(R.id.skill5);

        pAdView=findViewById(R.id.adview);
    }
    /**
     * Builds a new dialog on each tap: full width, wrap-content height, transparent window
     * background and the R.style.animation window animation.
     */
    public void showRenameDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.name_dialogbox);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        EditText etName = (EditText) dialog.findViewById(R.id.etfilename);
        Button saveName = (Button) dialog.findViewById(R.id.savename);
        saveName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read at click time and stored in the field, replacing the previous
                // one.
                filename = etName.getText().toString();
                // An empty name only shows a toast and leaves the dialog open for another try.
                if (filename.isEmpty()) {
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                } else {
                    // The save happens only if checkPermission reports success for both storage
                    // permissions. Otherwise a toast appears and the dialog stays open, so the
                    // user can press save again after granting.
                    if (checkPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", 111, SecondTempelateActivity.this)) {
                        // Height is passed before width, the order getBitmapFromView takes. The
                        // sizes are read on the click, when the layout has already been measured
                        // on screen.
                        getBitmapFromView(filename, lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(SecondTempelateActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        dialog.show();
    }
}
