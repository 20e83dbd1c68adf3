/*
 * Collects the personal section of a resume (name, email, contact, address, post and summary) and
 * passes it on to the education step. On start it loads all saved users from the Room database and
 * picks the one at the intent's position. In update mode the form is filled from that record;
 * otherwise it is filled from the static PerimInfo fields, which hold a draft shared between
 * screens. Both the next link and the save button copy the form into PerimInfo, and save also
 * writes the record back when updating. Email input is checked with isValidEmail.
 */
package com.example.mycvmakerapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;

import java.util.List;

public class PersonalDataActivity extends ParentASActivity {


    EditText etemail, etaddress, etcontact, etsummary, etfullname, userPost;
    Button savepersonal;
    /**
     * Read from the launching intent; decides whether the form edits a stored record or the
     * PerimInfo draft.
     */
    boolean update;
    /**
     * Record at the requested position; stays null when the database holds no users.
     */
    UserModel model;
    TextView tvNext;
    ImageView ivback;
    List<UserModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setHighBannerAdInLinear(this);
        funRegisterActivityEventInFb("PersonalDataActivity");

        etemail = findViewById(R.id.etemail);
        etaddress = findViewById(R.id.etaddress);
        etcontact = findViewById(R.id.etcontact);
        etsummary = findViewById(R.id.etsummary);
        etfullname = findViewById(R.id.etusername);
        savepersonal = findViewById(R.id.savepersonal);
        tvNext = findViewById(R.id.tvNext);
        ivback = findViewById(R.id.ivback);
        userPost = findViewById(R.id.etUserPost);


        ivback.setOnClickListener(view -> {
            onBackPressed();
        });

        Intent intent = getIntent();
        // Position defaults to 0, the first stored user, when the extra is absent. Both it and the
        // update flag are forwarded to EducationActivity so the next step works on the same
        // record.
        int position = intent.getIntExtra("position", 0);
        update = intent.getBooleanExtra("update", false);

        // The list is indexed by position, so position must be below list.size() or list.get
        // throws.
        list = RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        if (list.size() != 0) {
            model = list.get(position);

        }

        tvNext.setOnClickListener(view -> {

            counting = -1;
            PerimInfo.email = etemail.getText().toString();
            PerimInfo.userName = etfullname.getText().toString().trim();
            PerimInfo.contact = etcontact.getText().toString().trim();
            PerimInfo.summary = etsummary.getText().toString().trim();
            PerimInfo.addres = etaddress.getText().toString().trim();
            PerimInfo.userPost = userPost.getText().toString().trim();
            // A failed check only shows a toast; the draft is kept and EducationActivity still
            // starts.
            if (!isValidEmail(PerimInfo.email)) {
                Toast.makeText(contextAS, "Invalid Address" + PerimInfo.email, Toast.LENGTH_SHORT).show();
            }

            Intent intent1 = new Intent(contextAS, EducationActivity.class);

            intent1.putExtra("position", position);
            intent1.putExtra("update", update);
            startActivity(intent1);


        });

        savepersonal.setOnClickListener(view -> {

            // In update mode the values flow from the form into PerimInfo and then into model, and
            // updateUser writes them to the stored row; this needs model to be non-null.
            if (update) {
                PerimInfo.email = etemail.getText().toString();
                PerimInfo.userName = etfullname.getText().toString().trim();
                PerimInfo.contact = etcontact.getText().toString().trim();
                PerimInfo.summary = etsummary.getText().toString().trim();
                PerimInfo.addres = etaddress.getText().toString().trim();
                PerimInfo.userPost = userPost.getText().toString().trim();

                if (isValidEmail(PerimInfo.email)) {
                    Toast.makeText(contextAS, "Valid Address" + PerimInfo.email, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contextAS, "Invalid Address" + PerimInfo.email, Toast.LENGTH_SHORT).show();
                }

                model.setUser_name(PerimInfo.userName);
                model.setGmail(PerimInfo.email);
                model.setContact(PerimInfo.contact);
                model.setAboutyourself(PerimInfo.summary);
                model.setAddress(PerimInfo.addres);
                model.setUserPost(PerimInfo.userPost);
                RoomDBResume.getInstance(contextAS).myDao().updateUser(model);
                Toast.makeText(contextAS, "Updated", Toast.LENGTH_SHORT).show();
            } else {
                PerimInfo.email = etemail.getText().toString();
                PerimInfo.userName = etfullname.getText().toString().trim();
                PerimInfo.contact = etcontact.getText().toString().trim();
                PerimInfo.summary = etsummary.getText().toString().trim();
                PerimInfo.addres = etaddress.getText().toString().trim();
                PerimInfo.userPost = userPost.getText().toString().trim();
                if (isValidEmail(PerimInfo.email)) {
                    Toast.makeText(contextAS, "Valid Address" + PerimInfo.email, Toast.LENGTH_SHORT).show();
                }
            }

        });

        // Runs after the listeners are attached. When updating, the fields show the stored record;
        // otherwise they show whatever PerimInfo holds from an earlier visit.
        if (update) {
            etfullname.setText(model.getUser_name());
            etemail.setText(model.getGmail());
            etcontact.setText(model.getContact());
            etaddress.setText(model.getAddress());
            userPost.setText(model.getUserPost());
            etsummary.setText(model.getAboutyourself());
        } else {
            etfullname.setText(PerimInfo.userName);
            etemail.setText(PerimInfo.email);
            etcontact.setText(PerimInfo.contact);
            etaddress.setText(PerimInfo.addres);
            userPost.setText(PerimInfo.userPost);
            etsummary.setText(PerimInfo.summary);
        }

    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

}
