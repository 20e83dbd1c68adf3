/*
 * Edits three education entries of five fields each: institute, city or country, subject, year and
 * extra info. onCreate loads every stored user from the Room database and selects the one at the
 * "position" extra. In update mode the fields are filled from that stored model; otherwise they
 * come from the static PerimInfo fields, which carry data between the resume screens. Next copies
 * the fields into PerimInfo and opens ExperienceActivity with the same position and update flag.
 * Save copies them into PerimInfo only.
 */
package com.example.mycvmakerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;

import java.util.List;

public class EducationActivity extends ParentASActivity {
    EditText etinstitute1, etinstitute2, etcountry1, etcountry2, etyear1, etyear2, etsubj1, etsubj2, etaddinfo1, etaddinfo2, etsubj3, etyear3, etcountry3, etinstitute3, etaddinfo3;
    Button edusave;
    TextView tvNext;
    ImageView ivback;
    UserModel model;
    /**
     * Taken from the "update" extra, default false. It decides whether the fields are prefilled
     * from the stored model or from PerimInfo.
     */
    boolean update;

    /**
     * All stored users, read once and synchronously in onCreate. It is indexed by the incoming
     * position.
     */
    List<UserModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // initi must run before any listener is attached, because ivback, tvNext and edusave stay
        // null until it assigns them.
        initi();
        showOnThreeIntersAd(this);
        setHighBannerAdInLinear(this);

        funRegisterActivityEventInFb("EducationActivity");
        Intent intent = getIntent();

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Defaults to 0 and is used directly as an index into list, so it must be below
        // list.size() whenever the list is not empty.
        int position = intent.getIntExtra("position", 0);
        update = intent.getBooleanExtra("update", false);
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();

        // With an empty list, model stays null, so the update branch below assumes at least one
        // stored user exists.
        if (list.size() != 0) {
            model = list.get(position);
        }


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                counting = -1;
                // The institute values are copied without trimming, while the other four fields of
                // each entry are trimmed. For example, " Oxford " keeps its spaces, but a year of
                // " 2019 " becomes "2019".
                PerimInfo.edu_inst_1 = etinstitute1.getText().toString();


                PerimInfo.edu_city_1 = etcountry1.getText().toString().trim();
                PerimInfo.edu_major_1 = etsubj1.getText().toString().trim();
                PerimInfo.edu_date_1 = etyear1.getText().toString().trim();
                PerimInfo.edu_addinfo_1 = etaddinfo1.getText().toString().trim();

                PerimInfo.edu_inst_2 = etinstitute2.getText().toString();
                PerimInfo.edu_city_2 = etcountry2.getText().toString().trim();
                PerimInfo.edu_major_2 = etsubj2.getText().toString().trim();
                PerimInfo.edu_date_2 = etyear2.getText().toString().trim();
                PerimInfo.edu_addinfo_2 = etaddinfo2.getText().toString().trim();


                PerimInfo.edu_inst_3 = etinstitute3.getText().toString();
                PerimInfo.edu_city_3 = etcountry3.getText().toString().trim();
                PerimInfo.edu_major_3 = etsubj3.getText().toString().trim();
                PerimInfo.edu_date_3 = etyear3.getText().toString().trim();
                PerimInfo.edu_addinfo_3 = etaddinfo3.getText().toString().trim();

