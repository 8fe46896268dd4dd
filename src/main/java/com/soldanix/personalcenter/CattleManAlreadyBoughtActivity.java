/*
 * Shows the user's bought items in two tabs, each a CattleManAlreadyBuyFragment set up by its
 * arguments. It can be opened through start or through a data URI whose type query parameter
 * chooses the first tab shown. The fragments are created lazily by the pager adapter and kept in
 * activity fields. The custom title button, labelled with the expired string, is wired to
 * OpenExpiredCattleListener.
 */
package com.soldanix.personalcenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.cattleman.CattleManAlreadyBuyFragment;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;
import com.soldanix.widget.chart.Tools;

public class CattleManAlreadyBoughtActivity extends BaseActivity {
    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    ViewPager vp;
    private CattleManAlreadyBuyFragment viewpointFragment;
    private CattleManAlreadyBuyFragment tipsFragment;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, CattleManAlreadyBoughtActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        ButterKnife.bind(this);
        setTitleText(getString(R.string.already_buy_products));
        setCustomBtnText(getString(R.string.already_expired));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Gives the title button a 12dp right margin, converted to pixels, with wrap-content width
        // and full height.
        params.setMargins(0, 0, (int) Tools.fromDpToPx(12.0f), 0);
        getCustomBtn().setLayoutParams(params);
        Uri data = getIntent().getData();
        int i = 0;
        // With a data URI, its type query parameter picks the starting tab: 0 for the first, 1 for
        // the second.
        if (data != null)
            i = ToolUtils.parseInt(data.getQueryParameter("type"));
        // The titles array sets the page count, so it must match the cases in getItem.
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), new String[] { "付费观点", "锦囊" }));
        psts.setAllCaps(false);
        psts.setViewPager(vp);
        bindCustomButton();
        // Runs after the adapter is set, so the index is checked against the two pages; ViewPager
        // clamps an out-of-range index to the nearest valid page.
        vp.setCurrentItem(i);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        public TabPagerAdapter(final FragmentManager fm, final String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(final int position) {
            Fragment fragment = null;
            Bundle bundle = null;
            switch (position) {
                case 0:
                    // Each fragment is built once and stored in an activity field, so its
                    // arguments are set only on first creation and later calls return the same
                    // instance. Both fragments get expire 0 and differ only in type, 1 versus 4.
                    if (viewpointFragment == null) {
                        viewpointFragment = new CattleManAlreadyBuyFragment();
                        bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putInt("expire", 0);
                        viewpointFragment.setArguments(bundle);
                    }
                    fragment = viewpointFragment;
                    break;
                case 1:
                    if (tipsFragment == null) {
                        tipsFragment = new CattleManAlreadyBuyFragment();
                        bundle = new Bundle();
                        bundle.putInt("type", 4);
                        bundle.putInt("expire", 0);
                        tipsFragment.setArguments(bundle);
                    }
                    fragment = tipsFragment;
                    break;
            }
            // A position other than 0 or 1 matches no case and returns null.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }

    private void bindCustomButton() {
        getCustomBtn().setOnClickListener(new OpenExpiredCattleListener(this));
    }
}
