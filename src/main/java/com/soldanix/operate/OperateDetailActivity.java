/*
 * Shows the details of one trading product and lets the user share it, open help or subscribe for
 * a chosen number of months. The product id comes from a deep-link query or an intent extra.
 * loadDetail requests the detail text and passes the reply to DetailMessageHandler as message 100.
 * The handler swaps in the header for the reply's type, binds item listeners, then parses either
 * the operator list or today's trades and current holdings, and parses the summary fields last.
 * The header views, the three item lists and priceInfo are shared state filled by those steps, and
 * showSubscribeDialog reads priceInfo. Result code 273 from a child screen triggers a reload and
 * is passed back to this screen's caller.
 */
package com.soldanix.operate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.CourseView;
import com.soldanix.action.ShareDialog;
import com.soldanix.core.AppSession;
import com.soldanix.operate.adapter.HoldPositionAdapter;
import com.soldanix.operate.adapter.OperateDetailAdapter;
import com.soldanix.operate.adapter.TodayAdapter;
import com.soldanix.operate.bean.CurrentHolding;
import com.soldanix.operate.bean.OperateDetailData;
import com.soldanix.operate.bean.StockCodeData;
import com.soldanix.other.HelpActivity;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.NoScrollListView;
import com.soldanix.widget.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 操盘详情
 */
