/*
 * Walks the app's start-up path under Robolectric. The launcher intent must resolve to the splash
 * screen, which later finishes and starts MainActivity. MainActivity's home grid must show ten
 * sample templates beside a three-slide image slider. The stages are chained: MainActivity is
 * built from the very intent the splash started, and the home fragment it creates is then detached
 * and reattached before the gallery entry is clicked.
 */
package com.example.mycvmakerapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenHomeGridOfTenTemplates() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.example.mycvmakerapp");
        // Exactly one launcher activity may be declared in the package, and it must be the splash
        // screen.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        assertEquals(SplashScreenActivity.class.getName(), launchers.get(0).activityInfo.name);

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
        // The splash is expected to move on only after SPLASH_TIME of simulated time on the main
        // looper; without this idling it would not be finishing and no next activity would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashScreenActivity.SPLASH_TIME));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recyclerTemp);
        assertEquals(10, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid at 480 by 4000 pixels gives all ten rows room to be
        // bound. Without it, findViewHolderForAdapterPosition would return null for rows that had
        // no view.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 4000);
        for (int i = 0; i < 10; i++) {
            TextView name = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tempnmber);
            assertEquals("Sample " + (i + 1), name.getText().toString());
        }
        assertEquals(3, ((ImageSlider) main.findViewById(R.id.image_slider)).getAdapter().getCount());
        // A view made again on the same fragment shows the ten templates and three slides once.
        main.getSupportFragmentManager().beginTransaction().detach(main.homeFragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(main.homeFragment).commitNow();
        assertEquals(10, ((RecyclerView) main.findViewById(R.id.recyclerTemp)).getAdapter().getItemCount());
        assertEquals(3, ((ImageSlider) main.findViewById(R.id.image_slider)).getAdapter().getCount());
        // The gallery entry is expected to start GalleryActivity straight from the home screen.
        main.findViewById(R.id.gallery).performClick();
        assertEquals(GalleryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
