/*
 * Launches the app inside Robolectric against a local apps server and saves a picture of the first
 * screen. The server starts first, and its port goes into the apps.server property before any
 * activity loads. Then the manifest's launcher activity is resolved and built, and the main looper
 * is pumped until the promoted app grid fills. Finally the window's decor view is laid out and
 * drawn into a PNG.
 */
package com.garrebex.crazymagicphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;

import appsserver.AppsServer;

/**
 * Starts the app on its host: the apps server from stubs/ on loopback, then the launcher activity
 * named by the manifest. Once the promoted apps have arrived, what the screen shows is written to
 * target/screens/home.png. Run by the README's start command; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        HttpServer server = AppsServer.start(0, Paths.get("stubs/server/apps.json"));
        // ApiClient reads this property into baseUrl when the class first loads, so it has to be
        // set before the launcher touches ApiClient. The port is read back from the running
        // server's address.
        System.setProperty("apps.server", "http://localhost:" + server.getAddress().getPort() + "/");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        GridView apps = activity.findViewById(R.id.listAppList);
        // Runs at least 20 rounds and at most 100. Each round sleeps 100 ms so the background
        // request can finish, then idles the main looper so the posted results run. For example,
        // items that arrive in round 5 still wait until round 20, and a server that never answers
        // ends the loop after about 10 s.
        for (int i = 0; i < 100 && (apps.getAdapter() == null || apps.getAdapter().getCount() == 0 || i < 20); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // Measures and lays out the view at the window's own size before drawing, so the picture
        // holds the finished layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/screens/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
        server.stop(0);
    }
}
