/*
 * Builds the home screen and wires its two buttons. The gallery button starts ViewActivity. The
 * colour button builds a new ColorPickerDialog on every click, passing it the colour currently
 * held by the Global application object, and writes any chosen colour back to Global, so the next
 * dialog starts from the latest stored colour.
 */
package com.mimenix.gardenphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen opened by the splash: one button opens the saved pictures, the other the colour
 * picker, whose choice is kept in Global.
 */
public class HomeActivity extends Activity {

    Global global;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // The cast fails unless the application object is a Global, which LaunchTest asserts.
        global = (Global) getApplication();

        findViewById(R.id.gallerybutton).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, ViewActivity.class));
            }
        });
        findViewById(R.id.colorbutton).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                new ColorPickerDialog(HomeActivity.this, global.getColor(),
                        new ColorPickerDialog.OnColorSelectedListener() {

                            public void onColorSelected(int color) {
                                // Runs only when the dialog reports a choice; ColorPickerTest
                                // shows that Cancel leaves the stored colour unchanged.
                                global.setColor(color);
                            }
                        }).show();
            }
        });
    }
}
