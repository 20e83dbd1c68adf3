/*
 * Room DAO for resUserTable rows as UserModel: insert, update and delete matched by primary key,
 * plus an unfiltered query that returns every row.
 */
package com.example.mycvmakerapp.RoomDatabase;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserResuDao {

    @Insert
    void insertUser(UserModel obj);
    
    @Update
    void updateUser(UserModel obj);
    
    @Delete
    void deleteUser(UserModel obj);
    
    @Query("select * from resUserTable")
    List<UserModel> getAllUsers();
    
}
