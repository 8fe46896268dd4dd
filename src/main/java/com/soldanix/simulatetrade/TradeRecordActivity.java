/*
 * Hosts two tabbed pages in a ViewPager, and the tab strip is bound to the pager once its adapter
 * is set. The user object passed in the launching intent under "user" goes to both page fragments
 * through their argument bundles. The adapter builds each fragment on its first request and keeps
 * it in an activity field, so later requests for the same position return that same instance.
 */
package com.soldanix.simulatetrade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class TradeRecordActivity extends BaseActivity {

    private DealRecordFragment dealRecordFragment;
    private CompleteTraderFragment completeTraderFragment;

    private UserInfo2 user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the pager adapter exists, because getItem copies this value into each
        // fragment's arguments. A missing extra leaves it null, and the fragments then receive
        // null.
        user = (UserInfo2) getIntent().getSerializableExtra("user");
        setContentView(R.layout.tab_pager);
        setTitleText("查询");
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.psts);
        ViewPager pager = (ViewPager) findViewById(R.id.vp);
        pager.setAdapter(new TradePagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(pager);
    }

    private class TradePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Titles follow getItem positions: index 0 is the complete-trading page and index 1 the
         * deal-record page. The array length sets the page count to two.
         */
        private final String[] pageTitles = {"完整操盘", "交易记录"};

        public TradePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position other than 0 or 1.
            Fragment result = null;
            switch (position) {
                case 0:
                    if (completeTraderFragment == null) {
                        completeTraderFragment = new CompleteTraderFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("user", user);
                        completeTraderFragment.setArguments(args);
                    }
                    result = completeTraderFragment;
                    break;
                case 1:
                    if (dealRecordFragment == null) {
                        dealRecordFragment = new DealRecordFragment();

                        Bundle args = new Bundle();
                        args.putSerializable("user", user);
                        dealRecordFragment.setArguments(args);
                    }
                    result = dealRecordFragment;
                    break;
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }
    }
}
