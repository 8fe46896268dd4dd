/*
 * Shows a single news tab under the heading 财经头条. The ViewPager's adapter creates a NewsFragment
 * for a position on demand, gives it a tid argument of 1 and caches it in an array, so later
 * getItem calls for that position return the same instance. The tab strip is bound to the pager
 * but hidden.
 */
package com.soldanix.bbs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.other.NewsFragment;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class HeadlineActivity extends BaseActivity {
    private ViewPager viewPager;
    /** Tabs的标题数据源 */
    private String[] titles = { "头条" };

    /** ViewPager管理的Fragments */
    private NewsFragment[] fragments = new NewsFragment[titles.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager_tbar3);
        setTitleText("财经头条");
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new HeadlineActivityPagerAdapter(getSupportFragmentManager()));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.psts);
        // Hidden because there is only one tab, yet still attached to the pager below.
        tabs.setVisibility(View.GONE);
        
        tabs.setViewPager(viewPager);
    }

    /**
     * PagerSlidingTabStrip与ViewPager的适配器
     * 
     */
    private class HeadlineActivityPagerAdapter extends FragmentPagerAdapter {

        public HeadlineActivityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks getItem only when its FragmentManager has no fragment for
            // the position; the array makes any repeat call reuse the first instance.
            if (fragments[position] == null) {
                fragments[position] = new NewsFragment();
                Bundle args = new Bundle();
                // The headline tab is news channel 1, whose first item gets the large header.
                args.putInt("tid", 1);
                fragments[position].setArguments(args);
                return fragments[position];
            } else {
                return fragments[position];
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
}
