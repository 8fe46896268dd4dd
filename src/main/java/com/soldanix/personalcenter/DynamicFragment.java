/*
 * Hosts six tabbed child fragments in a ViewPager with a tab strip. The layout and pager are built
 * once in onCreate, and onCreateView hands out that same root view. TabAdapter creates each child
 * lazily and caches it in this fragment's fields, so a page keeps one instance while this fragment
 * lives. Pages leaving the pager are hidden rather than removed and are shown again when
 * instantiated, and an optional "position" argument selects the starting tab.
 */
package com.soldanix.personalcenter;

import android.widget.RelativeLayout;

import android.support.v4.app.FragmentPagerAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.widget.PagerSlidingTabStrip;

public class DynamicFragment extends TabFragment<RelativeLayout> {
    private View rootView;
    @Bind(R.id.psts) PagerSlidingTabStrip tabStrip;
    @Bind(R.id.vp) ViewPager viewPager;

    /**
     * Tab to open first, taken from the "position" argument; -1 means keep the pager's default
     * first page.
     */
    private int initialPosition = -1;
    private TradeFragment tradeFragment;
    private AllFragment allFragment;
    private CattleManFragment cattleManFragment;
    private DiscussFragment discussFragment;
    private CourseFragment courseFragment;
    private GameFragment gameFragment;
    private TabAdapter pagerAdapter = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated in onCreate rather than onCreateView, so it survives view
        // recreation and is reused.
        rootView = inflateView(R.layout.fragment_dynamic);
        Bundle args=  getArguments();
        if (args != null) {
            initialPosition = args.getInt("position", -1);
        }
        ButterKnife.bind(this, rootView);
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new TabAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setAllCaps(false);
        tabStrip.setViewPager(viewPager);
        // The argument is applied only when it was given and is below the tab count, which is 6.
        if (initialPosition != -1 && initialPosition < pagerAdapter.getCount()) {
            viewPager.setCurrentItem(initialPosition);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A reused view may still sit in an earlier container; it is detached first because a view
        // that has a parent cannot be added to another one.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public class TabAdapter extends FragmentPagerAdapter {
        /**
         * Titles are indexed by position and their count sets getCount, so they must stay in the
         * same order as the cases in getItem and destroyItem.
         */
        private final String[] titles = { "全部","牛人圈", "交易", "讨论", "藏宝阁", "比赛" };
        /**
         * The same manager passed to the superclass, used here for the extra show and hide
         * transactions.
         */
        private FragmentManager fragmentManager;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return restoreFragment(container, position);
        }
        
        public TabAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    if(allFragment == null) {
                        allFragment = new AllFragment();
                    }
                    f = allFragment;
                    break;
                case 1:
                    if(cattleManFragment == null) {
                        cattleManFragment = new CattleManFragment();
                    }
                    f = cattleManFragment;
                    break;
                case 2:
                    if(tradeFragment == null) {
                        tradeFragment = new TradeFragment();
                    }
                    f = tradeFragment;
                    break;
                case 3:
                    if (discussFragment == null) {
                        discussFragment = new DiscussFragment();
                    }
                    f = discussFragment;
                    break;
                case 4:
                    if (courseFragment == null) {
                        courseFragment = new CourseFragment();
                    }
                    f = courseFragment;
                    break;


                case 5:
                    if (gameFragment == null) {
                        gameFragment = new GameFragment();
                    }
                    f = gameFragment;
                    break;
            }
            return f;
        }

        public Fragment restoreFragment(ViewGroup container, int position) {
            // The superclass reuses a fragment already added for this position or calls getItem
            // for a new one; the separate show transaction undoes any earlier hide from
            // destroyItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentManager.beginTransaction().show(fragment).commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            BaseFragment f = null;
            switch (position) {
                case 0:
                    if (allFragment != null) {
                        f = allFragment;
                    }
                    break;
                case 1:
                    if (cattleManFragment != null) {
                        f = cattleManFragment;
                    }
                    break;
                case 2:
                    if (tradeFragment != null) {
                        f = tradeFragment;
                    }
                    break;
                case 3:
                    if (discussFragment != null) {
                        f = discussFragment;
                    }
                    break;
                case 4:
                    if (courseFragment != null) {
                        f = courseFragment;
                    }
                    break;
                case 5:
                    if (gameFragment != null) {
                        f = gameFragment;
                    }
                    break;
            }
            if (f != null) {
                fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
            }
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
}
