/*
 * Lists the saved resumes from the Room database and sends the user on to edit or preview one.
 * onCreate loads the users once into a SavedResumeAdapter, reads tempnum from the intent, and
 * wires the back and add buttons. editUser and viewResumAct each take a list position and start
 * the editor or the template screen for it. Going back from here opens MainActivity and closes
 * this screen instead of returning to the one that launched it.
 */
package com.example.mycvmakerapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mycvmakerapp.Adapters.SavedResumeAdapter;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public class UsersListActivity extends ParentASActivity {
    RecyclerView recyclerView;
    SavedResumeAdapter adapter;
    ExtendedFloatingActionButton adduser;
    List<UserModel> list;
    /**
     * The template number from the starting intent, 1 when the extra is absent; viewResumAct maps
     * it to a preview activity.
     */
    int tempnum;
    Intent templateIntent;
    ImageView ivback;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        recyclerView=findViewById(R.id.savedresumes);
        adduser=findViewById(R.id.adduser);
        ivback=findViewById(R.id.ivback);

        showOnThreeIntersAd(this);
        funRegisterActivityEventInFb("UserListActivity");
        setHighBannerAdInLinear(this);
        // The list is read only in onCreate, so rows added later show up only when this activity
        // is created again.
        list=RoomDBResume.getInstance(contextAS).myDao().getAllUsers();
        adapter = new SavedResumeAdapter(this, list, new SavedResumeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
            }

        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        tempnum=getIntent().getIntExtra("tempnum", 1);


        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });





        adduser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contextAS, PersonalDataActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Sends the list position with update set to true to PersonalDataActivity; the add button
     * opens the same activity without these extras.
     */
    public void editUser(int posit) {

        Intent personalintent = new Intent(this, PersonalDataActivity.class);
        personalintent.putExtra("position", posit);
        personalintent.putExtra("update", true);
        startActivity(personalintent);
    }

    /**
     * Maps tempnum to a template screen. Numbers 1 to 3 open FifthTemp, SixthTemp and SevenTemp,
     * and 4 opens FourthTempelate. Numbers 5 to 7 open FirstTempelate, SecondTempelate and
     * ThirdTempelate, and 8 to 10 open EightTemp, NinthTemp and TenthTemp. For example, tempnum 7
     * with position 2 starts ThirdTempelateActivity, which reads position 2 and shows the third
     * stored user.
     */
    public void viewResumAct(int posit){

        if (tempnum==5){
            templateIntent=new Intent(contextAS,FirstTempelateActivity.class);
            Toast.makeText(contextAS, "Second Activity"+tempnum, Toast.LENGTH_SHORT).show();



        }else if (tempnum==6){
            templateIntent = new Intent(contextAS,  SecondTempelateActivity.class);
        }
        else  if (tempnum==7) {
            templateIntent = new Intent(contextAS, ThirdTempelateActivity.class);
        }else  if (tempnum==4) {
            templateIntent = new Intent(contextAS, FourthTempelateActivity.class);
        }
        else  if (tempnum==1) {
            templateIntent = new Intent(contextAS, FifthTempActivity.class);
        }
        else  if (tempnum==2) {
            templateIntent = new Intent(contextAS, SixthTempActivity.class);
        }
        else  if (tempnum==3) {
            templateIntent = new Intent(contextAS, SevenTempActivity.class);
        }
        else  if (tempnum==8) {
            templateIntent = new Intent(contextAS, EightTempActivity.class);
        }
        else  if (tempnum==9) {
            templateIntent = new Intent(contextAS, NinthTempActivity.class);
        }
        else  if (tempnum==10) {
            templateIntent = new Intent(contextAS, TenthTempActivity.class);
        }


        // templateIntent is a field, so a tempnum outside 1–10 keeps whatever an earlier call set. On
        // the first call with such a value, nothing starts.
        if (templateIntent!=null){
            templateIntent.putExtra("position",posit);
            startActivity(templateIntent);
        }
    }

    @Override
    public void onBackPressed() {

        // The default back step is replaced here: isFromMain is cleared before MainActivity
        // starts, and finish removes this screen from the back stack.
        isFromMain=false;
        startActivity(new Intent(UsersListActivity.this, MainActivity.class));
        finish();
    }
}
