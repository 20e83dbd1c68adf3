/*
 * Gives every Robolectric suite the same starting point and helpers. Before each test the database
 * singleton is closed and cleared, and the app's static flags, counters and form state are reset;
 * after each test the database is closed again. The helpers start activities, run the main looper,
 * read and type text in views, and insert resume rows. Starting an activity and clicking both idle
 * the main looper before returning, so posted work has run by the time a test asserts.
 */
package com.example.mycvmakerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.mycvmakerapp.Adapters.SavedResumeAdapter;
import com.example.mycvmakerapp.Adapters.TempelatesAdapter;
import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;
import com.example.mycvmakerapp.RoomDatabase.RoomDBResume;
import com.example.mycvmakerapp.RoomDatabase.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * Base of the app's tests: each test starts from a fresh database and the app's static state as a
 * new process has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void freshProcess() throws Exception {
        closeDatabase();
        // getFields returns public fields, and every PerimInfo field is public static, so all form
        // state goes back to null.
        for (Field field : PerimInfo.class.getFields()) {
            field.set(null, null);
        }
        ParentASActivity.showOpenAd = true;
        ParentASActivity.showAfterIntersAd = true;
        ParentASActivity.isFromMain = true;
        ParentASActivity.isBannerLoaded = false;
        // countClicks starts at -1 and the other counters at 0; the ad cadence counts in AdsTest
        // depend on these starting values.
        ParentASActivity.countClicks = -1;
        ParentASActivity.counting = 0;
        TempelatesAdapter.clicksCount = 0;
        SavedResumeAdapter.countClicks = 0;
        AppASController.setIsInAppPurchased(false);
        // One shared storage as on a device: Robolectric keeps the public folders apart from it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // FileProvider keeps its roots per process; each test has its own storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void closeDatabase() throws Exception {
        // Closes and nulls RoomDBResume's private static instance, so the next getInstance builds
        // a new database.
        Field instance = RoomDBResume.class.getDeclaredField("instance");
        instance.setAccessible(true);
        RoomDBResume db = (RoomDBResume) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    /** Test code alone puts the app in the paid state: as a verified purchase leaves it. */
    static void buy() {
        new DataASSavingPrefs().setBooleanPrefValueAS(RuntimeEnvironment.getApplication(), AppASController.IS_ADS_FREE_VERSION, true);
        AppASController.setIsInAppPurchased(true);
    }

    static List<UserModel> rows() {
        return RoomDBResume.getInstance(RuntimeEnvironment.getApplication()).myDao().getAllUsers();
    }

    static void saveResume(String name, String skill) {
        UserModel model = new UserModel();
        model.setUser_name(name);
        // The address is the lowercased name plus a fixed domain; every column other than name,
        // gmail and skill_1 stays null, and the key is generated.
        model.setGmail(name.toLowerCase() + "@example.com");
        model.setSkill_1(skill);
        RoomDBResume.getInstance(RuntimeEnvironment.getApplication()).myDao().insertUser(model);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the main looper's clock forward and runs whatever falls due, for work posted with a
     * delay.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume before the looper is idled.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the given one started, started in turn. */
    static Activity follow(Activity from) throws Exception {
        // Consumes the next intent the activity started and starts its target with that same
        // intent, so extras carry over; if no intent was started, next is null and the following
        // line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }
}
