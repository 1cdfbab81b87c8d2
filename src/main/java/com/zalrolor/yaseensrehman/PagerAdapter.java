package com.zalrolor.yaseensrehman;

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
                TabFragmentSongs tab2 = new TabFragmentSongs();
                return tab2;
            case 2:
                TabFragmentkids tab3 = new TabFragmentkids();
                return tab3;
            case 3:
                TabFragmentSearch tab4 = new TabFragmentSearch();
                return tab4;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
