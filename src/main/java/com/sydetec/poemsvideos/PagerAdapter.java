/*
 * Supplies the pager's pages. Positions 0 to 4 each build a new fragment of a fixed tab class, and
 * the page count comes from the caller.
 */
package com.sydetec.poemsvideos;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Number of pages reported to the pager; it is set only in the constructor.
     */
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Any position outside 0 to 4 falls through and returns null, so the count passed in must
        // not exceed five.
        switch (position) {
            case 0:
                fragment = new TabFragmentkids();
                break;
            case 1:
                fragment = new TabFragmentFunny();
                break;

            case 2:
                fragment = new TabFragmentSongs();
                break;

            case 3:
                fragment = new TabFragmentSong();
                break;

            case 4:
                fragment = new TabFragmentSearch();
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