public class OperateDetailActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.operate_detail_lv)
    XListView mListView;
    /**
     * Each adapter is created on its list's first parse and only notified after that, so the
     * matching item list is cleared and refilled in place, never reassigned.
     */
    private OperateDetailAdapter operatorAdapter;
    private HoldPositionAdapter currentAdapter;
    private TodayAdapter todayAdapter;

     /**
      * The open subscribe dialog, kept in a field so the cancel button's listener can dismiss it.
      */
     Dialog dialog;

    @Bind(R.id.operate_detail_tv_subscribe)
    TextView subscribeTv;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.head_back)
    ImageView backIv;
    @Bind(R.id.head_share)
    ImageView shareIv;
    @Bind(R.id.head_title)
    TextView head_title;
    @Bind(R.id.layout_notify)
    LinearLayout notify_header;
    /**
     * Created in onCreate before the first request. loadDetail posts every detail reply here.
     */
    OperateDetailActivity.DetailMessageHandler handler;
    /**
     * Raw price options, taken from the seventh summary field; null until parseDetail has accepted
     * a reply.
     */
    private String priceInfo;
    List<OperateDetailData> operatorItems = new ArrayList<>();
    List<StockCodeData> todayItems = new ArrayList<>();
    List<CurrentHolding> currentItems = new ArrayList<>();

    /**
     * Each header is inflated at most once and is reused when a later reply switches the type
     * back.
     */
    private View mineHeaderView, operateHeaderView;
    private NoScrollListView todayListView, currentListView;
    private TextView operateEmptyTv, todayEmptyTv, currentEmptyTv, historyTv;

    private NoScrollListView operateListView; //盘主列表
    /**
     * initMineHeader and initOperateHeader both assign presentTv, incomeTv, allMoneyTv and
     * canUseTv, so these refer to whichever header was inflated most recently. nameTv exists only
     * in the operate header.
     */
    private TextView nameTv, presentTv, incomeTv, allMoneyTv, canUseTv; //名称，年化率，总收益，总资产，可用资金
    /**
     * Replaced in onCreate from the intent, then overwritten by parseDetail with the id the server
     * returns.
     */
    String operateId = "";
    private boolean isMine = false;
    private String operateName = "";
    /**
     * Set once any child screen returns 273. From then on, leaving by the back key, the header
     * back button or cancelling the dialog also reports 273.
     */
    private boolean needRefresh = false;

    private final String typeMine = "1";
    private final String typeOperate = "0";
    /**
     * Starts as "-1", which matches neither type, so the first updateHeader call always counts as
     * a type change.
     */
    String currentType = "-1";
    /**
     * Month count of the price option in effect: the first option when the dialog opens, then
     * whichever option was last tapped.
     */
    String firstMonth = "1";

    /**
     * Holds the activity only weakly, so a pending reply cannot keep a closed screen alive; a
     * message that arrives after the activity has been collected is dropped.
     */
    static class DetailMessageHandler extends Handler {
        private WeakReference<OperateDetailActivity> activityRef;

        private DetailMessageHandler(OperateDetailActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OperateDetailActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case 100:
                    String result = (String) msg.obj;
                    // Example: "1<|>x<|>1<|>D<|>O<|>T<|>C" splits into seven fields with status
                    // "1" and type "1", which equals typeMine. So T and C are parsed as today's
                    // trades and holdings, O is ignored, and D fills the summary.
                    String[] data = ToolUtils.splitNonEmpty(result, "<\\|>");
                    if (data.length > 6 && data[0].equals("1")) {
                        String type = data[2];
                        String detailInfo = data[3];
                        String operatorInfo = data[4];
                        String todayInfo = data[5];
                        String currentInfo = data[6];
                        // The header must be in place first, because the parse methods write into
                        // views that only the header initializers look up.
                        activity.updateHeader(type);
                        activity.bindListeners(); //添加头部布局就要绑定数据和监听事件

                        // Any type other than "1", including unexpected values, takes the operate
                        // path.
                        if (!type.equals(activity.typeMine)) {
                            activity.isMine = false;
                            activity.parseOperatorList(operatorInfo);
                        } else {
                            activity.isMine = true;
                            activity.parseTodayList(todayInfo);
                            activity.parseCurrentList(currentInfo);
                        }
                        activity.parseDetail(detailInfo);
                    } else if (data.length > 1) {
                        ToastUtil.showShortToast(activity, data[1]);
                    }
                    break;
            }
        }

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.head_back, R.id.operate_detail_tv_subscribe, R.id.head_share, R.id.layout_notify})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                // needRefresh passes a child screen's 273 result back to this screen's caller.
                if (needRefresh)
                    setResult(273);
                finish();
                break;
            case R.id.head_share:
                String title;
                if (!TextUtils.isEmpty(operateName)) {
                    title = "藏宝阁-尊享操盘-" + operateName;
                } else {
                    title = "尊享操盘";
                }

                // presentTv is still null when no reply has built a header yet, and the share text
                // then carries an empty rate.
                String present = presentTv != null ? presentTv.getText().toString() : "";
                String content = String.format(getResources().getString(R.string.share_des), operateName, present);
                ShareDialog dialog = getUmengShare();
                dialog.show().setTitle(title).setTargetUrl(ApiUrls.shareUrl).setSinaText("我分享了《" + title + "》详细请点击" + ApiUrls.shareUrl).setText(content);
                dialog.setShareListener(new OperateDetailShareListener(this));
                break;
            case R.id.layout_notify:
                HelpActivity.launch(this, "", ApiUrls.helpUrl);
                break;
            case R.id.operate_detail_tv_subscribe:
                // Guests are sent to login with request code 291. onActivityResult reacts only to
                // result code 273 and ignores the request code.
                if (AppSession.getInstance().getUser().isGuest()) {
                    Intent intent = new Intent(OperateDetailActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 291);
                } else {
                    // The buy event is reported on every tap by a signed-in user. For a subscribed
                    // user, though, showSubscribeDialog returns at once because checkSubscribe has
                    // set dialogShown.
                    reportBuyEvent(this, operateId);
                    showSubscribeDialog(this);
                }
                break;
        }
    }

    /**
     * 更新头部布局，“我的”和"订阅"显示的布局会不一样
     *
     * @param currentType
     */
    private void updateHeader(String currentType) {
        // Example: a first reply of type "1" inflates the mine header, and because the count is at
        // most one it is simply added. A later reply of type "0" finds the count above one and a
        // changed type, so the mine header is removed and the operate header added. A repeated
        // type adds nothing.
        if (currentType.equals(typeMine)) {
            if (mineHeaderView == null) {
                mineHeaderView = View.inflate(this, R.layout.header_mine_operate, null);
                initMineHeader(mineHeaderView);
            }
            subscribeTv.setVisibility(View.GONE);
            if (mListView.getHeaderViewsCount() <= 1) {
                mListView.addHeaderView(mineHeaderView);
            } else {
                if (!this.currentType.equals(currentType)) {
                    if (operateHeaderView != null)
                        mListView.removeHeaderView(operateHeaderView);
                    mListView.addHeaderView(mineHeaderView);
                }
            }

            this.currentType = typeMine;
        } else {
            // Only the operate branch hides the notify row. The mine branch leaves its visibility
            // as it is.
            notify_header.setVisibility(View.GONE);
            if (operateHeaderView == null) {
                operateHeaderView = View.inflate(this, R.layout.header_operate_detail, null);
                initOperateHeader(operateHeaderView);
            }
            subscribeTv.setVisibility(View.VISIBLE);
            if (mListView.getHeaderViewsCount() <= 1) {
                mListView.addHeaderView(operateHeaderView);
            } else {
                if (!this.currentType.equals(currentType)) {
                    if (mineHeaderView != null)
                        mListView.removeHeaderView(mineHeaderView);
                    mListView.addHeaderView(operateHeaderView);
                }
            }
            this.currentType = typeOperate;
        }
        // Clears the outer list's adapter after the header change, so the content shown comes from
        // the header views.
        mListView.setAdapter(null);
    }

    /**
     * 绑定listview事件
     */
    private void bindListeners() {
        // Called after every response. Setting a listener replaces the previous one, so listeners
        // do not pile up. The inner lists have no header row, so a position is the item's index.
        if (operateListView != null)
            operateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The size check ignores a tap whose position falls outside the current list,
                    // for example after a refresh has shrunk it.
                    if (operatorItems.size() > position) {
                        OperateDetailData bean = operatorItems.get(position);
                        openTransactionRecord(bean.getId(), 2);
                    }
                }
            });
        if (currentListView != null)
            currentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (currentItems.size() > position) {
                        CurrentHolding bean = currentItems.get(position);
                        openTransactionRecord(bean.getId(), 1);
                    }
                }
            });
        if (todayListView != null)
            todayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (todayItems.size() > position) {
                        StockCodeData bean = todayItems.get(position);
                        openTransactionRecord(bean.getId(), 1);
                    }
                }
            });
        if (historyTv != null)
            historyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a fresh HistoryButtonClickListener for this activity and
                    // passes the click on to it.
                    new HistoryButtonClickListener(OperateDetailActivity.this).onClick(v);
                }
            });
    }

    /**
     * 初始化布局（操盘详情的头部布局）
     *
     * @param view
     */
    private void initOperateHeader(View view) {
        operateListView = (NoScrollListView) view.findViewById(R.id.header_operate_detail_lv);
        nameTv = (TextView) view.findViewById(R.id.header_operate_detail_tv_name);
        presentTv = (TextView) view.findViewById(R.id.header_operate_detail_tv_income_present);
        allMoneyTv = (TextView) view.findViewById(R.id.header_operate_detail_tv_all_money);
        canUseTv = (TextView) view.findViewById(R.id.header_operate_detail_tv_can_use);
        incomeTv = (TextView) view.findViewById(R.id.header_operate_detail_tv_all_present);
        // operateEmptyTv and todayEmptyTv use the same id, empty_tv_nodata, but each is found
        // inside its own header.
        operateEmptyTv = (TextView) view.findViewById(R.id.empty_tv_nodata);
    }

    /**
     * 初始化（我的的头部布局）
     *
     * @param view
     */
    private void initMineHeader(View view) {
        // updateHeader always passes a freshly inflated view; the null check only guards the
        // lookups.
        if (view != null) {
            todayEmptyTv = (TextView) view.findViewById(R.id.empty_tv_nodata);
            currentEmptyTv = (TextView) view.findViewById(R.id.empty_tv_nodata_2);

            todayListView = (NoScrollListView) view.findViewById(R.id.header_mine_operate_lv_today);
            currentListView = (NoScrollListView) view.findViewById(R.id.header_mine_operate_lv_current);
            presentTv = (TextView) view.findViewById(R.id.header_mine_operate_tv_year);
            incomeTv = (TextView) view.findViewById(R.id.header_mine_operate_tv_income);
            allMoneyTv = (TextView) view.findViewById(R.id.header_mine_operate_tv_all_money);
            canUseTv = (TextView) view.findViewById(R.id.header_mine_operate_tv_canuse);
            historyTv = (TextView) view.findViewById(R.id.header_mine_operate_tv_history);
        }
    }

    /**
     * 初始化状态栏颜色
     */
    private void initStatusBar() {
        // Translucent status bars first exist at API 19, so older devices keep the default bar and
        // title position.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);

            CourseView view = new CourseView(this);
            View controlView = this.findViewById(R.id.operate_title);
            if (controlView != null) {
                // The cast assumes the title view's parent is a LinearLayout. The top margin
                // equals the status bar height, so the title sits below the translucent bar.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) controlView.getLayoutParams();
                params.setMargins(0, DensityUtils.getStatusBarHeight(this), 0, 0);
                controlView.setLayoutParams(params);
                view.setStatusBarEnabled(true);
                view.setStatusBarColor(getResources().getColor(R.color.col_head2_bgcolor));

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operate_detail);
        // Binding has to come before anything touches mListView or the other bound fields.
        ButterKnife.bind(this);
        initStatusBar(); //初始化状态栏
        // Must exist before loadDetail, whose reply is posted to this handler.
        handler = new DetailMessageHandler(this);

        //是否是全屏自动加载
        mListView.setPullLoadEnable(false);
        // Pull-to-load is turned off, so only pull-to-refresh calls back, through onRefresh.
        mListView.setXListViewListener(this);
        AppLogger.debug("header=" + mListView.getHeaderViewsCount());

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // An "id" query parameter from a link takes precedence over the "operate_id" extra.
        if (uri != null) {
            operateId = uri.getQueryParameter("id");
        } else {
            operateId = getIntent().getStringExtra("operate_id");
        }
        // Without a network only a toast is shown; nothing is loaded, and the subscribe state is
        // never checked.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadDetail(operateId);
            checkSubscribe(); //检查是否订阅
        } else {
            ToastUtil.showShortToast(this, getResources().getString(R.string.no_net));
        }
    }

    /**
     * 检测此操盘，用户是否订阅
     */
    private void checkSubscribe() {
        // Guests are not checked, so the button keeps its layout text and dialogShown stays false.
        if (!AppSession.getInstance().getUser().isGuest()) {
            String url = String.format(ApiUrls.checkSubscribeUrl, AppSession.getInstance().getUser().getUserId());
            getDataRequest().request(url, new DataRequestSimpleListener(this) {
                @Override
                protected void onComplete(boolean isCache, String data) {
                    // Example: "0<|>0" marks the product as not subscribed and enables the dialog;
                    // "0<|>1" shows the subscribed label and sets dialogShown so taps open
                    // nothing. A first field other than "0" leaves the button untouched.
                    String[] result = ToolUtils.splitNonEmpty(data, "<\\|>");
                    if (result.length > 1) {
                        if (result[0].equals("0")) {
                            if (result[1].equals("0")) { //没有订阅
                                subscribeTv.setText("立即订阅");
                                subscribeTv.setBackgroundColor(getResources().getColor(R.color.col_button_bgcolor));
                                dialogShown = false;
                            } else {
                                subscribeTv.setText("已订阅");
                                subscribeTv.setBackgroundColor(getResources().getColor(R.color.col_progress_unsel));
                                dialogShown = true;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 友盟统计立即订阅点击
     *
     * @param context
     * @param id
     */
    private void reportBuyEvent(Context context, String id) {
        // Only product ids "8" to "14" send an analytics event; any other id sends nothing.
        switch (id) {
            case "8":
                com.umeng.analytics.MobclickAgent.onEvent(context, "boduanyihao_ljdy");
                break;
            case "9":
                com.umeng.analytics.MobclickAgent.onEvent(context, "guying_ljdy");
                break;
            case "10":
                com.umeng.analytics.MobclickAgent.onEvent(context, "wangzheyihao_ljdy");
                break;
            case "11":
                com.umeng.analytics.MobclickAgent.onEvent(context, "wangzheerhao_ljdy");
                break;
            case "12":
                com.umeng.analytics.MobclickAgent.onEvent(context, "yuanhengyihao_ljdy");
                break;
            case "13":
                com.umeng.analytics.MobclickAgent.onEvent(context, "yuanhengerhao_ljdy");
                break;
            case "14":
                com.umeng.analytics.MobclickAgent.onEvent(context, "boduanerhao_ljdy");
                break;
        }
    }

    /**
     * 友盟统计购买确定按钮
     *
     * @param context
     * @param id
     */
    final void reportConfirmEvent(Context context, String id) {
        // Package-private so the dialog's confirm listener can call it with the same product id;
        // ids outside "8" to "14" send nothing.
        switch (id) {
            case "8":
                com.umeng.analytics.MobclickAgent.onEvent(context, "boduanyihao_queding");
                break;
            case "9":
                com.umeng.analytics.MobclickAgent.onEvent(context, "guying_queding");
                break;
            case "10":
                com.umeng.analytics.MobclickAgent.onEvent(context, "wangzheyihao_queding");
                break;
            case "11":
                com.umeng.analytics.MobclickAgent.onEvent(context, "wangzheerhao_queding");
                break;
            case "12":
                com.umeng.analytics.MobclickAgent.onEvent(context, "yuanhengerhao_queding");
                break;
            case "13":
                com.umeng.analytics.MobclickAgent.onEvent(context, "yuanhengyihao_queding");
                break;
            case "14":
                com.umeng.analytics.MobclickAgent.onEvent(context, "boduanerhao_queding");
                break;
        }
    }

    /**
     * Set while the dialog is open or when the user is subscribed. It is reset when the dialog is
     * dismissed and by checkSubscribe, which runs once in onCreate.
     */
    boolean dialogShown = false;

    /**
     * 显示订阅框
     */
    private void showSubscribeDialog(Context context) {
        // Returns without a dialog while one is open or when the user is subscribed.
        if (dialogShown) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_subscribe, null);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_buy_cancle);
        TextView ok = (TextView) view.findViewById(R.id.dialog_buy_ok);

        TextView tvOne = (TextView) view.findViewById(R.id.dialog_buy_one);
        TextView tvTwo = (TextView) view.findViewById(R.id.dialog_buy_two);
        TextView tvThree = (TextView) view.findViewById(R.id.dialog_buy_three);
        TextView tvPrice = (TextView) view.findViewById(R.id.dialog_buy_price);
        // priceInfo holds options separated by "<*>", and each option has fields separated by
        // "<#>": field 0 is the month count and field 2 the price. Example:
        // "1<#>a<#>99<*>3<#>b<#>270" gives two options, so the third label is hidden, and
        // firstMonth starts as "1" with the price "￥99".
        final String[] result = priceInfo.split("<\\*>");
        firstMonth = result[0].split("<#>")[0];
        tvPrice.setText("￥" + result[0].split("<#>")[2]);
        switch (result.length) {
            case 1:
                tvThree.setVisibility(View.GONE);
                tvTwo.setVisibility(View.GONE);
                tvOne.setText(getResources().getString(R.string.monts, result[0].split("<#>")[0]));
                break;
            case 2:
                tvThree.setVisibility(View.GONE);
                tvOne.setText(getResources().getString(R.string.monts, result[0].split("<#>")[0]));
                tvTwo.setText(getResources().getString(R.string.monts, result[1].split("<#>")[0]));
                break;
            case 3:
                tvOne.setText(getResources().getString(R.string.monts, result[0].split("<#>")[0]));
                tvTwo.setText(getResources().getString(R.string.monts, result[1].split("<#>")[0]));
                tvThree.setText(getResources().getString(R.string.monts, result[2].split("<#>")[0]));
                break;
            // With more than three options, only the first label shows, and its text is left as
            // the layout set it.
            default:
                tvTwo.setVisibility(View.GONE);
                tvThree.setVisibility(View.GONE);
                break;
        }
        builder.setView(view);
        builder.setOnDismissListener(new DialogDismissListener(OperateDetailActivity.this));
        // Cancelling with the back key or by touching outside still reports 273 if a child screen
        // asked for a refresh.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (needRefresh) {
                    setResult(273);
                }
            }
        });
        dialog = builder.show();
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Set only after the dialog is shown. The dismiss listener clears it again when the dialog
        // closes.
        dialogShown = true;
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Reports the confirm event and goes on to checkout with the chosen months.
        ok.setOnClickListener(new VideoBuyClickListener(OperateDetailActivity.this));

        // Each option handler reads from the array captured above, so the choice stays tied to the
        // priceInfo in effect when the dialog opened. It marks only its own label as selected and
        // replaces firstMonth and the price.
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvOne.setSelected(true);
                tvTwo.setSelected(false);
                tvThree.setSelected(false);
                String[] fields = result[0].split("<#>");
                firstMonth = fields[0];
                tvPrice.setText("￥" + fields[2]);
            }
        });

        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvThree.setSelected(false);
                tvTwo.setSelected(true);
                tvOne.setSelected(false);
                String[] fields = result[1].split("<#>");
                firstMonth = fields[0];
                tvPrice.setText("￥" + fields[2]);
            }
        });


        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvThree.setSelected(true);
                tvTwo.setSelected(false);
                tvOne.setSelected(false);
                String[] fields = result[2].split("<#>");
                firstMonth = fields[0];
                tvPrice.setText("￥" + fields[2]);
            }
        });
    }

    /**
     * 刷新或者加载操盘详情
     *
     * @param operate_id
     */
    private void loadDetail(String operate_id) {
        // The subscribe button stays hidden until the reply's type is known; updateHeader shows it
        // again only for the operate type.
        loading.setVisibility(View.VISIBLE);
        subscribeTv.setVisibility(View.GONE);
        // The user id and the product id are put into the URL template in that order.
        String url = String.format(ApiUrls.operateDetailUrl, AppSession.getInstance().getUser().getUserId(), operate_id);

        getDataRequest().request(url, new DataRequestSimpleListener(this) {
            @Override
            protected void onComplete(boolean isCache, String data) {
                // Sending the reply as message 100 makes the parsing run on the handler's thread,
                // the main thread that created it in onCreate.
                Message msg = Message.obtain();
                msg.obj = data;
                msg.what = 100;
                handler.sendMessage(msg);
            }

            @Override
            protected void onFailed(boolean isCache, Exception error) {
                // A failed request is only logged, so the screen keeps whatever an earlier reply
                // showed.
                AppLogger.debug("--error=" + error.toString());
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Runs after the request, whether it succeeded or failed, so the loading view
                // never stays on screen.
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 解析详情
     *
     * @param result
     */
    private void parseDetail(String result) {//操盘编号<^>操盘名称<^>年化率<^>总收益<^>总资产<^>可用资金<^>价格详情
        // Example: "7<^>A<^>12.5<^>-3.2<^>100<^>50<^>P" gives the name A, the income "-3.2%" in
        // tv_3ae453, the rate "12.5%" in tv_positive_top, and priceInfo "P". Replies with fewer
        // than seven fields change nothing.
        if (!TextUtils.isEmpty(result)) {
            String[] arr = ToolUtils.splitNonEmpty(result, "<\\^>");
            if (arr.length > 6) {
                operateName = arr[1];
                operateId = arr[0];
                head_title.setText(operateName);
                // nameTv is found only by the operate header initializer, so it stays null until
                // that header has been inflated.
                if (nameTv != null)
                    nameTv.setText(operateName);
                incomeTv.setText(arr[3] + "%");
                allMoneyTv.setText(arr[4]);
                canUseTv.setText(arr[5]);
                priceInfo = arr[6];
                presentTv.setText(arr[2] + "%");
                if (!isMine) {
                    // A value counts as negative whenever its text contains a minus sign anywhere.
                    if (!arr[3].contains("-")) {
                        incomeTv.setTextColor(getResources().getColor(R.color.tv_ff5056));
                    } else {
                        incomeTv.setTextColor(getResources().getColor(R.color.tv_3ae453));
                    }
                    if (!arr[2].contains("-")) {
                        presentTv.setTextColor(getResources().getColor(R.color.tv_positive_top));
                    } else {
                        presentTv.setTextColor(getResources().getColor(R.color.tv_negative_top));
                    }
                } else {
                    // The mine header shows both figures in white, whatever their sign.
                    incomeTv.setTextColor(getResources().getColor(R.color.white));
                    presentTv.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * 没有订阅过的操盘列表
     *
     * @param result
     */
    private void parseOperatorList(String result) {
        // Text without a "<~>" separator is ignored, so the previous items and the empty view stay
        // as they were.
        if (!TextUtils.isEmpty(result) && result.contains("<~>")) {
            String[] arr = ToolUtils.splitNonEmpty(result, "<~>");
            if (arr.length > 0) {
                operateListView.setVisibility(View.VISIBLE);
                operateEmptyTv.setVisibility(View.GONE);
                operatorItems.clear();
                for (String item : arr) {
                    String[] itemArr = ToolUtils.splitNonEmpty(item, "<\\^>");//操盘id<^>股票代码<^>股票名称<^>回报率<^>天数<^>盈亏
                    // Rows with fewer than six fields are skipped without notice.
                    if (itemArr.length > 5) {
                        OperateDetailData bean = new OperateDetailData();
                        bean.setId(itemArr[0]);
                        bean.setCode(itemArr[1]);
                        bean.setName(itemArr[2]);
                        bean.setPresent(itemArr[3]);
                        bean.setDayCount(itemArr[4]);
                        bean.setYingkui(itemArr[5]);
                        operatorItems.add(bean);
                    }
                }
                if (operatorAdapter == null) {
                    operatorAdapter = new OperateDetailAdapter(this, operatorItems, R.layout.item_operator_detail);
                    operateListView.setAdapter(operatorAdapter);
                } else {
                    operatorAdapter.notifyDataSetChanged();
                }
            } else {
                // Reached only when splitting yields no pieces at all.
                operateListView.setVisibility(View.GONE);
                operateEmptyTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 解析我订阅的操盘持仓列表list
     *
     * @param result
     */
    private void parseCurrentList(String result) {
        // Empty text leaves the previous holdings and their visibility unchanged.
        if (!TextUtils.isEmpty(result)) {
            String[] arr = ToolUtils.splitNonEmpty(result, "<~>");
            //操盘id 股票代码 名称 数量 当前价 成本价 盈亏 盈亏比
            currentItems.clear();
            for (String item : arr) {
                String[] itemArr = ToolUtils.splitNonEmpty(item, "<\\^>");
                // Rows with fewer than eight fields are skipped.
                if (itemArr.length > 7) {
                    CurrentHolding bean = new CurrentHolding();
                    bean.setId(itemArr[0]);
                    bean.setCode(itemArr[1]);
                    bean.setName(itemArr[2]);
                    bean.setCount(itemArr[3]);
                    bean.setCurrentPrice(itemArr[4]);
                    bean.setCost(itemArr[5]);
                    bean.setYingkui(itemArr[6]);
                    bean.setYingkuiRate(itemArr[7]);
                    currentItems.add(bean);
                }
            }
            if (currentAdapter == null) {
                currentAdapter = new HoldPositionAdapter(this, currentItems, R.layout.item_current_soil);
                currentListView.setAdapter(currentAdapter);
            } else {
                currentAdapter.notifyDataSetChanged();
            }
            // An empty list hides the list view and shows the second empty label instead.
            currentListView.setVisibility(currentItems.size() > 0 ? View.VISIBLE : View.GONE);
            currentEmptyTv.setVisibility(currentItems.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 解析我订阅的操盘今日操作list
     *
     * @param result
     */
    private void parseTodayList(String result) {
        if (!TextUtils.isEmpty(result)) {
            String[] arr = ToolUtils.splitNonEmpty(result, "<~>");
            todayItems.clear();
            for (String item : arr) {
                String[] itemArr = ToolUtils.splitNonEmpty(item, "<\\^>");//操盘id<^>股票代码<^>股票名称<^>方向<^>数量<^>价格<^>时间
                // Rows with fewer than seven fields are skipped, and the visibility below counts
                // only the rows that were accepted.
                if (itemArr.length > 6) {
                    StockCodeData bean = new StockCodeData();
                    bean.setId(itemArr[0]);
                    bean.setCode(itemArr[1]);
                    bean.setName(itemArr[2]);
                    bean.setDirection(itemArr[3]);
                    bean.setCount(itemArr[4]);
                    bean.setPrice(itemArr[5]);
                    bean.setTime(itemArr[6]);
                    todayItems.add(bean);
                }
            }
            if (todayAdapter == null) {
                todayAdapter = new TodayAdapter(this, todayItems, R.layout.item_toady_soil);
                todayListView.setAdapter(todayAdapter);
            } else {
                todayAdapter.notifyDataSetChanged();
            }
            todayListView.setVisibility(todayItems.size() > 0 ? View.VISIBLE : View.GONE);
            todayEmptyTv.setVisibility(todayItems.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads only the detail. The subscription state from checkSubscribe is not fetched
        // again.
        loadDetail(operateId);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code qualifies; only the result code 273 starts the reload.
        if (resultCode == 273) {
            needRefresh = true;
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Passes a child screen's 273 on to this screen's caller before closing.
        if (needRefresh) {
            setResult(273);
            finish();
        }
        super.onBackPressed();
    }

    /** Trades of one holding of this product (type 1 current holding, 2 closed operation). */
    private void openTransactionRecord(String holdPositionId, int type) {
        // Passes this product's id along with the holding's id and the list type it came from.
        Intent intent = new Intent(this, TransactionRecordActivity.class);
        intent.putExtra("operate_id", operateId);
        intent.putExtra("holdPosition_id", holdPositionId);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
