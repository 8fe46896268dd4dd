/*
 * Hosts a three-tab community screen: onCreate inflates a pager layout, attaches BBSTabAdapter to
 * the ViewPager, links the tab strip to that pager, and puts an edit icon in the title bar. Each
 * tab's fragment is created on first request and kept in an activity field, so later requests for
 * the same position get the same instance. Tapping the edit icon opens EditPostActivity only when
 * neither the login check nor the phone-binding check stops it.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.action.BindPhoneDialog;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.PagerSlidingTabStrip;

public class BBSActivity extends BaseActivity {
    /**
     * Tab order is fixed by titles; index i here must match case i in getItem, or a tab shows another
     * tab's title.
     */
    public class BBSTabAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * getCount returns this array's length, so positions are limited to 0, 1 and 2, and each
         * has a case in getItem.
         */
        private final String[] titles = {"热门话题", "谈股论金", "有奖活动"};

        public BBSTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    // The instance is stored in the outer activity's field rather than in the
                    // adapter, so every request for this position returns the same fragment.
                    if (hotPostFragment == null)
                        hotPostFragment = new HotPostFragment();
                    f = hotPostFragment;
                    break;
                case 1:
                    if (columnFragment == null)
                        columnFragment = new BBSColumnFragment();
                    f = columnFragment;
                    break;
                case 2:
                    if (huodongFragment == null)
                        huodongFragment = new HuodongPostFragment();
                    f = huodongFragment;
                    break;
            }
            return f;
        }
    }

    private HotPostFragment hotPostFragment;
    private BBSColumnFragment columnFragment;
    private HuodongPostFragment huodongFragment;

    @Override
    public void customImg(View v) {
        // Each helper's return value decides whether to stop; when either returns true, the editor
        // is not started.
        if (DialogUtils.showLoginPrompt(this)) return;
        if (BindPhoneDialog.showIfUnbound(this)) return;
        Intent i = new Intent(this, EditPostActivity.class);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        setCustomImg(R.drawable.ic_edit);
        setTitleText("社区");

        PagerSlidingTabStrip pager = (PagerSlidingTabStrip) findViewById(R.id.psts);
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        // The support FragmentManager is passed because the adapter builds support-library
        // fragments.
        BBSTabAdapter adapter = new BBSTabAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The strip is linked only after the adapter is set, so the pager it is given already has
        // its adapter.
        pager.setViewPager(vp);

    }

}
