/*
 * Hosts a teacher's tips and paid opinions as two swipeable tabs. start packs the teacher uid and
 * an optional first tab into the intent extras. onCreate reads them back, builds the pager, and
 * then jumps to the requested tab. The adapter makes each tab's fragment once, keeps it in a
 * field, and hands it the uid through a fresh argument bundle.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

/**
 * @Todo：牛人老师观点
 */
public class CattleManTeacherOpinionAssembleActivity extends BaseActivity {

    /**
     * The two indexes must match the order of tabTitles, because getItem switches on the position
     * and getPageTitle reads the title at that same index.
     */
    public static final int TIPS_TAB_INDEX = 0;
    public static final int OPINION_TAB_INDEX = 1;
    private final String[] tabTitles = new String[]{"锦囊", "付费观点"};
    @Bind(R.id.tab_cattle_man_teacher_opinion_assemble)
    TabLayout tabCattleManTeacherOpinionAssemble;
    @Bind(R.id.vp_cattle_man_teacher_opinion_assemble)
    ViewPager vpCattleManTeacherOpinionAssemble;

    private CattleManTeacherTipsFragment tipsFragment;
    private CattleManTeacherOpinionFragment opinionFragment;
    /**
     * This stays at -1 when no extras arrive, and that -1 is then what both fragments receive as
     * their uid.
     */
    private int teacherUid = -1;
    private int index = 0;

    public static void start(Context context,int teacherUid) {
        // The default index of 0 opens the tips tab.
        start(context, teacherUid,0);
    }

    public static void start(Context context, int teacherUid,int index) {
        Intent intent = new Intent(context, CattleManTeacherOpinionAssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teacherUid", teacherUid);
        bundle.putInt("index",index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_teacher_opinion_assemble);
        ButterKnife.bind(this);
        setTitleText("付费观点/锦囊");
        // getExtras can return null when the activity is started without going through start, so
        // the fields keep their defaults.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            teacherUid = bundle.getInt("teacherUid", -1);
            index = bundle.getInt("index",0);
        }
        // The pager must have its adapter before setCurrentItem, or there are no pages to move to.
        setupViewPager();
        // Page 0 is already current after setup, so only a later page needs an explicit move; for
        // example, an index of 1 selects the paid opinions tab.
        if (index > 0){
            vpCattleManTeacherOpinionAssemble.setCurrentItem(index);
        }
    }

    private void setupViewPager() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        vpCattleManTeacherOpinionAssemble.setAdapter(adapter);
        // setupWithViewPager runs after setAdapter so the tabs are built from this adapter's count
        // and page titles.
        tabCattleManTeacherOpinionAssemble.setupWithViewPager(vpCattleManTeacherOpinionAssemble);
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Returns the fragment shown on the page at the given position
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only for positions that have no fragment yet. The
            // null checks below reuse a fragment held in a field instead of creating a second one.
            // Since getCount is 2, only positions 0 and 1 ever reach this switch.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case TIPS_TAB_INDEX:
                    if (tipsFragment == null){
                        tipsFragment = new CattleManTeacherTipsFragment();
                    }
                    bundle.putInt("teacherUid", teacherUid);
                    tipsFragment.setArguments(bundle);
                    fragment = tipsFragment;
                    break;
                case OPINION_TAB_INDEX:
                    if (opinionFragment == null){
                        opinionFragment = new CattleManTeacherOpinionFragment();
                    }
                    bundle.putInt("teacherUid", teacherUid);
                    opinionFragment.setArguments(bundle);
                    fragment = opinionFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

}
