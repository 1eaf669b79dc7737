/*
 * Lists the image files of one external-storage folder in a grid and opens a tapped one in
 * ViewImage. onCreate reads and sorts the folder once into filepath, and both the adapter and the
 * click listener read that array. The intent hands ViewImage the whole array plus the tapped
 * index. With no folder or no images, the grid gives way to its empty view.
 */
package com.mimenix.gardenphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

/**
 * Gallery of the saved pictures: the images in the app's pictures folder, sorted by name, as
 * thumbnails. Tapping one opens it in ViewImage.
 */
public class ViewActivity extends Activity {

    GridView gridView;
    String[] filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_activity);

        // The folder ViewImage shares from, less the leading dot that hides it.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Garden Photo Frames/")
                .listFiles(new FilenameFilter() {

                    public boolean accept(File dir, String name) {
                        // Lower-casing first lets .JPG, .Jpeg and .PNG match too; every other
                        // file, such as notes.txt, is left out.
                        name = name.toLowerCase();
                        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                    }
                });
        // listFiles returns null when the folder is missing or unreadable. An empty array keeps
        // the count at zero, so the empty view shows instead of a crash.
        if (files == null) {
            files = new File[0];
        }
        // Files compare by path name, so a.png comes before b.jpg. The position sent to ViewImage
        // indexes this order.
        Arrays.sort(files);
        filepath = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            filepath[i] = files[i].getAbsolutePath();
        }

        gridView = findViewById(R.id.gridview);
        gridView.setEmptyView(findViewById(R.id.empty));
        gridView.setAdapter(new BaseAdapter() {

            public int getCount() {
                return filepath.length;
            }

            public Object getItem(int position) {
                return filepath[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled cell when the grid offers one. Otherwise it builds a new
                // ImageView 200 px tall, cropped to fill its cell.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(ViewActivity.this);
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding at a quarter of the width and height, a sixteenth of the pixels, keeps
                // the thumbnails small.
                options.inSampleSize = 4;
                imageView.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
                return imageView;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(ViewActivity.this, ViewImage.class);
                // These two keys are the ones ViewImage reads back, as GalleryTest checks through
                // the started intent.
                i.putExtra("position", position);
                i.putExtra("filepath", filepath);
                startActivity(i);
            }
        });
    }
}
