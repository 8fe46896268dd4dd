/*
 * Shows a tabbed pager of question lists for the session user. onCreate picks three tabs when the
 * session user's profile lid is positive and two otherwise, and fills tabTitles and fragments in
 * matching order. The inner TabAdapter reads both arrays by position and takes its count from
 * tabTitles, so the two must stay the same length. The tab strip is bound to the pager only after
 * the adapter is set. Both back paths first open HomeActivity when the activity was launched with
 * the "notify" extra set to true.
 */
package com.soldanix.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问答
 *
 */
public class MyQuestionActivity extends BaseActivity {
    /**
     * Filled only in onCreate, index for index with tabTitles. getItem hands these same instances
     * to the pager, so each fragment is created once per activity instance.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitles;
    /**
     * Set from the boolean "notify" extra in onCreate; it stays false when the extra is absent.
     */
    private boolean fromNotification = false;

    @Override
    public void onBackPressed() {
        if (fromNotification) {
            Intent intent = new Intent(MyQuestionActivity.this, HomeActivity.class);
            startActivity(intent);
        }

        // Runs whether or not HomeActivity was started, so this screen always leaves the stack on
        // a back press.
        finish();
    }

    @Override
    public void back(View v) {
        if (fromNotification) {
            Intent intent = new Intent(MyQuestionActivity.this, HomeActivity.class);
            startActivity(intent);
        }
        super.back(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        setTitleText("我的问答");
        fromNotification = getIntent().getBooleanExtra("notify", false);

        if (AppSession.getInstance().getUser().getProfile().lid > 0) {
            tabTitles = new String[]{"问我的", "去抢答", "已回答"};
            // Each list fragment is given only a type number. newInstanceOfType stores uid 0,
            // which makes the fragment fall back to the session user's uid.
            fragments.add(MyQuestionListFragment.newInstanceOfType(4));
            fragments.add(MyQuestionListFragment.newInstanceOfType(3));
            fragments.add(MyQuestionListFragment.newInstanceOfType(5));
        } else {
            tabTitles = new String[]{"已回答", "未回答"};
            fragments.add(MyQuestionListFragment.newInstanceOfType(2));
            fragments.add(MyQuestionListFragment.newInstanceOfType(1));
        }

        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);

        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new TabAdapter(getSupportFragmentManager()));
        // The adapter is attached before the strip is bound, so the strip can build its tabs from
        // getPageTitle.
        psts.setTabPaddingLeftRight(30);
        psts.setViewPager(vp);
        vp.addOnPageChangeListener(new MyQuestionPageChangeListener(this));
    }

    public class TabAdapter extends android.support.v4.app.FragmentPagerAdapter {
        public TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // The count comes from tabTitles. fragments must hold at least that many entries, or
            // getItem throws IndexOutOfBoundsException.
            return tabTitles.length;
        }
    }
}
