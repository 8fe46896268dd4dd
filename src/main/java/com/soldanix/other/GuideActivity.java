/*
 * Shows a full-screen five-page guide before the home screen. onCreate binds the views, fills a
 * pager with one GuideFragment per page, and links it to the page indicator and a page change
 * listener. The login button opens LoginActivity, while skip and start both go to HomeActivity.
 * Each of these closes the guide.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.ExtensiblePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity{
    @Bind(R.id.container)
    ViewPager mViewPager;
    @Bind(R.id.tv_skip)
    TextView tvSkip;
    @Bind(R.id.flexibleIndicator)
    ExtensiblePageIndicator extensiblePageIndicator;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_start)
    TextView tvStart;
    private GuidePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Page i gets sectionColors[i] and guide drawable i+1. All five pages are added before
        // setAdapter, so the pager sees a fixed count from its first read.
        pagerAdapter = new GuidePagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(GuideFragment.newInstance(sectionColors[0],R.drawable.guide_1));
        pagerAdapter.addFragment(GuideFragment.newInstance(sectionColors[1],R.drawable.guide_2));
        pagerAdapter.addFragment(GuideFragment.newInstance(sectionColors[2],R.drawable.guide_3));
        pagerAdapter.addFragment(GuideFragment.newInstance(sectionColors[3],R.drawable.guide_4));
        pagerAdapter.addFragment(GuideFragment.newInstance(sectionColors[4],R.drawable.guide_5));
        mViewPager.setAdapter(pagerAdapter);
        // The indicator is attached after the adapter is set, so the pager already has its pages.
        extensiblePageIndicator.initViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new GuidePageChangeListener(GuideActivity.this));

        // The start button starts with page 0's color.
        tvStart.setTextColor(sectionColors[0]);
    }

    @OnClick({R.id.tv_login, R.id.tv_skip, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                Intent intent = new Intent(mContext, LoginActivity.class);
                // An "exit" extra set to true is passed to LoginActivity.
                intent.putExtra("exit", true);
                startActivity(intent);
                // Finishing removes the guide from the back stack, so Back from the next screen
                // does not return to it.
                finish();
                break;
            case R.id.tv_skip:
                enterHome();
                break;
            case R.id.tv_start:
                enterHome();
                break;
        }
    }

    /**
     * Five ARGB colors, one per page, used by index in onCreate. Field initializers run during
     * construction, so this array is filled before onCreate reads it even though it is declared
     * later.
     */
    int[] sectionColors = new int[]{0xffea3c3c, 0xff577df8, 0xff335dc0, 0xff6b37b6, 0xfff55e36};

    private void enterHome() {
        startActivity(new Intent(mContext, HomeActivity.class));
        finish();
    }

    /**
     * Serves a fixed list of prebuilt fragments; pages can only be added, never removed.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one; out-of-range positions throw from
            // the list.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

}
