/*
 * Drives one app's MainActivity under Robolectric against the API process that DailymotionStandIn
 * starts once per class, and checks each list against DailymotionStandIn.page, which computes the
 * expected rows from the same catalog file. A subclass supplies the activity class, the multi-page
 * tab, the category searches and two hooks into the app's own types. Each test that needs the app
 * calls startApp, which keeps the controller in app so endApp can tear it down afterwards; showTab
 * and waitFor advance the main looper so fragments and loaded rows appear.
 */
package apptest;

import static apptest.DailymotionStandIn.CHANNEL;
import static apptest.DailymotionStandIn.DURATION;
import static apptest.DailymotionStandIn.ID;
import static apptest.DailymotionStandIn.TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Each app's jobs, through its MainActivity, against the Dailymotion API stand-in.
 * One subclass an app, so that each app runs in a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VideoAppTest {
    /**
     * Started in startStandIn before the class's first test and destroyed in stopStandIn after its
     * last.
     */
    private static Process standIn;

    private final Class<? extends Activity> mainActivity;
    /**
     * Both an index into tabSearches and a pager position; scrollingToTheEndAppendsTheNextPage
     * needs its search to match at least 21 catalog videos, so that page 1 is full and page 3 is
     * not empty.
     */
    private final int longTab;
    /**
     * Each entry goes verbatim to DailymotionStandIn.page, which splits on runs of non-letters and
     * non-digits, so "Funny-Video-Clips-2016" matches titles holding funny, video, clips and 2016
     * in any order and case.
     */
    private final String[] tabSearches;
    /**
     * Null until startApp runs; JUnit makes a fresh instance for each test, so a test that never
     * starts the app leaves endApp nothing to tear down.
     */
    private ActivityController<? extends Activity> app;

    /**
     * @param longTab     a category tab whose search finds more than a page
     * @param tabSearches the category tabs' searches in the pager's order; the Search tab follows them
     */
    protected VideoAppTest(Class<? extends Activity> mainActivity, int longTab, String... tabSearches) {
        this.mainActivity = mainActivity;
        this.longTab = longTab;
        this.tabSearches = tabSearches;
    }

    /** The app's CustomListAdapter.getFormattedTimeString. */
    protected abstract String formattedTime(long seconds);

    /** The id of one of the app's DMVideo. */
    protected abstract String videoId(Object video);

    @BeforeClass
    public static void startStandIn() throws Exception {
        // Returns only after the process prints its first output line; start throws if the process
        // ends without one.
        standIn = DailymotionStandIn.start();
    }

    @AfterClass
    public static void stopStandIn() throws Exception {
        // stop ignores null, so this still runs when startStandIn failed.
        DailymotionStandIn.stop(standIn);
    }

    /** Ends the app, as leaving it does: its lists, which share the tabs' adapters, stop listening. */
    @After
    public void endApp() {
        if (app != null) {
            // Pause, stop, destroy follows the lifecycle order a controller expects.
            app.pause().stop().destroy();
        }
    }

    @Test
    public void browseShowsEachTabsOwnSearch() throws Exception {
        ViewPager pager = startApp();
        // One pager page per category search plus the Search tab, e.g. four searches give five
        // pages.
        assertEquals(tabSearches.length + 1, pager.getAdapter().getCount());
        for (int tab = 0; tab < tabSearches.length; tab++) {
            ListView list = (ListView) showTab(pager, tab).findViewById(id("listViewVideos"));
            List<String[]> expected = DailymotionStandIn.page(tabSearches[tab], 1);
            // Counts at or above the page size pass, since assertRows checks only the first
            // expected.size positions.
            waitFor(() -> list.getChildCount() > 0 && list.getCount() >= expected.size());
            assertRows(list, expected, 0);
            View row = list.getChildAt(0);
            String[] video = expected.get(0);
            // The row must show the first catalog match's title, its channel, and its DURATION
            // column parsed as seconds and formatted by the app.
            assertEquals(video[TITLE], text(row, "title"));
            assertEquals(video[CHANNEL], text(row, "author"));
            assertEquals(formattedTime(Long.parseLong(video[DURATION])), text(row, "duration"));
            ImageView icon = (ImageView) row.findViewById(id("icon"));
            // The thumbnail may arrive after the texts, so the test waits for a drawable rather
            // than checking it at once.
            waitFor(() -> icon.getDrawable() != null);
        }
        // The page after the category tabs must be the search tab with its inputSearch field.
        assertNotNull(showTab(pager, tabSearches.length).findViewById(id("inputSearch")));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        ListView list = (ListView) showTab(startApp(), longTab).findViewById(id("listViewVideos"));
        waitFor(() -> list.getCount() > 0);
        // Exactly ten rows, the page size DailymotionStandIn.page uses.
        assertEquals(10, list.getCount());
        // Selecting index 9, the last row, reaches the end of the list, which must trigger loading
        // page 2.
        list.setSelection(9);
        List<String[]> next = DailymotionStandIn.page(tabSearches[longTab], 2);
        // Page 2 may be short: 23 matches give pages of 10, 10 and 3, so the expected total uses
        // next.size().
        waitFor(() -> list.getCount() == 10 + next.size());
        assertRows(list, DailymotionStandIn.page(tabSearches[longTab], 1), 0);
        assertRows(list, next, 10);

        // recreated, as on rotation: the rows stay, the next scroll brings page 3, and no row keeps the old activity
        Activity before = app.get();
        // recreate destroys the activity and builds a new one on the same controller, so app.get()
        // now returns the new instance.
        app.recreate();
        ListView kept = (ListView) showTab((ViewPager) app.get().findViewById(id("pager")), longTab)
                .findViewById(id("listViewVideos"));
        // The twenty rows survive recreation, so the list's data must outlive the activity.
        assertEquals(20, kept.getCount());
        kept.setSelection(19);
        List<String[]> third = DailymotionStandIn.page(tabSearches[longTab], 3);
        waitFor(() -> kept.getCount() > 20);
        // Waiting for any growth, then checking the exact count, makes a duplicated or skipped
        // page fail.
        assertEquals(20 + third.size(), kept.getCount());
        assertRows(kept, third, 20);
        // The row view must belong to the new activity, and the adapter must not keep the
        // destroyed one as its context.
        assertSame(app.get(), kept.getChildAt(0).getContext());
        assertNotSame(before, ((ArrayAdapter<?>) kept.getAdapter()).getContext());
    }

    @Test
    public void searchListsTheTypedWordsAndASecondSearchReplacesTheFirst() throws Exception {
        View tab = showTab(startApp(), tabSearches.length);
        ListView list = (ListView) tab.findViewById(id("listViewVideos_search"));
        for (String words : new String[] {"cartoon 2016", "News headlines"}) {
            ((EditText) tab.findViewById(id("inputSearch"))).setText(words);
            // The list must then equal page 1 of the typed words exactly, so the second search's
            // rows replace the first's instead of adding to them.
            tab.findViewById(id("searchBtn")).performClick();
            List<String[]> expected = DailymotionStandIn.page(words, 1);
            // Equality rather than at least makes leftover rows from the previous search fail.
            waitFor(() -> list.getCount() == expected.size());
            assertRows(list, expected, 0);
        }

        // a search pressed while the one before still loads lists only its own first page
        for (String words : new String[] {"cartoon 2016", "Surah Yaseen"}) {
            ((EditText) tab.findViewById(id("inputSearch"))).setText(words);
            // The two clicks come back to back without idling the looper, so the first search is
            // still loading when the second starts.
            tab.findViewById(id("searchBtn")).performClick();
        }
        List<String[]> expected = DailymotionStandIn.page("Surah Yaseen", 1);
        waitFor(() -> list.getCount() >= expected.size());
        // Exactly the expected count, so rows from the first search arriving late would fail.
        assertEquals(expected.size(), list.getCount());
        assertRows(list, expected, 0);
    }

    @Test
    public void tappingARowPlaysThatVideo() throws Exception {
        ListView list = (ListView) showTab(startApp(), 0).findViewById(id("listViewVideos"));
        // Two laid-out rows are needed because the tap targets position 1.
        waitFor(() -> list.getChildCount() > 1);
        // Position 1 and id 1 pick the second row, whose catalog entry gives the expected id.
        list.performItemClick(list.getChildAt(1), 1, 1);

        // Robolectric records the intent instead of launching the activity, so the test builds it
        // from that intent itself.
        Intent intent = shadowOf(app.get()).getNextStartedActivity();
        String id = DailymotionStandIn.page(tabSearches[0], 1).get(1)[ID];
        assertEquals(id, intent.getStringExtra("data"));
        // The player must be the VideoActivity in the same package as the app's MainActivity.
        assertEquals(mainActivity.getPackage().getName() + ".VideoActivity", intent.getComponent().getClassName());
        Activity video = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // VideoActivity's content view is the WebView itself, the first child of
        // android.R.id.content.
        WebView player = (WebView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://www.dailymotion.com/embed/video/" + id, shadowOf(player).getLastLoadedUrl());
    }

    @Test
    public void formattedTimeShowsHoursMinutesSecondsAndTheSign() {
        // 3725 s is 3600 + 120 + 5, so 1h 2m 5s, each part followed by a space.
        assertEquals("1h 2m 5s ", formattedTime(3725));
        // A zero part is left out: 3605 s is 1h 0m 5s and shows as 1h 5s.
        assertEquals("1h 5s ", formattedTime(3605));
        assertEquals("3m ", formattedTime(180));
        // A negative input gets a single leading minus before its largest part.
        assertEquals("-1m 1s ", formattedTime(-61));
        // Zero seconds gives the empty string.
        assertEquals("", formattedTime(0));
    }

    private ViewPager startApp() {
        // setup runs create, start, resume and makes the activity visible, so the pager and its
        // fragments exist before the test reads them.
        app = Robolectric.buildActivity(mainActivity).setup();
        return (ViewPager) app.get().findViewById(id("pager"));
    }

    static View showTab(ViewPager pager, int tab) {
        // false turns off smooth scrolling so the switch happens at once.
        pager.setCurrentItem(tab, false);
        // Idling the main looper runs the pending fragment work, so the tab's view exists before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The item at that position is cast to a support Fragment and its root view returned; the
        // view is null if the fragment has none yet.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    static int id(String name) {
        // Looks ids up by name in the running app's package at run time, so one base class serves
        // all five apps' R classes; an unknown name gives 0.
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Idles the UI thread until the condition holds, while the loads run on their own threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of a 10 ms sleep plus a looper idle, about ten seconds in all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last check, so a condition that turns true on the final round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Compares ids from position from onward through the subclass's videoId; rows past the
     * expected range are not checked.
     */
    private void assertRows(ListView list, List<String[]> expected, int from) {
        for (int i = 0; i < expected.size(); i++) {
            assertEquals(expected.get(i)[ID], videoId(list.getItemAtPosition(from + i)));
        }
    }

    private static String text(View row, String name) {
        return ((TextView) row.findViewById(id(name))).getText().toString();
    }
}
