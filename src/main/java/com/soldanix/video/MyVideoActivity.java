/*
 * Hosts one or two MyVideoFragment pages in a ViewPager with a tab strip, chosen by the account's
 * lid. When lid is above zero, it builds two titled tabs backed by fragments made with 1 and -1.
 * Otherwise it hides the strip and shows a single page made with 2. titles and fragments are
 * filled before the adapter is set, and TitlePagerAdapter reads both by position, so their lengths
 * must match.
 */
package com.soldanix.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class MyVideoActivity extends BaseActivity {
    /**
     * The list index equals the page position; the list is filled once in onCreate.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        setTitleText("我的视频");
        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        if (AppSession.getInstance().getUser().getAccountInfo().lid > 0) {
            titles = new String[]{"我的视频", "购买记录"};
            fragments.add(MyVideoFragment.newInstance(1));
            fragments.add(MyVideoFragment.newInstance(-1));
        } else {
            titles = new String[]{"我的视频"};
            psts.setVisibility(View.GONE);
            fragments.add(MyVideoFragment.newInstance(2));
        }
        // The adapter is set only after both titles and fragments are complete, since getCount
        // reads titles.length and getItem indexes fragments.
        viewPager.setAdapter(new TitlePagerAdapter(getSupportFragmentManager()));
        psts.setTabPaddingLeftRight(30);
        psts.setViewPager(viewPager);
        // The page-change listener is given this activity.
        viewPager.addOnPageChangeListener(new MyVideoPageChangeListener(this));
    }

    public class TitlePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public TitlePagerAdapter(FragmentManager fm) { super(fm); }
        /**
         * @see android.support.v4.view.PagerAdapter#getPageTitle(int)
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // The position ranges from 0 to getCount() - 1, so it always falls within titles.
            return titles[position];
        }
        /**
         * @see android.support.v4.view.PagerAdapter#getCount()
         */
        @Override
        public int getCount() {
            return titles.length;
        }
        /**
         * @see android.support.v4.app.FragmentPagerAdapter#getItem(int)
         */
        @Override
        public Fragment getItem(int position) {
            // Returns the instances built in onCreate instead of creating new ones.
            // FragmentPagerAdapter calls this only for a position it holds no fragment for.
            return fragments.get(position);
        }
    }
}
