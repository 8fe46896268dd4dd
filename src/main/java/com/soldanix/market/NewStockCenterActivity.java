/*
 * Shows a two-tab screen in which a PagerSlidingTabStrip drives a ViewPager. The pager's adapter
 * supplies a web page fragment built from the intent's url extra and a stock list fragment. The
 * activity keeps both fragments in fields, so the adapter creates each one at most once per
 * activity instance.
 */
package com.soldanix.market;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.PagerSlidingTabStrip;

/**
 * 新股中心Activity
 */
public class NewStockCenterActivity extends BaseActivity {
    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.layout_yd)
    LinearLayout layoutYd;

    NewStockFragment stockFragment;
    NewStockListFragment stockListFragment;

    String url = "";

    /**
     * Two fixed pages. The pageTitles index matches the position handled in getItem.
     */
    public class NewStockCenterPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Titles are indexed by position; a position outside 0 or 1 would throw here, while
         * getCount keeps the pager within that range.
         */
        private final String[] pageTitles = {"新股日历", "次新股榜"};

        public NewStockCenterPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are created on first request and cached in the activity fields, so later
            // calls for the same position return the same instance; the default branch would
            // return null, but a count of 2 keeps it from being reached.
            BaseFragment baseFragment = null;
            switch (position) {
                case 0:
                    if (stockFragment == null) {
                        stockFragment = NewStockFragment.newInstance(url, "");
                    }
                    baseFragment = stockFragment;
                    break;
                case 1:
                    if (stockListFragment == null) {
                        // The list fragment gets a fixed code string, which it parses to an int
                        // for its request URL.
                        stockListFragment = NewStockListFragment.newInstance("28003501", "");
                    }
                    baseFragment = stockListFragment;
                    break;
                default:
                    break;
            }
            return baseFragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        ButterKnife.bind(this);
        // url is read before the adapter is set, because getItem uses it when it creates the first
        // page.
        this.url = this.getIntent().getStringExtra("url");
        setTitleText("新股中心");
        this.vp.setAdapter(new NewStockCenterPagerAdapter(getSupportFragmentManager()));
        this.psts.setViewPager(vp);
    }
}
