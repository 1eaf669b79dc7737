/*
 * Robolectric tests of colour picking. One test drives HomeActivity's colour button through the
 * dialog and checks that OK writes the picked colour to Global while Cancel leaves it. The other
 * lays out a MultiColorPicker by hand and checks that a drag begun in the hue bar changes only the
 * hue. The helpers dig the picker out of the dialog, press dialog buttons and send single touch
 * events.
 */
package com.mimenix.gardenphotoframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerTest {

    @Test
    public void okStoresThePickedColourAndCancelKeepsIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Global global = (Global) home.getApplication();

        MultiColorPicker picker = openPicker(home);
        assertEquals(Color.RED, picker.getColor());
        // Half the height on both axes lies inside the square, so the touch lowers saturation and
        // value away from pure red.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getHeight() / 2f, picker.getHeight() / 2f);
        int picked = picker.getColor();
        assertNotEquals(Color.RED, picked);
        clickAndIdle(AlertDialog.BUTTON_POSITIVE);
        assertEquals(picked, global.getColor());

        picker = openPicker(home);
        // Reopening shows that the new dialog starts from the stored colour.
        assertEquals(picked, picker.getColor());
        touch(picker, MotionEvent.ACTION_DOWN, 0, 0);
        clickAndIdle(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(picked, global.getColor());
    }

    @Test
    public void hueBarChangesOnlyTheHueForTheWholeDrag() {
        MultiColorPicker picker = new MultiColorPicker(RuntimeEnvironment.getApplication());
        // With no measure pass, layout alone sets the size that side() reads: min(200, 250 / 1.25)
        // = 200.
        picker.layout(0, 0, 250, 200); // a 200 square, the hue bar right of it
        picker.setColor(Color.HSVToColor(new float[]{0, 0.5f, 0.75f}));

        // x = 230 lies past the 200 square, so ACTION_DOWN selects the bar; y = 100 of 200 gives
        // hue 180.
        touch(picker, MotionEvent.ACTION_DOWN, 230, 100);
        assertHsv(180, 0.5f, 0.75f, picker.getColor());
        // A drag that began in the bar stays on the hue when it crosses the square.
        touch(picker, MotionEvent.ACTION_MOVE, 20, 50);
        // y = 50 gives 50 / 200 * 360 = 90, while saturation and value keep their values.
        assertHsv(90, 0.5f, 0.75f, picker.getColor());
    }

    private static MultiColorPicker openPicker(HomeActivity home) {
        home.findViewById(R.id.colorbutton).performClick();
        shadowOf(getMainLooper()).idle();
        // Expects the dialog's custom frame to hold a layout whose first child is the picker.
        View root = ((ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)).getChildAt(0);
        return (MultiColorPicker) ((ViewGroup) root).getChildAt(0);
    }

    private static void clickAndIdle(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // to the picker.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void assertHsv(float hue, float saturation, float value, int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue gets one degree of tolerance and the others 0.01, allowing for rounding through the
        // 8-bit colour int.
        assertEquals(hue, hsv[0], 1);
        assertEquals(saturation, hsv[1], 0.01);
        assertEquals(value, hsv[2], 0.01);
    }
}
