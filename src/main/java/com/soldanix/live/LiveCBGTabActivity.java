/*
 * Shows a user's live-room courses as tabs. onCreate reads the target uid, sets the title and the
 * custom button, attaches a two-title pager to the tab strip, and requests course data for
 * CBGTabDataCallback. CbgPagerAdapter builds the pager fragments lazily from uid and caches them
 * in the activity's fields, so uid must be set before the adapter exists. showContent reveals the
 * main panel and hides the loading panel, and the select methods let other code switch tabs.
 */
package com.soldanix.live;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.PagerSlidingTabStrip;
import com.soldanix.widget.chart.Tools;

public class LiveCBGTabActivity extends BaseActivity {

    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.v_main)
    LinearLayout vMain;

    LiveCBGTabActivity.CbgPagerAdapter pagerAdapter;
    @Bind(R.id.loading)
    LinearLayout loading;

    /**
     * The tab count, the page titles and the bounds in selectTab all derive from this array's
     * length.
     */
    String[] titles = new String[] { "VIP课程", "公开课" };

    private FreeCBGListFragment freeFragment;
    private LiverCBGListFragment liverFragment;
    StrategyFragment strategyFragment;

    public int uid;
    boolean jumpFree = false,jumpVip=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager_t);
        Uri data = getIntent().getData();
        // A launch URI takes its uid from the "uid" query parameter and leaves both jump flags
        // false; otherwise uid (default 0) and the flags come from intent extras.
        if (data != null) {
            uid = ToolUtils.parseInt(data.getQueryParameter("uid"));
        } else {
            uid = getIntent().getIntExtra("uid", 0);
            jumpFree = getIntent().getBooleanExtra("jumpFreeCBG", false);
            jumpVip = getIntent().getBooleanExtra("jumpVIPCBG", false);
        }
        ButterKnife.bind(this);
        loading.setVisibility(View.VISIBLE);
        setTitleText("直播室课程");
        setCustomBtnText(getString(R.string.already_buy_products));
        // The custom button is resized to wrap its width and fill the parent's height, with a
        // right margin from Tools.fromDpToPx(12).
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        llp.setMargins(0, 0, (int) Tools.fromDpToPx(12), 0);
        getCustomBtn().setLayoutParams(llp);
        pagerAdapter = new CbgPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);

        psts.setAllCaps(false);
        psts.setViewPager(vp);
        // A limit of 3 is more than the two pages, so both tab pages stay attached when off
        // screen.
        vp.setOffscreenPageLimit(3);
        setupCustomBtnListener();
        loadCourses();
    }

    private void loadCourses() {
        String url = String.format(
                ApiUrls.LIVE_COURSE_URL,
                AppSession.getInstance().getUser().getUserId(), uid, 0);
        getDataRequest().request(url,new CBGTabDataCallback(LiveCBGTabActivity.this));
    }
    private void setupCustomBtnListener() {
        getCustomBtn().setOnClickListener(new CBGTabClickListener(LiveCBGTabActivity.this));
    }

    public void selectTab(int index) {
        // Indexes at or beyond the number of titles are ignored, and nothing happens when there is
        // no pager.
        if( vp != null && index < titles.length ){
            vp.setCurrentItem(index);
        }
    }

    public void selectLastTab() {
        if( vp != null ){
            // With two titles this is tab 1, and selectSecondToLastTab below picks tab 0.
            vp.setCurrentItem(titles.length-1);
        }
    }

    public void selectSecondToLastTab() {
        if( vp != null ){
            vp.setCurrentItem(titles.length-2);
        }
    }

    public class CbgPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public CbgPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return createFragment(i);
        }

        /**
         * With getCount at two, only positions 0 and 1 arrive here, giving the strategy fragment
         * and the live-room fragment.
         */
        private Fragment createFragment(int index) {
            Fragment fragment;
            switch (index) {

                case 0:
                    fragment = getStrategyFragment();
                    break;
                case 1:
                    fragment = getLiverFragment();
                    break;
                case 2:
                    fragment = getFreeFragment();
                    break;
                default:
                    fragment = null;
            }
            return fragment;
        }
        private Fragment getFragmentForIndex(int index){
            Fragment fragment;
            switch (index) {
                case 0:
                    fragment = getLiverFragment();
                    break;
                case 1:
                    fragment = getFreeFragment();
                    break;
                default:
                    fragment = null;
            }
            return fragment;
        }

        /**
         * Each getter creates its fragment once with the current uid and returns the cached one
         * afterwards, so a later change to uid does not reach it.
         */
        private Fragment getLiverFragment(){
            if( liverFragment == null ){
                liverFragment = LiverCBGListFragment.newInstance(uid);
            }
            return liverFragment;
        }

        private Fragment getFreeFragment(){
            if( freeFragment == null ){
                freeFragment = FreeCBGListFragment.newInstance(uid);
            }
            return freeFragment;
        }

        private Fragment getStrategyFragment(){
            if( strategyFragment == null ){
                strategyFragment = StrategyFragment.newInstance(uid);
            }
            return strategyFragment;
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

    public void showContent() {
        // The null checks let this run even when the bound panels are absent.
        if( vMain != null ){
            vMain.setVisibility(View.VISIBLE);
        }
        if( loading != null ){
            loading.setVisibility(View.GONE);
        }
    }
}
