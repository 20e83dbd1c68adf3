/*
 * Exercises the home screen's shell: the navigation drawer, its menu items, the store and web
 * links, the back-button exit dialog, and what a purchaser no longer sees. Drawer items are
 * selected by calling the activity's listener directly. startedUrl reduces each resulting start to
 * an action plus a URL, so links can be compared as text. settle steps the drawer's scroll and the
 * looper together, so the slide finishes before the open state is read.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShellTest extends AppTest {

    static void settle(DrawerLayout drawer) {
        // Sixty steps of 16 ms, close to one second at about 60 frames per second, give the slide
        // time to finish; each computeScroll moves it on.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idleFor(16);
        }
    }

    static String startedUrl(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Share wraps its intent in a chooser, and the inner intent sits under EXTRA_INTENT.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    static void select(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Calls the listener directly, bypassing the drawer UI, then runs posted work.
        main.onNavigationItemSelected(nav.getMenu().findItem(item));
        idle();
    }

    @Test
    public void drawerOpensAndClosesAndEachItemStartsItsScreen() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        click(main, R.id.ivNavMenu);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        click(main, R.id.ivNavMenu);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The header is changed first, so the home item can be seen to reset it.
        type(main, R.id.tvHeader, "Other");
        select(main, R.id.actionhome);
        assertEquals("Professional Resume Maker", text(main, R.id.tvHeader));
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.frameLayout));

        String app = "com.example.mycvmakerapp";
        select(main, R.id.rating);
        // Rating opens the market details page for this app's id.
        assertEquals("android.intent.action.VIEW market://details?id=" + app, startedUrl(main));
        select(main, R.id.nav_share);
        assertTrue(startedUrl(main).endsWith("https://play.google.com/store/apps/details?id=" + app));
        select(main, R.id.more_app);
        assertEquals("android.intent.action.VIEW market://search?q=pub:Example+Dev", startedUrl(main));
        select(main, R.id.nav_privacy);
        assertTrue(startedUrl(main).startsWith("android.intent.action.VIEW https://"));
        select(main, R.id.removeads_menu);
        assertTrue(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().isShowing());
    }

    @Test
    public void withoutAStoreTheLinksFallBackToTheWebThenToAToast() {
        MainActivity main = start(MainActivity.class);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // matches, as on a device with neither a store nor a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        select(main, R.id.rating);
        // Rating ends in this toast once both the market link and the web link fail.
        assertEquals("No app found to open play store", ShadowToast.getTextOfLatestToast());
        select(main, R.id.more_app);
        // More apps adds exactly one toast, two in all.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void backShowsTheExitDialogWithItsActionsAndLinks() {
        MainActivity main = start(MainActivity.class);
        // Back shows the exit dialog instead of finishing.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog exit = MainActivity.exitASDialog;
        assertTrue(exit.isShowing());
        assertFalse(main.isFinishing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.clCrossLinks).getVisibility());

        exit.findViewById(R.id.tvRate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.example.mycvmakerapp", startedUrl(main));
        int[] logos = {R.id.ivLogoFuelPrice, R.id.ivLogoScrollShot, R.id.ivLogoChatFont};
        // Each cross-link logo opens a market details page.
        for (int logo : logos) {
            exit.findViewById(logo).performClick();
            assertTrue(startedUrl(main).startsWith("android.intent.action.VIEW market://details?id="));
        }
        exit.findViewById(R.id.tvCancel).performClick();
        assertFalse(exit.isShowing());

        main.getOnBackPressedDispatcher().onBackPressed();
        // A second back shows the same dialog, and its exit button finishes the activity.
        exit.findViewById(R.id.tvExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPurchaserSeesNoAdsLinksUpgradeOrRemoveAdsItem() {
        // The purchase is recorded before MainActivity starts, so the screen is built ad-free from
        // the beginning.
        AppTest.buy();
        MainActivity main = start(MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.ivUpgrade).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearadlayout).getVisibility());
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertFalse(nav.getMenu().findItem(R.id.removeads_menu).isVisible());
        // exitASDialog is a static field, read from the class after start.
        assertEquals(View.GONE, MainActivity.exitASDialog.findViewById(R.id.clCrossLinks).getVisibility());
        assertEquals(View.GONE, MainActivity.exitASDialog.findViewById(R.id.avQCExitDialog).getVisibility());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
