/*
 * Robolectric tests of the album screen and the sharing screen. They work on real files in the
 * app-named folder on external storage, where the editor saves. The album's static path list is
 * cleared before each test. Each screen is started through full setup and then a main-looper idle,
 * so background loading has posted its results. Delete dialogs are read as the latest shown
 * dialog.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static com.garrebex.crazymagicphotoeditor.startmodule.ScreenActions.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.garrebex.crazymagicphotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

/** Jobs 10-12: the album grid, deleting from it, and sharing a saved image. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private File folder;

    @Before
    public void setUp() {
        // MyAlbumActivity.imagePaths is static, so clearing it keeps paths from an earlier start
        // out of this one.
        MyAlbumActivity.imagePaths.clear();
        folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    @Test
    public void albumShowsLargeImagesAndTapOpensSharing() throws Exception {
        // With the folder absent or empty, the album shows its no-images text and hides the grid.
        MyAlbumActivity empty = start();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txtNoImages).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.gridViewAlbum).getVisibility());

        // Only three of the five files are listed. The 500-byte PNG and the text file are left
        // out, while the 1500-byte GIF is kept, so the size cut lies above 500 bytes and at or
        // below 1500. The grid order is not fixed, so membership is checked against a set.
        Set<String> images = Set.of(file("a.jpg", 2000), file("b.png", 3000), file("c.gif", 1500));
        file("small.png", 500);
        file("notes.txt", 2000);
        MyAlbumActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridViewAlbum);
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoImages).getVisibility());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) assertTrue(images.contains(grid.getAdapter().getItem(i)));

        // Tapping a cell opens the sharing screen with that cell's path in image_path.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSharingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(grid.getAdapter().getItem(1), next.getStringExtra("image_path"));
    }

    @Test
    public void deleteAsksThenRemovesFileAndCell() throws Exception {
        file("a.png", 2000);
        file("b.png", 2000);
        MyAlbumActivity activity = start();
        GridView grid = activity.findViewById(R.id.gridViewAlbum);
        // The path is read before deleting, since the adapter's item at position 1 changes
        // afterwards.
        File second = new File((String) grid.getAdapter().getItem(1));

        AlertDialog dialog = pressDelete(grid, 1);
        assertEquals("Are you sure to delete ?", text(dialog.findViewById(android.R.id.message)));
        assertEquals("Yes", text(dialog.getButton(BUTTON_POSITIVE)));
        assertEquals("No", text(dialog.getButton(BUTTON_NEGATIVE)));
        // No leaves both the file and the cell in place.
        click(dialog, BUTTON_NEGATIVE);
        assertTrue(second.exists());
        assertEquals(2, grid.getChildCount());

        click(pressDelete(grid, 1), BUTTON_POSITIVE);
        assertFalse(second.exists());
        assertEquals(1, grid.getChildCount());

        // Deleting the last image empties the folder and brings back the no-images text.
        click(pressDelete(grid, 0), BUTTON_POSITIVE);
        assertEquals(0, folder.list().length);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImages).getVisibility());
    }

    @Test
    public void sharingScreenSharesSetsWallpaperAndCloses() throws Exception {
        String path = file("shared.png", 2000);
        ImageSharingActivity activity = Robolectric.buildActivity(ImageSharingActivity.class,
                new Intent().putExtra("image_path", path)).setup().get();

        // Share opens a chooser around ACTION_SEND. Its stream is a content uri under the app's
        // file provider authority and carries a read grant, so the receiving app can open the
        // file.
        activity.findViewById(R.id.image_share_photo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.garrebex.crazymagicphotoeditor.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/shared.png"));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Set wallpaper opens a chooser around ACTION_ATTACH_DATA that carries the same content
        // uri.
        activity.findViewById(R.id.image_set_wallpaper).performClick();
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals(stream, attach.getData());

        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes size zero bytes under the given name in the album folder and returns the path string.
     * Only name and size are varied here.
     */
    private String file(String name, int size) throws Exception {
        folder.mkdirs();
        return Files.write(new File(folder, name).toPath(), new byte[size]).toString();
    }

    private static MyAlbumActivity start() {
        // Idling lets any posted loading finish before the grid is read.
        MyAlbumActivity activity = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Taps the delete button inside the cell at the given position, idles, and returns the
     * confirmation dialog it shows.
     */
    private static AlertDialog pressDelete(GridView grid, int position) {
        grid.getChildAt(position).findViewById(R.id.btnDelete).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
