/*
 * Shows a simulated-trading account page for either the signed-in user or another user: profile,
 * overall returns and ranks, a return chart, a holdings list, a post count and an ad banner.
 * onCreate first works out whose page it is, then builds the list header with initHeaderViews and
 * wires buttons with bindClickListeners. Only after that does it call loadData, which sends the
 * detail request to MncgLoadCallback. applyData parses a delimited response into sections, fills
 * the header views and refills the shared holdings list that HoldingAdapter renders. On the
 * owner's page the last response is cached and replayed at startup, and onResult updates the
 * follow button and the fan count after a follow request.
 */
package com.soldanix.simulatetrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.RequestCallback;
import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.LineChartView;
import com.soldanix.widget.chart.Point;
import com.soldanix.widget.slideexpandable.SlideExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MncgActivity extends BaseActivity implements
        RequestCallback.ResultListener, XListView.IXListViewListener {
    /**
     * Broadcast action handled by TipReceiver; it reveals the one-time tip view, at most three
     * times in total.
     */
    public final static String ACTION_SHOW_TISHI = "Action_ShowTiShi_MncgActivity";
    com.soldanix.model.UserInfo2 userInfo;
    private boolean isShareMode;
    TextView kcView;
    private ImageView matchIconView;
    private TextView yieldView;
    private TextView currencyView;
    private TextView totalAssetView;
    private TextView stockValueView;
    private TextView availableCashView;
    private TextView frozenCashView;
    private TextView rankView;
    private TextView matchNameView;
    private com.soldanix.action.ChartController chartController;
    private ImageView toggleImage;
    private LinearLayout detailLayout;
    private ImageView adView;
    private ImageView avatarView;
    private TextView signatureView;
    private TextView followView;
    private TextView fansView;
    private TextView successRateView;
    private TextView monthView;
    private TextView dailyRankView;
    private TextView dailyRankChangeView;
    private TextView buyView;
    private TextView sellView;
    private TextView cancelOrderView;
    private TextView dealView;
    private TextView forumView;
    private TextView orderDetailView;
    private TextView holdingRecordView;
    private TextView liveRoomView;
    LinearLayout tipLayout;
    private TextView tipView;
    private TextView timeView;
    /**
     * One series (first index always 0) built in applyData. It is kept so toggleDetail can redraw
     * the chart when the detail panel opens.
     */
    private Point[][] chartPoints;
    /**
     * Whether the detail panel is open; only toggleDetail flips it, and it decides which rotation
     * the arrow plays.
     */
    private boolean expanded = false;
    private RotateAnimation expandAnimation;
    private RotateAnimation collapseAnimation;
    private HoldingAdapter holdingAdapter;
    /**
     * Fan count parsed from the response, kept so onResult can add or subtract one without
     * reloading the page.
     */
    private int followerCount;
    private TipReceiver tipReceiver;
    private com.soldanix.action.TradingCalendar marketTimeHelper;
    View adLine;
    RelativeLayout adLayout;
    private LinearLayout myHoldingsLayout;
    private LinearLayout otherHoldingsLayout;
    private LinearLayout meLayout;
    /**
     * Twelve level-icon slots in the header; applyData fills them from left to right, largest unit
     * first.
     */
    private int[] gradeIconIds = new int[]{R.id.mdlv_dj1, R.id.mdlv_dj2,
            R.id.mdlv_dj3, R.id.mdlv_dj4, R.id.mdlv_dj5, R.id.mdlv_dj6,
            R.id.mdlv_dj7, R.id.mdlv_dj8, R.id.mdlv_dj9, R.id.mdlv_dj10,
            R.id.mdlv_dj11, R.id.mdlv_dj12};
    /**
     * Parallel to gradeIconIds: index i holds the view for gradeIconIds[i], filled in
     * initHeaderViews.
     */
    private ImageView[] gradeIcons = new ImageView[gradeIconIds.length];
    private com.soldanix.action.TabBar headerBar;
    XListView listView;
    View loadingView;
    private View closeView;
    private LinearLayout matchLayout;
    private LinearLayout masterLayout;
    private LinearLayout openAccountLayout;
    /**
     * Each entry is the sub-field array of one holding row from response section 4; HoldingAdapter
     * reads fields by fixed index, and applyData clears and refills the list.
     */
    List<String[]> holdings = new ArrayList<String[]>();
    /**
     * Filled only when the live-room flag in the profile section is "1", with the viewed uid, the
     * lid, the name and the photo URL.
     */
    com.soldanix.model.TeacherProfile shareTarget = new com.soldanix.model.TeacherProfile();

    @Override
    public void customImg(View view) {
        // The share text uses whatever yieldView currently shows, so before applyData has run it
        // carries the layout's initial text rather than a real yield.
        getUmengShare()
                .setContent(userInfo.nickName + "的账户收益  总收益率" + yieldView.getText().toString() + "，"+
                        "看看Ta的交易明细吧  " +
                        String.format(ApiUrls.SHARE_URL, userInfo.uid) +
                        "  (分享自@示例平台  模拟炒股客户端)")
                .setTitle(userInfo.nickName + "的账户收益")
                .setSummary("总收益率" + yieldView.getText().toString() + "，看看Ta的交易明细吧！")
                .setLink(String.format(ApiUrls.SHARE_URL, userInfo.uid))
                .share().setListener(new MncgLoginCallback(this));
    }
    /**
     * Opens the help page by passing a URL built from the API host under the "urlid" key;
     * CLEAR_TOP reuses an existing HelpActivity instance on the stack.
     */
    public void customImg2(View view){
        Intent intent=new Intent(this,HelpActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("urlid","http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/");
        intent.putExtras(bundle);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; clearing the field keeps a second pass from
        // unregistering the same receiver twice.
        if (tipReceiver != null) {
            unregisterReceiver(tipReceiver);
            tipReceiver = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations drops the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user comes from one of three places: a deep-link URI carrying a "uid" query
        // parameter, or a serialized "user" extra with an optional "share" flag, or, when neither
        // gives a user, the session's own user.
        Uri uri = getIntent().getData();
        if (uri != null) {
            userInfo = new com.soldanix.model.UserInfo2();
            userInfo.uid = ToolUtils.parseInt(uri.getQueryParameter("uid"));
        } else {
            userInfo = (com.soldanix.model.UserInfo2) getIntent().getSerializableExtra("user");
            Bundle data = getIntent().getExtras();
            if (data != null) {
                isShareMode = data.getBoolean("share", false);
            }
        }
        setContentView(R.layout.activity_hold_position);
        // When no user was supplied, or the supplied uid equals the signed-in uid, the session's
        // UserInfo object is used instead, so the rest of the page works with the signed-in
        // account's data.
        if (userInfo == null) {
            userInfo = AppSession.getInstance().getUser().getUserInfo();
        } else if (userInfo.uid == AppSession.getInstance().getUser().getUid()) {
            userInfo = AppSession.getInstance().getUser().getUserInfo();
        }
        setCustomImg(R.drawable.ic_share_2);
        setTitleText(userInfo.nickName);
        headerBar = new com.soldanix.action.TabBar(this, 3);
        // On API 19 and above the status bar turns translucent, so the header view is pushed down
        // by the status-bar height to keep it from sitting under the bar, and the bar is tinted to
        // the header color.
        if (Build.VERSION.SDK_INT>=19){
            setTranslucentStatus(true);
            com.soldanix.action.CourseView tintManager = new com.soldanix.action.CourseView(this);
            View v=findViewById(R.id.inc);
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)v.getLayoutParams();
            headerParams.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0);
            v.setLayoutParams(headerParams);
            tintManager.setFullScreen(true);
            tintManager.setStatusColor(getResources().getColor(R.color.col_head2_bgcolor));
        }
        ImageView headerImg2 = (ImageView) findViewById(R.id.head_img2);
        headerImg2.setVisibility(View.VISIBLE);
        headerImg2.setImageResource(R.drawable.img_help);
        // The filter also takes two push-message actions, but onReceive only acts on
        // ACTION_SHOW_TISHI.
        tipReceiver = new TipReceiver();
        IntentFilter filter = new IntentFilter(ACTION_SHOW_TISHI);
        filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
        filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
        registerReceiver(tipReceiver, filter);
        tipView = (TextView) findViewById(R.id.mncg_tv_tishi2);
        forumView = (TextView) findViewById(R.id.pos_taoluntie);
        tipLayout = (LinearLayout) findViewById(R.id.mncg_lin_tishi);
        timeView = (TextView) findViewById(R.id.mncg_tv_time);
        tipLayout.setOnClickListener(new MncgDismissClickListener(this));
        marketTimeHelper = new com.soldanix.action.TradingCalendar();
        // Two 300 ms rotations about the arrow's centre, 0→180 and -180→0. setFillAfter keeps the
        // end angle, so the arrow stays flipped while the panel is open.
        expandAnimation = new RotateAnimation(0.0F, 180.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        expandAnimation.setDuration(300L);
        expandAnimation.setFillAfter(true);
        collapseAnimation = new RotateAnimation(-180.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        collapseAnimation.setDuration(300L);
        collapseAnimation.setFillAfter(true);
        // Pull-to-refresh calls onRefresh, which reloads everything. Load-more is turned off, so
        // onLoadMore stays empty.
        listView = (XListView) findViewById(R.id.xlv);
        listView.setVerticalScrollBarEnabled(false);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Order matters: initHeaderViews needs listView already assigned and assigns the fields
        // that bindClickListeners and the isMe block below use; with the calls swapped those
        // fields would still be null.
        initHeaderViews();
        bindClickListeners();
        // Stays visible until applyData runs, from either the cache or the network.
        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        // On the owner's page the follow button is hidden. The first-time dialog shows only once,
        // because the flag is written false right after show(), whichever button is pressed.
        if (userInfo.isMe) {
            followView.setVisibility(View.GONE);
            SharedPreferences sp = PrefUtils.getCachePrefs();
            if (sp.getBoolean("firstmncg", true)) {
                new AlertDialogBuilder(this).build()
                        .setTitle("提示").setMessage("如果您是第一次接触股票\n先学习一下股票交易规则")
                        .setPositiveButton("学习", new MncgHelpClickListener(this))
                        .setNegativeButton("不用了", null).show();
                PrefUtils.putCacheData("firstmncg", false);
            }
        }
        // A remaining time of exactly "0小时0分钟" is taken to mean the market is open; any other
        // value is shown as the countdown.
        String tmpTime = marketTimeHelper.getRemainingTime();
        if (tmpTime.equals("0小时0分钟")) {
            tipView.setVisibility(View.GONE);
            timeView.setText("开盘交易中");
        } else {
            timeView.setText(tmpTime);
            tipView.setVisibility(View.VISIBLE);
        }
        // For this one fixed uid, when the viewer is someone else, the page switches to the
        // viewer's own info before loading, so loadData asks for the viewer's data.
        if (userInfo.uid == 259656 && AppSession.getInstance().getUser()
                .getUid() != userInfo.uid) {
            userInfo = AppSession.getInstance().getUser().getUserInfo();
        }
        loadData();
        try {
            // Show the cached response until fresh data arrives. The cache holds only the owner's
            // own data, so it is applied only on the owner's page.
            if (userInfo.isMe) {
                // Any exception thrown while replaying a cached response, such as missing
                // sections, is caught here so onCreate still finishes and the network result can
                // fill the page later.
                applyData(PrefUtils.getCachePrefs().getString("mncgData", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is inflated with no parent and added to listView, so its views must be found
     * through headerView rather than findViewById on the activity; R.id.foot_main below is the
     * exception, as it lives in the activity layout.
     */
    private void initHeaderViews() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View headerView = inflater.inflate(
                R.layout.activity_hold_position_header, null);
        yieldView = (TextView) headerView.findViewById(R.id.hpos_zsyl);
        rankView = (TextView) headerView.findViewById(R.id.hpos_zpm);
        currencyView = (TextView) headerView.findViewById(R.id.hpos_junbi);
        successRateView = (TextView) headerView.findViewById(R.id.hpos_success);
        monthView = (TextView) headerView.findViewById(R.id.hpos_mouth);
        dailyRankView = (TextView) headerView.findViewById(R.id.hpos_ypm);
        dailyRankChangeView = (TextView) headerView
                .findViewById(R.id.hpos_ypmb);
        totalAssetView = (TextView) headerView.findViewById(R.id.hpos_tv_zzc);
        stockValueView = (TextView) headerView.findViewById(R.id.hpos_tv_gpsz);
        availableCashView = (TextView) headerView.findViewById(R.id.hpos_tv_kyzj);
        frozenCashView = (TextView) headerView.findViewById(R.id.hpos_tv_djzj);

        matchLayout = (LinearLayout) headerView.findViewById(R.id.mncg_match);
        matchIconView = (ImageView) headerView.findViewById(R.id.iv_mncg_match_icon);
        matchNameView = (TextView) headerView.findViewById(R.id.tv_mncg_match_name);

        masterLayout = (LinearLayout) headerView.findViewById(R.id.mncg_master);
        openAccountLayout = (LinearLayout) headerView.findViewById(R.id.mncg_kaihu);
        adView = (ImageView) headerView.findViewById(R.id.mncg_gg);
        avatarView = (ImageView) headerView.findViewById(R.id.pos_tx);
        adLine = headerView.findViewById(R.id.gg_line);
        adLayout = (RelativeLayout) headerView.findViewById(R.id.rela_pic);
        signatureView = (TextView) headerView.findViewById(R.id.pos_qianming);
        followView = (TextView) headerView.findViewById(R.id.pos_zhuizong);
        fansView = (TextView) headerView.findViewById(R.id.pos_fs);
        // Builds the parallel icon array in the same order as gradeIconIds, which the level loop
        // in applyData depends on.
        for (int i = 0; i < gradeIconIds.length; i++) {
            gradeIcons[i] = (ImageView) headerView.findViewById(gradeIconIds[i]);
        }
        myHoldingsLayout = (LinearLayout) headerView.findViewById(R.id.hpos_lin_mycc);
        otherHoldingsLayout = (LinearLayout) headerView.findViewById(R.id.hpos_lin_other);
        meLayout = (LinearLayout) headerView.findViewById(R.id.mncg_me);
        buyView = (TextView) headerView.findViewById(R.id.hpos_buy);
        sellView = (TextView) headerView.findViewById(R.id.hpos_sell);
        cancelOrderView = (TextView) headerView.findViewById(R.id.hpos_chedan);
        dealView = (TextView) headerView.findViewById(R.id.hpos_deal);
        holdingRecordView = (TextView) headerView.findViewById(R.id.hpos_cpjl);
        orderDetailView = (TextView) headerView.findViewById(R.id.hpos_djmx);
        liveRoomView = (TextView) headerView.findViewById(R.id.hpos_liveroom);
        detailLayout = (LinearLayout) headerView.findViewById(R.id.hpos_lin);
        toggleImage = (ImageView) headerView.findViewById(R.id.hpos_ivshow);
        closeView = headerView.findViewById(R.id.close);
        LineChartView chartView = (LineChartView) headerView
                .findViewById(R.id.hpos_chart);
        chartController = new com.soldanix.action.ChartController(this, chartView);
        kcView = (TextView) headerView.findViewById(R.id.kc);
        // The match entry's icon and label depend on the install channel read from the APK, with
        // "example" used when none is found; one channel name gets the alternative entry.
        if(TextUtils.equals(com.meituan.android.walle.WalleChannelReader.getChannel(mContext,"example"),"vivo")){
            matchIconView.setImageResource(R.drawable.icon_bs);
            matchNameView.setText("股票入门");
        }else{
            matchIconView.setImageResource(R.drawable.icon_yjds);
            matchNameView.setText("有奖大赛");
        }

        // The header is added before setAdapter is called below; older ListView versions reject
        // addHeaderView after an adapter is set.
        listView.addHeaderView(headerView);
        // Own page: shows the own-holdings section and the owner tools. Someone else's page: shows
        // the other-holdings section and hides the activity's bottom bar as well.
        if (userInfo.isMe) {
            otherHoldingsLayout.setVisibility(View.GONE);
            myHoldingsLayout.setVisibility(View.VISIBLE);
            meLayout.setVisibility(View.VISIBLE);
        } else {
            otherHoldingsLayout.setVisibility(View.VISIBLE);
            myHoldingsLayout.setVisibility(View.GONE);
            findViewById(R.id.foot_main).setVisibility(View.GONE);
            meLayout.setVisibility(View.GONE);
        }
        // Rows are wrapped so each can slide open a button panel over 200 ms; the expand/collapse
        // listener gets the activity.
        holdingAdapter = new HoldingAdapter();
        SlideExpandableListAdapter slideAdapter = new SlideExpandableListAdapter(holdingAdapter);
        slideAdapter.setAnimationDuration(200);
        slideAdapter.setItemExpandCollapseListener(new MncgExpandCollapseListener(this));
        listView.setAdapter(slideAdapter);
        
        headerView.findViewById(R.id.pos_dj_lin).setOnClickListener(new MncgBonusEntryClickListener(this));
    }

    /**
     * Flips the panel state. When opening, it redraws the chart from the last parsed points, if
     * any exist, so the chart animates while visible. The slide animation runs in both directions.
     */
    final void toggleDetail() {
        if (expanded) {
            toggleImage.startAnimation(collapseAnimation);
        } else {
            if (chartPoints != null) {
                chartController.showChart(chartPoints);
            }
            toggleImage.startAnimation(expandAnimation);
        }
        expanded = !expanded;
        detailLayout.startAnimation(new com.soldanix.action.SlideAnimation(detailLayout, 300, 0));
    }

    /**
     * Each listener receives the activity so it can reach its fields. This must run after
     * initHeaderViews, because most of these views live in the header.
     */
    private void bindClickListeners() {
        forumView.setOnClickListener(new MncgPostClickListener(this));
        toggleImage.setOnClickListener(new MncgReloadClickListener(this));
        buyView.setOnClickListener(new MncgBuyStockClickListener(this));
        sellView.setOnClickListener(new OpenSelectSellStockListener(this));
        cancelOrderView.setOnClickListener(new MncgRevokeClickListener(this));
        dealView.setOnClickListener(new MncgTradeRecordClickListener(this));
        holdingRecordView.setOnClickListener(new MncgUserTradeRecordClickListener(this));
        orderDetailView.setOnClickListener(new MncgBonusClickListener(this));
        liveRoomView.setOnClickListener(new MncgLiveRoomClickListener(this));
        matchLayout.setOnClickListener(new MncgGameClickListener(this));
        masterLayout.setOnClickListener(new MncgTraderClickListener(this));
        openAccountLayout.setOnClickListener(new MncgRealTradeClickListener(this));
        closeView.setOnClickListener(new MncgAdCloseClickListener(this));
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * The URL is formatted with the viewed uid first and the viewer's uid second; the reply goes
     * to MncgLoadCallback with this activity.
     */
    private void loadData() {
        String detailUrl = String.format(ApiUrls.DETAIL_URL, userInfo.uid,
                AppSession.getInstance().getUser().getUid());
        getDataRequest().request(detailUrl, new MncgLoadCallback(this));
    }

    /**
     * Sections split on <|>: [0] state, [2] profile, [3] overall stats, then optional [4]
     * holdings, [5] chart, [6] post count and [7] ad; section [1] is never read. Sections 2 and 3
     * are indexed without length checks. A negative state only hides the loading view and
     * refreshes the list, so earlier data stays and nothing is cached.
     */
    final void applyData(String response) {
        loadingView.setVisibility(View.GONE);
        // Sections are separated by <|>, fields by <~>, sub-fields by <^>
        String[] data = response.split("<\\|>");
        int state = ToolUtils.parseInt(data[0]);
        if (state < 0) {
            holdingAdapter.notifyDataSetChanged();
            return;
        }
        // Only accepted responses for the owner are cached under "mncgData"; onCreate replays that
        // cache on the next open.
        if (userInfo.isMe) {
            PrefUtils.putCacheData("mncgData", response);
        }
        // Profile fields: 0 name, 1 avatar URL, 2 signature, 3 fan count, 4 follow flag, 5 level,
        // 6 live-room flag, 7 lid.
        String[] masterInfo = data[2].split("<~>");
        if (masterInfo[6].equals("1")) {
            liveRoomView.setVisibility(View.VISIBLE);
            shareTarget.uid = userInfo.uid;
            shareTarget.lid = ToolUtils.parseInt(masterInfo[7]);
            shareTarget.name = masterInfo[0];
            shareTarget.photoUrl = masterInfo[1];
        } else {
            liveRoomView.setVisibility(View.GONE);
        }
        userInfo.nickName = masterInfo[0];
        setTitleText(userInfo.nickName);
        ImageLoader3.getInstance().displayImage(
                masterInfo[1], avatarView,
                ImageLoaders.getAvatarOptions());
        // An empty signature leaves the existing text in place.
        if (!TextUtils.isEmpty(masterInfo[2]))
            signatureView.setText(masterInfo[2]);
        followerCount = ToolUtils.parseInt(masterInfo[3]);
        fansView.setText("粉丝：" + masterInfo[3]);
        if (masterInfo[4].equals("1")) {
            followView.setText("已追踪");
        } else {
            followView.setText("追踪");
        }
        int rank = ToolUtils.parseInt(masterInfo[5]);
        // Split the level into icons worth 25, 5 and 1
        for (int i = 0; rank >= 0 && i < gradeIcons.length; i++) {
            // Greedy split: a level of 37 gives 25, 5, 5, 1, 1 (37→12→7→2→1→0), and the remaining
            // seven slots are cleared with resource 0. Twelve slots cap the display at 300, and a
            // negative level skips the loop, leaving the icons unchanged.
            if (rank >= 25) {
                gradeIcons[i].setImageResource(R.drawable.img_dj_25);
                rank -= 25;
            } else if (rank >= 5) {
                gradeIcons[i].setImageResource(R.drawable.img_dj_5);
                rank -= 5;
            } else if (rank > 0) {
                gradeIcons[i].setImageResource(R.drawable.img_dj_1);
                rank -= 1;
            } else
                gradeIcons[i].setImageResource(0);
        }
        // Stats fields: 0 total yield, 1 rank, 2 currency, 3 and 4 success figures, 5 monthly
        // yield, 6 and 7 daily rank and total, 8 rank change, 9 total assets, 10 stock value, 11
        // available cash, 12 frozen cash. Total assets take the yield's color.
        String[] overall = data[3].split("<~>");
        int color = priceColor(overall[0]);
        setTextAndColor(yieldView, overall[0] + "%", color);
        setTextAndColor(totalAssetView, overall[9], color);
        rankView.setText(overall[1]);
        int color2 = priceColor(overall[2]);
        setTextAndColor(currencyView, overall[2], color2);
        successRateView.setText(overall[3] + "/" + overall[4] + "%");
        setTextAndColor(monthView, overall[5] + "%", priceColor(overall[5]));
        dailyRankView.setText(overall[6] + "/" + overall[7]);
        // The sign picks both arrow and color: 4 shows "↑ 4" in red, 0 shows "-", and -3 shows "↓
        // 3" in green.
        int rankChange = ToolUtils.parseInt(overall[8]);
        if (rankChange > 0) {
            dailyRankChangeView.setText("↑ " + rankChange);
            dailyRankChangeView.setTextColor(getResources().getColor(R.color.col_tvColor_red));
        } else if (rankChange == 0) {
            dailyRankChangeView.setText("-");
            dailyRankChangeView.setTextColor(getResources().getColor(R.color.col_tvColor2));
        } else {
            dailyRankChangeView.setText("↓ " + Math.abs(rankChange));
            dailyRankChangeView.setTextColor(getResources().getColor(R.color.col_tvColor_green));
        }
        stockValueView.setText(overall[10]);
        availableCashView.setText(overall[11]);
        frozenCashView.setText(overall[12]);
        // Holdings are replaced only when the section exists; without it, the previous list stays.
        // Entries with fewer than two sub-fields are dropped.
        if (data.length > 4) {
            holdings.clear();
            String[] holdingArray = ToolUtils.splitNonEmpty(data[4], "<~>");
            for (String holdingStr : holdingArray) {
                if (holdingStr.length() >= 1) {
                    String[] item = ToolUtils.splitNonEmpty(holdingStr, "<\\^>");
                    if (item.length > 1) {
                        holdings.add(item);
                    }
                }
            }
        }
        if (data.length > 5) {
            // Reversed so index 0 holds the oldest point. The label comes from sub-field 0 and the
            // value from sub-field 2. The first and last points are labelled, plus, when there are
            // at least five points, every tenth (i = 9, 19, …) that still has five or more points
            // from itself to the end. With 23 points, labels fall at 0, 9 and 22; 19 is skipped
            // because 23 - 19 = 4.
            chartPoints = new Point[1][data[5].split("<~>").length];

            // Points come newest first; only some of them get a label
            String[] lines = data[5].split("<~>");
            for (int i = 0; i < lines.length; i++) {
                String[] fields = lines[lines.length - 1 - i].split("<\\^>");
                if (fields.length < 3) {
                    // A line with fewer than three sub-fields becomes an unlabelled zero point, so
                    // array slots never stay null.
                    chartPoints[0][i] = new Point("", 0);
                } else if (i == 0 || i == lines.length - 1) {
                    chartPoints[0][i] = new Point(fields[0],
                            ToolUtils.parseFloat(fields[2]));
                } else if (lines.length >= 5 && (i + 1) % 10 == 0) {
                    if (lines.length - i >= 5) {
                        chartPoints[0][i] = new Point(fields[0],
                                ToolUtils.parseFloat(fields[2]));
                    } else {
                        chartPoints[0][i] = new Point("",
                                ToolUtils.parseFloat(fields[2]));
                    }
                } else {
                    chartPoints[0][i] = new Point("",
                            ToolUtils.parseFloat(fields[2]));
                }
            }
            chartController.showChart(chartPoints);
            for (Point p : chartPoints[0]) {
                Log.e("-main-", p.toString());
            }
        } else {
            // With no chart section, a single zero point is drawn, replacing any earlier chart.
            chartPoints = new Point[1][1];
            chartPoints[0][0] = new Point("", 0.0f);
            chartController.showChart(chartPoints);
        }
        // Chooses "我" or "Ta" for the post label, depending on whose page it is.
        String strWho = "我";
        if (!userInfo.isMe) {
            strWho = "Ta";
        }
        if (data.length > 6) {
            int articleNum = ToolUtils.parseInt(data[6]);
            // Counts of 10000 and up use integer division into 万 units: 23456 becomes "2万条…".
            if (articleNum >= 10000) {
                forumView.setText(articleNum / 10000 + "万条" + strWho + "的交流贴");
            } else {
                forumView.setText(articleNum + "条" + strWho + "的交流贴");
            }
        }
        if (data.length > 7) {
            // Sub-field 1 is the image URL. A new URL shows the banner and resets the stored
            // closed flag. The same URL shows the banner only if the user has not closed it. The
            // image is loaded either way, and the click listener gets the whole ad array.
            String ad[] = data[7].split("<\\^>");
            if (!ad[1].equals(PrefUtils.getSerializable("mncgurl", ""))) {
                adLayout.setVisibility(View.VISIBLE);
                adLine.setVisibility(View.VISIBLE);
                PrefUtils.putSerializable("mncgurl", ad[1]);
                PrefUtils.putSerializable("mncg_gg_close", false);
            } else {
                if (!((boolean) PrefUtils.getSerializable("mncg_gg_close", false))) {
                    adLayout.setVisibility(View.VISIBLE);
                    adLine.setVisibility(View.VISIBLE);
                }
            }
            Glide.with(this).load(ad[1]).placeholder(R.drawable.img_loading).centerCrop().into(adView);
            adView.setOnClickListener(new MncgAdItemClickListener(this, ad));
        } else {
            adLine.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
        }
        // State 2 hides the other-holdings section. Any other state brings it back, but only on
        // someone else's page, because the owner's page keeps it hidden from initHeaderViews.
        if (state == 2) {
            otherHoldingsLayout.setVisibility(View.GONE);
        } else {
            if (!userInfo.isMe) {
                otherHoldingsLayout.setVisibility(View.VISIBLE);
            }
        }
        // Rebound on every apply, replacing the earlier listeners.
        avatarView.setOnClickListener(new MncgUserHomeClickListener(this));
        followView.setOnClickListener(new MncgRequestClickListener(this));
        holdingAdapter.notifyDataSetChanged();
        // One-shot share for the "share" extra, sent after data has filled yieldView. Clearing the
        // flag keeps refreshes from sharing again.
        if (isShareMode) {
            isShareMode = false;
            getUmengShare()
            .setContent(userInfo.nickName + "的账户收益  总收益率" + yieldView.getText().toString() + "，"+
                    "看看Ta的交易明细吧  " +
                    String.format(ApiUrls.SHARE_URL, userInfo.uid) +
                    "  (分享自@示例平台  模拟炒股客户端)")
            .setTitle(userInfo.nickName + "的账户收益")
            .setSummary("总收益率" + yieldView.getText().toString() + "，看看Ta的交易明细吧！")
            .setLink(String.format(ApiUrls.SHARE_URL, userInfo.uid))
            .share();
        }
    }

    /**
     * Maps a signed number to text color: positive red, zero neutral, negative green. If parsing
     * throws, the value counts as 0 and gets the neutral color.
     */
    private int priceColor(String value) {
        float price = 0.0f;
        try {
            price = ToolUtils.parseFloat(value);
        } catch (Exception e) {}
        int textColor = 0;
        if (price > 0) {
            textColor = getResources().getColor(R.color.col_tvColor_red);
        } else if (price == 0) {
            textColor = getResources().getColor(R.color.col_tvColor2);
        } else {
            textColor = getResources().getColor(R.color.col_tvColor_green);
        }
        return textColor;
    }

    private void setTextAndColor(TextView target, String text, int color) {
        target.setText(text);
        target.setTextColor(color);
    }

    /**
     * Reply "1" means the user is now following; any other reply counts as unfollowed. The fan
     * count shown comes from the local counter, not from the server.
     */
    @Override
    public void onResult(String response) {
        if (response.equals("1")) {
            followerCount++;
            followView.setText("已追踪");
        } else {
            followerCount--;
            followView.setText("追踪");
        }
        fansView.setText("粉丝：" + followerCount);
    }

    /**
     * Renders the activity's holdings list. Fields shown: 1 name, 2 position, 3 available, 4 cost,
     * 5 last price, 7 market value, 8 profit rate, 9 profit, 11 note flag; fields 0, 6 and 10 are
     * not displayed.
     */
    class HoldingAdapter extends BaseAdapter {
        final MncgActivity activity = MncgActivity.this;

        /**
         * Holder of the row being bound in the current getView call; it is reassigned on each
         * call.
         */
        private HoldingViewHolder currentHolder;

        private HoldingAdapter() {
        }

        @Override
        public int getCount() {
            return holdings.size();
        }

        @Override
        public Object getItem(int position) {
            return holdings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the layout and cache their views in a tag. Recycled rows reuse that
            // tag, so every field below must be set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(MncgActivity.this).inflate(
                        R.layout.item_mncg_chicang, null);
                currentHolder = new HoldingViewHolder();
                
                currentHolder.nameView = (TextView) convertView.findViewById(R.id.cc_name);
                currentHolder.holdingView = (TextView) convertView.findViewById(R.id.cc_chicang);
                currentHolder.availableView = (TextView) convertView.findViewById(R.id.cc_keyong);
                currentHolder.costView = (TextView) convertView.findViewById(R.id.cc_chengben);
                currentHolder.lastPriceView = (TextView) convertView.findViewById(R.id.cc_xianjia);
                currentHolder.marketValueView = (TextView) convertView.findViewById(R.id.cc_shizhi);
                currentHolder.profitView = (TextView) convertView.findViewById(R.id.cc_yingkui);
                currentHolder.profitRateView = (TextView) convertView.findViewById(R.id.cc_yingkuilv);
                currentHolder.buyButton = (TextView) convertView.findViewById(R.id.cc_buy);
                currentHolder.sellButton = (TextView) convertView.findViewById(R.id.cc_sell);
                currentHolder.quoteView = (TextView) convertView.findViewById(R.id.cc_hangq);
                currentHolder.tradeDetailView = (TextView) convertView.findViewById(R.id.cc_jymx);
                currentHolder.noteView = (TextView) convertView.findViewById(R.id.cc_beizhu);
                convertView.setTag(currentHolder);
            } else {
                currentHolder = (HoldingViewHolder) convertView.getTag();
            }
            // Any missing field or bad number in a row is logged, and the row is returned as far
            // as it got filled.
            try {
                String[] item = holdings.get(position);
                
                currentHolder.nameView.setText(item[1]);
                int profitColor = priceColor(item[9]);
                int color = getResources().getColor(R.color.col_tvColor1);
                setTextAndColor(currentHolder.holdingView, item[2], color);
                setTextAndColor(currentHolder.availableView, item[3], color);
                setTextAndColor(currentHolder.costView, item[4], color);
                setTextAndColor(currentHolder.lastPriceView, item[5], color);
                setTextAndColor(currentHolder.marketValueView, item[7], color);
                setTextAndColor(currentHolder.profitRateView, item[8] + "%", profitColor);
                setTextAndColor(currentHolder.profitView, item[9], profitColor);
                // Listeners are made again on every bind with the current position, because a
                // recycled view may now show a different row.
                currentHolder.buyButton.setOnClickListener(new BuyStockClickListener(this, position));
                currentHolder.sellButton.setOnClickListener(new SellStockClickListener(this, position));
                // Selling is only possible for own holdings with available shares
                if (ToolUtils.parseInt(item[3]) > 0 && userInfo.isMe) {
                    currentHolder.sellButton.setClickable(true);
                    currentHolder.sellButton.setTextColor(getResources()
                            .getColor(R.color.col_btnTextColor2));
                } else {
                    currentHolder.sellButton.setClickable(false);
                    currentHolder.sellButton.setTextColor(getResources()
                            .getColor(R.color.col_gray));
                }
                currentHolder.quoteView.setOnClickListener(new AddStockToWatchListListener(this, position));
                currentHolder.tradeDetailView.setOnClickListener(new DealRecordClickListener(this, position));
                // The note badge shows only on the owner's page when field 11 is "1".
                if(item[11].equals("1") && userInfo.isMe){
                    currentHolder.noteView.setVisibility(View.VISIBLE);
                }else{
                    currentHolder.noteView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }

        private final class HoldingViewHolder {
            TextView nameView;
            TextView tagView;
            TextView holdingView;
            TextView marketValueView;
            TextView availableView;
            TextView costView;
            TextView lastPriceView;
            TextView profitView;
            TextView profitRateView;
            TextView buyButton;
            TextView sellButton;
            TextView quoteView;
            TextView tradeDetailView;
            TextView noteView;
        }
    }

    /**
     * Inner receiver that looks up views through the activity; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    class TipReceiver extends BroadcastReceiver {
        private TipReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The push-message actions in the filter end up here too, but nothing is done for
            // them.
            if (intent.getAction().equals(ACTION_SHOW_TISHI)) {
                SharedPreferences sp = PrefUtils.getCachePrefs();
                int n = sp.getInt("ShowTiShi", 0);
                // The tip is shown at most three times
                if (n < 3) {
                    // The count is stored in the cache prefs before the tip shows, so the
                    // three-time limit holds across launches; tapping the tip hides it.
                    PrefUtils.putCacheData("ShowTiShi", ++n);
                    TextView tv = (TextView) findViewById(R.id.mncg_tv_tishi);
                    tv.setVisibility(View.VISIBLE);
                    tv.setOnClickListener(new HideViewClickListener(this, tv));
                }
            }
        }
    }
    
    /**
     * Requests the follow state for the signed-in uid and sends the reply to MncgEmptyCallback,
     * leaving this page's views untouched.
     */
    public void loadFollowState(){
    	String reqUrl = String.format(ApiUrls.FOLLOW_STATE_URL, AppSession.getInstance().getUser().getUid());
        getDataRequest().request(reqUrl, new MncgEmptyCallback(this));
    }

}
