/*
 * Application subclass that holds editing state for the whole app in memory: a URI, a file path,
 * two bitmaps, a color, a position and three float adjustments. Nothing here saves the values, so
 * they last only as long as this Application object.
 */
package com.mimenix.gardenphotoframes;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

public class Global extends Application {
    Uri myUri;
    /**
     * The bitmap field backs both getBitmap/setBitmap and the _background pair, so setting one
     * replaces what the other returns.
     */
    private Bitmap bitmap,bitmap_forground;
    private String filepath;
    /**
     * Starting values before any setter runs: opacity 100, contrast 50 and brightness 50.
     */
    private float opacity = 100, contrast = 50, brightness = 50;
    private int color = Color.RED,position = 0;

    public Bitmap getBitmap_forground() {
        return bitmap_forground;
    }

    public void setBitmap_forground(Bitmap bitmap_forground) {
        this.bitmap_forground = bitmap_forground;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Uri getMyUri() {
        return myUri;
    }

    public void setMyUri(Uri myUri) {
        this.myUri = myUri;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Returns the same field as getBitmap, not a separate background image.
     */
    public Bitmap getBitmap_background() {
        return bitmap;
    }

    public void setBitmap_background(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getfile_path() {
        return filepath;
    }

    public void setfile_path(String filepath) {
        this.filepath = filepath;
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public float getcontrast() {
        return contrast;
    }

    public void setcontrast(float contrast) {
        this.contrast = contrast;
    }
}
