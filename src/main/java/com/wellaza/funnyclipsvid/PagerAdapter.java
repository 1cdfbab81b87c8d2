package com.wellaza.funnyclipsvid;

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
    public Fragment getItem(int position) {


        switch (position) {

            case 0:
                TabFragmentFunny tab1 = new TabFragmentFunny();
                return tab1;
            case 1:
                TabFragmentSongs tabSongs = new TabFragmentSongs();
                return tabSongs;
            case 2:
                TabFragmentkids tabkids = new TabFragmentkids();
                return tabkids;
            case 3:
                TabFragmentSearch tabSearch = new TabFragmentSearch();
                return tabSearch;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
