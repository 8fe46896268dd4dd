/*
 * Shows the user's gift records in a tab pager that has a single page. The adapter creates that
 * page's MyGiftFragment lazily, with argument "type" set to 2, and keeps it in a field of the
 * activity. The tab strip is bound to the pager and then hidden.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.PagerSlidingTabStrip;

//我的礼品
public class MyGiftActivity extends BaseActivity
{
    private PagerSlidingTabStrip pagerTabStrip;
    /**
     * Cached page fragment: getItem creates it on first request for position 0 and returns the
     * same instance on later requests.
     */
    private MyGiftFragment sentGiftFragment;
    private MyGiftFragment receivedGiftFragment;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_pager);
        setTitleText("礼品明细");
        pagerTabStrip = (PagerSlidingTabStrip) findViewById(R.id.psts);
        viewPager = (ViewPager) findViewById(R.id.vp);
        MyGiftPagerAdapter viewPagerAdapter = new MyGiftPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        pagerTabStrip.setViewPager(viewPager);
        // Hidden only after setViewPager, so the strip is still bound to the pager even though it
        // is not shown.
        pagerTabStrip.setVisibility(View.GONE);
    }

    public class MyGiftPagerAdapter extends FragmentPagerAdapter
    {
        /**
         * The length of this array is the page count, so there is one page; getItem returns null
         * for any position that has no case.
         */
        private final String[] titles = {"送出的礼品"};

        public MyGiftPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }

        @Override
        public int getCount()
        {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position)
        {
            Fragment currentFrag = null;
            switch (position)
            {
                case 0:
                    // Created only once. Type 2 makes each row of the fragment use the "接收者：" role
                    // label.
                    if (sentGiftFragment == null)
                    {
                        sentGiftFragment = new MyGiftFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        sentGiftFragment.setArguments(bundle);
                    }
                    currentFrag = sentGiftFragment;
                    break;
            }
            return currentFrag;
        }
    }
}
