/*
 * Collects up to three work-experience entries, each with company, city, position, join date and
 * description. When the "update" extra is true, onCreate fills the fields from the stored
 * UserModel at the intent's position; otherwise it fills them from the static PerimInfo fields.
 * Next copies the fields back into PerimInfo and opens SkillsActivity with the same position and
 * update flag, so the following step stays on the same row and in the same mode. Save copies them
 * into PerimInfo without leaving the screen.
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

public class ExperienceActivity extends ParentASActivity {
    Button saveexp;
    TextView tvNext;
    EditText etexpabout,etexpabout2,etexpabout3;
    ImageView ivback;
    EditText etcompany1, etexcountry1,etjoinyear1, etposit1;
    EditText etcompany2, etexcountry2,etjoinyear2, etposit2;
    EditText etcompany3, etexcountry3,etjoinyear3, etposit3;
    /**
     * Every saved résumé, loaded once in onCreate; model is the entry at position.
     */
    List<UserModel> list;
    UserModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        initi();
        showOnThreeIntersAd(this);
        setHighBannerAdInLinear(this);
        funRegisterActivityEventInFb("ExperienceActivity");


        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        // position and update are captured by the Next listener and forwarded unchanged.
        int position=intent.getIntExtra("position",0);
        boolean update = intent.getBooleanExtra("update", false);
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        // An empty table leaves model null.
        if(list.size() != 0)
        model =  list.get(position);



        // This branch calls model's getters directly, so it needs at least one saved row, and
        // position must index it.
        if (update) {
            etcompany1.setText(model.getExp_comp_1());
            etexcountry1.setText(model.getExp_city_1());
            etposit1.setText(model.getExp_position_1());
            etjoinyear1.setText(model.getExp_date_1());
            etexpabout.setText(model.getExp_about_1());
            etcompany2.setText(model.getExp_comp_2());
            etexcountry2.setText(model.getExp_city_2());
            etposit2.setText(model.getExp_position_2());
            etjoinyear2.setText(model.getExp_date_2());
            etexpabout2.setText(model.getExp_about_2());
            etcompany3.setText(model.getExp_comp_3());
            etexcountry3.setText(model.getExp_city_3());
            etposit3.setText(model.getExp_position_3());
            etjoinyear3.setText(model.getExp_date_3());
            etexpabout3.setText(model.getExp_about_3());

        } else {
            // All three jobs are restored from PerimInfo, as entered earlier in this flow.
            etcompany1.setText(PerimInfo.exp_inst_1);
            etexcountry1.setText(PerimInfo.exp_city_1);
            etposit1.setText(PerimInfo.exp_position_1);
            etjoinyear1.setText(PerimInfo.exp_date_1);
            etexpabout.setText(PerimInfo.exp_addinfo_1);
            etcompany2.setText(PerimInfo.exp_inst_2);
            etexcountry2.setText(PerimInfo.exp_city_2);
            etposit2.setText(PerimInfo.exp_position_2);
            etjoinyear2.setText(PerimInfo.exp_date_2);
            etexpabout2.setText(PerimInfo.exp_addinfo_2);
            etcompany3.setText(PerimInfo.exp_inst_3);
            etexcountry3.setText(PerimInfo.exp_city_3);
            etposit3.setText(PerimInfo.exp_position_3);
            etjoinyear3.setText(PerimInfo.exp_date_3);
            etexpabout3.setText(PerimInfo.exp_addinfo_3);

        }

        // The values stored in PerimInfo here are what the else branch above shows when this
        // screen is opened again without update. Company names keep their surrounding spaces while
        // every other field is trimmed.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counting=-1;
                PerimInfo.exp_inst_1 = etcompany1.getText().toString();
                PerimInfo.exp_city_1 = etexcountry1.getText().toString().trim();
                PerimInfo.exp_position_1 = etposit1.getText().toString().trim();
                PerimInfo.exp_date_1 = etjoinyear1.getText().toString().trim();
                PerimInfo.exp_addinfo_1 = etexpabout.getText().toString().trim();

                PerimInfo.exp_inst_2 = etcompany2.getText().toString();
                PerimInfo.exp_city_2 = etexcountry2.getText().toString().trim();
                PerimInfo.exp_position_2 = etposit2.getText().toString().trim();
                PerimInfo.exp_date_2 = etjoinyear2.getText().toString().trim();
                PerimInfo.exp_addinfo_2 = etexpabout2.getText().toString().trim();

                PerimInfo.exp_inst_3 = etcompany3.getText().toString();
                PerimInfo.exp_city_3 = etexcountry3.getText().toString().trim();
                PerimInfo.exp_position_3 = etposit3.getText().toString().trim();
                PerimInfo.exp_date_3 = etjoinyear3.getText().toString().trim();
                PerimInfo.exp_addinfo_3 = etexpabout3.getText().toString().trim();

                // The position and update extras keep SkillsActivity on the same résumé row and in
                // the same mode.
                Intent intent = new Intent(contextAS, SkillsActivity.class);
                intent.putExtra("position",position);
                intent.putExtra("update", update);
                startActivity(intent);
            }
        });

        // Writes the same fifteen PerimInfo fields as Next but stays on this screen and writes no
        // database row. Here only the company names are trimmed.
        saveexp.setOnClickListener(view -> {
            PerimInfo.exp_inst_1 = etcompany1.getText().toString().trim();
            PerimInfo.exp_inst_2 = etcompany2.getText().toString().trim();
            PerimInfo.exp_inst_3 = etcompany3.getText().toString().trim();
            PerimInfo.exp_city_1 = etexcountry1.getText().toString();
            PerimInfo.exp_city_2 = etexcountry2.getText().toString();
            PerimInfo.exp_city_3 = etexcountry3.getText().toString();
            PerimInfo.exp_position_1 = etposit1.getText().toString();
            PerimInfo.exp_position_2 = etposit2.getText().toString();
            PerimInfo.exp_position_3 = etposit3.getText().toString();
            PerimInfo.exp_date_1 = etjoinyear1.getText().toString();
            PerimInfo.exp_date_2 = etjoinyear2.getText().toString();
            PerimInfo.exp_date_3 = etjoinyear3.getText().toString();
            PerimInfo.exp_addinfo_1 = etexpabout.getText().toString();
            PerimInfo.exp_addinfo_2 = etexpabout2.getText().toString();
            PerimInfo.exp_addinfo_3 = etexpabout3.getText().toString();
        });



    }

    /**
     * Binds the fifteen input fields and the three controls; it has to run before the listeners
     * and setText calls in onCreate use them.
     */
    private void initi() {
        etcompany1 = findViewById(R.id.etcompany1);
        etcompany2 = findViewById(R.id.etcompany2);
        etcompany3 = findViewById(R.id.etcompany3);
        etexcountry1 = findViewById(R.id.etexcountry1);
        etexcountry2 = findViewById(R.id.etexcountry2);
        etexcountry3 = findViewById(R.id.etexcountry3);

        etposit1 = findViewById(R.id.etposit1);
        etposit2 = findViewById(R.id.etposit2);
        etposit3 = findViewById(R.id.etposit3);
        etjoinyear1 = findViewById(R.id.etjoinyear1);
        etjoinyear2 = findViewById(R.id.etjoinyear2);
        etjoinyear3 = findViewById(R.id.etjoinyear3);
        etexpabout = findViewById(R.id.etexpabout);
        etexpabout2 = findViewById(R.id.etexpabout2);
        etexpabout3 = findViewById(R.id.etexpabout3);
        saveexp = findViewById(R.id.saveexp);
        tvNext = findViewById(R.id.tvNext);
        ivback = findViewById(R.id.ivback);
    }

}
