/*
 * Robolectric tests of the home screen, MainActivity. Each test builds the activity through its
 * lifecycle and checks the outcome: the grid contents, the three saved lists, the five-second
 * refresh, item taps, the rate button, and ApiClient's response codes. Some tests point
 * ApiClient.baseUrl at a local AppsServer on a free port so the activity fetches from it. The
 * static app lists are cleared before each test, and any server is stopped after it.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garrebex.crazymagicphotoeditor.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appsserver.AppsServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    /**
     * The three lists are static, so entries added by an earlier test could otherwise carry over
     * into the next one.
     */
    @Before
    public void clearLists() {
        MainActivity.mainApps.clear();
        MainActivity.footerApps.clear();
        MainActivity.backApps.clear();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Port 0 lets the system pick a free port. The base URL ends in a slash, so endpoint names
     * such as apps_list.php can be appended directly. Call this before building the activity so
     * its fetch reaches this server.
     */
    private void serve(Path data) throws Exception {
        server = AppsServer.start(0, data);
        ApiClient.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * Each item is named "App " plus its link. A link may be null, which
     * tapOpensAppLinkAndIgnoresBadLink relies on.
     */
    private static ArrayList<AppItem> apps(String... links) {
        ArrayList<AppItem> apps = new ArrayList<>();
        for (String link : links) {
            AppItem item = new AppItem();
            item.setName("App " + link);
            item.setLink(link);
            apps.add(item);
        }
        return apps;
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about five seconds in all. Sleeping between idles
     * gives work on other threads time to post its results to the main looper. The grid is
     * returned even if the count never matches, so the caller's assertion reports the real count.
     */
    private static GridView grid(MainActivity home, int count) throws InterruptedException {
        GridView grid = home.findViewById(R.id.listAppList);
        for (int i = 0; i < 100 && grid.getCount() != count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return grid;
    }

    @Test
    public void launchShowsTitleInAssetFontAndAsksPermissions() {
        // setup() drives the activity through create, start and resume.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Typeface font = ((TextView) home.findViewById(R.id.txtTitle)).getTypeface();
        assertNotNull(font);
        // A typeface different from Typeface.DEFAULT shows that a custom font was set on the
        // title.
        assertNotEquals(Typeface.DEFAULT, font);
        // containsAll accepts the three permissions in any order, alongside any others in the same
        // request.
        List<String> asked = Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)));
    }

    @Test
    public void onlineFetchFillsGridAndSavesThreeLists() throws Exception {
        // The relative path resolves against the working directory of the test run. The expected
        // counts 6, 9 and 5 come from this file's contents.
        serve(Paths.get("stubs/server/apps.json"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(6, grid(home, 6).getCount());
        assertEquals(6, MainActivity.loadAppList(app, MainActivity.mainListKey).size());
        assertEquals(9, MainActivity.loadAppList(app, MainActivity.footerListKey).size());
        assertEquals(5, MainActivity.loadAppList(app, MainActivity.backListKey).size());
        assertEquals("Color Splash", MainActivity.loadAppList(app, MainActivity.mainListKey).get(0).getName());
    }

    @Test
    public void malformedResponseLeavesListsEmpty() throws Exception {
        // The JSON is cut off mid-object, so the response cannot be parsed. The test checks that
        // this leaves the lists empty and does not finish the activity.
        Path data = Files.createTempFile("apps", ".json");
        Files.write(data, "[{\"apps_name\": ".getBytes());
        serve(data);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fixed wait is needed here because grid(home, 0) returns at once while the count is
        // still 0, before the failed fetch has been handled.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, grid(home, 0).getCount());
        assertTrue(MainActivity.mainApps.isEmpty());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineShowsSavedAppsAndRebuildsThemEveryFiveSeconds() throws Exception {
        // With no active network the activity should take the offline path and show the saved
        // list.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // get() already returns an instance before onCreate runs, so the list can be saved into
        // app storage before setup() loads it.
        controller.get().saveAppList(app, MainActivity.mainListKey, apps("a", "b", "c"));
        MainActivity home = controller.setup().get();
        GridView grid = home.findViewById(R.id.listAppList);
        assertEquals(3, grid.getCount());
        ListAdapter shown = grid.getAdapter();

        // Advances the looper clock by five seconds. A different adapter instance afterwards shows
        // the grid was rebuilt rather than just notified.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(shown, grid.getAdapter());
        assertEquals(3, grid.getCount());
    }

    @Test
    public void onlineReshuffleRefreshesShownListEveryFiveSeconds() {
        MainActivity.mainApps.addAll(apps("a", "b", "c"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.listAppList);
        // A one-element array lets the anonymous observer record the change from inside its
        // callback.
        boolean[] changed = {false};
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(changed[0]);
        assertEquals(3, grid.getCount());
    }

    @Test
    public void reshuffleStopsOnceHomeIsDestroyed() {
        MainActivity.mainApps.addAll(apps("a", "b", "c", "d", "e", "f", "g", "h"));
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Copies the order after destroy. With 8 items, an unchanged order after 30 seconds of
        // looper time is unlikely if the reshuffle were still running, since one shuffle keeps the
        // same order with odds of 1 in 40320.
        ArrayList<AppItem> order = new ArrayList<>(MainActivity.mainApps);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(order, MainActivity.mainApps);
    }

    @Test
    public void tapOpensAppLinkAndIgnoresBadLink() {
        MainActivity.mainApps.addAll(apps("https://example.com/one", null));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = home.findViewById(R.id.listAppList);
        shadowOf(home).clearNextStartedActivities();
        // The shown order may already be shuffled, so the test finds the position of the valid
        // link instead of assuming 0. This relies on grid positions following mainApps.
        int good = MainActivity.mainApps.get(0).getLink() != null ? 0 : 1;

        grid.performItemClick(null, good, good);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/one", opened.getDataString());

        // 1 - good is the other position, the item with the null link. Tapping it must start
        // nothing and must not finish the activity.
        grid.performItemClick(null, 1 - good, 1 - good);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rateOpensMarketOrElseWebStore() {
        MainActivity.mainApps.addAll(apps("a"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not check intent resolution by default here, so the market intent
        // starts without any handler being registered.
        home.findViewById(R.id.linear_rate).performClick();
        assertEquals("market://details?id=com.garrebex.crazymagicphotoeditor",
                shadowOf(home).getNextStartedActivity().getDataString());

        String web = "http://play.google.com/store/apps/details?id=com.garrebex.crazymagicphotoeditor";
        // With checking on, the market intent has no handler, so the rate action must fall back to
        // the web URL. A browser ResolveInfo is registered for the web intent so that one can
        // start.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        home.findViewById(R.id.linear_rate).performClick();
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void apiClientReportsErrorAnswersAndNoServer() throws Exception {
        serve(Paths.get("stubs/server/apps.json"));
        // codes[0] records the code passed to onResponse and codes[1] the code passed to onError.
        // Both stay 0 until their callback runs.
        int[] codes = new int[2];
        ApiClient.ResponseListener listener = new ApiClient.ResponseListener() {
            @Override
            public void onResponse(int responseCode, String response) {
                codes[0] = responseCode;
            }

            @Override
            public void onError(int responseCode, String response) {
                codes[1] = responseCode;
            }
        };
        // The codes are asserted right after the call, so postRequest must invoke the listener
        // before it returns. The server has no context for missing.php and answers 404.
        ApiClient.postRequest("", "missing.php", false, listener);
        assertArrayEquals(new int[]{0, 404}, codes);

        server.stop(0);
        server = null;
        // With the server stopped the connection fails, and ApiClient reports that through onError
        // with -1.
        ApiClient.postRequest("", "apps_list.php", false, listener);
        assertArrayEquals(new int[]{0, -1}, codes);
    }
}
