/*
 * Public static string values shared across the app: three placement ID strings and the key used
 * for passing an array position.
 */
package com.mimenix.gardenphotoframes;

public class Constants {
    public static String FB_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FB_INTERSTITIAL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String ARRAY_POSITION = "POSITION";
}
