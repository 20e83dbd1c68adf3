/*
 * Follows the chain of activity starts from the manifest's launcher entry and keeps the last
 * activity reached. Each pass builds the activity named by the current intent through
 * Robolectric's full setup, then advances the main looper until that activity starts another one.
 * The loop ends when no further start appears. Drawing waits for a settling phase that mixes real
 * sleeps with looper time.
 */
package com.example.mycvmakerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does, under Robolectric: the manifest's launcher activity, then each
 * activity it starts, until MainActivity shows. Writes a screenshot of that screen to the file
 * named by -Dscreenshot (default target/main-screen.png). Run by the README's start command; the
 * default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity needs a launcher activity declared for this package; with none it
        // returns null and the next line cannot run.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getSimpleName());
            // The condition both polls and assigns: each activity gets up to 50 steps of 100 ms,
            // about 5 s of looper time. If nothing starts in that time, intent is left null and
            // the outer loop stops with the current activity.
            for (int i = 0; i < 50 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }
        // Thirty rounds of a 50 ms real sleep plus 100 ms of looper time let work on other threads
        // finish and post its results before the screen is drawn.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View screen = activity.getWindow().getDecorView();
        // For a decor view that fills the 360 by 640 dp screen at xhdpi (twice mdpi), this bitmap
        // is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory; the absolute form is printed so
        // the file can be found.
        File file = new File(System.getProperty("screenshot", "target/main-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot of " + activity.getClass().getSimpleName() + " written to " + file);
    }
}
