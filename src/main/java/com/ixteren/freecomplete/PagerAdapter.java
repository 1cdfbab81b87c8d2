package com.ixteren.freecomplete;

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
        switch (position){
            case 0:
                TabFragmentFunny tabFragmentAndroid = new TabFragmentFunny();
                return tabFragmentAndroid;
            case 1:
                TabFragmentSongs TabFragmentSongs = new TabFragmentSongs();
                return TabFragmentSongs;
            case 2:
                TabFragmentkids tabFragmentFluturi = new TabFragmentkids();
                return tabFragmentFluturi;
            case 3:
                TabFragmentSong tabfragmentSearch = new TabFragmentSong();
                return tabfragmentSearch;
            case 4:
                TabFragmentSearch tabFragmentSearch = new TabFragmentSearch();
                return tabFragmentSearch;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }



}
