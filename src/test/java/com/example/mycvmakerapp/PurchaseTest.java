/*
 * Checks the remove-ads offer dialog, the purchase states that switch ad-free mode, and the in-app
 * rating prompt on the home screen. The helpers find the offer by its "dialog" fragment tag and
 * build Play Billing Purchase objects from JSON. They judge "paid" by both the stored ad-free
 * preference and the controller's in-app flag, so a test passes only when the two agree. The
 * rating helpers reach into the activity's Timer and run its scheduled task directly, without
 * waiting for its delay.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.android.billingclient.api.Purchase;
import com.example.mycvmakerapp.AdsPlugin.AppASConfig;
import com.example.mycvmakerapp.AdsPlugin.AppASController;
import com.example.mycvmakerapp.AdsPlugin.DataASSavingPrefs;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class PurchaseTest extends AppTest {

    static DialogFragment offer(MainActivity main) {
        // Returns null once the offer has been dismissed, which the tests use to check that a
        // button closed it.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    static boolean paid() {
        // Both must be true; either flag alone counts as unpaid.
        return new DataASSavingPrefs().getBooleanPrefValueAS(RuntimeEnvironment.getApplication(), AppASController.IS_ADS_FREE_VERSION, false)
                && AppASController.isIsInAppPurchased();
    }

    static Purchase purchase(int state, boolean acknowledged) throws Exception {
        // Only product, token, state and the acknowledged flag are filled. In these tests state 0
        // ends paid, and state 4 is handled as pending.
        JSONObject json = new JSONObject().put("productId", "remove_ads").put("purchaseToken", "token")
                .put("purchaseState", state).put("acknowledged", acknowledged);
        return new Purchase(json.toString(), "signature");
    }

    @Test
    public void offerAtStartPurchaseStaysUnpaidWithoutAStore() {
        MainActivity main = start(MainActivity.class);
        DialogFragment offer = offer(main);
        assertTrue(offer.getDialog().isShowing());
        // With no billing store in the test, the purchase button only reports that it is working.
        // The app stays unpaid and the offer is closed.
        offer.getDialog().findViewById(R.id.purchaseButton).performClick();
        idle();
        assertEquals("Package Under Process...", ShadowToast.getTextOfLatestToast());
        assertFalse(paid());
        assertNull(offer(main));

        click(main, R.id.ivUpgrade);
        offer = offer(main);
        ((CheckBox) offer.getDialog().findViewById(R.id.cbDontShow)).setChecked(true);
        // The checkbox turns the show-at-start preference off as soon as it is ticked, before any
        // button closes the dialog.
        assertFalse(new DataASSavingPrefs().getBooleanPrefValueAS(main, AppASConfig.AS_SHOULD_SHOW_PURCHASE_DIALOG_BOX));
        offer.getDialog().findViewById(R.id.btnSkip).performClick();
        idle();
        assertNull(offer(main));
        click(main, R.id.ivUpgrade);
        // The close button dismisses the offer just as skip does.
        offer(main).getDialog().findViewById(R.id.closeButton).performClick();
        idle();
        assertNull(offer(main));

        // Turned off, the offer no longer opens at start.
        assertNull(offer(start(MainActivity.class)));
    }

    @Test
    public void offerAtStartOnlyWhenComingFromMain() {
        // The offer at start depends on this static flag; with it false MainActivity opens no
        // offer.
        ParentASActivity.isFromMain = false;
        assertNull(offer(start(MainActivity.class)));
    }

    @Test
    public void purchaseStatesKeepTheFlagAndTheScreenInStep() throws Exception {
        MainActivity main = start(MainActivity.class);
        View upgrade = main.findViewById(R.id.ivUpgrade);

        // State 0 and acknowledged turns ad-free on and hides the upgrade button in the same call.
        main.handlePurchase(purchase(0, true));
        assertTrue(paid());
        assertEquals(View.GONE, upgrade.getVisibility());
        // Already acknowledged: verifyPayment leaves the flag as it is.
        main.verifyPayment(purchase(0, true));
        assertTrue(paid());
        // Pending: ad-free is off again and the upgrade button is back.
        main.verifyPayment(purchase(4, false));
        assertFalse(paid());
        assertEquals(View.VISIBLE, upgrade.getVisibility());

        main.handlePurchase(purchase(4, false));
        assertFalse(paid());
        // An unacknowledged purchase waits for Play's acknowledgement, which needs the store.
        main.verifyPayment(purchase(0, false));
        idle();
        assertFalse(paid());

        // With a null purchase, the toast text is the literal string "null".
        main.consume(null);
        assertEquals("null", ShadowToast.getTextOfLatestToast());
    }

    static TimerTask ratingTask(MainActivity main) throws Exception {
        // Reads java.util.Timer's private task queue by reflection. Its array is a heap that
        // starts at index 1, so element 1 is the task due next on main's ratingDialogTimer.
        Field queueField = Timer.class.getDeclaredField("queue");
        queueField.setAccessible(true);
        Object queue = queueField.get(main.ratingDialogTimer);
        Field tasks = queue.getClass().getDeclaredField("queue");
        tasks.setAccessible(true);
        return ((TimerTask[]) tasks.get(queue))[1];
    }

    static boolean reviewAsked() {
        // A review request is detected only through the log line written under the PlayCore tag.
        return ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(log -> log.msg.contains("requestInAppReview"));
    }

    @Test
    public void ratingPromptNeedsThreeStartsAndTheIntervalAndStoresTheTimeFirst() throws Exception {
        DataASSavingPrefs prefs = new DataASSavingPrefs();
        android.content.Context app = RuntimeEnvironment.getApplication();
        start(SplashScreenActivity.class);
        start(SplashScreenActivity.class);
        MainActivity main = start(MainActivity.class);
        TimerTask task = ratingTask(main);
        String last = AppASConfig.AS_LAST_RATING_API_DIALOG_VIEW_TIME;

        // After only two splash starts, the task stores no time and asks for no review.
        task.run();
        idle();
        assertEquals(0, prefs.getLongPrefValueAS(app, last));
        assertFalse(reviewAsked());

        start(SplashScreenActivity.class);
        // This time sits one minute short of a full interval since the last prompt. The stored
        // time therefore stays, and no review is asked.
        long recent = System.currentTimeMillis() - AppASConfig.AS_RATING_API_DIALOG_INTERVAL + 60000;
        prefs.setLongPrefValueAS(app, last, recent);
        task.run();
        idle();
        assertEquals(recent, prefs.getLongPrefValueAS(app, last));
        assertFalse(reviewAsked());

        // Now one minute past the interval, the task writes the current time. That write is
        // checked before idling, so it happens before the review request is logged.
        prefs.setLongPrefValueAS(app, last, recent - 120000);
        task.run();
        assertTrue(prefs.getLongPrefValueAS(app, last) >= System.currentTimeMillis() - 5000);
        idle();
        assertTrue(reviewAsked());
    }
}
