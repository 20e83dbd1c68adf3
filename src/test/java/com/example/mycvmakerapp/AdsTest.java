/*
 * Checks each ad path under Robolectric. Ad requests are counted as log lines under the "Ads" tag,
 * open-ad fetch failures are read from their own tags, and the open-ad manager is found among the
 * application's lifecycle callbacks. Each helper idles the main looper before reading and clears
 * the log afterward, so every count covers only the work since the previous read. Three of the
 * four tests end in the paid state to show that no request follows.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.arch.core.internal.FastSafeIterableMap;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.mycvmakerapp.AdsPlugin.AppOpenASManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdsTest extends AppTest {

    /** Ad loads asked of the SDK since the last call. */
    static int loads() {
        idle();
        int loads = ShadowLog.getLogsForTag("Ads").size();
        // Clearing makes the next read start from zero, so two reads with no work between them
        // give 0 the second time.
        ShadowLog.clear();
        return loads;
    }

    /** The open-ad manager the application registered at start. */
    static AppOpenASManager openAdManager() throws Exception {
        // Reads Application's private callback list by reflection and returns the first
        // AppOpenASManager in it; if none is registered, the test fails.
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (ArrayList<?>) callbacks.get(RuntimeEnvironment.getApplication())) {
            if (callback instanceof AppOpenASManager) {
                return (AppOpenASManager) callback;
            }
        }
        throw new AssertionError("no AppOpenASManager registered");
    }

    static List<String> openAdFailures() {
        idle();
        List<String> tags = new ArrayList<>();
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            // Keeps only the open-ad fetch tags, each stored as "tag message", in the order they
            // were logged.
            if (log.tag.startsWith("771_fetch") || log.tag.startsWith("7_fetch")) {
                tags.add(log.tag + " " + log.msg);
            }
        }
        ShadowLog.clear();
        return tags;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void appOpenAdOnForegroundSkipsOnceAndWalksTheFloors() throws Exception {
        AppOpenASManager manager = openAdManager();
        // It hears the process come to the foreground: it observes the process lifecycle.
        Field observers = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        observers.setAccessible(true);
        assertTrue(((FastSafeIterableMap<Object, ?>) observers.get(ProcessLifecycleOwner.get().getLifecycle())).contains(manager));
        start(MainActivity.class);
        ShadowLog.clear();

        // With showOpenAd false, a resume only sets it back to true and fetches nothing.
        ParentASActivity.showOpenAd = false;
        manager.onActivityResumed();
        assertEquals(0, openAdFailures().size());
        assertTrue(ParentASActivity.showOpenAd);

        // The next resume tries three floors in order: high, medium, normal. Each gets no fill, so
        // no ad is left available.
        manager.onActivityResumed();
        assertEquals(List.of("771_fetchAdHighFloor Failed: No fill.", "771_fetchAMediumFloor Failed: No fill.",
                "771_fetchAdNormalFloor Failed: No fill."), openAdFailures());
        assertFalse(manager.isASAdAvailable());

        start(SplashScreenActivity.class);
        ShadowLog.clear();
        // After SplashScreenActivity starts, and later after buy(), a resume logs no fetch
        // failure.
        manager.onActivityResumed();
        assertEquals(0, openAdFailures().size());

        start(MainActivity.class);
        buy();
        ShadowLog.clear();
        manager.onActivityResumed();
        assertEquals(0, openAdFailures().size());
    }

    @Test
    public void bannerTriesThreeUnitsAndPurchasersGetNone() {
        Activity form = start(PersonalDataActivity.class);
        // Three requests are made and none is filled, so the ad container holds no child view.
        assertEquals(3, loads());
        assertEquals(0, ((ViewGroup) form.findViewById(R.id.linearadlayout)).getChildCount());

        buy();
        form = start(PersonalDataActivity.class);
        assertEquals(0, loads());
        assertEquals(View.GONE, form.findViewById(R.id.linearadlayout).getVisibility());
    }

    @Test
    public void interstitialWaitsBehindTheLoaderThenHandsOn() {
        Activity activity = start(EleventhTempActivity.class);
        // Discards the requests made while the activity started, so the count below is the
        // interstitial's alone.
        loads();
        boolean[] handedOn = {false};
        ParentASActivity.showInterstitialAdASWithLoader(activity, new FullScreenContentCallback() {
            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                handedOn[0] = true;
            }
        });
        // The loader dialog shows at once; loads() then idles the looper, the three requests fail,
        // the loader closes and the failure callback is passed on.
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        assertEquals(3, loads());
        assertFalse(loader.isShowing());
        assertTrue(handedOn[0]);
        assertTrue(ParentASActivity.showAfterIntersAd);
    }

    @Test
    public void cadencesAskForOneAdInFiveAndInFourCalls() {
        Activity activity = start(EleventhTempActivity.class);
        loads();
        // Slot 0 stays unused, so slot n holds the request count after call n.
        int[] three = new int[7];
        int[] random = new int[7];
        ParentASActivity parent = new ParentASActivity();
        for (int call = 1; call <= 6; call++) {
            ParentASActivity.showOnThreeIntersAd(activity);
            three[call] = loads();
            parent.showInterstitialRamdom(activity);
            random[call] = loads();
        }
        // showOnThreeIntersAd requests on calls 1 and 6, one in five starting from counting 0;
        // showInterstitialRamdom requests on calls 2 and 6, one in four starting from countClicks
        // -1.
        assertEquals("[0, 3, 0, 0, 0, 0, 3]", java.util.Arrays.toString(three));
        assertEquals("[0, 0, 3, 0, 0, 0, 3]", java.util.Arrays.toString(random));

        buy();
        // Each counter is set to a value from which the next call requested a load above, so zero
        // requests shows that the paid state alone blocks them.
        ParentASActivity.counting = 0;
        ParentASActivity.showOnThreeIntersAd(activity);
        ParentASActivity.countClicks = 0;
        parent.showInterstitialRamdom(activity);
        assertEquals(0, loads());
    }
}
