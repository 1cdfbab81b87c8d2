/*
 * Binds VideoAppTest to this app: its MainActivity, tab 0 as the multi-page tab, two category
 * searches, and the app's CustomListAdapter formatter and DMVideo id.
 */
package com.tornedor.videocliphds;

import apptest.VideoAppTest;

public class VideocliphdsTest extends VideoAppTest {

    public VideocliphdsTest() {
        super(MainActivity.class, 0,
                "Funny-Video-Clips-2016", "News-Headlines-2016");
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
