/*
 * Starts each of the five apps' MainActivity under Robolectric without ever calling
 * DailymotionStandIn.start, so no API process runs. For each app it shows the first tab, waits for
 * the loading spinner to reach GONE, then requires an empty first list and an activity that is not
 * finishing.
 */
package apptest;

import static apptest.VideoAppTest.id;
import static apptest.VideoAppTest.showTab;
import static apptest.VideoAppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** With no Dailymotion API answering, each app's first list stays empty and its spinner hides. */
@RunWith(RobolectricTestRunner.class)
public class StandInDownTest {

    @Test
    public void aFailedLoadLeavesTheListEmptyAndHidesTheSpinner() throws Exception {
        for (Class<? extends Activity> app : new Class[] {com.ixteren.freecomplete.MainActivity.class,
                com.sydetec.poemsvideos.MainActivity.class, com.tornedor.videocliphds.MainActivity.class,
                com.wellaza.funnyclipsvid.MainActivity.class, com.zalrolor.yaseensrehman.MainActivity.class}) {
            Activity activity = Robolectric.buildActivity(app).setup().get();
            View tab = showTab((ViewPager) activity.findViewById(id("pager")), 0);
            View spinner = tab.findViewById(id("progressbar_loading"));
            // waitFor gives up after about ten seconds of polling, so a load that never ends fails
            // with timed out instead of hanging the run.
            waitFor(() -> spinner.getVisibility() == View.GONE);
            assertEquals(0, ((ListView) tab.findViewById(id("listViewVideos"))).getCount());
            assertFalse(activity.isFinishing());
        }
    }
}
