/*
 * Keeps basic resume contact data in a one-table SQLite database through SQLiteOpenHelper at
 * schema version 1. Rows are added with InsertResumeData and read back in bulk with getResumes,
 * and isTableExists checks the schema catalog for the table.
 */
package com.example.mycvmakerapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.mycvmakerapp.Models.UserDataModel;

import java.util.ArrayList;

public class UserDataBaseHelper extends SQLiteOpenHelper {

    /**
     * The column constants must match the names in the CREATE statement in onCreate, because
     * inserts and reads address columns through them.
     */
    public static final String DATABASE_NAME="UserResume.db";
    public static final String USER_TABLE="user_table";
    public static final String USER_ID="user_id";
    public static final String USER_NAME="user_name";
    public static final String USER_CONTACT="user_contact";
    public static final String USER_GMAIL="user_gmail";
    public static final String USER_ADDRESS="user_address";
    public static final String ABOUT_YOUR_SELF="aboutyourself";

    public UserDataBaseHelper(Context context ) {
        super(context,DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table user_table(user_id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "user_address TEXT,user_name TEXT,user_contact TEXT,user_gmail TEXT,aboutyourself TEXT )");

    }

    /**
     * Any version change drops the table and recreates it empty, so every stored row is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS user_table");
        onCreate(db);
    }


    /**
     * Returns false only when the insert reports -1. The connection is closed on every call.
     */
    public boolean InsertResumeData(String name,String address,String contact
            ,String gmail,String aboutYourSelf){
        SQLiteDatabase db=getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(USER_NAME,name);
        contentValues.put(USER_ADDRESS,address);
        contentValues.put(USER_CONTACT,contact);
        contentValues.put(USER_GMAIL,gmail);
        contentValues.put(ABOUT_YOUR_SELF,aboutYourSelf);

        // CONFLICT_NONE sets no conflict rule, so a failing insert returns -1 instead of replacing
        // a row; user_id comes from AUTOINCREMENT.
        long userID=db.insertWithOnConflict(USER_TABLE,null,contentValues, SQLiteDatabase.CONFLICT_NONE);

        db.close();
        if (userID== -1){
            return false;
        }else{
            return true;
        }
    }


    /**
     * Reads every row of user_table. On an empty table, moveToFirst leaves the cursor after the
     * last row, so the loop never runs and an empty list is returned. Only name, gmail, address
     * and the about text are copied into each model; the contact and id columns are not.
     */
    public ArrayList getResumes(){
        SQLiteDatabase db=getReadableDatabase();
        ArrayList <UserDataModel> list=new ArrayList<>();
        Cursor cursor=db.rawQuery("select * from "+USER_TABLE, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()){

            UserDataModel userDataModel=new UserDataModel();
            userDataModel.setUsername(cursor.getString(cursor.getColumnIndex(USER_NAME)));
            userDataModel.setGmail(cursor.getString(cursor.getColumnIndex(USER_GMAIL)));
            userDataModel.setAddress(cursor.getString(cursor.getColumnIndex(USER_ADDRESS)));
            userDataModel.setAboutyourself(cursor.getString(cursor.getColumnIndex(ABOUT_YOUR_SELF)));
            list.add(userDataModel);
            cursor.moveToNext();

        }
        db.close();
        cursor.close();

        return list;
    }


    /**
     * Opening the database through the helper runs onCreate when the file is first created. A row
     * count above zero means sqlite_master lists user_table.
     */
    public boolean isTableExists() {
        Cursor cursor=null;
        SQLiteDatabase db = getReadableDatabase();
        String query = "SELECT name FROM sqlite_master " +
                "WHERE type='table' AND name='" + USER_TABLE + "'";
        cursor = db.rawQuery(query, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


}
