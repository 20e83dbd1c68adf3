/*
 * Room database with a single entity table, exposed as one lazily built instance per process;
 * callers get it through getInstance and then reach rows through myDao.
 */
package com.example.mycvmakerapp.RoomDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {UserModel.class}, version = 1)
public abstract class RoomDBResume extends RoomDatabase {

    public abstract UserResuDao myDao();
    private static RoomDBResume instance;

    public static synchronized RoomDBResume getInstance(Context context){

        if(instance == null){

            // Passing the application context keeps the singleton from holding a caller's
            // activity, and allowMainThreadQueries lets DAO calls run on the UI thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), RoomDBResume.class,
                    "resUserDB").allowMainThreadQueries()
                    .build();
        }

        return instance;
    }
}
