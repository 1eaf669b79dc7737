/*
 * Robolectric tests of the path from the ViewActivity gallery to the ViewImage viewer, run against
 * a real folder on emulated external storage. Before each test the folder holds b.jpg (6 px wide),
 * a.png (4 px wide) and notes.txt, so each test also exercises the filter and the sort. openSecond
 * goes through the gallery to open index 1, which is b.jpg. The tests then press the viewer's
 * buttons and answer its dialogs through answer.
 */
package com.mimenix.gardenphotoframes;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    File folder, first, second;

    @Before
    public void placePictures() throws Exception {
        folder = new File(Environment.getExternalStorageDirectory(), "Garden Photo Frames");
        folder.mkdirs();
        // Writing b.jpg before a.png lets the sort, not the order of creation, decide the list.
        // The distinct widths tell the two pictures apart once decoded.
        second = picture("b.jpg", 6);
        first = picture("a.png", 4);
        // A non-image file that the gallery's filter must skip.
        new File(folder, "notes.txt").createNewFile();
    }

    @Test
    public void galleryListsThePicturesAndOpensTheTappedOne() {
        ViewActivity gallery = Robolectric.buildActivity(ViewActivity.class).setup().get();
        GridView grid = gallery.findViewById(R.id.gridview);
        // Two items, because notes.txt is filtered out.
        assertEquals(2, grid.getAdapter().getCount());
        // Position 1 and id 1 reach the item listener; the view may be null because the listener
        // never reads it.
        grid.performItemClick(null, 1, 1);
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        assertArrayEquals(new String[]{first.getAbsolutePath(), second.getAbsolutePath()},
                intent.getStringArrayExtra("filepath"));

        ViewImage viewer = Robolectric.buildActivity(ViewImage.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.full_image_view);
        // A width of 6 shows that the viewer shows b.jpg, the picture at index 1, at its full
        // width rather than at thumbnail scale.
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void missingFolderShowsTheEmptyText() {
        // The folder is emptied first because File.delete does not remove a directory that still
        // holds files.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        folder.delete();
        ViewActivity gallery = Robolectric.buildActivity(ViewActivity.class).setup().get();
        // With listFiles returning null the gallery gets an empty list, and setEmptyView then
        // hides the grid and shows the empty text.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void tappingThePictureTogglesTheButtonBar() {
        ViewImage viewer = openSecond();
        // LL1 is the viewer's button bar; each tap on the picture flips it between gone and
        // visible.
        View bar = viewer.findViewById(R.id.LL1);
        viewer.findViewById(R.id.full_image_view).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        viewer.findViewById(R.id.full_image_view).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void shareSendsAJpegCopyFromTheHiddenFolder() {
        ViewImage viewer = openSecond();
        viewer.findViewById(R.id.sharebutton).performClick();
        // The copy goes to the dot-prefixed twin of the picture folder, and exactly one copy must
        // be there.
        File[] copies = new File(Environment.getExternalStorageDirectory(), ".Garden Photo Frames").listFiles();
        assertEquals(1, copies.length);
        // A nonzero length shows the copy was written, not just created.
        assertTrue(copies[0].getName().endsWith(".jpeg") && copies[0].length() > 0);

        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, and that intent's stream must
        // be the copy's file Uri.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(copies[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheFileOnlyOnYes() {
        ViewImage viewer = openSecond();
        viewer.findViewById(R.id.deletebutton).performClick();
        // No must leave both the file and the open viewer in place, so the same viewer can be
        // asked again.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(second.exists());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.deletebutton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(second.exists());
        // Only the shown picture is removed; a.png at index 0 survives.
        assertTrue(first.exists());
        assertReturnsToGallery(viewer);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setWallpaperHandsThePictureToWallpaperManager() {
        ViewImage viewer = openSecond();
        viewer.findViewById(R.id.setbutton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // The shadow keeps the bitmap set for each flag; a width of 6 shows that b.jpg was the one
        // set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(6, wallpaper.getWidth());
        assertReturnsToGallery(viewer);
    }

    @Test
    public void deleteReportsAFileItCouldNotRemove() {
        ViewImage viewer = openSecond();
        // Removing the file before the confirmed delete makes the viewer's own delete fail, and
        // that failure must surface as the toast.
        second.delete();
        viewer.findViewById(R.id.deletebutton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Failed to delete", ShadowToast.getTextOfLatestToast());
    }

    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            throw new IOException("refused");
        }
    }

    @Test
    @Config(shadows = RefusingWallpaperManager.class)
    public void setWallpaperReportsOnlyTheFailure() {
        ViewImage viewer = openSecond();
        viewer.findViewById(R.id.setbutton).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // The latest toast must be the failure text, so no other toast came after it.
        assertEquals("Failed to set Wallpaper!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsToTheGallery() {
        ViewImage viewer = openSecond();
        // Back must start the gallery again and finish the viewer, not just close it.
        viewer.onBackPressed();
        assertReturnsToGallery(viewer);
        assertTrue(viewer.isFinishing());
    }

    /**
     * Writes a blank bitmap, width by 3 pixels, as PNG or JPEG by the name's extension at quality
     * 90, so the file decodes to that width.
     */
    private File picture(String name, int width) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(
                    name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private ViewImage openSecond() {
        ViewActivity gallery = Robolectric.buildActivity(ViewActivity.class).setup().get();
        ((GridView) gallery.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        // Replays the intent the gallery started, so ViewImage gets exactly the extras the gallery
        // sent.
        return Robolectric.buildActivity(ViewImage.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
    }

    private static void answer(int button) {
        // Idling first lets the dialog raised by the click appear before getLatestAlertDialog
        // reads it; idling again runs whatever the button posts.
        shadowOf(getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Takes the next started activity, so each call uses up one intent from the shadow's queue.
     */
    private static void assertReturnsToGallery(ViewImage viewer) {
        assertEquals(ViewActivity.class.getName(),
                shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
    }
}
