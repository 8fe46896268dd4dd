/*
 * Shows the live quote screen for the one security held in the MarketConfigCache singleton: a
 * header of price fields, five chart tabs, a popup menu, a note row and favorite-group actions.
 * Quote updates follow one path: requestQuote (called once from onCreate or repeatedly by a
 * java.util.Timer through RefreshTask) asks QuoteBroadcaster for data tagged with the
 * "QM_QUOTE.NOTIFY" action, DataReceiver receives that broadcast, parseQuoteData decodes the bytes
 * into stockQuoteData or indexQuoteData depending on isSpecialBoard, and updateQuoteViews formats
 * them. The timer runs only while refreshInterval is positive; it is rebuilt in onStart and torn
 * down in onStop, and the volatile paused flag set in onPause and onResume makes timer ticks skip
 * their request. onCreate must bind the header views and call initViews, which registers both
 * receivers, before it attaches a listener to connectionReceiver. launch normalizes a code and
 * stores it in the cache before it starts the activity.
 */
package com.soldanix.market;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.IndexNowDataEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.MarketSnapshot;
import com.cf8.market.data.entity.Notice;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.data.entity.Point2;
import com.cf8.market.data.entity.Session;
import com.umeng.analytics.MobclickAgent;
import com.soldanix.core.AppSession;
import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.ConnectionChangeReceiver;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.TradingCalendar;
import com.soldanix.customStock.CustomGroupRepository;
import com.soldanix.customStock.SelectGroupDialogFragment;
import com.soldanix.chart.util.TimeUtil;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.NetworkUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class QM_MainActivity extends FragmentActivity implements SelectGroupDialogFragment.GroupSelectListener {
    /**
     * Five titles, the same count as tabIds and the fragments built in initTabs.
     */
    public static final String[] tabTitles = {"分时", "K线", "盘口", "资金", "成本"};
    /**
     * Milliseconds between timer refreshes. onCreate overwrites this start value every time, with
     * a preference in seconds times 1000 or with -1, and startTimer schedules only when it is
     * positive. Because the field is static, the last value written by any instance is the one
     * every instance reads.
     */
    public static int refreshInterval = 50000;
    /**
     * Written on the main thread in onPause and onResume but read by RefreshTask on the Timer
     * thread, so volatile makes each write visible to the next tick.
     */
    protected volatile boolean paused = false;
    /**
     * Created while the activity is constructed, so it is bound to the main looper; runnables that
     * requestQuote posts from the Timer thread therefore run on the UI thread.
     */
    Handler handler = new Handler();
    TextView nowPriceView;
    private TextView changeView;
    TextView changeRateView;
    private TextView openPriceView;
    private TextView highPriceView;
    private TextView lowPriceView;
    private TextView prevCloseView;
    private TextView volumeView;
    private TextView amountView;
    private TextView turnoverView;
    private TextView volumeRatioView;
    private TextView bidVolumeView;
    private TextView askVolumeView;
    ImageView refreshButton = null;
    private TextView averagePriceView;
    private TextView orderRatioView;
    private TextView orderDiffView;
    private TextView totalValueView;
    private TextView outerVolumeView;
    private TextView innerVolumeView;
    private TextView circulationView;
    ImageView showImage;
    ConnectionChangeReceiver connectionReceiver;
    protected DataReceiver dataReceiver;
    protected Timer refreshTimer;
    protected RefreshTask refreshTask;
    /**
     * Replaced as a whole only by parseQuoteData after a full successful decode, so
     * updateQuoteViews never reads a half-filled stock snapshot.
     */
    private MarketSnapshot stockQuoteData = new MarketSnapshot();
    /**
     * Index counterpart of stockQuoteData, used when isSpecialBoard is true.
     */
    private Session indexQuoteData = new Session();
    private TextView stockCodeView;
    private TextView stockNameView;
    TextView moreTab;
    TextView customStockButton;
    private TextView dealButton;
    ProgressBar loadingBar;
    boolean isRefreshing = false;
    boolean autoRefresh = true;
    private TextView chatButton;
    ImageView showIcon;
    List<Fragment> fragments = new ArrayList<Fragment>();
    com.soldanix.action.FragmentTabSwitcher tabManager;
    LinearLayout showLayout;
    TextView showTextView;
    /**
     * These three are rewritten by updateQuoteViews on every redraw and left package-visible.
     */
    String priceText;
    float priceChange;
    String changePercentText;
    private TextView f10Tab;
    String refreshPeriod;
    private Button prevButton;
    private Button nextButton;
    LinearLayout remarkLayout;
    TextView remarkView;
    /**
     * Filled from the "datas" Parcelable array extra in onCreate and searched by getNearbyStocks.
     */
    LinkedList<KeyWizardStockEntity> stockList = new LinkedList<KeyWizardStockEntity>();
    /**
     * Set from the "notify" extra; when true, onBackPressed opens HomeActivity before finishing.
     */
    private boolean notifyFlag = false;

    /**
     * Index i here matches index i in the fragments list and the index passed to
     * MainSelectIndexClickListener, so the three must keep the same order.
     */
    int[] tabIds = {R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3, R.id.tv_tab4, R.id.tv_tab5};

    TextView[] tabViews = new TextView[tabIds.length];


    private ImageView keyWizardButton;
    private ImageView homeButton;
    com.soldanix.other.StockListManager noteHelper;
    Dialog popupDialog;


    private NetworkRequester requestHelper;//网络请求
    RotateAnimation arrowUpAnimation;
    RotateAnimation arrowDownAnimation;


    CustomGroupRepository groupRequest;
    com.soldanix.customStock.StockGroup showGroupSetting;
    SelectGroupDialogFragment groupDialog;
    /**
     * Handed to groupRequest in onCreate, so group request results reach MainCustomStockCallback
     * with this activity.
     */
    CustomGroupRepository.RequestListener requestListener = new MainCustomStockCallback(this);

    /**
     * Example: code "1" parses to 1, which is below 600000, so it becomes 1000001 and market 1;
     * "600000" is left as is, and 600000 / 1000000 is 0, so market 0.
     */
    public static void launch(Context context, String code) {
        int station = ToolUtils.parseInt(code);
        if (station < 600000) {
            station += 1000000;
        }
        KeyWizardStockEntity stock = new KeyWizardStockEntity();
        stock.code = station;
        stock.market = stock.code / 1000000 > 0 ? 1 : 0;
        // Name and type are filled only when the code table has an entry; otherwise the entity
        // keeps its default name and type.
        Notice entry = StockCodeTable.getInstance().findEntry(stock.code);
        if (entry != null) {
            stock.name = entry.title;
            stock.index = entry.type;
        }
        // Stored before the activity starts because onCreate reads the stock back through
        // getEntity instead of from the Intent.
        MarketConfigCache.getInstance().setEntity(stock);
        context.startActivity(new Intent(context, QM_MainActivity.class));
    }

    /**
     * The order of the five fragments sets the tab indices; selectDefaultTab's index 2 is the
     * QM_QuoteFragment added third.
     */
    private void initTabs() {
        fragments.add(new QM_MinuteFragment());
        fragments.add(new QM_HistoryFragment());
        fragments.add(new QM_QuoteFragment());
        fragments.add(new QM_MoneyFlowFragment());
        fragments.add(new QM_CostFragment());

        /**
         * 切换
         */
        tabManager = new com.soldanix.action.FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
        tabManager.setTabSelectListener(new MainTabSelectListener(this));

        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i] = (TextView) findViewById(tabIds[i]);
            tabViews[i].setOnClickListener(new MainSelectIndexClickListener(this, i));
        }
    }

    /**
     * 打开小键盘
     */
    protected void openSmallKeyboard() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if a SmallKeyBoardActivity is already in the task, the
        // activities above it are closed and it is brought forward instead of stacking a new one.
        Intent mainIntent = new Intent(this, SmallKeyBoardActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
    }

    /**
     * Created lazily. onDestroy calls this getter, so an instance may be built there only to be
     * cancelled.
     */
    public NetworkRequester getRequestHelper() {
        if (requestHelper == null) {
            requestHelper = new NetworkRequester(this);
        }
        return requestHelper;
    }

    /**
     * Needs refreshButton, which onCreate binds before calling this. It ends by registering both
     * receivers, starting the timer and loading the note; connectionReceiver exists only after
     * registerReceivers has run.
     */
    private void initViews() {
        nowPriceView = (TextView) findViewById(R.id.tv_nowpx);
        changeView = (TextView) findViewById(R.id.tv_markup);
        changeRateView = (TextView) findViewById(R.id.tv_markuprate);
        openPriceView = (TextView) findViewById(R.id.tv_openpx);
        highPriceView = (TextView) findViewById(R.id.tv_high);
        lowPriceView = (TextView) findViewById(R.id.tv_lowpx);
        prevCloseView = (TextView) findViewById(R.id.tv_prevclose);
        volumeView = (TextView) findViewById(R.id.tv_vol);
        amountView = (TextView) findViewById(R.id.tv_amount);
        showImage = (ImageView) findViewById(R.id.qm_show);
        showLayout = (LinearLayout) findViewById(R.id.qm_lin_show);
        turnoverView = (TextView) findViewById(R.id.tv_huanshou);
        volumeRatioView = (TextView) findViewById(R.id.tv_liangbi);

        bidVolumeView = (TextView) findViewById(R.id.qm_weibuy);
        askVolumeView = (TextView) findViewById(R.id.qm_weisell);
        averagePriceView = (TextView) findViewById(R.id.qm_junjia);
        orderRatioView = (TextView) findViewById(R.id.qm_weibi);
        orderDiffView = (TextView) findViewById(R.id.qm_weicha);
        totalValueView = (TextView) findViewById(R.id.qm_zongzhi);
        outerVolumeView = (TextView) findViewById(R.id.qm_waipan);
        innerVolumeView = (TextView) findViewById(R.id.qm_neipan);
        circulationView = (TextView) findViewById(R.id.qm_liutong);

        /**
         * 隐藏刷新按钮,显示加载进度
         */
        loadingBar = (ProgressBar) findViewById(R.id.pbbarB_loading);
        /**
         * 注册接收广播
         */
        dataReceiver = new DataReceiver();

        // The refresh icon stays hidden and the progress bar shown until DataReceiver swaps them
        // back on the first quote broadcast.
        refreshButton.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);

        registerReceivers();

        startTimer();
        loadRemark();
    }

    /**
     * Uses the default-group check, while onCreate checks the group saved under "showGroup", so
     * the two can choose different buttons for the same code. moreTab is shown when the code is
     * already a favorite, the add button when it is not.
     */
    final void refreshStockHeader() {
        // The modulo keeps the last six digits and %06d pads them: 1000001 becomes "000001".
        this.stockCodeView.setText(String.format("%06d", (MarketConfigCache.getInstance().marketInterval) % 1000000));
        if (MarketConfigCache.getInstance().getEntity().name != null) {
            this.stockNameView.setText(MarketConfigCache.getInstance().getEntity().name.toString().trim());
        } else {
            this.stockNameView.setText("---");
        }

        if (CustomSecuritiesStore.getInstance().containsInDefault(MarketConfigCache.getInstance().marketInterval)) {
            this.moreTab.setVisibility(View.VISIBLE);
            this.customStockButton.setVisibility(View.GONE);
        } else {
            this.moreTab.setVisibility(View.GONE);
            this.customStockButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.qm_main);
        notifyFlag = getIntent().getBooleanExtra("notify", false);
        refreshButton = (ImageView) findViewById(R.id.btn_ref);
        dealButton = (TextView) findViewById(R.id.btnDeal);
        chatButton = (TextView) findViewById(R.id.btnChat);
        customStockButton = (TextView) findViewById(R.id.btnCustomStock);
        f10Tab = (TextView) findViewById(R.id.tab_f10);
        prevButton = (Button) findViewById(R.id.btn_prev);
        nextButton = (Button) findViewById(R.id.btn_next);
        moreTab = (TextView) findViewById(R.id.tab_more);
        this.stockCodeView = (TextView) this.findViewById(R.id.tvStockCode);
        this.stockNameView = (TextView) this.findViewById(R.id.tvStockName);
        keyWizardButton = (ImageView) this.findViewById(R.id.btnkeywizard);
        homeButton = (ImageView) this.findViewById(R.id.btn_home);
        remarkLayout = (LinearLayout) this.findViewById(R.id.qm_lin_beizhu);
        remarkView = (TextView) this.findViewById(R.id.qm_tv_beizhu);
        showIcon = (ImageView) this.findViewById(R.id.qm_iv_show);
        showTextView = (TextView) this.findViewById(R.id.qm_tv_show);
        // The group whose membership decides the moreTab/add-button choice below, read from the
        // "showGroup" preference with a fresh StockGroup as fallback.
        showGroupSetting = PrefUtils.getSerializable("showGroup", new com.soldanix.customStock.StockGroup());
        // 检查有没有intent进来
        Uri uri = getIntent().getData();
        // A deep link's "id" is used as parsed, without launch's offset, so market becomes 1 only
        // when the id is already 1000000 or more.
        if (uri != null) {
            KeyWizardStockEntity stock = new KeyWizardStockEntity();
            stock.code = ToolUtils.parseInt(uri.getQueryParameter("id"));
            stock.market = stock.code / 1000000 > 0 ? 1 : 0;
            Notice entry = StockCodeTable.getInstance().findEntry(stock.code);
            if (entry != null) {
                stock.name = entry.title;
                stock.index = entry.type;
            }
            MarketConfigCache.getInstance().setEntity(stock);
        }


        TradingCalendar today = new TradingCalendar();
        refreshPeriod = today.getRemainingTime();

        // Only when TradingCalendar returns exactly this text does the timer get a positive
        // interval; any other text triggers one immediate request and sets -1, so startTimer never
        // schedules.
        if (refreshPeriod.equals("0小时0分钟")) {
            if (NetworkUtils.isWifi(getApplicationContext())) {
                // The preference is stored in seconds: the default 30 gives 30000 ms. Wi-Fi and
                // mobile use separate keys.
                refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetWIFI2", 30) * 1000;
            } else {
                refreshInterval = PrefUtils.getSetPrefs().getInt("MRRefreshSetMobile2", 30) * 1000;
            }
        } else {
            requestQuote();
            refreshInterval = -1;
        }

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            Parcelable[] parcelables = bd.getParcelableArray("datas");
            if (parcelables != null) {
                // Each element is cast one by one because getParcelableArray returns a
                // Parcelable[] that cannot be cast to the entity array type as a whole.
                KeyWizardStockEntity[] datas = new KeyWizardStockEntity[parcelables.length];
                for (int i = 0; i < parcelables.length; i++) {
                    datas[i] = (KeyWizardStockEntity) parcelables[i];
                }
                stockList.addAll(Arrays.asList(datas));
                this.loopEnabled = bd.getBoolean("isxunhuan");
                // indexOf returns -1 when the current entity is not in the list.
                currentIndex = stockList.indexOf(MarketConfigCache.getInstance().getEntity());
            }
        }

        // Builds the popup now; showPopup rebuilds it if it is ever null.
        initPopup();
        KeyWizardStockEntity stock = MarketConfigCache.getInstance().getEntity();
        // Without a cached stock, the last one saved in preferences is restored, with 600000,
        // market 0 and type 10 as defaults; otherwise the current stock is saved so that a later
        // fallback restores it.
        if (stock == null) {
            stock = new KeyWizardStockEntity();
            stock.code = PrefUtils.getSetPrefs().getInt("SecuritiesCode", 600000);
            stock.market = PrefUtils.getSetPrefs().getInt("SecuritiesExchange", 0);
            stock.name = PrefUtils.getSetPrefs().getString("SecuritiesName", "浦发银行");
            stock.index = PrefUtils.getSetPrefs().getInt("SecuritiesType", 10);
            MarketConfigCache.getInstance().setEntity(stock);
        } else {
            PrefUtils.putSetData("SecuritiesName", stock.name);
            PrefUtils.putSetData("SecuritiesType", stock.index);
            PrefUtils.putSetData("SecuritiesCode", stock.code);
            PrefUtils.putSetData("SecuritiesExchange", stock.market);
        }

        // Must come before connectionReceiver.setListener below, because registerReceivers inside
        // initViews creates that receiver.
        initViews();

        this.stockCodeView.setText(String.format("%06d", (MarketConfigCache.getInstance().marketInterval) % 1000000));
        this.stockNameView.setText(MarketConfigCache.getInstance().getEntity().name);

        // Both rotate around the view centre over 300 ms, one from 0 to 180 degrees and the other
        // from -180 back to 0; setFillAfter keeps the final angle after the animation ends.
        arrowUpAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnimation.setDuration(300);
        arrowUpAnimation.setFillAfter(true);
        arrowDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnimation.setDuration(300);
        arrowDownAnimation.setFillAfter(true);

        keyWizardButton.setOnClickListener(new MainKeyWizardClickListener(this));

        homeButton.setOnClickListener(new FinishActivityClickListener(this));

        findViewById(R.id.tv_hengping).setOnClickListener(new OpenDataListClickListener(this));
        findViewById(R.id.tv_question).setOnClickListener(new QuestionClickListener(this));
        showImage.setOnClickListener(new TogglePanelClickListener(this));
        remarkLayout.setOnClickListener(new ToggleVisibilityClickListener(this));

        prevButton.setOnClickListener(new PreviousStockClickListener(this));
        nextButton.setOnClickListener(new MainNextStockClickListener(this));
        chatButton.setOnClickListener(new MainPostClickListener(this, new int[]{1, 1399001, 300, 1399005, 1399006, 3, 2, 1399106, 1399002, 1399003, 16, 1399550}));
        refreshButton.setOnClickListener(new MainToggleViewClickListener(this));
        dealButton.setOnClickListener(new MainRefreshClickListener(this));

        if (noteHelper == null) {
            noteHelper = new com.soldanix.other.StockListManager(this, new NetworkRequester(this));
            noteHelper.setCallback(new MainFavoriteCallback(this));
        }
        if (CustomSecuritiesStore.getInstance().containsCode(showGroupSetting.getId(), MarketConfigCache.getInstance().marketInterval)) {
            this.moreTab.setVisibility(View.VISIBLE);
            this.customStockButton.setVisibility(View.GONE);
        } else {
            this.moreTab.setVisibility(View.GONE);
            this.customStockButton.setVisibility(View.VISIBLE);
        }
        this.customStockButton.setOnClickListener(new MainAddFavoriteClickListener(this));
        moreTab.setOnClickListener(new MainMoreTabClickListener(this));
        remarkView.setOnClickListener(new MainEditNoteClickListener(this));
        f10Tab.setOnClickListener(new MainNewsClickListener(this));

        initTabs();
        // Relies on initViews having created connectionReceiver; calling it earlier would
        // dereference null.
        connectionReceiver.setListener(new MainNetworkStateListener(this));

        // The dialog gets the repository under "sg" and the current code under "code" as
        // arguments, set up here before it is shown.
        groupRequest = new CustomGroupRepository(this, new NetworkRequester(this));
        groupRequest.setRequestListener(requestListener);
        groupDialog = new com.soldanix.customStock.SelectGroupDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("sg", groupRequest);
        args.putInt("code", MarketConfigCache.getInstance().marketInterval);
        groupDialog.setArguments(args);

    }

    /**
     * The progress dialog opens with an empty message; the request result goes to requestListener,
     * which was attached in onCreate.
     */
    final void refreshGroupData() {
        DialogUtils.showProgress(this, "");
        groupRequest.requestGroupData(MarketConfigCache.getInstance().marketInterval + "");
    }

    final void showDeleteDialog() {
        // The negative button has empty text and a null listener; only the positive button runs
        // SearchStockClickListener.
        new AlertDialogBuilder(this).build()
                .setMessage("从所有分组中删除自选股？")
                .setNegativeButton("", null)
                .setPositiveButton("确定", new SearchStockClickListener(this))
                .show();
    }

    /**
     * Index codes are rejected before the A-share check, so an index always gets the index
     * message. The buy page receives the code as six digits, as in the header.
     */
    final void openBuyPage() {
        int code = (MarketConfigCache.getInstance().marketInterval) % 1000000;
        boolean legalShanghai = MarketConfigCache.getInstance().isShanghaiStock(MarketConfigCache.getInstance().getEntity().market, code);
        if (MarketConfigCache.getInstance().isSpecialBoard()) {
            Toast.makeText(this, "指数不能交易", Toast.LENGTH_SHORT).show();
        } else if (!legalShanghai) {
            Toast.makeText(this, "不能交易除A股外的其它品种", Toast.LENGTH_SHORT).show();
        } else {
            Intent buyStock = new Intent(this, BuyStockActivity.class);
            Bundle bundle = new Bundle();
            KeyWizardStockEntity mSelectSecurity = new KeyWizardStockEntity();
            bundle.putString("code", String.format("%06d", MarketConfigCache.getInstance().getEntity().code % 1000000));
            bundle.putString("name", MarketConfigCache.getInstance().getEntity().name);
            buyStock.putExtras(bundle);
            buyStock.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(buyStock);
        }
    }

    /**
     * Requires the current tab to be a QM_BaseFragment; the cast throws otherwise.
     */
    final void refreshCurrentTab() {
        ((QM_BaseFragment) tabManager.getCurrentFragment()).reload();
    }

    /**
     * Called both from the main thread and from the Timer thread; posting with zero delay moves
     * the view work onto the handler's main looper, while the quote request itself goes out with
     * the action that DataReceiver listens for.
     */
    protected void requestQuote() {
        handler.postDelayed(new ToggleViewsRunnable(this), 0);
        QuoteBroadcaster.getInstance().requestQuoteData(this, "QM_QUOTE.NOTIFY");
    }

    /**
     * Creates each receiver only if it is null, then registers it; unregisterReceivers in
     * onDestroy undoes both registrations.
     */
    private void registerReceivers() {
        if (dataReceiver == null) {
            dataReceiver = new DataReceiver();
        }
        IntentFilter quoteFilter = new IntentFilter();
        quoteFilter.addAction("QM_QUOTE.NOTIFY");
        registerReceiver(dataReceiver, quoteFilter);
        if (connectionReceiver == null) {
            connectionReceiver = new ConnectionChangeReceiver();
        }
        IntentFilter connFilter = new IntentFilter();
        connFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, connFilter);
    }

    private void unregisterReceivers() {
        if (connectionReceiver != null) unregisterReceiver(connectionReceiver);
        if (dataReceiver != null) unregisterReceiver(dataReceiver);

    }

    /**
     * The dialog sits at the bottom right. With BOTTOM gravity, lp.y is the distance from the
     * bottom edge, so 40 dp is converted to pixels for the current density.
     */
    private void initPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_qm_main, null);
        contentView.findViewById(R.id.btnWarn).setOnClickListener(new OpenWarningSettingClickListener(this));
        contentView.findViewById(R.id.qm_delete).setOnClickListener(new MainMenuClickListener(this));
        contentView.findViewById(R.id.qm_add_group).setOnClickListener(new GroupRequestClickListener(this));
        contentView.findViewById(R.id.qm_bianji).setOnClickListener(new EditRemarkClickListener(this));
        popupDialog = new Dialog(this, R.style.AlertDialogStyle);
        popupDialog.setContentView(contentView);
        popupDialog.setCancelable(true);
        popupDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = popupDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = DensityUtils.dip2px(this, 40.0F);
        dialogWindow.setAttributes(lp);
    }

    /**
     * The null check lets the dialog be rebuilt on demand if it was never created.
     */
    final void showPopup() {
        if (popupDialog == null) initPopup();
        if (popupDialog != null) popupDialog.show();
    }

    protected void handleResponse(byte[] response) {
        if (response == null) return;
        parseQuoteData(response);
    }

    private void setColoredText(TextView tv, String text, int color) {
        tv.setText(text);
        tv.setTextColor(color);
    }

    /**
     * Positive is red, exactly zero white, negative green. NaN fails both tests and is green.
     */
    private int colorFor(float value) {
        return (value > 0 ? Color.RED : (value == 0 ? Color.WHITE : Color.GREEN));
    }

    /**
     * prevCloseView is left untouched; each caller sets it itself so the previous close stays
     * visible.
     */
    private void resetQuoteViews() {
        setColoredText(nowPriceView, getString(R.string.qm_tingpai), Color.WHITE);
        setColoredText(changeView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(changeRateView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(openPriceView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(highPriceView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(lowPriceView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(volumeView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(amountView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(turnoverView, getString(R.string.qm_initvalue), Color.WHITE);
        setColoredText(volumeRatioView, getString(R.string.qm_initvalue), Color.WHITE);
    }

    /**
     * Runs on the main thread from DataReceiver after every broadcast, even when parsing failed,
     * so it may redraw the last good snapshot.
     */
    private void updateQuoteViews() {
        if (MarketConfigCache.getInstance().isSpecialBoard()) {

            // 以下是指数的行情,如上证指数,深圳成指
            showImage.setVisibility(View.GONE);
            showLayout.setVisibility(View.GONE);
            {
                priceChange = indexQuoteData.channel.NowValue - indexQuoteData.channel.PrevClose;
                int color = colorFor(priceChange);
                priceText = String.format("%.2f", indexQuoteData.channel.NowValue);
                // A zero previous close gives "0.00%" instead of a division by zero.
                changePercentText = String.format("%.2f%%", indexQuoteData.channel.PrevClose != 0 ? priceChange / indexQuoteData.channel.PrevClose * 100 : 0);
                // A now value of 0 with a non-zero previous close gives exactly -100.00% (now 0,
                // previous close 10.00 gives -10.00 / 10.00 × 100), and that case resets the
                // fields instead of drawing them.
                if (changePercentText.equals("-100.00%")) {
                    resetQuoteViews();
                    setColoredText(prevCloseView, String.format("%.2f", indexQuoteData.channel.PrevClose), Color.WHITE);
                } else {
                    setColoredText(nowPriceView, priceText, color);
                    setColoredText(changeView, String.format("%.2f", priceChange), color);
                    setColoredText(changeRateView, changePercentText, color);
                    setColoredText(openPriceView, String.format("%.2f", indexQuoteData.channel.TodayOpen), colorFor(indexQuoteData.channel.TodayOpen - indexQuoteData.channel.PrevClose));
                    setColoredText(highPriceView, String.format("%.2f", indexQuoteData.channel.TodayHigh), colorFor(indexQuoteData.channel.TodayHigh - indexQuoteData.channel.PrevClose));
                    setColoredText(lowPriceView, String.format("%.2f", indexQuoteData.channel.TodayLow), colorFor(indexQuoteData.channel.TodayLow - indexQuoteData.channel.PrevClose));
                    setColoredText(prevCloseView, String.format("%.2f", indexQuoteData.channel.PrevClose), Color.WHITE);
                    // Example: volume 12,345,678 / 1,000,000 shows "12.3" and amount 250,000,000 /
                    // 100,000,000 shows "2.50", each followed by its unit text.
                    setColoredText(volumeView, String.format("%.1f万手", indexQuoteData.channel.Volume / 1000000f), Color.YELLOW);
                    setColoredText(amountView, String.format("%.2f亿", indexQuoteData.channel.Amount / 100000000f), Color.CYAN);
                }

            }
        } else {
            // 以下是个股的行情,如浦发银行,民发科技
            CirculatingSharesEvent pchangeEvent = new CirculatingSharesEvent();
            pchangeEvent.circulatingShares = stockQuoteData.header.x;
            EventBus.getDefault().post(pchangeEvent);
            // B shares get three decimals, everything else two; the change rate always uses two.
            String fmt = MarketConfigCache.getInstance().isCurrentBShare() ? "%.3f" : "%.2f";
            // Only the minute tab is fed the ledger directly; other tabs keep their own data.
            if (tabManager.getCurrentFragment() instanceof QM_MinuteFragment) {
                ((QM_MinuteFragment) tabManager.getCurrentFragment()).updateQuote(stockQuoteData.ledger);
            }

            {
                priceChange = stockQuoteData.ledger.nowPrice - stockQuoteData.ticker.PrevClose;
                int color = colorFor(priceChange);
                priceText = String.format(fmt, stockQuoteData.ledger.nowPrice);
                changePercentText = String.format("%.2f%%", stockQuoteData.ticker.PrevClose != 0 ? priceChange / stockQuoteData.ticker.PrevClose * 100.0f : 0);

                if (changePercentText.equals("-100.00%")) {
                    resetQuoteViews();
                    setColoredText(prevCloseView, String.format(fmt, stockQuoteData.ticker.PrevClose), Color.WHITE);
                    setColoredText(orderRatioView, getString(R.string.qm_initvalue), Color.WHITE);
                    setColoredText(orderDiffView, getString(R.string.qm_initvalue), Color.WHITE);
                    setColoredText(averagePriceView, getString(R.string.qm_initvalue), Color.WHITE);
                    bidVolumeView.setText(getString(R.string.qm_initvalue));
                    askVolumeView.setText(getString(R.string.qm_initvalue));
                    outerVolumeView.setText(getString(R.string.qm_initvalue));
                    innerVolumeView.setText(getString(R.string.qm_initvalue));
                    totalValueView.setText(getString(R.string.qm_initvalue));
                    circulationView.setText(getString(R.string.qm_initvalue));
                } else {
                    setColoredText(nowPriceView, priceText, color);
                    setColoredText(changeView, String.format(fmt, priceChange), color);
                    setColoredText(changeRateView, changePercentText, color);
                    setColoredText(openPriceView, String.format(fmt, stockQuoteData.ledger.todayOpen), colorFor(stockQuoteData.ledger.todayOpen - stockQuoteData.ticker.PrevClose));
                    setColoredText(highPriceView, String.format(fmt, stockQuoteData.ledger.todayHigh), colorFor(stockQuoteData.ledger.todayHigh - stockQuoteData.ticker.PrevClose));
                    setColoredText(lowPriceView, String.format(fmt, stockQuoteData.ledger.todayLow), colorFor(stockQuoteData.ledger.todayLow - stockQuoteData.ticker.PrevClose));
                    setColoredText(prevCloseView, String.format(fmt, stockQuoteData.ticker.PrevClose), Color.WHITE);

                    setColoredText(volumeView, String.format("%.1f万手", stockQuoteData.ledger.single / 1000000f), Color.YELLOW);
                    setColoredText(amountView, String.format("%.2f亿", stockQuoteData.ledger.amount / 100000000f), Color.CYAN);
                    // With no volume, the average falls back to the previous close, so its color
                    // is white.
                    float avg = stockQuoteData.ledger.single == 0 ? stockQuoteData.ticker.PrevClose : stockQuoteData.ledger.amount / stockQuoteData.ledger.single;
                    setColoredText(averagePriceView, String.format(fmt, avg), colorFor(avg - stockQuoteData.ticker.PrevClose));
                    // A zero divisor shows "-" instead of a division result.
                    if (stockQuoteData.header.x == 0) {
                        setColoredText(turnoverView, "-", Color.WHITE);
                    } else {
                        setColoredText(turnoverView, String.format("%.2f%%", stockQuoteData.ledger.single / stockQuoteData.header.x), Color.WHITE);
                    }
                    // 量比: 按已交易分钟数折算成全天(241分钟)成交量, 再与平均成交量比较
                    if (stockQuoteData.header.y == 0 || TimeUtil.minuteIndexOf(stockQuoteData.ledger.moment) <= 0) {
                        setColoredText(volumeRatioView, "-", Color.WHITE);
                    } else {
                        // Example: single 1,000,000, minute index 120 and header.y 5000 give 100 ×
                        // 1,000,000 / 10,000 = 10,000, × 241 = 2,410,000, / 120 ≈ 20,083.3, / 5000
                        // ≈ 4.02.
                        float v = 100.0f * stockQuoteData.ledger.single / 10000f * 241f / TimeUtil.minuteIndexOf(stockQuoteData.ledger.moment) / stockQuoteData.header.y;
                        setColoredText(volumeRatioView, String.format("%.2f", v), colorFor(v));
                    }
                    // The sum is cast to int before dividing, so the division by 100 is integer
                    // and truncates: 12,345 becomes 123.
                    int buyVol = (int) (stockQuoteData.ledger.buyVol1 + stockQuoteData.ledger.buyVol2 + stockQuoteData.ledger.buyVol3 + stockQuoteData.ledger.buyVol4 + stockQuoteData.ledger.buyVol5) / 100;
                    bidVolumeView.setText("" + buyVol);
                    int sellVol = (int) (stockQuoteData.ledger.sellVol1 + stockQuoteData.ledger.sellVol2 + stockQuoteData.ledger.sellVol3 + stockQuoteData.ledger.sellVol4 + stockQuoteData.ledger.sellVol5) / 100;
                    askVolumeView.setText("" + sellVol);
                    float volDiff = buyVol - sellVol;
                    setColoredText(orderDiffView, "" + (int) (volDiff), colorFor(volDiff));
                    double changeDouble;
                    if ((buyVol + sellVol) > 0) {

                        // Example: 300 bid and 100 ask give a difference of 200 and 200 / 400 ×
                        // 100 = 50.00%. With both at zero, the ratio is set to 0 instead of
                        // dividing by zero.
                        changeDouble = ((volDiff / (buyVol + sellVol)) * 100.0f);

                    } else {
                        changeDouble = 0;
                    }

                    setColoredText(orderRatioView, String.format("%.2f%%", changeDouble), colorFor((float) changeDouble));
                    outerVolumeView.setText("" + (int) stockQuoteData.ledger.totalBuyVol / 100);
                    innerVolumeView.setText("" + (int) stockQuoteData.ledger.totalSellVol / 100);
                    // Same divisor as the next line, multiplied by the current price.
                    totalValueView.setText(String.format("%.2f亿", (stockQuoteData.header.x * stockQuoteData.ledger.nowPrice) / 1000000f));
                    circulationView.setText(String.format("%.2f亿", (stockQuoteData.header.x) / 1000000f));


                }
            }
        }
    }

    /**
     * The response starts with a MarketDataHeadEntity block of fixed size. For a stock, NowDataEntity follows
     * and returns the offset where Point2 begins. For an index, an IndexNowDataEntity follows the head
     * instead. A parse failure, or a block cut short, is only logged, so the snapshot keeps its
     * old values, and the views are still redrawn from it.
     */
    private void parseQuoteData(byte[] response) {
        // An empty response is dropped here, so the old snapshot is kept.
        if (response == null || response.length == 0) return;
        if (!MarketConfigCache.getInstance().isSpecialBoard()) {
            try {
                MarketSnapshot parsed = new MarketSnapshot();
                int pos = 0;
                MarketDataHeadEntity.decode(parsed.ticker, response);
                pos += MarketDataHeadEntity.size();
                // Each parse returns the next offset, and the new snapshot is kept only when both
                // results are non-negative.
                pos = NowDataEntity.parse(parsed.ledger, response, pos);
                if (pos >= 0 && Point2.parse(parsed.header, response, pos) >= 0)
                    stockQuoteData = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Session parsed = new Session();
                int pos = 0;
                MarketDataHeadEntity.decode(parsed.ticker, response);
                pos += MarketDataHeadEntity.size();
                if (IndexNowDataEntity.decode(parsed.channel, response, pos) >= 0)
                    indexQuoteData = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Timer-thread task; while paused, the tick is skipped rather than cancelled, so requests
     * resume as soon as onResume clears the flag.
     */
    protected class RefreshTask extends TimerTask {
        @Override
        public void run() {
            if (!paused) {
                requestQuote();
            }
        }
    }

    /**
     * A note is fetched only for codes in the default group. Otherwise the note row is hidden and
     * emptied, so the note editor opens empty.
     */
    final void loadRemark() {
        if (CustomSecuritiesStore.getInstance().containsInDefault(MarketConfigCache.getInstance().marketInterval)) {
            // The URL is filled with the logged-in user's id and the current code;
            // NoticeResultListener handles the reply.
            String urlStr = String.format(ApiUrls.STOCK_REMARK_URL,
                    AppSession.getInstance().getUser().getUserId(), MarketConfigCache.getInstance().marketInterval);
            new NetworkRequester(this).requestGet(urlStr, new NoticeResultListener(this));
        } else {
            remarkLayout.setVisibility(View.GONE);
            remarkView.setText("");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 292 carries a note. Empty content hides and empties the row. A null data Intent
        // ends in the catch block.
        if (resultCode == 292) {
            try {
                String content = data.getStringExtra("content");
                if (TextUtils.isEmpty(content)) {
                    remarkLayout.setVisibility(View.GONE);
                    remarkView.setText("");
                } else {
                    remarkView.setText(content);
                    remarkLayout.setVisibility(View.VISIBLE);
                    remarkView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Does nothing while paused. A Timer and TimerTask are created only when null, so stopTimer
     * must clear them first; a cancelled Timer or an already scheduled task cannot be scheduled
     * again.
     */
    protected void startTimer() {
        if (!paused) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            if (refreshTask == null) {
                refreshTask = new RefreshTask();
            }
            if (refreshInterval > 0) {
                // new Date() makes the first run immediate; later runs follow at fixed-rate steps
                // of refreshInterval.
                refreshTimer.scheduleAtFixedRate(refreshTask, new Date(), refreshInterval);
            }
        }
    }

    /**
     * Cancelling discards every pending run; nulling both fields makes the next startTimer build
     * fresh ones.
     */
    protected void stopTimer() {
        paused = false;
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        refreshTimer = null;
        refreshTask = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        com.soldanix.action.GuideHelper.showGuideOnActivity(this, "yd_hangqing", "zixuangguhangqing");
        // onCreate has already scheduled the task through initViews; stopping first avoids
        // scheduling the same task twice, which would throw, and the header is redrawn in case the
        // cached stock changed while stopped.
        stopTimer();
        this.stockCodeView.setText(String.format("%06d", (MarketConfigCache.getInstance().marketInterval) % 1000000));
        if (MarketConfigCache.getInstance().getEntity().name != null) {
            this.stockNameView.setText(MarketConfigCache.getInstance().getEntity().name.toString().trim());
        } else {
            this.stockNameView.setText("---");
        }
        startTimer();
    }

    @Override
    protected void onStop() {
        // Stopped before super so no tick fires while the activity is no longer visible.
        stopTimer();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Both receivers were registered in initViews; the request cancel is wrapped so a failure
        // there does not block the rest of teardown.
        unregisterReceivers();
        try {
            getRequestHelper().cancle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragments.clear();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While FlagHolder is enabled, Back only clears it and keeps the screen open, and the
            // key is consumed there. Otherwise super is still called.
            if (FlagHolder.getInstance().isEnabled()) {
                FlagHolder.getInstance().setEnabled(false);
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Opened from a notification, the screen starts HomeActivity first so that Back does not
        // leave the app without a home screen.
        if (notifyFlag) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    protected class DataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "response" extra gives null, which handleResponse ignores; the views are
            // still redrawn and the loading indicator hidden.
            byte[] response = intent.getByteArrayExtra("response");
            handleResponse(response);
            updateQuoteViews();
            refreshButton.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is written and super is not called, so neither the activity nor its fragments save
     * state here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }


    /**
     * 从全部的数据中取出以当前股票为中心的50条数据
     */
    public ArrayList<KeyWizardStockEntity> getNearbyStocks(int code) {
        // Returns null when stockList is null or the code is absent. Example with 100 items: pos
        // 50 gives items 25 to 74, pos 10 gives 0 to 49, and pos 80 gives 50 to 99, always 50
        // items.
        ArrayList<KeyWizardStockEntity> arrayList = new ArrayList<KeyWizardStockEntity>();
        int pos = -1;
        if (stockList != null) {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).code == code) {
                    pos = i;
                    break;
                }
            }

            if (pos == -1) {
                //没找到当前的数据
                return null;
            }

            List<KeyWizardStockEntity> newList = new ArrayList<KeyWizardStockEntity>();
            try {
                // If stockList has fewer than 50 items, all of them are returned.
                if (24 < pos && pos < stockList.size() - 25) {
                    //显示当前选中的位置在中间位置
                    newList.addAll(stockList.subList(pos - 25, pos + 25));
                } else if (pos <= 24) {
                    //显示当前选中位置在左边开始位置
                    newList.addAll(stockList.subList(0, Math.min(50, stockList.size())));
                } else if (pos >= stockList.size() - 25) {
                    //显示当前选中位置在右边结束位置
                    newList.addAll(stockList.subList(Math.max(0, stockList.size() - 50), stockList.size()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (newList.size() != 0) {
                arrayList.addAll(newList);
            }

        } else {
            return null;

        }
        return arrayList;

    }

    protected void selectDefaultTab() {
        // Index 2 is the third fragment added in initTabs; the null check covers calls before
        // initTabs has run.
        if (tabManager != null) {
            tabManager.selectTab(2);
        }
    }

    /**
     * Set from the "isxunhuan" extra. currentIndex is the current stock's position in stockList,
     * or -1 when it is absent.
     */
    boolean loopEnabled;//是否是循环
    int currentIndex;

    @Override
    public void onGroupSelected(String code) {
        if (!TextUtils.isEmpty(code)) {
            noteHelper.saveStocks(code, "" + MarketConfigCache.getInstance().marketInterval);
        }
    }
}
