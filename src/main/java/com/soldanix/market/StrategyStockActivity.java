/*
 * Screen with two tabs, both showing PopularFragment: the first with argument type 0 and the
 * second with type 1. onCreate binds the views through ButterKnife, gives the pager an adapter,
 * and then hands the pager to the tab strip, which reads the page titles from that adapter.
 */
package com.soldanix.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

public class StrategyStockActivity extends BaseActivity {

    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    ViewPager vp;


    /**
     * These titles supply both the tab labels and the page count.
     */
    private String[] titles = new String[]{"热门精选", "已订购"};
    private PopularFragment hotFragment;
    private PopularFragment boughtFragment;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context, StrategyStockActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_stock);
        // Binding must come after setContentView so the views exist, and before vp and psts are
        // used below.
        ButterKnife.bind(this);
        setTitleText("策略选股");
        vp.setAdapter(new TitlesPagerAdapter(getSupportFragmentManager()));
        psts.setTabPaddingLeftRight(10);
        // The pager already has its adapter when it is handed to the strip, so the titles are
        // available.
        psts.setViewPager(vp);
    }

    private class TitlesPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TitlesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Fragments are cached in activity fields, so repeat calls for a position return the
            // same instance, and the "type" argument is set only once, at creation. Positions
            // other than 0 and 1 return null.
            if (position == 0) {
                if (hotFragment == null) {
                    hotFragment = new PopularFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    hotFragment.setArguments(bundle);
                }
                fragment = hotFragment;
            } else if (position == 1) {
                if (boughtFragment == null) {
                    boughtFragment = new PopularFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    boughtFragment.setArguments(bundle);
                }
                fragment = boughtFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows titles. Adding a title needs a matching branch in getItem.
            return titles.length;
        }
    }
}
