/*
 * Hosts the watchlist screen: three tabs in a view pager backed by lazily created fragments, a
 * new-message dot in the tab bar, and the currently selected stock group. The group is reloaded
 * from preferences under "showGroup" on every resume. It is replaced and saved again whenever a
 * StockGroup event arrives over EventBus. edit() hands it to the edit screen after a login check.
 * The broadcast receiver and the EventBus registration made in onCreate are both undone in
 * onDestroy.
 */
package com.soldanix.customStock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.TabBar;
import com.soldanix.market.SmallKeyBoardActivity;
import com.soldanix.other.CustomStockEditActivity;
import com.soldanix.other.CustomStockFragment;
import com.soldanix.personalcenter.NewMeassageActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.widget.NoConflictViewPager;
import com.soldanix.widget.PagerSlidingTabStrip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选股页面
 */
public class CustomStockActivity extends BaseActivity {
    @Bind(R.id.psts)
    PagerSlidingTabStrip psts;
    @Bind(R.id.vp)
    NoConflictViewPager vp;
    private MessageDotReceiver pushReceiver;
    /**
     * The array length sets the page count and the offscreen limit, and each title is looked up by
     * page position, so pages 0–2 match these three entries.
     */
    private String[] tabTitles = new String[]{"自选", "盈亏", "资讯"};
    private InfoFragment infoFragment;
    private ProfitFragment profitFragment;
    private CustomStockFragment stockListFragment;
    /**
     * Set from preferences in onResume and from selectGroup events, and passed to the edit screen.
     */
    private StockGroup groupInfo;

    private TabBar tabBar;

    @Bind(R.id.msg)
    TextView msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_stock);
        // Binding must come before initViews, which uses vp and psts right away.
        ButterKnife.bind(this);
        initViews();

        pushReceiver = new MessageDotReceiver();
        IntentFilter intentFilter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
        intentFilter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
        // Both actions lead to the same dot refresh in MessageDotReceiver.
        registerReceiver(pushReceiver, intentFilter);
        // Registration lets selectGroup receive StockGroup events until onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        tabBar = new TabBar(this, 1);
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // With three tabs the limit is 2, so once created, every page stays in memory while the
        // user switches tabs.
        vp.setOffscreenPageLimit(tabTitles.length - 1);
        psts.setTabPaddingLeftRight(10);
        // The strip is attached after the adapter is set, so it can read the page titles from it.
        psts.setViewPager(vp);
    }

    public void search(View view) {
        Intent intent = new Intent(this, SmallKeyBoardActivity.class);
        this.startActivity(intent);
    }

    public void edit(View view) {
        String note = "编辑添加自选股请先登录";
        // When the helper returns true, the method stops here and the edit screen is not opened.
        if (DialogUtils.showLoginPromptIfNeeded(this, note))
            return;

        Intent intent = new Intent(this, CustomStockEditActivity.class);
        Bundle bundle = new Bundle();
        // The current group goes to the edit screen as a Serializable under "groupinfo".
        bundle.putSerializable("groupinfo", groupInfo);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @OnClick(R.id.view_msg)
    public void onClick() {
        Intent intent = new Intent(this, NewMeassageActivity.class);
        // CLEAR_TOP reuses an existing message screen in the task and finishes the activities
        // above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }


    private class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Fragments are cached in the activity's fields, so each position always gets the same
            // instance. A position outside 0–2 would return null, but getCount limits positions to
            // three.
            BaseFragment fragment = null;
            if (position == 0) {
                if (stockListFragment == null)
                    stockListFragment = new CustomStockFragment();
                fragment = stockListFragment;
            } else if (position == 1) {
                if (profitFragment == null)
                    profitFragment = new ProfitFragment();
                fragment = profitFragment;
            } else if (position == 2) {
                if (infoFragment == null)
                    infoFragment = new InfoFragment();
                fragment = infoFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * idx is a pager position: 0 watchlist, 1 profit, 2 news.
     */
    public void switchTab(int idx) {
        vp.setCurrentItem(idx);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Clearing the field after unregistering keeps a second pass from unregistering the same
        // receiver again.
        if (pushReceiver != null) {
            unregisterReceiver(pushReceiver);
            pushReceiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        tabBar.updateNewMsgDot();
        // If nothing is stored under "showGroup", a new StockGroup is used, so groupInfo is not
        // null after the first resume.
        groupInfo = PrefUtils.getSerializable("showGroup", new StockGroup());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectGroup(StockGroup event) {
        this.groupInfo = event;
        PrefUtils.putSerializable("showGroup", event);
    }

    private class MessageDotReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two actions from the filter in onCreate arrive here, and both simply
            // refresh the dot.
            String action = intent.getAction();
            if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) {
                tabBar.updateNewMsgDot();
            } else if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")) {
                tabBar.updateNewMsgDot();
            }
        }
    }
}
