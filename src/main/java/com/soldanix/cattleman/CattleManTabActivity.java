/*
 * Hosts a three-tab pager of opinion pages and a teacher list, under a title bar with a follow
 * button and a pop-up "more" menu. onCreate binds the views, builds the pager and the menu
 * content, attaches a tab listener and then requests the user's follow state. handleFollowResponse
 * turns a follow-state reply into the button's visibility, label and followParam. The title bar's
 * image button opens the menu, and its text button sends a request that carries a callback holding
 * this activity. Replies are split on `<|>`: a first field of "1" marks success, and the second
 * field carries the message otherwise.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.PaymentRequestHandler;
import com.soldanix.action.ShareDialog;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.BarrageView;

import java.util.ArrayList;
import java.util.List;

public class CattleManTabActivity extends BaseActivity {

    @Bind(R.id.tab_cattle_man)
    TabLayout tabCattleMan;
    @Bind(R.id.vp_cattle_man)
    ViewPager vpCattleMan;

    /**
     * Tab titles in page order. Their count sets the pager size, and each index matches a case in
     * getItem.
     */
    private final String[] tabTitles = {"全部", "精品", "牛人"};
    private TabPagerAdapter pagerAdapter;

    /**
     * Cached page instances, so getItem returns the same fragment for a position.
     */
    CattleManOpinionFragment opinionFragment;
    CattleManOpinionFragment eliteOpinionFragment;
    private CattleManTeacherListFragment teacherListFragment;

    //more
    private View morePopView;
    PopupWindow morePopupWindow;
    private LinearLayout shareLayout, recordLayout, historyLayout;

    ShareDialog umengShare;

    /**
     * Field 3 of a successful follow-state reply; empty until such a reply is parsed.
     */
    String followParam = "";

    @Bind(R.id.barrageView)
    BarrageView barrageView;

    /**
     * Starts this screen with a plain intent; no extras are needed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CattleManTabActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_tab);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. initViews and initListeners then depend on the bound fields.
        ButterKnife.bind(this);
        setTitleText("牛人圈");
        setCustomImg(R.drawable.ic_more_dark);

        initViews();
        initListeners();
        // The follow request goes last, after the button and views it updates exist.
        requestFollowStatus();
    }

    @Override
    public void customBtn(View view) {
        // The follow button's click sends a request through PaymentRequestHandler with the value 1
        // and a callback that holds this activity.
        PaymentRequestHandler requestHandler = new PaymentRequestHandler(mContext, getDataRequest(), 1, new TabFollowCallback(this));
        requestHandler.requestData();
    }

    @Override
    public void customImg(View view) {
        // Records an analytics event before opening the menu.
        com.umeng.analytics.MobclickAgent.onEvent(mContext, "nrq_gengduo");
        showMorePopup();
    }

    private void initViews() {
        initPopupView();

        umengShare = getUmengShare();
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        vpCattleMan.setAdapter(pagerAdapter);
        // With three tabs, a limit of 3 keeps every page alive once it is created, so switching
        // tabs does not rebuild them.
        vpCattleMan.setOffscreenPageLimit(3);
        // The tabs take their labels from the adapter's getPageTitle.
        tabCattleMan.setupWithViewPager(vpCattleMan);
    }

    private void initListeners() {
        tabCattleMan.addOnTabSelectedListener(new TabSelectedListener(this));
    }

    public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for a page only when it holds no fragment for that
            // position. Both opinion pages share one class and differ only by opinionType: 1 on
            // the first tab and 2 on the second. Position 2 gets no arguments. Any other position
            // would return null, but getCount keeps it out of range.
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    if (opinionFragment == null) {
                        opinionFragment = new CattleManOpinionFragment();
                    }
                    bundle.putInt("opinionType", 1);
                    opinionFragment.setArguments(bundle);
                    fragment = opinionFragment;
                    break;
                case 1:
                    if (eliteOpinionFragment == null) {
                        eliteOpinionFragment = new CattleManOpinionFragment();
                    }
                    bundle.putInt("opinionType", 2);
                    eliteOpinionFragment.setArguments(bundle);
                    fragment = eliteOpinionFragment;
                    break;
                case 2:
                    if (teacherListFragment == null) {
                        teacherListFragment = new CattleManTeacherListFragment();
                    }
                    fragment = teacherListFragment;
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

    @Override
    public void onDestroy() {
        // Dismissing first keeps a still-showing menu from outliving the activity's window.
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
        super.onDestroy();
        // Unbinding nulls every bound view field, so later code must not assume those fields are
        // set.
        ButterKnife.unbind(this);
        if (barrageView != null)
            barrageView.onDestory();
    }


    /**
     * 判定关注状态
     */
    private void requestFollowStatus() {
        // The URL template takes the current user's id, so a user must be present in the session
        // here.
        String strUrl = String.format(ApiUrls.cattleManStateUrl, AppSession.getInstance().getUser().getUserId());
        getDataRequest().requestGet(strUrl, new TabLoadCallback(this));
    }

    /**
     * 解析关注状态请求响应
     */
    void handleFollowResponse(String data) {
        try {
            AppLogger.debug("resdata=" + data);
            // Example: "1<|>ok<|>1<|>p7" shows the button with the gray followed label and sets
            // followParam to "p7". Any other first field toasts field 1. A reply with too few
            // fields throws, and the exception is only logged.
            String[] rs = ToolUtils.splitNonEmpty(data, "<\\|>");
            if (TextUtils.equals(rs[0], "1")) {
                getCustomBtn().setVisibility(View.VISIBLE);
                updateFollowButton(getCustomBtn(), rs[2]);
                followParam = rs[3];
            } else {
                ToastUtil.showShortToast(mContext, rs[1]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * 设置关注按钮文字和颜色
     */
    void updateFollowButton(TextView btn, String strState) {
        // Only the exact state "1" counts as followed. Any other value, null included, gives the
        // red follow label.
        if (TextUtils.equals(strState, "1")) {
            btn.setText("已关注");
            btn.setTextColor(getResources().getColor(R.color.col_gray));
        } else {
            btn.setText("关注");
            btn.setTextColor(getResources().getColor(R.color.col_tvColor_red));
        }
    }

    /**
     * 解析弹幕数据
     */
    private void handleBarrageData(String data) {
        if (!TextUtils.isEmpty(data)) {
            List<BarrageView.BarrageViewBean> barrageViewBeanList = new ArrayList<>();
            // Records are split on `<~>` and fields on `<^>`. Field 0 must parse as an int, so
            // "3<^>hi" becomes a bean of (3, "hi"). A non-numeric field 0, or a record with no
            // second field, throws out of this method because nothing catches it.
            String[] strs = ToolUtils.splitNonEmpty(data, "<~>");
            if (strs != null) {
                for (int i = 0; i < strs.length; i++) {
                    String[] rs = ToolUtils.splitNonEmpty(strs[i], "<\\^>");
                    barrageViewBeanList.add(new BarrageView.BarrageViewBean(Integer.parseInt(rs[0]), rs[1]));
                }
            }
            // The check skips the hand-off once unbinding has cleared the view. Otherwise the
            // whole batch is added in one call.
            if (barrageView != null) {
                barrageView.addBarrageItemsView(barrageViewBeanList);
            }
        }
    }

    private void initPopupView() {
        // The menu content is inflated once here and reused by every popup that showMorePopup
        // builds. Each row's click goes to a listener holding this activity.
        morePopView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_cattle_man_tab_more, null);
        shareLayout = (LinearLayout) morePopView.findViewById(R.id.lin_pop_share);
        recordLayout = (LinearLayout) morePopView.findViewById(R.id.lin_pop_record);
        historyLayout = (LinearLayout) morePopView.findViewById(R.id.lin_pop_history);

        shareLayout.setOnClickListener(new TabShareClickListener(this));
        recordLayout.setOnClickListener(new TabRecordClickListener(this));
        historyLayout.setOnClickListener(new TabHistoryClickListener(this));
    }

    private void showMorePopup() {
        // Any earlier popup is dismissed and replaced, so this method leaves at most one showing.
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
            morePopupWindow = null;
        }
        morePopupWindow = new PopupWindow(mContext);
        morePopupWindow.setWidth(DensityUtils.dp2px(mContext, 100f));
        morePopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A touch outside the popup dismisses it. Because the popup is not focusable, key input
        // stays with the activity.
        morePopupWindow.setOutsideTouchable(true);
        morePopupWindow.setFocusable(false);
        morePopupWindow.setContentView(morePopView);
        morePopupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.col_transparent));
        // Anchored below the title bar's image button and shifted 12 dp upward.
        morePopupWindow.showAsDropDown(getCustomImg(), 0, DensityUtils.dp2px(mContext, -12f));
    }

}
