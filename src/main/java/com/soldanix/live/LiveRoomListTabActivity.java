/*
 * Hosts the live-room list screen: a ViewPager with three tabs from TabPagerAdapter, linked to a
 * tab strip, plus title-bar actions and analytics events. The adapter creates each tab's fragment
 * only when first needed and keeps it in a field, which lets onPageSelected reach the recommend
 * fragment. The custom image opens LiverListActivity, and the custom button opens HelpActivity
 * with an apply URL and a title.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.action.GuideHelper;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.PagerSlidingTabStrip;

public class LiveRoomListTabActivity extends BaseActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private LiveHotRankFragment hotRankFragment;
    private LiveRecommendFragment recommendFragment;
    private LiveNewFollowFragment newFollowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tab_pager);
        setTitleText("高手直播室");
        setCustomBtnText("申请");
        setCustomImg(R.drawable.ic_search);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
        viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(viewPager);

        // Logs a Umeng analytics event every time the activity is created.
        com.umeng.analytics.MobclickAgent.onEvent(mContext, "sy_zbsy_bangdan");

        // The listener receives this activity so that page changes can be passed back to it.
        viewPager.addOnPageChangeListener(new RoomListPageChangeListener(this));

    }

    public void onPageSelected(int position) {
        // This acts only once getItem has created recommendFragment; the null check covers a
        // selection made before that.
        if (position == 1 && recommendFragment != null) {
            recommendFragment.loadData();
        }
    }

    @Override
    public void customImg(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(mContext, "zbsy_sousuo");
        startActivity(new Intent(this, LiverListActivity.class));
    }

    @Override
    public void customBtn(View v) {
        Intent intent = new Intent(this, HelpActivity.class);
        Bundle bundle = new Bundle();
        // The {uid} and {nickname} placeholders are left as literal text here; the string is
        // passed under the "urlid" key.
        String url = "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/?r=apply/step4&uid={uid}&name={nickname}";
        bundle.putString("urlid", url);
        bundle.putString("title", "申请直播");
        intent.putExtras(bundle);

        // With FLAG_ACTIVITY_CLEAR_TOP, if a HelpActivity is already in the task, the activities
        // above it are closed instead of a new copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        // Runs before super.onStart, keyed by "live_zb_az" and the activity name.
        GuideHelper.showGuideOnActivity(this, "live_zb_az", "LiveRoomListTabActivity");
        super.onStart();
    }

    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * Title order must match the switch in getItem(int): 0 recommend, 1 ranking, 2 follow.
         */
        private final String[] titles = {"推荐", "榜单", "关注"};

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position runs from 0 to getCount() - 1, so it always indexes inside titles.
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * FragmentPagerAdapter calls this only when its FragmentManager has no fragment for that
         * position yet. The null checks reuse a fragment already created, and any position outside
         * 0 to 2 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (recommendFragment == null) {
                        recommendFragment = new LiveRecommendFragment();
                    }
                    fragment = recommendFragment;
                    break;
                case 1:
                    if (hotRankFragment == null) {
                        hotRankFragment = LiveHotRankFragment.newInstance(2);
                    }
                    fragment = hotRankFragment;
                    break;
                case 2:
                    if (newFollowFragment == null) {
                        newFollowFragment = new LiveNewFollowFragment();
                    }
                    fragment = newFollowFragment;
                    break;
            }
            return fragment;
        }
    }
}
