/*
 * Robolectric tests of the app's start. The splash must open HomeActivity exactly 3000 ms after it
 * was created and keep a launch count in SplashScreen.appOpen. The home screen's gallery button
 * must start ViewActivity.
 */
package com.mimenix.gardenphotoframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashCountsLaunchesAndOpensHomeAfterThreeSeconds() {
        // HomeActivity's cast of getApplication to Global holds only if this is true.
        assertTrue(RuntimeEnvironment.getApplication() instanceof Global);
        long created = SystemClock.uptimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // appOpen reads 0 after the first launch and 1 after the second, so it counts the launches
        // before the current one.
        assertEquals(0, SplashScreen.appOpen);
        // setup() itself moves the clock on a little
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals(1, SplashScreen.appOpen);
    }

    @Test
    public void galleryButtonOpensTheGallery() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.gallerybutton).performClick();
        assertEquals(ViewActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
