/*
 * Shows a teacher's home page with two swipeable tabs, opinions and ask-shares, in a ViewPager
 * linked to a TabLayout. It also has a bottom bar whose controls change with the current page.
 * onCreate takes the teacher uid from a link's "id" query parameter, or from the uid and start
 * index in the intent extras. It then binds views, builds the pager, attaches listeners,
 * optionally jumps to the start page and requests the teacher's info. Every listener and the info
 * callback receive this activity, whose package-visible fields and methods are open to them.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class CattleManHomeActivity extends BaseActivity {
    @Bind(R.id.civ_cattle_man_home_tx)
    CircleImageView civCattleManHomeTx;
    @Bind(R.id.tv_cattle_man_home_name)
    TextView tvCattleManHomeName;
    @Bind(R.id.tv_cattle_man_home_introduce)
    TextView tvCattleManHomeIntroduce;
    @Bind(R.id.tv_cattle_man_home_theme)
    TextView tvCattleManHomeTheme;
    @Bind(R.id.tv_cattle_man_home_sx)
    TextView tvCattleManHomeSx;
    @Bind(R.id.collapsing_cattle_man_home_head)
    CollapsingToolbarLayout collapsingCattleManHomeHead;
    @Bind(R.id.tab_cattle_man_hoom)
    TabLayout tabCattleManHoom;
    @Bind(R.id.appbar_cattle_man_home_bar)
    AppBarLayout appbarCattleManHomeBar;
    @Bind(R.id.vp_cattle_man_hoom)
    ViewPager vpCattleManHoom;
    @Bind(R.id.tv_cattle_man_home_bottom_teacher_introduction)
    TextView tvCattleManHomeBottomTeacherIntroduction;
    @Bind(R.id.tv_cattle_man_home_bottom_opinion)
    TextView tvCattleManHomeBottomOpinion;
    @Bind(R.id.lin_cattle_man_home_bottom)
    RelativeLayout linCattleManHomeBottom;
    @Bind(R.id.view_dividing_line)
    View viewDividingLine;
    @Bind(R.id.bt_cattle_man_home_bottom_ask_shares)
    Button btCattleManHomeBottomAskShares;
    /**
     * The order must match TAB_OPINION and TAB_ASK_SHARES, and the array length sets the adapter's
     * page count.
     */
    private final String[] tabTitles = {"观点", "问股"};
    /**
     * Page positions in the ViewPager; getItem and updateBottomBar switch on them.
     */
    public static final int TAB_OPINION = 0, TAB_ASK_SHARES = 1;
    CattleManOpinionFragment opinionFragment;
    CattleManAskSharesListFragment askSharesFragment;
    /**
     * Stays -1 when the intent carries neither a data URI nor extras, or when the extras lack
     * "teacherUid".
     */
    int teacherUid = -1;
    /**
     * Only the extras path sets this; a link always opens on page 0.
     */
    private int startIndex = 0;
    String teacherHeadline = "";
    String teacherAvatarUrl = "";
    String teacherSummary = "";
    /**
     * Stores the last value passed to setAskSharesPrice; empty until that runs.
     */
    String askSharesPrice="";

    /**
     * Index 0 opens the opinions tab.
     */
    public static void start(Context context, int teacherUid) {
        start(context, teacherUid, 0);
    }

    /**
     * The keys "teacherUid" and "index" must match the ones onCreate reads back.
     */
    public static void start(Context context, int teacherUid, int index) {
        Intent intent = new Intent(context, CattleManHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teacherUid", teacherUid);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_home);
        // Must come after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        //从链接打开时读取id参数，否则读取Intent附带数据
        Uri uri = getIntent().getData();
        Bundle bundle = getIntent().getExtras();
        // A data URI wins over extras; in that case the extras, including "index", are ignored.
        if (uri != null) {
            teacherUid = ToolUtils.parseInt(uri.getQueryParameter("id"));
        } else if (bundle != null) {
            teacherUid = bundle.getInt("teacherUid", -1);
            startIndex = bundle.getInt("index", 0);
        }
        setTitleText("牛人圈");
        initViews();
        setupViewPager();
        setupListeners();
        // Runs after setupViewPager so the adapter exists. For example, start(ctx, 7, 1) lands on
        // the ask-shares page, while 0 needs no call because it is the default page.
        if (startIndex > 0) {
            vpCattleManHoom.setCurrentItem(startIndex);
        }
        loadTeacherInfo();
    }

    /**
     * setupWithViewPager builds the tabs from the adapter's getPageTitle, so the adapter has to be
     * set first.
     */
    private void setupViewPager() {
        vpCattleManHoom.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        tabCattleManHoom.setupWithViewPager(vpCattleManHoom);
        tabCattleManHoom.addOnTabSelectedListener(new HomeTabSelectedListener(this));
    }

    private void initViews() {
    }

    private void setupListeners() {
        vpCattleManHoom.addOnPageChangeListener(new HomePageChangeListener(this));
        tvCattleManHomeBottomOpinion.setOnClickListener(new HomeTeacherOpinionClickListener(this));
        btCattleManHomeBottomAskShares.setOnClickListener(new HomeAskClickListener(this));
        tvCattleManHomeBottomTeacherIntroduction.setOnClickListener(new HomeTeacherIntroClickListener(this));
        tvCattleManHomeSx.setOnClickListener(new HomePrivateMessageClickListener(this));
    }

    private void loadTeacherInfo() {
        // The uid fills the format argument of TEACHER_INFO_URL. The request is sent even when the
        // uid is still -1.
        String url = String.format(ApiUrls.TEACHER_INFO_URL, teacherUid);
        getDataRequest().requestGet(url, new HomeInfoCallback(this));
    }

    // 根据当前页切换底部栏显示
    void updateBottomBar(int position) {
        if (vpCattleManHoom == null) {
            return;
        }
        switch (position) {
            case TAB_OPINION:
                tvCattleManHomeBottomTeacherIntroduction.setVisibility(View.VISIBLE);
                tvCattleManHomeBottomOpinion.setVisibility(View.VISIBLE);
                viewDividingLine.setVisibility(View.VISIBLE);
                btCattleManHomeBottomAskShares.setVisibility(View.GONE);
                break;
            case TAB_ASK_SHARES:
                tvCattleManHomeBottomTeacherIntroduction.setVisibility(View.GONE);
                tvCattleManHomeBottomOpinion.setVisibility(View.GONE);
                viewDividingLine.setVisibility(View.GONE);
                btCattleManHomeBottomAskShares.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setAskSharesPrice(String text) {
        if(btCattleManHomeBottomAskShares ==null)return;
        askSharesPrice = text;
        // For text "10" the button reads "向老师提问（10元/次）". The early return above leaves the stored
        // price unchanged when the views are gone.
        btCattleManHomeBottomAskShares.setText("向老师提问（"+ text+"元/次）");
    }

    /**
     * Inner class, so it reads the activity's teacherUid, tabTitles and fragment fields directly.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment is created at most once per activity and kept in its field. Every call
            // gives it a fresh bundle holding the current teacherUid, and the opinions page also
            // gets opinionType 3. Positions other than 0 and 1 return null.
            BaseFragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case TAB_OPINION:
                    if (opinionFragment == null) {
                        opinionFragment = new CattleManOpinionFragment();
                    }
                    bundle.putInt("opinionType", 3);
                    bundle.putInt("teacherUid", teacherUid);
                    opinionFragment.setArguments(bundle);
                    fragment=opinionFragment;
                    break;
                case TAB_ASK_SHARES:
                    if (askSharesFragment == null) {
                        askSharesFragment = new CattleManAskSharesListFragment();
                    }
                    bundle.putInt("teacherUid", teacherUid);
                    askSharesFragment.setArguments(bundle);
                    fragment=askSharesFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes tabTitles directly, so it must stay below tabTitles.length.
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

}
