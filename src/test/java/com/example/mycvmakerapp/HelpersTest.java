/*
 * Checks helpers the screens share: the preference wrapper's per-key defaults and stored values,
 * the size and date strings of the file lists, file sharing, toasts, hiding the keyboard, and
 * picking popular image URLs from JSON. Each test calls the static or instance helper directly and
 * asserts on its return value or on what Robolectric recorded.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.example.mycvmakerapp.AdsPlugin.AppASConfig;
import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HelpersTest extends AppTest {

    @Test
    public void preferencesHaveTheirPerKeyDefaultsAndKeepWhatIsStored() {
        Context app = RuntimeEnvironment.getApplication();
        DataASSavingPrefs prefs = new DataASSavingPrefs();
        // With nothing stored, each key has its own default: these three booleans read true and
        // AS_IS_APP_CLOSED reads false.
        assertTrue(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_PREF_IS_FIRST_RUN));
        assertTrue(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_USER_IS_FB_NOTIFICATIONS_ENABLED));
        assertTrue(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX));
        assertFalse(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_IS_APP_CLOSED));
        // A default passed by the caller replaces the key's own.
        assertFalse(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_PREF_IS_FIRST_RUN, false));
        // Int defaults also differ by key (1, -1 and 0), and an explicit 7 wins over the key's
        // default.
        assertEquals(1, prefs.getIntPrefValueAS(app, AppASConfig.AS_AUTO_HISTORY_INTERVAL));
        assertEquals(-1, prefs.getIntPrefValueAS(app, AppASConfig.AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS));
        assertEquals(0, prefs.getIntPrefValueAS(app, AppASConfig.AS_TIME_FORMAT));
        assertEquals(7, prefs.getIntPrefValueAS(app, AppASConfig.AS_AUTO_HISTORY_INTERVAL, 7));
        // Long defaults are 5000 and 0; a missing string reads empty unless the caller gives a
        // default of its own.
        assertEquals(5000, prefs.getLongPrefValueAS(app, AppASConfig.AS_HISTORY_DETAIL_LAT_LNG_INTERVAL));
        assertEquals(0, prefs.getLongPrefValueAS(app, AppASConfig.AS_LAST_RATING_API_DIALOG_VIEW_TIME));
        assertEquals("", prefs.getStringPrefValueAS(app, AppASConfig.AS_USER_ID));
        assertEquals("none", prefs.getStringPrefValueAS(app, AppASConfig.AS_USER_ID, "none"));

        // Each setter returns true here.
        assertTrue(prefs.setBooleanPrefValueAS(app, AppASConfig.AS_PREF_IS_FIRST_RUN, false));
        assertTrue(prefs.setIntPrefValueAS(app, AppASConfig.AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS, 4));
        assertTrue(prefs.setLongPrefValueAS(app, AppASConfig.AS_HISTORY_DETAIL_LAT_LNG_INTERVAL, 9L));
        assertTrue(prefs.setStringPrefValueAS(app, AppASConfig.AS_USER_ID, "u1"));
        assertFalse(prefs.getBooleanPrefValueAS(app, AppASConfig.AS_PREF_IS_FIRST_RUN));
        assertEquals(4, prefs.getIntPrefValueAS(app, AppASConfig.AS_COUNTER_FOR_INTERSTITIAL_AD_FOR_SETTINGS_AS));
        assertEquals(9L, prefs.getLongPrefValueAS(app, AppASConfig.AS_HISTORY_DETAIL_LAT_LNG_INTERVAL));
        // Values land in the private shared-preferences file autoClickerAS, which is read directly
        // to confirm where they are stored.
        assertEquals("u1", app.getSharedPreferences("autoClickerAS", Context.MODE_PRIVATE).getString(AppASConfig.AS_USER_ID, null));
    }

    @Test
    public void sizesAndDatesReadAsTheListsShowThem() {
        // Pins the locale so the formatted sizes use a dot as the decimal separator.
        Locale.setDefault(Locale.US);
        // 500 stays in bytes; larger sizes divide by 1024 per unit with two decimals: 1536 / 1024
        // = 1.50 KB, 3145728 / 1024 / 1024 = 3.00 MB.
        assertEquals("500 Bytes", ParentASActivity.getTheSize(500));
        assertEquals("1.50 KB", ParentASActivity.getTheSize(1536));
        assertEquals("3.00 MB", ParentASActivity.getTheSize(3145728));
        // 2L << 30 is 2 × 2^30 bytes, or 2.00 GB; 1L << 40 is exactly 1.00 TB.
        assertEquals("2.00 GB", ParentASActivity.getTheSize(2L << 30));
        assertEquals("1.00 TB", ParentASActivity.getTheSize(1L << 40));
        Calendar day = Calendar.getInstance();
        day.set(2024, Calendar.MARCH, 5, 13, 30);
        // Day, short month and year only; the 13:30 time is dropped.
        assertEquals("05 Mar 2024", ParentASActivity.convertTheTimeDateModified(day.getTimeInMillis()));
    }

    @Test
    public void shareToastAndKeyboardHelpers() throws Exception {
        EditDetailsActivity activity = start(EditDetailsActivity.class);
        File pdf = new File(TemplatesTest.pdfFolder(), "cv.pdf");
        pdf.getParentFile().mkdirs();
        Files.write(pdf.toPath(), new byte[]{1});
        // The share goes through a chooser whose inner ACTION_SEND carries a URI under the app's
        // FileProvider authority.
        ParentASActivity.shareingImage(pdf, activity);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.mycvmakerapp.provider", uri.getAuthority());
        // A null file starts no activity and does not throw.
        ParentASActivity.shareingImage(null, activity);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        activity.showASToast("first");
        // The overload with length and gravity makes the latest toast, so its text and gravity are
        // what get checked.
        activity.showASToast("second", android.widget.Toast.LENGTH_LONG, Gravity.TOP);
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());

        EditText field = new EditText(activity);
        activity.setContentView(field);
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it has a visible effect.
        keyboard.showSoftInput(field, 0);
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        ParentASActivity.hideTheKeyboard(field, activity);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void popularUrlsComeFromThePopularEntryEvenWhenTheJsonIsBad() {
        // Only the entry named exactly "Popular" counts: lowercase "popular" gives an empty list,
        // and text that is not JSON gives an empty list instead of throwing.
        String json = "[{\"name\":\"Recent\",\"images\":[\"r1\"]},{\"name\":\"Popular\",\"images\":[\"p1\",\"p2\"]}]";
        assertEquals(List.of("p1", "p2"), ParentFragment.getPopularUrls(json));
        assertEquals(List.of(), ParentFragment.getPopularUrls("[{\"name\":\"popular\",\"images\":[\"x\"]}]"));
        assertEquals(List.of(), ParentFragment.getPopularUrls("not json"));
    }
}
