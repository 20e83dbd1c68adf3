/*
 * Shows one saved résumé in a fixed layout, lets the user pick a profile photo, and passes the
 * laid-out page with a user-typed name to an inherited helper. onCreate inflates the layout, binds
 * the views in initi, and sets up the banner ad unless the purchase flag is set. It then reads
 * every saved UserModel row from the Room database and copies the row at the intent's "position"
 * into the text views. Photo picking goes through helpers inherited from ParentASActivity:
 * selectImage starts it, and onActivityResult and onRequestPermissionsResult finish it.
 * showRenameDialog collects the file name before handing the lineard layout to getBitmapFromView.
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

public class FifthTempActivity extends ParentASActivity {
    /**
     * Text views for the résumé fields, looked up in initi; setTextToViews writes to a subset of
     * them.
     */
    TextView username,address,phonenumber,email,summary,userPost,company1,excity1,position1,join1,company2,excity2,
            position2,join2,institute1,majorSubj1,comp1, abtcomp,abtcomp2,addinfo1,institute2,majorSubj2,comp2, institute3,
    majorSubj3, comp3, addinfo2, addinfo3, edcity2, edcity3, edcity, skills1, skills2,skills3,skills4,skills5;
    ImageView profileimg, ivback;
    /**
     * Container whose width and height, read at save time, are handed to getBitmapFromView
     * together with the view itself.
     */
    RelativeLayout lineard;
    FloatingActionButton btnd;
    /**
     * Row shown on screen; it stays null when the database has no rows.
     */
    UserModel model;
    Bitmap returnedBitmap;
    /**
     * All rows read in onCreate; model is picked from it by the intent's position.
     */
    List<UserModel> list;
    /**
     * Last name typed into the save dialog; an empty string blocks the save call.
     */
    String filename;
    AdView pAdView ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initi, since findViewById only finds views in the layout set here.
        setContentView(R.layout.activity_fifth_temp);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }


        funRegisterActivityEventInFb("FifthTempPreview");
        // Fills the view fields. The ad code, the click listeners and setTextToViews below all use
        // those fields, so this call has to come first.
        initi();
        // Ads load only when the purchase flag is false; otherwise the banner is set to GONE at
        // once, so it takes no space in the layout.
        if(!AppASController.isIsInAppPurchased()){
            //not bought, so show the ad
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            pAdView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    //loaded
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    //if the ad fails to load, keep it hidden
                    pAdView.setVisibility(View.GONE);
                }

            });
        }else{
            //hide ads
            pAdView.setVisibility(View.GONE);
        }
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Intent intent =  getIntent();
        // Index of the saved row to show, defaulting to 0 when the caller sent none; it must be
        // below the number of saved rows, or list.get throws.
        int position = intent.getIntExtra("position",0);

        // Reads all rows synchronously on the thread running onCreate, before anything is shown.
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // With no saved rows, model stays null and setTextToViews changes nothing, so the layout's
        // own text stays on screen.
        if(list.size()!=0){
            model = list.get(position);
        }
        setTextToViews();

        // Tapping the photo starts the inherited selectImage flow; the chosen image comes back
        // through onActivityResult, or through onRequestPermissionsResult after a permission
        // prompt.
        profileimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage();
            }
        });
        // The floating button opens the name dialog, the only route shown here to
        // getBitmapFromView.
        btnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();

            }
        });
    }
    /**
     * Copies the model's fields into their views and returns without touching anything when model
     * is null. Whatever each getter returns replaces the layout's own text, even when a field is
     * blank.
     */
    private void setTextToViews(){
        if(model!=null){
            username.setText(model.getUser_name());
            address.setText(model.getAddress());
            phonenumber.setText(model.getContact());
            email.setText(model.getGmail());
            userPost.setText(model.getUserPost());
            summary.setText(model.getAboutyourself());

            company1.setText(model.getExp_comp_1());
            excity1.setText(model.getExp_city_1());
            position1.setText(model.getExp_position_1());
            join1.setText(model.getExp_date_1());
            abtcomp.setText(model.getExp_about_1());

            company2.setText(model.getExp_comp_2());
            excity2.setText(model.getExp_city_2());
            position2.setText(model.getExp_position_2());
            join2.setText(model.getExp_date_2());
            abtcomp2.setText(model.getExp_about_2());

            institute1.setText(model.getEdu_inst_1());
            majorSubj1.setText(model.getEdu_major_1());
            comp1.setText(model.getEdu_gradyr_1());

            institute2.setText(model.getEdu_inst_2());
            majorSubj2.setText(model.getEdu_major_2());
            comp2.setText(model.getEdu_gradyr_2());

            skills1.setText(model.getSkill_1());
            skills2.setText(model.getSkill_2());
            skills3.setText(model.getSkill_3());
            skills4.setText(model.getSkill_4());
            skills5.setText(model.getSkill_5());
        }
    }
    /**
     * Binds the view fields by id from the layout set in onCreate; any field not assigned here
     * keeps its default null.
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

        //Experience
        company1 = findViewById(R.id.cname);
        excity1 = findViewById(R.id.ccity);
        position1 =findViewById(R.id.cpos);
        join1 =findViewById(R.id.cjoin);
        abtcomp =findViewById(R.id.abtcomp);

        company2 = findViewById(R.id.cname2);
        excity2 = findViewById(R.id.ccity2);
        position2 =findViewById(R.id.cpos2);
        join2 =findViewById(R.id.cjoin2);
        abtcomp2 =findViewById(R.id.abtcomp2);

        //education
        institute1 = findViewById(R.id.inst);
        majorSubj1 = findViewById(R.id.educ_major);
        comp1 = findViewById(R.id.educ_gyr);
        addinfo1 = findViewById(R.id.educ_summ);

        institute2 = findViewById(R.id.inst2);
        majorSubj2 = findViewById(R.id.educ_major2);
        comp2 = findViewById(R.id.educ_gyr2);

        institute3 = findViewById(R.id.inst3);
        majorSubj3 = findViewById(R.id.educ_major3);
        comp3 = findViewById(R.id.educ_gyr3);

        //  skills
        skills1 = findViewById(R.id.skill1);
        skills2 = findViewById(R.id.skill2);
        skills3 = findViewById(R.id.skill3);
        skills4 = findViewById(R.id.skill4);
        skills5 = findViewById(R.id.skill5);

        // Bound last, but read right after initi returns in onCreate, so the lookup must stay in
        // this method.
        pAdView = findViewById(R.id.adview) ;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks return without changing the photo; the request code tells a gallery pick
        // from a camera shot.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data,profileimg);
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data,profileimg);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the storage request code is handled. When its first result is granted, the action
        // saved earlier in userChoosenTask is retried by matching its exact label.
        if (requestCode == Utils.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE) {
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
     * Builds a new dialog on each tap; it spans the full width, wraps its content height, has a
     * transparent background and uses the animation style.
     */
    public void showRenameDialog(){
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.name_dialogbox);
        //set layoutParams
        dialog.getWindow().setLayout( ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //set background transparent
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //set dialogbox animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        //init view
        final EditText etName = dialog.findViewById(R.id.etfilename);
        Button savename = dialog.findViewById(R.id.savename);
        //handle click on button
        savename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read when Save is tapped, not when the dialog opens, so the latest
                // entry is used.
                filename = etName.getText().toString();
                // An empty name shows a toast and leaves the dialog open for another try; a name
                // made only of spaces is not empty and passes.
                if(filename.isEmpty()){
                    Toast.makeText(contextAS, "Please enter file name", Toast.LENGTH_SHORT).show();
                }else{
                    // The save call runs only if checkPermission returns true for both storage
                    // permissions; otherwise a toast appears and the dialog stays open.
                    if(checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,111,FifthTempActivity.this)){
                         // Height and width are read at click time, after layout has run, so they
                         // are the on-screen size of lineard; the dialog closes only after this
                         // call returns.
                         getBitmapFromView(filename,lineard,lineard.getHeight(), lineard.getWidth(),returnedBitmap);
                        dialog.dismiss();
                        }
                    else{
                        Toast.makeText(FifthTempActivity.this, "Permission Missing!",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        //show dialog on screen
        dialog.show();
    }

}
