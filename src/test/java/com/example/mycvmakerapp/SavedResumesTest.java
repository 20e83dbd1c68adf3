/*
 * Covers the ways a saved resume is reached: the home grid of ten templates, the users list screen
 * and the edit hub. A template tap opens a dialog listing saved resumes. In each row, the card
 * starts the template activity, edit opens the form in update mode, and delete removes that row
 * after confirmation. Rows are found through row, which lays the RecyclerView out by hand so view
 * holders exist. Starts are read from the activity's shadow one at a time.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SavedResumesTest extends AppTest {

    /**
     * Index 0 is null so that TEMPLATES[n] is the activity for template number n from 1 to 10; for
     * example, number 3 opens SevenTempActivity.
     */
    static final Class<?>[] TEMPLATES = {null, FifthTempActivity.class, SixthTempActivity.class,
            SevenTempActivity.class, FourthTempelateActivity.class, FirstTempelateActivity.class,
            SecondTempelateActivity.class, ThirdTempelateActivity.class, EightTempActivity.class,
            NinthTempActivity.class, TenthTempActivity.class};

    static View row(RecyclerView list, int position) {
        // Measures at exactly 480 px wide and at most 2000 px tall, then lays out, so the adapter
        // binds its rows. Without layout, findViewHolderForAdapterPosition returns null and
        // reading itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps template number n (1-10) in the home grid; returns the dialog it opened. */
    static Dialog tapTemplate(MainActivity main, int n) {
        // Grid positions start at 0, so template n sits at position n - 1.
        row(main.findViewById(R.id.recyclerTemp), n - 1).performClick();
        idle();
        // Returns whichever dialog was created last.
        return ShadowDialog.getLatestDialog();
    }

    static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void templatePickListsSavedResumesOrSaysNoneAndAdds() {
        MainActivity main = start(MainActivity.class);
        Dialog empty = tapTemplate(main, 3);
        // With nothing saved, the dialog shows the no-users text, and its add button opens the
        // form.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nousertv).getVisibility());
        empty.findViewById(R.id.adduser).performClick();
        assertEquals(PersonalDataActivity.class.getName(), startedClass(main));

        saveResume("Ann", "Java");
        saveResume("Bob", "Go");
        Dialog dialog = tapTemplate(main, 3);
        RecyclerView list = dialog.findViewById(R.id.userlistrecycler);
        assertEquals(View.GONE, dialog.findViewById(R.id.nousertv).getVisibility());
        // Position 1 is the second saved resume, Bob.
        assertEquals("Bob", ((TextView) row(list, 1).findViewById(R.id.username)).getText().toString());

        // View opens the template that number 3 maps to, at the tapped row.
        row(list, 1).findViewById(R.id.usercardview).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(SevenTempActivity.class.getName(), view.getComponent().getClassName());
        // The "position" extra is the tapped row's index.
        assertEquals(1, view.getIntExtra("position", -1));
        SevenTempActivity template = (SevenTempActivity) start(SevenTempActivity.class, view);
        assertEquals("Bob", text(template, R.id.fname));
    }

    @Test
    public void everyTemplateNumberOpensItsActivityAndAdCadencesStillOpen() {
        saveResume("Ann", "Java");
        MainActivity main = start(MainActivity.class);
        for (int n = 1; n <= 10; n++) {
            // The 5th template tap and the 4th view go through the interstitial, which finds no
            // ad here; the dialog and the template open all the same.
            Dialog dialog = tapTemplate(main, n);
            // The message names the template number whose dialog failed to show.
            assertTrue("template " + n, dialog.isShowing());
            row(dialog.findViewById(R.id.userlistrecycler), 0).findViewById(R.id.usercardview).performClick();
            idle();
            // Each number n must open TEMPLATES[n]; the single saved row is tapped every time.
            assertEquals("template " + n, TEMPLATES[n].getName(), startedClass(main));
        }
    }

    @Test
    public void editOpensTheFormInUpdateModeAndDeleteRemovesExactlyThatRow() {
        saveResume("Ann", "Java");
        saveResume("Bob", "Go");
        saveResume("Cy", "C");
        MainActivity main = start(MainActivity.class);
        RecyclerView list = tapTemplate(main, 1).findViewById(R.id.userlistrecycler);
        // Edit on the third row starts the form with position 2 and update true.
        row(list, 2).findViewById(R.id.updateresume).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("position", -1));
        assertTrue(edit.getBooleanExtra("update", false));

        // The dialog is opened again, so list now refers to the new dialog's RecyclerView.
        list = tapTemplate(main, 1).findViewById(R.id.userlistrecycler);
        row(list, 1).findViewById(R.id.deleteresume).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming deletes only Bob's row: the adapter drops to two, and Ann and Cy keep their
        // order.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ann", rows().get(0).getUser_name());
        assertEquals("Cy", rows().get(1).getUser_name());
    }

    @Test
    public void usersListViewsEditsAddsAndGoesBackToMain() {
        saveResume("Ann", "Java");
        saveResume("Bob", "Go");
        // tempnum 6 selects SecondTempelateActivity, matching TEMPLATES[6].
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsersListActivity.class).putExtra("tempnum", 6);
        UsersListActivity users = start(UsersListActivity.class, intent);
        RecyclerView list = users.findViewById(R.id.savedresumes);
        assertEquals(2, list.getAdapter().getItemCount());

        // The rows call this screen's own view and edit, not MainActivity's.
        row(list, 1).findViewById(R.id.usercardview).performClick();
        idle();
        Intent view = shadowOf(users).getNextStartedActivity();
        assertEquals(SecondTempelateActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("position", -1));
        row(list, 0).findViewById(R.id.updateresume).performClick();
        Intent edit = shadowOf(users).getNextStartedActivity();
        assertEquals(0, edit.getIntExtra("position", -1));
        assertTrue(edit.getBooleanExtra("update", false));
        click(users, R.id.adduser);
        assertEquals(PersonalDataActivity.class.getName(), startedClass(users));

        // Back starts MainActivity and finishes this screen.
        click(users, R.id.ivback);
        assertEquals(MainActivity.class.getName(), startedClass(users));
        assertTrue(users.isFinishing());
    }

    @Test
    public void editHubOpensEachStepTheTemplateTheUsersAndTheGallery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditDetailsActivity.class).putExtra("tempnum", 8);
        EditDetailsActivity hub = start(EditDetailsActivity.class, intent);
        // buttons and screens are parallel arrays, so the i-th button must start the i-th screen.
        // viewresume follows tempnum 8 to EightTempActivity.
        int[] buttons = {R.id.personaldata, R.id.education, R.id.workexperience, R.id.skills, R.id.viewresume, R.id.gallery};
        Class<?>[] screens = {PersonalDataActivity.class, EducationActivity.class, ExperienceActivity.class,
                SkillsActivity.class, EightTempActivity.class, GalleryActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(hub, buttons[i]);
            assertEquals(screens[i].getName(), startedClass(hub));
        }
        click(hub, R.id.viewAllUsers);
        Intent users = shadowOf(hub).getNextStartedActivity();
        assertEquals(UsersListActivity.class.getName(), users.getComponent().getClassName());
        // The users list receives the same tempnum, 8.
        assertEquals(8, users.getIntExtra("tempnum", -1));
    }
}
