/*
 * Walks the four-step resume form (personal data, education, experience and skills) and checks
 * what reaches the stored rows. fillForm types into each screen and presses Next. It then follows
 * the started activity and checks its type before moving on, and finally presses Finish and
 * returns the intent Finish started. The same helper serves new entries and edits, because the
 * "position" and "update" extras on the first intent decide whether a row is inserted or
 * rewritten. Between steps, entered values sit in static PerimInfo fields, which the tests also
 * set and read directly.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.mycvmakerapp.RoomDatabase.UserModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ResumeFormTest extends AppTest {

    /** Fills the four steps with Next and returns what Finish started. */
    static Intent fillForm(Intent personal, String name, String email, String skill) throws Exception {
        // With "update" and "position" extras, each step loads that saved row first.
        Activity screen = start(PersonalDataActivity.class, personal);
        type(screen, R.id.etusername, name);
        type(screen, R.id.etemail, email);
        type(screen, R.id.etUserPost, "Engineer");
        click(screen, R.id.tvNext);
        screen = follow(screen);
        assertTrue(screen instanceof EducationActivity);
        type(screen, R.id.etinstitute1, name + " University");
        type(screen, R.id.etyear3, "2020");
        click(screen, R.id.tvNext);
        screen = follow(screen);
        assertTrue(screen instanceof ExperienceActivity);
        type(screen, R.id.etcompany1, name + " Ltd");
        type(screen, R.id.etexpabout3, "Led a team");
        click(screen, R.id.tvNext);
        screen = follow(screen);
        assertTrue(screen instanceof SkillsActivity);
        if (skill != null) {
            type(screen, R.id.skill1, skill);
        }
        click(screen, R.id.tvFinish);
        // Finish's intent is read from the skills screen, the last one in the chain.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void finishInsertsEveryStepThenUpdateRewritesThePickedRow() throws Exception {
        Intent fresh = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class);
        Intent done = fillForm(fresh, "Ann", "ann@example.com", "Java");
        assertEquals(MainActivity.class.getName(), done.getComponent().getClassName());
        // Masking keeps only these two bits, so the check passes whatever other flags are set, as
        // long as both are present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                done.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        // Bob's email fails the address check and a toast starting "Invalid Address" appears. The
        // row is still inserted with the email as typed, as the row check below shows.
        fillForm(fresh, "Bob", "not-an-email", "Go");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Invalid Address"));

        List<UserModel> rows = rows();
        assertEquals(2, rows.size());
        // Every field typed into each of Ann's steps ends up in this one row.
        UserModel ann = rows.get(0);
        assertEquals("Ann", ann.getUser_name());
        assertEquals("ann@example.com", ann.getGmail());
        assertEquals("Engineer", ann.getUserPost());
        assertEquals("Ann University", ann.getEdu_inst_1());
        assertEquals("2020", ann.getEdu_gradyr_3());
        assertEquals("Ann Ltd", ann.getExp_comp_1());
        assertEquals("Led a team", ann.getExp_about_3());
        assertEquals("Java", ann.getSkill_1());
        assertEquals("not-an-email", rows.get(1).getGmail());

        // Edit the second resume: each step shows the stored row, Finish updates that row only.
        int bobId = rows.get(1).getUserid();
        // A stale static skill shows whether the edit reads skills from Bob's stored row or from
        // what earlier forms left behind.
        PerimInfo.skill1 = "Stale";
        // Position 1 picks the second saved row; update true makes Finish rewrite that row.
        Intent edit = new Intent(fresh).putExtra("position", 1).putExtra("update", true);
        Activity personal = start(PersonalDataActivity.class, edit);
        assertEquals("Bob", text(personal, R.id.etusername));
        // No skill is typed, so the skills step keeps what it loaded from the row.
        fillForm(edit, "Robert", "bob@example.com", null);

        rows = rows();
        assertEquals(2, rows.size());
        assertEquals("Ann", rows.get(0).getUser_name());
        // The id is unchanged, so the row was updated in place, not removed and inserted again.
        assertEquals(bobId, rows.get(1).getUserid());
        assertEquals("Robert", rows.get(1).getUser_name());
        assertEquals("Robert Ltd", rows.get(1).getExp_comp_1());
        // The stored skills were shown and kept, not replaced by the last form's.
        assertEquals("Go", rows.get(1).getSkill_1());
    }

    @Test
    public void newEntryStepsOpenedAgainShowWhatWasEntered() {
        Activity personal = start(PersonalDataActivity.class);
        type(personal, R.id.etusername, "Ann");
        click(personal, R.id.tvNext);
        // Reopening a step after Next shows the value typed before.
        assertEquals("Ann", text(start(PersonalDataActivity.class), R.id.etusername));

        Activity experience = start(ExperienceActivity.class);
        type(experience, R.id.etexpabout, "Built apps");
        type(experience, R.id.etcompany2, "Beta Ltd");
        type(experience, R.id.etexpabout3, "Led a team");
        click(experience, R.id.tvNext);
        experience = start(ExperienceActivity.class);
        assertEquals("Built apps", text(experience, R.id.etexpabout));
        assertEquals("Beta Ltd", text(experience, R.id.etcompany2));
        click(experience, R.id.tvNext);
        // The third experience description is held in exp_addinfo_3 once Next is pressed.
        assertEquals("Led a team", PerimInfo.exp_addinfo_3);
    }

    @Test
    public void skillsSaveInsertsThePersonalPartOneSecondLater() {
        PerimInfo.userName = "Cy";
        PerimInfo.email = "cy@example.com";
        PerimInfo.edu_inst_1 = "Not saved here";
        Activity skills = start(SkillsActivity.class);
        // The save does not write at once: there is no row right after the click, and one row
        // after 1000 ms of looper time.
        click(skills, R.id.skillsave);
        assertEquals(0, rows().size());
        idleFor(1000);
        List<UserModel> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("Cy", rows.get(0).getUser_name());
        assertEquals("cy@example.com", rows.get(0).getGmail());
        // Only the personal part is stored; the education value set in PerimInfo stays null in the
        // row.
        assertNull(rows.get(0).getEdu_inst_1());
        assertEquals("date inserted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalSaveInUpdateModeWritesThatRowWithItsTitleAndChecksTheEmail() {
        saveResume("Ann", "Java");
        saveResume("Bob", "Go");
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PersonalDataActivity.class)
                .putExtra("position", 1).putExtra("update", true);
        Activity personal = start(PersonalDataActivity.class, edit);
        type(personal, R.id.etusername, "Robert");
        type(personal, R.id.etemail, "robert@example");
        type(personal, R.id.etUserPost, "Head Teacher");
        click(personal, R.id.savepersonal);
        assertEquals("Updated", ShadowToast.getTextOfLatestToast());
        // This save shows at least two toasts, the last reading "Updated".
        assertTrue(ShadowToast.shownToastCount() >= 2);
        // Only row 1 changes; Ann's row keeps its name.
        assertEquals("Ann", rows().get(0).getUser_name());
        assertEquals("Robert", rows().get(1).getUser_name());
        // An address with no domain ending is still written as typed.
        assertEquals("robert@example", rows().get(1).getGmail());
        assertEquals("Head Teacher", rows().get(1).getUserPost());
    }
}
