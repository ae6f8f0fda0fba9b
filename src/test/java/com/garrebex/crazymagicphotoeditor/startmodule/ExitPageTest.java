/*
 * Robolectric tests of the exit page reached by Back on home, its two grids of promoted apps and
 * its rate or exit dialog. Before each test, MainActivity's static app lists are filled and the
 * default preferences are cleared. Each test then chooses what is saved under footerListKey and
 * backListKey. The page is started and then idled, and its dialog is read as the latest shown one.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static com.garrebex.crazymagicphotoeditor.startmodule.ScreenActions.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import com.garrebex.crazymagicphotoeditor.R;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Jobs 13-14: the exit page reached by back on home, and its rate/exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ExitPageTest {
    /**
     * The store path shared by the market uri and the web fallback uri.
     */
    private static final String STORE = "details?id=com.garrebex.crazymagicphotoeditor";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Home apps present: MainActivity.onResume then fetches nothing (a fetch clears all lists).
        MainActivity.mainApps = new ArrayList<>(List.of(app("home")));
        MainActivity.footerApps = new ArrayList<>(List.of(app("f1"), app("f2")));
        MainActivity.backApps = new ArrayList<>(List.of(app("b1")));
        // commit writes synchronously, so the cleared preferences hold before any activity reads
        // them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    @Test
    public void backOnHomeOpensExitPageOfSavedAppsWhoseCellsOpenLinks() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on home starts the exit page and finishes home.
        home.onBackPressed();
        Intent toExit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitPageActivity.class.getName(), toExit.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // With no footer list saved, the exit page finishes itself at once, even though the lists
        // are filled in memory.
        assertTrue("nothing saved", start(toExit).isFinishing());

        saveFooterList();
        ExitPageActivity page = start(toExit);
        // Once the footer list is saved, the page stays. It shows the two footer apps in
        // listBackData and the one back app in listBottomData, taken from memory, since the back
        // list was never saved.
        assertFalse(page.isFinishing());
        GridView footer = page.findViewById(R.id.listBackData);
        GridView back = page.findViewById(R.id.listBottomData);
        assertEquals(2, footer.getChildCount());
        assertEquals(1, back.getChildCount());
        // Each cell opens its app's link with ACTION_VIEW.
        assertOpensLink(page, footer, 1, MainActivity.footerApps.get(1).getLink());
        assertOpensLink(page, back, 0, MainActivity.backApps.get(0).getLink());

        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent up = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
        // Up returns to home with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void exitPageFallsBackToSavedListsWhenNoneInMemory() {
        saveFooterList();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(
                MainActivity.backListKey, new Gson().toJson(MainActivity.backApps)).commit();
        // With both in-memory lists empty, the page builds both grids from the JSON saved in
        // preferences.
        MainActivity.footerApps.clear();
        MainActivity.backApps.clear();
        ExitPageActivity page = start(new Intent(app, ExitPageActivity.class));
        assertEquals(2, ((GridView) page.findViewById(R.id.listBackData)).getChildCount());
        assertEquals(1, ((GridView) page.findViewById(R.id.listBottomData)).getChildCount());
    }

    @Test
    public void exitDialogRatesCancelsAndExits() {
        saveFooterList();
        ExitPageActivity page = start(new Intent(app, ExitPageActivity.class));
        AlertDialog dialog = pressBack(page);
        assertEquals("Please Rate us on Play Store ", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertEquals("RATE", text(dialog.getButton(BUTTON_POSITIVE)));
        assertEquals("cancel", text(dialog.getButton(BUTTON_NEUTRAL)));
        assertEquals("exit", text(dialog.getButton(BUTTON_NEGATIVE)));

        // Cancel only closes the dialog; the page stays open.
        click(dialog, BUTTON_NEUTRAL);
        assertFalse(dialog.isShowing());
        assertFalse(page.isFinishing());

        click(pressBack(page), BUTTON_POSITIVE);
        // RATE first tries the market uri.
        assertEquals(Uri.parse("market://" + STORE), shadowOf(page).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/" + STORE);
        // checkActivities(true) makes starting an unresolved intent throw. Only the web uri is
        // registered, so the market start fails and RATE falls back to the web store page.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        click(pressBack(page), BUTTON_POSITIVE);
        assertEquals(web, shadowOf(page).getNextStartedActivity().getData());

        // Exit finishes the page.
        click(pressBack(page), BUTTON_NEGATIVE);
        assertTrue(page.isFinishing());
    }

    /**
     * These items get a name and a link only; the icon stays null.
     */
    private static AppItem app(String name) {
        AppItem item = new AppItem();
        item.setName(name);
        item.setLink("https://example.com/" + name);
        return item;
    }

    /**
     * Stores footerApps as Gson JSON under footerListKey, the form the exit page reads back.
     */
    private void saveFooterList() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(
                MainActivity.footerListKey, new Gson().toJson(MainActivity.footerApps)).commit();
    }

    private ExitPageActivity start(Intent intent) {
        ExitPageActivity page = Robolectric.buildActivity(ExitPageActivity.class, intent).setup().get();
        idle();
        return page;
    }

    /**
     * Taps the cell at the given position and checks that it started ACTION_VIEW on the expected
     * link.
     */
    private void assertOpensLink(ExitPageActivity page, GridView grid, int position, String link) {
        grid.getChildAt(position).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(link), open.getData());
    }

    /**
     * Presses Back on the page, idles, and returns the dialog it shows.
     */
    private static AlertDialog pressBack(ExitPageActivity page) {
        page.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
