package com.sydetec.poemsvideos;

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
        Fragment fragment = null;
        switch (position) {
            case 0:
                TabFragmentkids tabkids = new TabFragmentkids();
                fragment = tabkids;
                break;
            case 1:
                fragment = new TabFragmentFunny();
                break;

            case 2:
                TabFragmentSongs tabSongs = new TabFragmentSongs();
                fragment = tabSongs;
                break;

            case 3:
                TabFragmentSong tabSong = new TabFragmentSong();
                fragment = tabSong;
                break;

            case 4:
                TabFragmentSearch tabSearch = new TabFragmentSearch();
                fragment = tabSearch;
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
