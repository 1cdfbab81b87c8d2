/*
 * Binds VideoAppTest to this app: its MainActivity, tab 0 as the multi-page tab, three category
 * searches, and the app's CustomListAdapter formatter and DMVideo id.
 */
package com.wellaza.funnyclipsvid;

import apptest.VideoAppTest;

public class FunnyclipsvidTest extends VideoAppTest {

    public FunnyclipsvidTest() {
        super(MainActivity.class, 0,
                "Funny-Video-Clips-2016", "News-Headlines-2016", "Indian-Songs-2016");
    }

    @Override
    protected String formattedTime(long seconds) {
        return CustomListAdapter.getFormattedTimeString(seconds);
    }

    @Override
    protected String videoId(Object video) {
        return ((DMVideo) video).getId();
    }
}
