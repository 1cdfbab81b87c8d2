/*
 * Binds VideoAppTest to this app: its MainActivity, tab 3 ("Cartoon-2016") as the multi-page tab,
 * four category searches, and the app's CustomListAdapter formatter and DMVideo id.
 */
package com.sydetec.poemsvideos;

import apptest.VideoAppTest;

public class PoemsvideosTest extends VideoAppTest {

    public PoemsvideosTest() {
        super(MainActivity.class, 3,
                "ABCD-Learning-Poems-Rhymes", "Kids-Urdu-Rhymes-Poems", "Kids-English-Rhymes-Poems", "Cartoon-2016");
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
