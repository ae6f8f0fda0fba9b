/*
 * Robolectric tests of how the home, sharing and shape list screens behave when no ad is shown.
 * The ad containers end up hidden and empty, and taps still navigate straight on. Each test builds
 * its screen through full start-up and then reads the views.
 */
package com.garrebex.crazymagicphotoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;

import com.garrebex.crazymagicphotoeditor.startmodule.ImageSharingActivity;
import com.garrebex.crazymagicphotoeditor.startmodule.MainActivity;
import com.garrebex.crazymagicphotoeditor.startmodule.MyAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad services answer "no fill": every fallback runs, no ad shows and navigation goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void homeFallsBackToRectangleAndOpensAlbumAtOnce() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout rectangle = home.findViewById(R.id.linMoNative);
        // Both native ad slots are hidden, and nothing was added into the rectangle container.
        assertEquals(View.GONE, rectangle.getVisibility());
        assertEquals(0, rectangle.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.linFBNative).getVisibility());

        // Clears the starts made during setup, so the next read sees only the screen the tap
        // opens.
        shadowOf(home).clearNextStartedActivities();
        // The album opens right away, without waiting on any full-screen ad.
        home.findViewById(R.id.linear_creation).performClick();
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(MyAlbumActivity.class.getName(), album.getComponent().getClassName());
    }

    @Test
    public void sharingScreenHidesFailedNativeBanner() {
        // The image path need not exist: the screen still builds and hides both its ad views.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSharingActivity.class)
                .putExtra("image_path", "/sdcard/none.png");
        ImageSharingActivity sharing = Robolectric.buildActivity(ImageSharingActivity.class, intent).setup().get();
        assertEquals(View.GONE, sharing.findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.GONE, sharing.findViewById(R.id.layoutAds).getVisibility());
    }

    @Test
    public void shapeListHidesBannerWithoutNetwork() {
        // With no active network, the shape list hides its banner.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Window_Photo_list_Activity shapes = Robolectric.buildActivity(Window_Photo_list_Activity.class).setup().get();
        assertEquals(View.GONE, shapes.findViewById(R.id.banner_ad_g).getVisibility());
    }
}
