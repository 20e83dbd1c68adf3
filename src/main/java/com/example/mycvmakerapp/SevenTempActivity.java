/*
 * Shows one stored resume in another CV layout and lets the user save the rendered layout under a
 * chosen name. onCreate binds every view through initi, loads a banner ad unless the purchase is
 * owned, and picks the UserModel at the intent's "position" index from the Room database.
 * setTextToViews then copies that entry into the TextViews. Tapping the photo starts image
 * selection, and the image comes back through onActivityResult or onRequestPermissionsResult. The
 * btnd button opens showRenameDialog, which passes lineard and its current size to
 * getBitmapFromView.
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

public class SevenTempActivity extends ParentASActivity {
    /**
     * All stored users, loaded in onCreate; model is the element at the requested position.
     */
    List<UserModel> list;
    /**
     * Null when no users are stored, in which case no text is written.
     */
    UserModel model;
    ImageView profileimg,ivback;
    RelativeLayout lineard;
    FloatingActionButton btnd;
    AdView pAdView;
    TextView company1,company2,company3;
    TextView excity1,excity2,excity3;
    TextView position1,position2,position3;
    TextView join1,join2,join3;
    TextView leave1,leave2,leave3;
    /**
     * These views show the per-company notes, which come from PerimInfo rather than the stored
     * model.
     */
    TextView abtcomp,abtcomp2,abtcomp3;
    TextView institute2,institute3;
    TextView edcity2,edcity3;
    TextView majorSubj2,majorSubj3;
    TextView comp2,comp3;
    TextView addinfo2,addinfo3;
    TextView skills1,skills2,skills3,skills4,skills5;
    TextView username,address,phonenumber,email,summary,userPost;
    String filename ;
    Bitmap returnedBitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_temp);
        // The layout supplies its own back arrow, so the action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Binds all views, including lineard, btnd and profileimg. It must run before the ad
        // block, the listeners and setTextToViews, which use these fields without null checks.
        initi();
        funRegisterActivityEventInFb("SevenTempPreview");
        // Purchasers never request an ad and get the banner collapsed at once. For everyone else,
        // a failed load collapses it so it takes no space.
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
        // Defaults to 0, the first user, when the extra is absent. The index must be less than
        // list.size(): a position of 3 with three stored users throws IndexOutOfBoundsException.
        int position=getIntent().getIntExtra("position",0);
        list=RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With no stored users, model stays null and setTextToViews writes nothing, so the layout
        // keeps its placeholder text.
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
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            showRenameDialog();
            }
        });
    }

    /**
     * Fills the contact block, the job title (userPost), three jobs, education entries 2 and 3,
     * and four skills, and only when model is set. The city and leave views of each job, and the
     * city and extra-info views of each school, are bound but not written here, so they keep the
     * layout's own text.
     */
    private void setTextToViews() {
        if(model!=null){
            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            userPost.setText(model.getUserPost());
            summary.setText(model.getAboutyourself());

            company1.setText(model.getExp_comp_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());
            // The company notes come from the static PerimInfo.exp_addinfo_1 to _3, not from
            // model, so they show whatever those fields hold in memory right now.
            abtcomp.setText(PerimInfo.exp_addinfo_1);

            company2.setText(model.getExp_comp_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());
            abtcomp2.setText(PerimInfo.exp_addinfo_2);

            company3.setText(model.getExp_comp_3());
            position3.setText(model.getExp_position_3());
            join3.setText(model.getExp_date_3());
            abtcomp3.setText(PerimInfo.exp_addinfo_3);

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
     * Binds views by id, relying on the implicit cast of findViewById. It also binds profileimg,
     * lineard, btnd and ivback, which onCreate uses straight after this call.
     */
    private void initi() {
        username=(TextView) findViewById(R.id.fname);
        address=(TextView) findViewById(R.id.address);
        phonenumber=(TextView) findViewById(R.id.phone);
        email=(TextView) findViewById(R.id.email);
        userPost=(TextView) findViewById(R.id.userPost);
        summary=(TextView) findViewById(R.id.summ);
        lineard = findViewById(R.id.lineard);
        btnd = findViewById(R.id.btnd);
        profileimg=findViewById(R.id.profileimg);
        ivback =findViewById(R.id.ivback);
//experience
         company1=findViewById(R.id.cname);
         excity1=findViewById(R.id.ccity);
         position1=findViewById(R.id.cpos);
         join1=findViewById(R.id.cjoin);
         leave1=findViewById(R.id.cleave);
         abtcomp=findViewById(R.id.abtcomp);

         company2=findViewById(R.id.cname2);
         excity2=findViewById(R.id.ccity2);
         position2=findViewById(R.id.cpos2);
         join2=findViewById(R.id.cjoin2);
         leave2=findViewById(R.id.cleave2);
         abtcomp2=findViewById(R.id.abtcomp2);

         company3=findViewById(R.id.cname3);
         excity3=findViewById(R.id.ccity3);
         position3=findViewById(R.id.cpos3);
         join3=findViewById(R.id.cjoin3);
         leave3=findViewById(R.id.cleave3);
         abtcomp3=findViewById(R.id.abtcomp3);

//education

         institute2=findViewById(R.id.inst2);
         edcity2=findViewById(R.id.educ_city2);
         majorSubj2=findViewById(R.id.educ_major2);
         comp2=findViewById(R.id.educ_gyr2);
         addinfo2=findViewById(R.id.educ_summ2);

         institute3=findViewById(R.id.inst3);
         edcity3=findViewById(R.id.educ_city3);
         majorSubj3=findViewById(R.id.educ_major3);
         comp3=findViewById(R.id.educ_gyr3);
         addinfo3=findViewById(R.id.educ_summ3);
//skills
         skills1=findViewById(R.id.skill1);
         skills2=findViewById(R.id.skill2);
         skills3=findViewById(R.id.skill3);
         skills4=findViewById(R.id.skill4);

         pAdView=findViewById(R.id.adview);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are dropped. A gallery pick and a camera capture both end
        // up in profileimg.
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
        // Reacts only to the read-storage request and only if the first result is a grant. An
        // empty grantResults array from an interrupted prompt is treated as a denial.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Restarts the chosen source after the grant. userChoosenTask must equal one of
                // these labels exactly, or neither intent is started.
                if (userChoosenTask.equals("Take Photo"))
                    cameraIntent();
                else if (userChoosenTask.equals("Choose from Library"))
                    galleryIntent();
            }
        }

    }
    /**
     * Creates a new full-width dialog with a transparent window background on every tap, and asks
     * for the save name.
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
                // Read on each press and kept in the filename field, overwriting any earlier name.
                filename = etName.getText().toString();
                // An empty name only shows a toast; the dialog stays open.
                if (filename.isEmpty()) {
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                } else {
                    // Saves and dismisses only when both storage permissions are granted.
                    // Otherwise it shows "Permission Missing!" and keeps the dialog open for
                    // another attempt.
                    if (checkPermission("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", 111, SevenTempActivity.this)) {
                        // Passes lineard's size as it is measured on screen when the button is
                        // pressed, height first and then width.
                        getBitmapFromView(filename, lineard, lineard.getHeight(), lineard.getWidth(), returnedBitmap);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(SevenTempActivity.this, "Permission Missing!", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
        dialog.show();
    }
}
