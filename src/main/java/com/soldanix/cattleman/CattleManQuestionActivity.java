/*
 * Shows the user's questions in three tabs. Each tab is a CattleManQuestionListFragment built with
 * its own type number, in a ViewPager driven by a PagerSlidingTabStrip. onCreate fills tabTitles
 * and the fragments list in the same order, and the adapter indexes both by position, so they must
 * stay aligned.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class CattleManQuestionActivity extends BaseActivity {

    /**
     * Filled once in onCreate; the adapter hands out these same instances instead of creating new
     * ones.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] tabTitles;

    public static void start(Context context) {
        Intent i = new Intent(context, CattleManQuestionActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        setTitleText("我的问答");
        tabTitles = new String[]{"已回答", "未回答", "已围观"};
        // The arguments 2, 1 and 3 line up with the titles at indexes 0, 1 and 2.
        fragments.add(CattleManQuestionListFragment.newInstance(2));
        fragments.add(CattleManQuestionListFragment.newInstance(1));
        fragments.add(CattleManQuestionListFragment.newInstance(3));
        PagerSlidingTabStrip psts = (PagerSlidingTabStrip) findViewById(R.id.psts);
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        vp.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager()));
        psts.setTabPaddingLeftRight(30);
        // The adapter is set on vp before the strip is linked to it.
        psts.setViewPager(vp);
    }

    public class QuestionPagerAdapter extends FragmentPagerAdapter {

        public QuestionPagerAdapter(FragmentManager fm) {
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
            // Taken from the titles, which gives three; the fragments list must hold as many
            // entries, or getItem fails.
            return tabTitles.length;
        }

    }

}
