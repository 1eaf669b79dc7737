/*
 * Holds one colour as hue, saturation and value in the hsv array. setColor converts into it,
 * onDraw paints the square, the bar and the markers from it, onTouchEvent writes to it, and
 * getColor converts back. In the square, x runs saturation from 0 to 1 and y runs value from 1
 * down to 0. In the bar, y runs hue from 0 to 360. The view is 1.25 sides wide: the square, a gap
 * of 0.05 sides, then the bar.
 */
package com.mimenix.gardenphotoframes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker: a saturation/value square for the current hue, with a hue bar beside it, each
 * with a marker. Touching or dragging in the square sets saturation and value, in the bar the hue.
 */
public class MultiColorPicker extends View {

    // The hue bar's stops, red round to red again, every 60 degrees.
    private static final int[] HUES = new int[7];

    static {
        for (int i = 0; i < HUES.length; i++) {
            HUES[i] = Color.HSVToColor(new float[]{i * 60, 1, 1});
        }
    }

    /**
     * Starts as pure red: hue 0 with full saturation and value, until setColor replaces it.
     */
    private final float[] hsv = {0, 1, 1};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Whether the touch that is going on began in the hue bar.
    private boolean trackingHue;

    public MultiColorPicker(Context context) {
        super(context);
    }

    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    // Side of the square, which fills the height; the hue bar stands right of it.
    private float side() {
        // Example: a 250 by 200 view gives min(200, 250 / 1.25) = 200. A narrower view shrinks the
        // square to width / 1.25, so the bar still fits to its right.
        return Math.min(getHeight(), getWidth() / 1.25f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 240 dp square plus the bar, that is 300 by 240 dp, and lets resolveSize cap
        // or override that by the parent's specs.
        float side = 240 * getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (side * 1.25f), widthMeasureSpec),
                resolveSize((int) side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = side();
        paint.setStyle(Paint.Style.FILL);
        // The colour is painted in two layers: white to the pure hue across the square gives
        // saturation, then transparent to black downwards on top gives value.
        paint.setShader(new LinearGradient(0, 0, side, 0, Color.WHITE,
                Color.HSVToColor(new float[]{hsv[0], 1, 1}), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, side, side, paint);
        paint.setShader(new LinearGradient(0, 0, 0, side, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, side, side, paint);
        paint.setShader(new LinearGradient(0, 0, 0, side, HUES, null, Shader.TileMode.CLAMP));
        canvas.drawRect(side * 1.05f, 0, side * 1.25f, side, paint);

        // Markers, black rings inside white ones so that they show on light and dark alike.
        float x = hsv[1] * side, y = (1 - hsv[2]) * side, hueY = hsv[0] / 360 * side;
        // Without clearing the shader, the hue gradient set last would paint the marker strokes
        // instead of their plain colours.
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        for (int ring = 0; ring < 2; ring++) {
            paint.setColor(ring == 0 ? Color.WHITE : Color.BLACK);
            paint.setStrokeWidth(ring == 0 ? 6 : 2);
            canvas.drawCircle(x, y, side / 24, paint);
            canvas.drawRect(side * 1.03f, hueY - 3, side * 1.27f, hueY + 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float side = side();
        // Clamping holds drags past an edge at the end of each range, so saturation and value stay
        // in 0..1 and hue in 0..360.
        float x = Math.max(0, Math.min(side, event.getX()));
        float y = Math.max(0, Math.min(side, event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN picks the part a gesture edits, so a drag keeps its target when it
            // crosses into the other part. The raw x is used because the clamped x can never
            // exceed side.
            trackingHue = event.getX() > side;
        }
        if (trackingHue) {
            // Example: with side 200, y = 100 gives 100 / 200 * 360 = hue 180.
            hsv[0] = y / side * 360;
        } else {
            hsv[1] = x / side;
            hsv[2] = 1 - y / side;
        }
        invalidate();
        // Returning true claims the gesture, so the move events that follow keep coming here.
        return true;
    }
}
