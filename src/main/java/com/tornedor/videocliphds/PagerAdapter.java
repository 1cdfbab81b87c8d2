/*
 * Returns the fragment for each pager tab by position, with the tab count fixed at construction.
 */
package com.tornedor.videocliphds;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position)
    {

        // Positions 0, 1 and 2 map to the funny, songs and search tabs; any other position returns
        // null, so a count above 3 would request a null fragment.
        switch (position)
        {
            case 0:
                return new TabFragmentFunny();
            case 1:
                return new TabFragmentSongs();
            case 2:
                return new TabFragmentSearch();
            default:
                return null;
        }

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
