/*
 * Full-screen viewer for one image picked from a list of file paths passed in the launching
 * Intent. onCreate decodes that file once into bmp, and three buttons use that bitmap or file.
 * Share writes a JPEG copy and opens a chooser, delete removes the source file after confirmation,
 * and the wallpaper button applies bmp after confirmation. Tapping the image shows or hides the
 * button bar. Delete, wallpaper and back all start ViewActivity. Exceptions in each step are
 * caught and discarded, so a failing step ends without any message.
 */
package com.mimenix.gardenphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewImage extends Activity {

    ImageView imageview;
    static int image, play;
    /**
     * Static, so it is shared by every instance and replaced by each onCreate with the array from
     * the newest Intent.
     */
    public static String[] filepath;
    ImageView walbtn;
    ImageView sharebtn;
    Bundle bundle;
    ImageView delbtn;

    Animation zoomin;
    /**
     * Decoded once in onCreate; both the share and the wallpaper handlers read it.
     */
    Bitmap bmp;
    TextView textView;
    ViewPager mViewPager;
    RelativeLayout relative;
    TextView text;
    String name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            try {
                setContentView(R.layout.view_image);
            } catch (Exception e) {
            }

            Intent i = getIntent();
            // getExtras() returns null when the Intent has no extras. The outer catch then stops
            // setup before any view is wired.
            final int position = i.getExtras().getInt("position");
            // position indexes into this array, so an out-of-range value throws when the file is
            // decoded, and the outer catch ends setup.
            filepath = i.getStringArrayExtra("filepath");

            relative = findViewById(R.id.LL1);

            imageview = findViewById(R.id.full_image_view);//imageView
            // tapping the image toggles the button bar
            imageview.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // isLayoutVisible starts as true because field initializers run before
                    // onCreate, so the first tap hides the bar.
                    if (!isLayoutVisible) {

                        relative.setVisibility(View.VISIBLE);
                        isLayoutVisible = true;
                    } else {
                        relative.setVisibility(View.GONE);
                        isLayoutVisible = false;
                    }
                }
            });
            sharebtn = findViewById(R.id.sharebutton);//imageView

            // decodeFile returns null for a missing or unreadable file. The image then shows
            // nothing, and a later compress or wallpaper call on null throws.
            bmp = BitmapFactory.decodeFile(filepath[position]);
            imageview.setImageBitmap(bmp);
            sharebtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // This local filepath hides the static field inside this handler only.
                        String filepath = (Environment.getExternalStorageDirectory() + "/.Garden Photo Frames/");

                        File file1 = new File(filepath);
                        try {
                            if (!file1.exists()) {
                                file1.mkdirs();
                            }
                        } catch (Exception e) {
                        }
                        // A millisecond timestamp names the file, so each share normally creates a
                        // new file.
                        filepath = filepath + String.valueOf(System.currentTimeMillis()) + ".jpeg";
                        File file = new File(filepath);
                        // This matters only when a file with the same timestamp name already
                        // exists.
                        if (file.exists()) {
                            file.delete();
                        }

                        // The file is created or truncated before compression. If compress or
                        // write throws, the finally block still closes the stream.
                        FileOutputStream fo = new FileOutputStream(file);
                        try {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            // The bitmap is compressed in memory as JPEG at quality 40 of 100,
                            // then written in one call.
                            bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
                            fo.write(bytes.toByteArray());
                        } finally {
                            fo.close();
                        }

                        Uri uri = Uri.fromFile(file);
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share Image via"));
                    } catch (Exception e) {
                    }
                }
            });
            delbtn = findViewById(R.id.deletebutton);//imageView
            delbtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    try {
                        // Made final so the confirm handler deletes the same file that was shown.
                        final File file = new File(filepath[position]);


                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage.this);

                        // Setting Dialog Title
                        alertDialog.setTitle("Delete Image");

                        // Setting Dialog Message
                        alertDialog.setMessage("Are you Sure Want To Delete permanently");

                        // Setting Positive "Yes" Button
                        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The result only picks the toast text; navigation to
                                        // ViewActivity happens whether or not the delete worked.
                                        boolean deleted = file.delete();
                                        try {

                                            Intent i = new Intent(getApplicationContext(), ViewActivity.class);
                                            startActivity(i);
                                            // The viewer finishes so it is not left on the back
                                            // stack showing a deleted file.
                                            finish();

                                        } catch (Exception e) {
                                        }
                                        // The application context is used because this activity
                                        // has just been finished.
                                        Toast.makeText(getApplicationContext(), deleted ? "Deleted Successfully" : "Failed to delete", Toast.LENGTH_SHORT).show();
                                    }
                                }

                        );

                        // Setting Negative "NO" Button
                        alertDialog.setNegativeButton("NO",

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // NO closes the dialog and changes nothing.
                                        dialog.cancel();
                                    }
                                }

                        );

                        // Showing Alert Message
                        AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();

                    } catch (Exception e) {
                    }
                }
            });


            walbtn = findViewById(R.id.setbutton);//imageView
            walbtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // Taken when the button is tapped and captured for the confirm handler.
                    final WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                    try {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage.this);

                        // Setting Dialog Title
                        alertDialog.setTitle("Set Wallpaper");

                        // Setting Dialog Message
                        alertDialog.setMessage("Do you wan't to set the image as Wallpaper ");

                        // Setting Positive "Yes" Button
                        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            // setBitmap throws IOException on failure, and that
                                            // shows the failure toast.
                                            myWallpaperManager.setBitmap(bmp);
                                            Toast.makeText(ViewImage.this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
                                        } catch (IOException e) {
                                            Toast.makeText(ViewImage.this, "Failed to set Wallpaper!", Toast.LENGTH_SHORT).show();
                                        }
                                        try {
                                            // ViewActivity starts after either toast. Unlike
                                            // delete, this path does not finish the viewer.
                                            Intent i = new Intent(getApplicationContext(), ViewActivity.class);
                                            startActivity(i);
                                        } catch (Exception e) {
                                        }

                                    }
                                }

                        );

                        // Setting Negative "NO" Button
                        alertDialog.setNegativeButton("NO",

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }

                        );

                        // Showing Alert Message
                        AlertDialog alertDialog1 = alertDialog.create();
                        alertDialog1.show();

                    } catch (Exception e) {
                    }
                }
            });


        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to ViewActivity and finishes this screen, instead of simply returning
        // to the previous activity.
        Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Read and flipped only by the image click listener; true means the button bar is shown.
     */
    boolean isLayoutVisible = true;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float d, newRot = 0f;

    private float[] lastEvent = null;

}
