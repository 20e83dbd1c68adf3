/*
 * Hub screen for building a resume: it sends each tap to an editor for personal data, skills,
 * education or work experience, to a resume template picked by the "tempnum" extra, to a gallery,
 * or to a list of users. onCreate finds the views, gives seven of them to one shared onClick
 * handler, and shows a banner ad unless AppASController reports the in-app purchase. onCreate also
 * reads tempnum, which onClick later uses to pick the template and passes on to the users list.
 * Storage permissions gate three actions: the resume view always, and the users list and gallery
 * only below Android Q. When a permission is missing, the request is made, but the action is not
 * retried after the user answers.
 */
package com.example.mycvmakerapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class EditDetailsActivity extends ParentASActivity implements View.OnClickListener {
    /**
     * Public request code; the permission requests made in this class pass 111 instead.
     */
    public static final int REQUEST_CODE_EDIT = 400;
    UserDataBaseHelper dataBaseHelper;
    ImageView skills, education, workExperience, ivback;

    AdView pAdView;
    ImageView personalData;
    Button viewresume, gallery, viewAllUsers;
    /**
     * Template number taken from the launching intent's "tempnum" extra, or 0 when the extra is
     * absent; 0 matches no template branch in onClick.
     */
    int tempnum;
    /**
     * Kept as a field, so it holds its value between taps. Since tempnum does not change after
     * onCreate, each later tap rebuilds the same intent.
     */
    Intent templateIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        showOnThreeIntersAd(this);

        personalData = (ImageView) findViewById(R.id.personaldata);
        skills = (ImageView) findViewById(R.id.skills);
        ivback = (ImageView) findViewById(R.id.ivback);
        education = (ImageView) findViewById(R.id.education);
        workExperience = (ImageView) findViewById(R.id.workexperience);
        viewresume = (Button) findViewById(R.id.viewresume);
        gallery = findViewById(R.id.gallery);
        viewAllUsers = (Button) findViewById(R.id.viewAllUsers);
        pAdView = (AdView) findViewById(R.id.adview);

        dataBaseHelper = new UserDataBaseHelper(this);

        // The activity itself is the listener for these seven views, and onClick tells them apart
        // by view id. ivback gets its own listener below, so it never reaches the throwing else
        // branch.
        personalData.setOnClickListener(this);
        skills.setOnClickListener(this);
        education.setOnClickListener(this);
        workExperience.setOnClickListener(this);
        viewresume.setOnClickListener(this);
        gallery.setOnClickListener(this);
        viewAllUsers.setOnClickListener(this);

        // The banner loads only when isIsInAppPurchased() is false. Otherwise the view is set to
        // GONE at once, so it takes no layout space.
        if (!AppASController.isIsInAppPurchased()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            pAdView.loadAd(adRequest);
            // The listener is attached right after loadAd. If loading fails, the banner collapses
            // to GONE so no empty ad slot remains; onAdLoaded only passes the call to super.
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
        // Read at the end of onCreate, before any click can be handled, so onClick always sees the
        // final value.
        tempnum = getIntent().getIntExtra("tempnum", 0);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.personaldata) {
            startActivity(new Intent(contextAS, PersonalDataActivity.class));
        } else if (id == R.id.skills) {
            startActivity(new Intent(contextAS, SkillsActivity.class));
        } else if (id == R.id.education) {
            startActivity(new Intent(contextAS, EducationActivity.class));
        } else if (id == R.id.workexperience) {
            startActivity(new Intent(contextAS, ExperienceActivity.class));
        } else if (id == R.id.viewresume) {
            // The template opens only when the parent's checkPermission returns true for write and
            // read storage with request code 111. A false result does nothing more here.
            if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, 111, EditDetailsActivity.this)) {
                // The numbers do not follow the class names: 1–3 open Fifth to Seventh, 4 opens
                // Fourth, 5–7 open First to Third, and 8–10 open Eighth to Tenth. Any other number
                // leaves templateIntent null, so only the toast appears.
                if (tempnum == 5) {
                    templateIntent = new Intent(contextAS, FirstTempelateActivity.class);
                } else if (tempnum == 6) {
                    templateIntent = new Intent(contextAS, SecondTempelateActivity.class);
                } else if (tempnum == 7) {
                    templateIntent = new Intent(contextAS, ThirdTempelateActivity.class);
                } else if (tempnum == 4) {
                    templateIntent = new Intent(contextAS, FourthTempelateActivity.class);
                } else if (tempnum == 1) {
                    templateIntent = new Intent(contextAS, FifthTempActivity.class);
                } else if (tempnum == 2) {
                    templateIntent = new Intent(contextAS, SixthTempActivity.class);
                } else if (tempnum == 3) {
                    templateIntent = new Intent(contextAS, SevenTempActivity.class);
                } else if (tempnum == 8) {
                    templateIntent = new Intent(contextAS, EightTempActivity.class);
                } else if (tempnum == 9) {
                    templateIntent = new Intent(contextAS, NinthTempActivity.class);
                } else if (tempnum == 10) {
                    templateIntent = new Intent(contextAS, TenthTempActivity.class);
                }
                // The toast shows the raw number, for example "5", before the template starts. It
                // also appears when no template matched.
                Toast.makeText(contextAS, "" + tempnum, Toast.LENGTH_SHORT).show();
                if (templateIntent != null) {
                    startActivity(templateIntent);
                }
            }
        } else if (id == R.id.viewAllUsers) {
            // Below Android Q only WRITE_EXTERNAL_STORAGE is checked. If it is missing, both
            // storage permissions are requested, and the user must tap again after granting. From
            // Q on the list opens without any check. Both paths forward tempnum, so the users list
            // gets the same template number.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(contextAS, UsersListActivity.class);
                    intent.putExtra("tempnum", tempnum);
                    startActivity(intent);
                } else {
                    requestPermission(111);
                }
            } else {
                Intent intent = new Intent(contextAS, UsersListActivity.class);
                intent.putExtra("tempnum", tempnum);
                startActivity(intent);
            }
        } else if (id == R.id.gallery) {
            // Storage permission is only needed below Android Q
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(contextAS, GalleryActivity.class);
                startActivity(intent);
            } else {
                requestPermission(111);
            }
        } else {
            // Not reached by the seven views registered above. It would fire only if another view
            // were given this listener without a matching branch.
            throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Only forwards to super. Granting a permission does not resume the action that asked for it,
     * so the user taps the button again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for write and read external storage together under the given code; every caller in this
     * class passes 111.
     */
    public void requestPermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }
}
