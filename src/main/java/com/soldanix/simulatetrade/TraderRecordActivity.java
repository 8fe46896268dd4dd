/*
 * Hosts two tabbed pages of a user's records. onCreate reads the Serializable "user" extra,
 * attaches a TraderRecordPagerAdapter to the ViewPager, and binds the tab strip to it. The adapter
 * creates a DealRecordFragment for page 0 and a CompleteTraderFragment for page 1 on first
 * request. Each gets the same user under the argument key "user". The adapter caches them in the
 * activity's fields, so later getItem calls return the same instances.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.PagerSlidingTabStrip;

public class TraderRecordActivity extends BaseActivity {
    private UserInfo2 user = null;
    private DealRecordFragment tradeRecordFragment;
    private CompleteTraderFragment fullTradeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves user null, and that null is handed to both fragments. An extra of
        // another type throws ClassCastException here.
        this.user = (UserInfo2) getIntent().getSerializableExtra("user");
        setContentView(R.layout.tab_pager);
        setTitleText("查询");

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.psts);
        ViewPager pager = (ViewPager) findViewById(R.id.vp);
        // getSupportFragmentManager is used because the pages are support-library fragments.
        pager.setAdapter(new TraderRecordPagerAdapter(getSupportFragmentManager()));

        // The adapter is set first, so the strip can read titles and page count from it when
        // bound.
        tabs.setViewPager(pager);
    }

    /**
     * 交易记录分页适配器
     */
    private class TraderRecordPagerAdapter extends FragmentPagerAdapter {

        /**
         * titles drives both getCount and getPageTitle, so its two entries fix the page count. A
         * third title without a matching case in getItem would make getItem return null for that
         * page.
         */
        private final String[] titles = {"交易记录", "完整操盘"};

        public TraderRecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null only for a position outside 0 and 1, which getCount keeps the pager from
            // requesting.
            BaseFragment fragment = null;
            Bundle bundle;
            switch (position) {
                case 0:
                    // Builds the fragment and its arguments once. setArguments runs before the
                    // fragment is returned, because the pager attaches it afterwards.
                    if (tradeRecordFragment == null) {
                        tradeRecordFragment = new DealRecordFragment();
                        bundle = new Bundle();
                        bundle.putSerializable("user", user);
                        tradeRecordFragment.setArguments(bundle);
                    }
                    fragment = tradeRecordFragment;
                    break;
                case 1:
                    if (fullTradeFragment == null) {
                        fullTradeFragment = new CompleteTraderFragment();
                        bundle = new Bundle();
                        bundle.putSerializable("user", user);
                        fullTradeFragment.setArguments(bundle);
                    }
                    fragment = fullTradeFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position comes from the pager and stays within 0 to getCount() - 1, which keeps this
            // array lookup in range.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
