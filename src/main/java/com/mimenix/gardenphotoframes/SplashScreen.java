/*
 * Shows a full-screen splash layout, adds one to a launch counter kept in the default shared
 * preferences, and after a fixed delay starts HomeActivity. The static appOpen keeps the count as
 * it was before this launch, so other classes can read it.
 */
package com.mimenix.gardenphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

public class SplashScreen extends Activity {

    private static int SPLASH_TIME_OUT = 3000;
    SharedPreferences app_Preferences1;
    static public int appOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashscreen);
        try {
            app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(this);
            // On the first launch this reads 0 and stores 1, while appOpen stays 0 for this run.
            appOpen = app_Preferences1.getInt("appOpen", 0);
            SharedPreferences.Editor editor1 = app_Preferences1.edit();
            editor1.putInt("appOpen", appOpen + 1);
            // commit writes synchronously, so the new count is saved before the delayed start.
            editor1.commit();

        } catch (Exception e) {
        }
        // The runnable is posted to the main thread and runs after SPLASH_TIME_OUT milliseconds
        // (3000).
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {

                Intent i = new Intent(SplashScreen.this,

                        HomeActivity.class);

                startActivity(i);

            }

        }, SPLASH_TIME_OUT);
    }
}
