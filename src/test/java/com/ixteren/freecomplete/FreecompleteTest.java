/*
 * Binds VideoAppTest to this app: its MainActivity, tab 0 as the multi-page tab, four category
 * searches, and the app's CustomListAdapter formatter and DMVideo id.
 */
package com.ixteren.freecomplete;

import apptest.VideoAppTest;

public class FreecompleteTest extends VideoAppTest {

    public FreecompleteTest() {
        super(MainActivity.class, 0,
                "Funny-Video-Clips-2016", "Full-Hindi-Movies-2016", "Full-English-Movies-2016", "Indian-Songs-2016");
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
