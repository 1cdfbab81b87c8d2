/*
 * Binds VideoAppTest to this app: its MainActivity, tab 0 as the multi-page tab, three category
 * searches, and the app's CustomListAdapter formatter and DMVideo id.
 */
package com.zalrolor.yaseensrehman;

import apptest.VideoAppTest;

public class YaseensrehmanTest extends VideoAppTest {

    public YaseensrehmanTest() {
        super(MainActivity.class, 0,
                "Surah-Yaseen", "Surah-e-Rehman", "Surah-Mulk");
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
