/*
 * Shows the activity_main layout and gives its ViewPager a PagerAdapter built from the support
 * FragmentManager and the count 3.
 */
package com.tornedor.videocliphds;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This lookup has to come after setContentView, since before that the pager is not in the
        // view hierarchy.
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 3));
    }
}
