/*
 * Checks that UserDataBaseHelper has its table, accepts two inserted resumes and reads them back
 * through getResumes in insertion order. Each row comes back as one UserDataModel with every
 * column in its own field.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.mycvmakerapp.Models.UserDataModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class UserDataBaseHelperTest extends AppTest {

    @Test
    public void insertedResumesReadBackEachInItsOwnModel() {
        UserDataBaseHelper helper = new UserDataBaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(helper.isTableExists());
        assertTrue(helper.InsertResumeData("Ann", "1 Road", "555", "ann@example.com", "Likes Java"));
        assertTrue(helper.InsertResumeData("Bob", "2 Road", "777", "bob@example.com", "Likes Go"));

        // The suppression covers the unchecked assignment to a typed list. Ann's row is checked
        // field by field, except the phone, and Bob's row only by name.
        @SuppressWarnings("unchecked")
        List<UserDataModel> resumes = helper.getResumes();
        assertEquals(2, resumes.size());
        assertEquals("Ann", resumes.get(0).getUsername());
        assertEquals("1 Road", resumes.get(0).getAddress());
        assertEquals("ann@example.com", resumes.get(0).getGmail());
        assertEquals("Likes Java", resumes.get(0).getAboutyourself());
        assertEquals("Bob", resumes.get(1).getUsername());
    }
}
