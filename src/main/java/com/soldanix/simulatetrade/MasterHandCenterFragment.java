/*
 * Shows the profile page of another user from a string array passed in the "datas" argument, with
 * a header above five tabs in a ViewPager. onCreateView reads the arguments, inflates and binds
 * the views, and attaches the pager adapter. onActivityCreated then takes the user from the host
 * activity, fills the header from "<^>"-packed fields of the array, and attaches listeners. When
 * jumpType is positive, it also collapses the app bar and opens that tab. Load-more on the refresh
 * layout is passed to the content fragment of the current page. follow posts a follow request for
 * the shown user.
 */
package com.soldanix.simulatetrade;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.core.AppSession;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import android.os.Handler;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;

public class MasterHandCenterFragment extends BaseFragment {
    /**
     * These indices match the positions in MasterHandPagerAdapter.getItem and the order of
     * tabTitles, so the same number picks the tab, the page and the cached fragment.
     */
    public static final int TAB_MAIN = 0;
    public static final int TAB_COURSE = 1;
    public static final int TAB_TIPS = 2;
    public static final int TAB_ARTICLE = 3;
    public static final int TAB_QA = 4;

    /**
     * Positions read here are 3 (packed header fields), 4 (packed live fields) and 9 (the flag for
     * tvCenterWeigu). The whole array is also passed on to the main tab fragment.
     */
    protected String[] centerData;
    @Bind(R.id.tab) TabLayout tabs;
    @Bind(R.id.vp) ViewPager vp;
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.iv_center_v) ImageView ivCenterV;
    @Bind(R.id.iv_center_tx) CircleImageView ivCenterTx;
    @Bind(R.id.tv_center_name) TextView tvCenterName;
    @Bind(R.id.tv_center_fans) TextView tvCenterFans;
    @Bind(R.id.tv_center_lce) TextView tvCenterLce;
    @Bind(R.id.tv_center_follow) TextView tvCenterFollow;
    @Bind(R.id.tv_center_weigu) TextView tvCenterWeigu;
    @Bind(R.id.tv_center_sign) TextView tvCenterSign;
    @Bind(R.id.iv_bar_center_back) ImageView ivBarCenterBack;
    @Bind(R.id.lin_bar_center) LinearLayout linBarCenter;
    @Bind(R.id.iv_bar_center_tx) CircleImageView ivBarCenterTx;
    @Bind(R.id.tv_bar_center_name) TextView tvBarCenterName;
    @Bind(R.id.tv_bar_center_follow) TextView tvBarCenterFollow;
    @Bind(R.id.rel_bar_center_title) RelativeLayout relBarCenterTitle;
    @Bind(R.id.toolbar_center) Toolbar toolbarCenter;
    @Bind(R.id.collapsing_toolbar_center) CollapsingToolbarLayout collapsingToolbarCenter;
    @Bind(R.id.appbar_center) AppBarLayout appbarCenter;
    @Bind(R.id.iv_center_bg) ImageView ivCenterBg;
    @Bind(R.id.tv_bar_center_line) TextView tvBarCenterLine;

    private View rootView;

    private UserInfo2 userInfo;
    /**
     * 0 keeps the main tab. A positive value is used directly as the tab index, so 2 opens the
     * tips tab with the header collapsed.
     */
    private int jumpType = 0;

    String avatarUrl;
    boolean isLive = false;
    TeacherProfile liveInfo = new TeacherProfile();
    Handler centerHelper = new Handler();
    private final String[] tabTitles = new String[]{"主页", "课程", "锦囊", "文章", "问股"};
    MasterHandMainFragment mainFragment;
    private MasterHandContentFragment courseFragment;
    private MasterHandContentFragment tipsFragment;
    private MasterHandContentFragment articleFragment;
    private MasterHandContentFragment qaFragment;
    /**
     * While this is false, every updateHeader posts a BlurBackgroundRunnable for ivCenterBg.
     * Nothing in this class sets it to true.
     */
    boolean bgLoaded = false;

    @Override @Nullable public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // If either key is absent, centerData stays null and jumpType becomes 0. A null
            // centerData makes onActivityCreated skip all binding and listener setup.
            centerData = getArguments().getStringArray("datas");
            jumpType = getArguments().getInt("jumpType");
        }
        rootView = inflateView(R.layout.fragment_master_hand_center);
        // Every @Bind field is null until this call, so it must come before the vp and tabs calls
        // below.
        ButterKnife.bind(this, rootView);
        vp.setAdapter(new MasterHandPagerAdapter(getChildFragmentManager()));
        // Keeps up to two pages on each side of the current one alive, so nearby content fragments
        // keep their state while the user moves between tabs.
        vp.setOffscreenPageLimit(2);
        // Builds one tab per adapter page, titled by getPageTitle, and keeps the tab selection and
        // the pager position in step.
        tabs.setupWithViewPager(vp);
        return rootView;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (centerData != null) {
            // The host must be a UserHomeActivity, or the cast throws. userInfo has to be set
            // before bindData, because updateLive and follow read userInfo.uid.
            userInfo = ((UserHomeActivity) getActivity()).user;
            // The page opens on the main tab, so load-more starts off. updateRefreshEnabled
            // switches it per page afterwards.
            refreshLayout.setEnableLoadMore(false);
            bindData(centerData);
            setListeners();
            if (jumpType > 0) {
                appbarCenter.setExpanded(false);
                selectTab(jumpType);
            }
        }

    }

    /**
     * Each listener receives this fragment, so it can call back into follow, refreshCurrentPage,
     * updateRefreshEnabled and the bound views.
     */
    private void setListeners() {
        ivBarCenterBack.setOnClickListener(new BackClickListener(this));
        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
        vp.addOnPageChangeListener(new PageChangeListener(this));
        appbarCenter.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        ivCenterTx.setOnClickListener(new ImagePreviewClickListener(this));
        tvBarCenterFollow.setOnClickListener(new CenterRetryClickListener(this));
        tvCenterFollow.setOnClickListener(new CenterRetry2ClickListener(this));
        tvCenterSign.setOnClickListener(new ScrollToTopClickListener(this));
    }

    final void follow() {
        // Stops when DialogUtils.showLoginPrompt returns true. Only then is the session user read
        // below.
        if (DialogUtils.showLoginPrompt(getActivity())) {
            return;
        }
        // If the shown user is the signed-in user, a toast replaces the request. Otherwise a
        // progress dialog opens and MasterHandCenterFollowCallback handles the reply.
        if (userInfo.uid == AppSession.getInstance().getUser().getUid()) {
            ToastUtil.showShortToast(hostActivity, "不能关注自己");
        } else {
            DialogUtils.showProgress(getActivity(), "加载中，请稍后...");
            // FOLLOW_USER is filled with the shown user's uid first and the signed-in user's uid
            // second.
            getDataRequest2().request(String.format(ApiUrls.FOLLOW_USER, userInfo.uid, AppSession.getInstance().getUser().getUid()), new MasterHandCenterFollowCallback(this));
        }
    }

    /**
     * Each step catches and logs its own exceptions. A malformed field in one part of the array
     * leaves the other parts still bound.
     */
    private void bindData(String[] centerData) {
        updateHeader(centerData);
        updateLive(centerData);
        updateWeigu(centerData);
    }

    private void updateWeigu(String[] centerData) {
        try {
            // Only the exact string "1" shows the view. Any other value makes it GONE. An array
            // shorter than 10 throws, which is logged, and the visibility stays as it was.
            tvCenterWeigu.setVisibility(TextUtils.equals(centerData[9], "1") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void updateLive(String[] centerData) {
        try {
            String[] lives = ToolUtils.splitString(centerData[4], "<\\^>");
            // Field 0 of the live data is the live flag. When it is "1", field 1 is the live id
            // and field 4 is the live state, and both go through ToolUtils.parseInt. Fewer than
            // five fields while live throws into the catch.
            isLive = TextUtils.equals(lives[0], "1");
            if (isLive) {
                liveInfo.lid = ToolUtils.parseInt(lives[1]);
                liveInfo.uid = userInfo.uid;
                liveInfo.liveState = ToolUtils.parseInt(lives[4]);
            }
            // The listener is attached whatever isLive is. It is skipped only when an earlier line
            // in this try throws.
            tvCenterWeigu.setOnClickListener(new QuestionClickListener(this));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    private void updateHeader(String[] centerData) {
        try {
            // Positions used: 1 is the avatar URL, 2 the name, 3 the signature, 4 the licence
            // number, 5 the fan count, 6 the followed flag, and 7 the flag for ivCenterV. A
            // missing position throws, and every later header field is left unset.
            String[] centers = ToolUtils.splitString(centerData[3], "<\\^>");
            avatarUrl = centers[1];
            if (!bgLoaded) {
                // post runs the runnable later on the UI thread, after the current work, and hands
                // it the split fields.
                ivCenterBg.post(new BlurBackgroundRunnable(this, centers));
            }
            ImageLoader.loadStringIntoViewWithOptions(hostActivity, centers[1], ivBarCenterTx, null,
                R.drawable.default_tx);
            ImageLoader.loadStringIntoViewWithOptions(hostActivity, centers[1], ivCenterTx, null,
                R.drawable.default_tx);
            tvBarCenterName.setText(centers[2]);
            tvCenterName.setText(centers[2]);
            // An empty signature keeps whatever text tvCenterSign already shows.
            if (!TextUtils.isEmpty(centers[3])) {
                tvCenterSign.setText(centers[3]);
            }
            // trim makes a whitespace-only value count as empty. For example, "  " hides the view
            // while keeping its space, and "A123" shows "执业证号 A123".
            if (TextUtils.isEmpty(centers[4].trim()))
                tvCenterLce.setVisibility(View.INVISIBLE);
            else {
                tvCenterLce.setVisibility(View.VISIBLE);
                tvCenterLce.setText("执业证号 " + centers[4]);
            }
            tvCenterFans.setText(centers[5]);
            // Both follow buttons, in the collapsed bar and in the header, reflect the same flag.
            updateFollowButton(tvBarCenterFollow, centers[6]);
            updateFollowButton(tvCenterFollow, centers[6]);
            ivCenterV.setVisibility(TextUtils.equals(centers[7], "1") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    protected void refreshData(String[] centerData) {
        // Does nothing before onCreateView has run or without data. The main tab is refreshed only
        // while it is the page in view.
        if (rootView != null && centerData != null) {
            bindData(centerData);
            if (vp != null && vp.getCurrentItem() == TAB_MAIN && mainFragment != null) {
                mainFragment.refreshData(centerData);
            }
        }
    }

    /**
     * Asks the current content page for its next chunk. The main tab has no case, so load-more
     * there does nothing.
     */
    final void refreshCurrentPage() {
        if (vp != null) {
            switch (vp.getCurrentItem()) {
            case TAB_COURSE:
                if (courseFragment != null) {
                    courseFragment.loadMore();
                }
                break;
            case TAB_TIPS:
                if (tipsFragment != null) {
                    tipsFragment.loadMore();
                }
                break;
            case TAB_ARTICLE:
                if (articleFragment != null) {
                    articleFragment.loadMore();
                }
                break;
            case TAB_QA:
                if (qaFragment != null) {
                    qaFragment.loadMore();
                }
                break;
            }
        }
    }

    /**
     * On the main tab canLoad stays true. A content tab copies its fragment's canLoadMore flag. If
     * that fragment has not been created yet, the method returns and leaves the setting unchanged.
     */
    final void updateRefreshEnabled() {
        if (vp != null) {
            boolean canLoad = true;
            switch (vp.getCurrentItem()) {
            case TAB_MAIN:
                break;
            case TAB_COURSE:
                if (courseFragment == null)
                    return;
                canLoad = courseFragment.canLoadMore;
                break;
            case TAB_TIPS:
                if (tipsFragment == null)
                    return;
                canLoad = tipsFragment.canLoadMore;
                break;
            case TAB_ARTICLE:
                if (articleFragment == null)
                    return;
                canLoad = articleFragment.canLoadMore;
                break;
            case TAB_QA:
                if (qaFragment == null)
                    return;
                canLoad = qaFragment.canLoadMore;
                break;
            }
            refreshLayout.setEnableLoadMore(canLoad);
        }
    }

    /**
     * ViewPager clamps the index to the page range, so a type above 4 lands on the last tab.
     */
    protected void selectTab(int type) {
        if (vp != null)
            vp.setCurrentItem(type);
    }

    void updateFollowButton(TextView button, String followed) {
        // Only "1" gives the followed style. Any other string gives the follow style, and a null
        // value throws.
        if (followed.equals("1")) {
            button.setText("已关注");
            button.setBackgroundResource(R.drawable.btn_gray_2);
        } else {
            button.setText("+ 关注");
            button.setBackgroundResource(R.drawable.btn_red_1);
        }
    }

    /**
     * Each created page is kept in an outer field so the fragment can reach it later for load-more
     * and refresh. FragmentPagerAdapter calls getItem only when the FragmentManager has no
     * fragment yet for that position.
     */
    public class MasterHandPagerAdapter extends FragmentPagerAdapter {
        public MasterHandPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
            case 0:
                if (mainFragment == null )
                    mainFragment = new MasterHandMainFragment();
                bundle.putStringArray("datas", centerData);
                mainFragment.setArguments(bundle);
                fragment = mainFragment;
                break;
            case 1:
                if (courseFragment == null)
                    courseFragment = new MasterHandContentFragment();
                // Each content page gets its tab index as "type", from 1 to 4, matching the TAB_
                // constants.
                bundle.putInt("type", 1);
                courseFragment.setArguments(bundle);
                fragment = courseFragment;
                break;
            case 2:
                if (tipsFragment == null)
                    tipsFragment = new MasterHandContentFragment();
                bundle.putInt("type", 2);
                tipsFragment.setArguments(bundle);
                fragment = tipsFragment;
                break;
            case 3:
                if (articleFragment == null)
                    articleFragment = new MasterHandContentFragment();
                bundle.putInt ("type", 3);
                articleFragment.setArguments(bundle);
                fragment = articleFragment;
                break;
            case 4:
                if (qaFragment == null)
                    qaFragment = new MasterHandContentFragment();
                bundle.putInt("type", 4);
                qaFragment.setArguments(bundle);
                fragment = qaFragment;
                break;
            }
            return fragment;
        }

        @Override public CharSequence getPageTitle(int position) {
            // Titles come straight from tabTitles by position, so the order of the titles decides
            // the tab labels.
            return tabTitles[position];
        }

        @Override public int getCount() {
            return tabTitles.length;
        }
    }


    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. rootView itself is not cleared.
        ButterKnife.unbind(this);
    }
}
