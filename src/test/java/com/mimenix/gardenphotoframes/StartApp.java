/*
 * Renders the app's screens the way a launcher reaches them. start asks the package manager for
 * the launch intent, shows that activity, advances the main looper by the splash delay, then shows
 * whatever activity the first one started. show builds and resumes an activity from an intent,
 * idles the looper, then draws the window's decor view into a bitmap of its laid-out size. The
 * NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.mimenix.gardenphotoframes;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: runs the app in Robolectric, the stand-in for the phone, as a launcher
 * would. It opens the launch activity, lets the splash's 3000 ms pass, opens the activity that the
 * app asked for, and prints each screen's name and saves it to target/screens/<name>.png.
 * Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and show
        // then fails on getComponent.
        Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // 3000 ms matches the splash delay that LaunchTest checks; any less, and
        // getNextStartedActivity below would return null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        show(shadowOf(splash).getNextStartedActivity());
    }

    private static Activity show(Intent intent) throws Exception {
        // Loads the class the intent names and checks that it is an Activity, so one helper serves
        // any screen.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The decor view has its size from the layout pass during setup; a zero width or height
        // would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + type.getSimpleName() + ".png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Printing the simple name after the file is written lists each screen in the order it was
        // reached.
        System.out.println(type.getSimpleName());
        return activity;
    }
}