                // Passing position and update forward keeps ExperienceActivity on the same stored
                // record and in the same mode.
                Intent i = new Intent(contextAS, ExperienceActivity.class);
                i.putExtra("position", position);
                i.putExtra("update", update);
                startActivity(i);
            }
        });

        // In update mode the getEdu_gradyr getters fill the year fields. Otherwise PerimInfo
        // supplies the text, so values copied earlier by Next or Save reappear when this screen
        // opens again.
        if (update) {
            etinstitute1.setText(model.getEdu_inst_1());
            etcountry1.setText(model.getEdu_city_1());
            etsubj1.setText(model.getEdu_major_1());
            etyear1.setText(model.getEdu_gradyr_1());
            etaddinfo1.setText(model.getEdu_addinfo_1());

            etinstitute2.setText(model.getEdu_inst_2());
            etcountry2.setText(model.getEdu_city_2());
            etsubj2.setText(model.getEdu_major_2());
            etyear2.setText(model.getEdu_gradyr_2());
            etaddinfo2.setText(model.getEdu_addinfo_2());

            etinstitute3.setText(model.getEdu_inst_3());
            etcountry3.setText(model.getEdu_city_3());
            etsubj3.setText(model.getEdu_major_3());
            etyear3.setText(model.getEdu_gradyr_3());
            etaddinfo3.setText(model.getEdu_addinfo_3());
        } else {
            etinstitute1.setText(PerimInfo.edu_inst_1);
            etcountry1.setText(PerimInfo.edu_city_1);
            etsubj1.setText(PerimInfo.edu_major_1);
            etyear1.setText(PerimInfo.edu_date_1);
            etaddinfo1.setText(PerimInfo.edu_addinfo_1);

            etinstitute2.setText(PerimInfo.edu_inst_2);
            etcountry2.setText(PerimInfo.edu_city_2);
            etsubj2.setText(PerimInfo.edu_major_2);
            etyear2.setText(PerimInfo.edu_date_2);
            etaddinfo2.setText(PerimInfo.edu_addinfo_2);

            etinstitute3.setText(PerimInfo.edu_inst_3);
            etcountry3.setText(PerimInfo.edu_city_3);
            etsubj3.setText(PerimInfo.edu_major_3);
            etyear3.setText(PerimInfo.edu_date_3);
            etaddinfo3.setText(PerimInfo.edu_addinfo_3);
        }

        // Save copies all fifteen fields into PerimInfo without trimming them. It does not write
        // to the database or move to another screen.
        edusave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PerimInfo.edu_inst_1 = etinstitute1.getText().toString();
                PerimInfo.edu_inst_2 = etinstitute2.getText().toString();
                PerimInfo.edu_inst_3 = etinstitute3.getText().toString();

                PerimInfo.edu_city_1 = etcountry1.getText().toString();
                PerimInfo.edu_city_2 = etcountry2.getText().toString();
                PerimInfo.edu_city_3 = etcountry3.getText().toString();

                PerimInfo.edu_major_1 = etsubj1.getText().toString();
                PerimInfo.edu_major_2 = etsubj2.getText().toString();
                PerimInfo.edu_major_3 = etsubj3.getText().toString();


                PerimInfo.edu_date_1 = etyear1.getText().toString();
                PerimInfo.edu_date_2 = etyear2.getText().toString();
                PerimInfo.edu_date_3 = etyear3.getText().toString();

                PerimInfo.edu_addinfo_1 = etaddinfo1.getText().toString();
                PerimInfo.edu_addinfo_2 = etaddinfo2.getText().toString();
                PerimInfo.edu_addinfo_3 = etaddinfo3.getText().toString();


            }
        });
    }

    /**
     * Binds the fifteen EditTexts (three entries, each with institute, country, subject, year and
     * extra info), the save button, the Next text and the back image. It is called once from
     * onCreate, right after setContentView.
     */
    private void initi() {
        etinstitute1 = (EditText) findViewById(R.id.etinstitute1);
        etinstitute2 = (EditText) findViewById(R.id.etinstitute2);
        etinstitute3 = (EditText) findViewById(R.id.etinstitute3);
        etcountry1 = (EditText) findViewById(R.id.etcountry1);
        etcountry2 = (EditText) findViewById(R.id.etcountry2);
        etcountry3 = (EditText) findViewById(R.id.etcountry3);
        etsubj1 = (EditText) findViewById(R.id.etsubj1);
        etsubj2 = (EditText) findViewById(R.id.etsubj2);
        etsubj3 = (EditText) findViewById(R.id.etsubj3);
        etyear1 = (EditText) findViewById(R.id.etyear1);
        etyear2 = (EditText) findViewById(R.id.etyear2);
        etyear3 = (EditText) findViewById(R.id.etyear3);
        etaddinfo1 = (EditText) findViewById(R.id.addinfo1);
        etaddinfo2 = (EditText) findViewById(R.id.addinfo2);
        etaddinfo3 = (EditText) findViewById(R.id.addinfo3);


        edusave = (Button) findViewById(R.id.saveedu1);

        tvNext = (TextView) findViewById(R.id.tvNext);

        ivback = (ImageView) findViewById(R.id.ivback);
    }
}
