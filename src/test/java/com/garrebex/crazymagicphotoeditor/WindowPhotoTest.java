/*
 * Robolectric tests of the photo path: picking and cropping an image from home, cutting the photo
 * by a shape, scaling, saving from the editor, and the shape adapter's tap callback. The screens
 * pass the picture along through the static AppData.photo and AppData.resultBitmap. Every test
 * starts with these cleared and with no network. The pickAndCrop helper drives home in the order
 * it expects: the editor tile, then the chooser result, then the crop activity.
 */
package com.garrebex.crazymagicphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrebex.crazymagicphotoeditor.startmodule.ImageSharingActivity;
import com.garrebex.crazymagicphotoeditor.startmodule.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 7, 8, 9, 16: pick and crop a photo, cut it by a shape, save it; the shape strip. */
@RunWith(RobolectricTestRunner.class)
public class WindowPhotoTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // Offline: the home screen fetches no apps from any server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The AppData fields are static and outlive each test's activities, so they are reset here
        // to keep one test's bitmaps out of the next.
        AppData.photo = null;
        AppData.resultBitmap = null;
    }

    @Test
    public void pickedImageIsCroppedSquareThenShapesOpen() throws Exception {
        File png = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 300x200 image, whose crop must come back as the square of its shorter side,
            // 200x200.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity crop = pickAndCrop(home, Uri.fromFile(png));

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(CropImage.getActivityResult(result).getUri().getPath());
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());

        // Feeding the crop result back to home makes it load the cropped image into AppData.photo
        // and open the shape list.
        shadowOf(home).receiveResult(crop.getIntent(), Activity.RESULT_OK, result);
        // Robolectric's MediaStore.Images.Media.getBitmap gives a blank 100x100 for any Uri.
        assertNotNull(AppData.photo);
        assertStarted(home, Window_Photo_list_Activity.class);
    }

    @Test
    public void cropErrorStaysHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This file does not exist, so the crop activity cannot load it and ends with result 204
        // instead of RESULT_OK.
        Activity crop = pickAndCrop(home, Uri.fromFile(new File(app.getCacheDir(), "missing.png")));
        assertEquals(204, shadowOf(crop).getResultCode());

        shadowOf(home).receiveResult(crop.getIntent(), 204, shadowOf(crop).getResultIntent());
        // On that result, home starts nothing and stays open.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void shapeTapCutsPhotoAndOpensEditor() {
        // A solid red photo makes the photo's pixels easy to tell apart from transparent ones in
        // the cut result.
        AppData.photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        AppData.photo.eraseColor(Color.RED);
        Window_Photo_list_Activity list = Robolectric.buildActivity(Window_Photo_list_Activity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.window_shap_recycle);
        // The shape list shows 35 shapes in 3 columns.
        assertEquals(35, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        Bitmap shape = BitmapFactory.decodeResource(list.getResources(), R.drawable.window_1);
        Bitmap result = AppData.resultBitmap;
        // The result takes the shape drawable's size, is fully transparent at its centre and keeps
        // the photo's red at (1,1).
        assertEquals(shape.getWidth(), result.getWidth());
        assertEquals(shape.getHeight(), result.getHeight());
        assertEquals(0, Color.alpha(result.getPixel(result.getWidth() / 2, result.getHeight() / 2)));
        assertEquals(Color.RED, result.getPixel(1, 1));
        assertStarted(list, PhotoWindowEditor_Activity.class);
        // The shape list finishes itself after opening the editor.
        assertTrue(list.isFinishing());
    }

    @Test
    public void photoIsScaledToCoverShapeOnBothAxes() {
        // The activity is only constructed, not created, because scaleBitmap needs no views.
        Window_Photo_list_Activity list = Robolectric.buildActivity(Window_Photo_list_Activity.class).get();
        // The expected sizes follow the larger of the two ratios, so both sides cover the target.
        // For 40x80 onto 60x30, max(1.5, 0.375) = 1.5 gives 60x120. For 80x40 onto 30x60,
        // max(0.375, 1.5) = 1.5 gives 120x60.
        Bitmap portraitOnWide = list.scaleBitmap(Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888), 60, 30);
        assertEquals(60, portraitOnWide.getWidth());
        assertEquals(120, portraitOnWide.getHeight());
        Bitmap landscapeOnTall = list.scaleBitmap(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888), 30, 60);
        assertEquals(120, landscapeOnTall.getWidth());
        assertEquals(60, landscapeOnTall.getHeight());
    }

    @Test
    public void saveWritesPngAndOpensSharing_upCloses() {
        AppData.resultBitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        PhotoWindowEditor_Activity editor = Robolectric.buildActivity(PhotoWindowEditor_Activity.class).setup().get();
        editor.findViewById(R.id.btnSave).performClick();

        Intent sharing = assertStarted(editor, ImageSharingActivity.class);
        // The path comes from the sharing intent. This checks that the file savePhoto wrote sits
        // in the app-named folder and decodes at 120x80.
        File saved = new File(sharing.getStringExtra("image_path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)),
                saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(120, png.getWidth());
        assertEquals(80, png.getHeight());

        // Up returns true and finishes the editor.
        assertTrue(editor.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void shapeAdapterReportsTappedPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda record the tapped position.
        int[] tapped = {-1};
        RecyclerView strip = new RecyclerView(activity);
        strip.setLayoutManager(new LinearLayoutManager(activity));
        // Uses the adapter inside a bare activity, so the callback is tested apart from the shape
        // list screen.
        strip.setAdapter(new ShapeAdapter(activity, AppData.shapeIds, (view, position) -> tapped[0] = position));
        activity.setContentView(strip);
        // Idling lets the RecyclerView lay out, so view holders exist for lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // The item's root view carries the window_imggrid id, and tapping it must report position
        // 2.
        View item = strip.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(R.id.window_imggrid, item.getId());
        item.performClick();
        assertEquals(2, tapped[0]);
    }

    /** Taps the editor tile, answers the chooser with the uri, runs the crop activity it starts. */
    private Activity pickAndCrop(MainActivity home, Uri picked) {
        home.findViewById(R.id.linear_editor).performClick();
        IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(907, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Answering the chooser with the picked uri makes home start the crop activity with
        // request code 203.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult cropStart = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(203, cropStart.requestCode);
        assertEquals(CropImageActivity.class.getName(), cropStart.intent.getComponent().getClassName());
        // Clears the starts recorded so far, so a later assertStarted reads only starts made after
        // the crop.
        shadowOf(home).clearNextStartedActivities();
        // Runs the crop activity on the exact intent home built, so home's crop settings apply.
        return Robolectric.buildActivity(CropImageActivity.class, cropStart.intent).setup().get();
    }

    /**
     * Returns the started intent so callers can check its extras.
     */
    private Intent assertStarted(Activity from, Class<?> next) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return started;
    }
}
