/*
 * Runs the app's home screen: a translucent status bar, a pull-to-refresh list whose header holds
 * shortcut buttons and a category grid, plus a home data request and an update check at creation.
 * A broadcast receiver listens for push events; once the MiPush registration arrives (and, on EMUI
 * devices, the Huawei push registration too), the device tokens are posted to the server. A
 * rating-prompt countdown is rebuilt on every resume from a deadline stored in preferences. Back
 * must be pressed twice within two seconds to leave, and onDestroy releases the timer, banner,
 * receiver and Huawei client before it may end the process. Most click, network and push results
 * are handled by listener and callback classes that receive this activity.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.soldanix.action.AdBannerView;
import com.soldanix.action.LoginManager;
import com.soldanix.action.TabBar;
import com.soldanix.bbs.BBSActivity;
import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomListTabActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.realTrade.RealTradeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.RomUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdActivity;
import com.soldanix.widget.XListView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends BaseActivity {

	/**
	 * Key read from the result Intent in onActivityResult, only when the request code equals
	 * REQUEST_CODE.
	 */
	public final static String EXTRA_RESULT = "intent.extra.RESULT";

	/**
	 * The only request code that onActivityResult acts on.
	 */
	private static final int REQUEST_CODE = 1000;

	/**
	 * Set by PushReceiver2 when the matching registration broadcast arrives; registerTokens runs
	 * only once the required flags are true.
	 */
	public boolean miPushRegistered = false;
	public boolean huaweiPushRegistered = false;
	/**
	 * Starts at -1; reportDeviceInfo sends it as a string in the status slot of the report URL.
	 */
	int statusCode = -1;

	/**
	 * Holds the window whose status-bar flags setTransparentStatusBar changed; stays null below
	 * KitKat.
	 */
	private Window mStatusBarWindow = null;
	Dialog gradeDialog;

	/**
	 * Built in onCreate, which always runs before onResume and before any registered broadcast, so
	 * its new-message dot can be refreshed from both.
	 */
	private TabBar messageManager;

	/**
	 * Kept so cancelGradeCountdown can stop it; null whenever no countdown is running.
	 */
	private CountDownTimer gradeCountDownTimer;

	private PushReceiver2 receiver;
	AdBannerView actionHelper;
	private String appKey = "";
	private String appSecret = "";
	/**
	 * Set by the second back press; onDestroy then ends the process if this activity is the task
	 * root.
	 */
	boolean exitRequested = false;
	boolean graded;
	/**
	 * Milliseconds left until the rating prompt, recomputed in each onResume from the stored
	 * "gradetime".
	 */
	long remainingMillis = 4000;
	int unusedCount;
	LinearLayout topHead;
	LinearLayout topHeadInner;
	EditText searchEditText;
	XListView listView;
	HomePageView headerHelper;
	private View headerView;
	/**
	 * Page number formatted into the HOME_LIST URL by loadHomeData.
	 */
	int pageIndex = 1;
	/**
	 * Filled once by buildMenuItems; fillGridData copies it in order, so list index equals grid
	 * position.
	 */
	List<MenuItem> menuItems = new ArrayList<MenuItem>();
	/**
	 * Time of the last back press that showed the toast; starting at 0 means the first press
	 * always shows it.
	 */
	private long exitTime = 0;

	private GridView categoryGrid;
	/**
	 * One map per grid cell with keys "img" and "tv", which the SimpleAdapter binds to the cell's
	 * image and text views.
	 */
	private List<Map<String, Object>> gridData = new ArrayList<Map<String, Object>>();
	View lunboMain;

	/**
	 * One grid entry: icon resource, label and the activity class tied to it.
	 */
	class MenuItem {
		int iconRes;
		String title;
		@SuppressWarnings("rawtypes")
		Class targetClass;

		public MenuItem(int iconRes, String title, @SuppressWarnings("rawtypes") Class targetClass) {
			this.iconRes = iconRes;
			this.title = title;
			this.targetClass = targetClass;
		}
	}

	HuaweiApiClient huaweiApiClient;

	/**
	 * Reads /proc/cpuinfo through cat, joins the lines with no separator, lowercases the text and
	 * looks for "intel" or "amd"; if reading fails the text stays empty and the result is false.
	 */
	public static boolean isIntelOrAmdCpu() {
		String cpuInfo = "";
		Process process = null;

		try {
			process = new ProcessBuilder(new String[] { "/system/bin/cat", "/proc/cpuinfo" }).start();
			StringBuffer cpuInfoBuffer = new StringBuffer();
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
			try {
				String readLine;
				while ((readLine = bufferedReader.readLine()) != null) {
					cpuInfoBuffer.append(readLine);
				}
			} finally {
				// Closing in finally releases the reader even when readLine throws.
				bufferedReader.close();
			}
			cpuInfo = cpuInfoBuffer.toString().toLowerCase();
		} catch (IOException e) {
			// ignore
		} finally {
			// The subprocess is destroyed on success and on failure alike.
			if (process != null)
				process.destroy();
		}

		return cpuInfo.contains("intel") || cpuInfo.contains("amd");
	}

	/**
	 * From Lollipop it sets decor UI flags and paints the status bar transparent; on KitKat it
	 * adds the translucent-status flag; older versions are left unchanged.
	 */
	private void setTransparentStatusBar(Activity activity) {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// draw a transparent status bar over the layout
				mStatusBarWindow = activity.getWindow();
				mStatusBarWindow.getDecorView().setSystemUiVisibility(0x00000400 | 0x00000100);
				// setStatusBarColor only takes effect when the window draws the system bar
				// backgrounds itself.
				mStatusBarWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				mStatusBarWindow.setStatusBarColor(Color.TRANSPARENT);
			} else {
				mStatusBarWindow = activity.getWindow();
				WindowManager.LayoutParams winParams = mStatusBarWindow.getAttributes();
				final int bits = 0x04000000; // FLAG_TRANSLUCENT_STATUS
				winParams.flags |= bits;
				mStatusBarWindow.setAttributes(winParams);
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// 更新倒计时
		long now = Calendar.getInstance().getTimeInMillis();
		// Reads the stored deadline; if none is stored the default is now plus 604,800,000 ms (7 ×
		// 24 × 60 × 60 × 1000, seven days), which still fits in an int.
		long time = (Long) PrefUtils.getSerializable("gradetime", (long) (now + 7 * 24 * 60 * 60 * 1000));
		// Can be zero or negative once the deadline has passed; the timer gets that value as is.
		remainingMillis = time - now;

		// Cancelling first keeps repeated resumes from stacking several timers.
		cancelGradeCountdown();
		// Starts only if neither this instance nor the stored "graded" flag records a rating.
		if (!graded && !(Boolean) PrefUtils.getSerializable("graded", false))
			startGradeCountdown(remainingMillis);

		messageManager.updateNewMsgDot();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 更新用户信息
		AppSession.getInstance().getUser().refresh(AppSession.getInstance().getUser().getUserId(), getDataRequest());
	}

	//  初始化数据
	private void buildMenuItems() {

		// Entries are appended without clearing the list, so this runs once, from fillGridData;
		// the order here is the grid order.
		menuItems.add(new MenuItem(R.drawable.icon_nind_mncg, "股市直播", LiveRoomListTabActivity.class));
		menuItems.add(new MenuItem(R.drawable.icon_nind_cbg, "藏宝阁", HelpActivity.class));
		menuItems.add(new MenuItem(R.drawable.icon_nind_cgmn, "模拟炒股", MncgActivity.class));
		menuItems.add(new MenuItem(R.drawable.icon_nind_gs, "操盘高手", TraderActivity.class));
		menuItems.add(new MenuItem(R.drawable.icon_nind_bk, "高手博客", TzgdActivity.class));
		menuItems.add(new MenuItem(R.drawable.icon_nind_sq, "社区", BBSActivity.class));

		String nowDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		long nd = ToolUtils.parseLong(nowDate);
		if (nd <= 20160809)
			menuItems.add(new MenuItem(R.drawable.icon_nind_kh, "股票开户", RealTradeActivity.class));
		else
			menuItems.add(new MenuItem(R.drawable.icon_nind_kh, "股票开户", RealTradeActivity.class));
		// The second argument is the value Walle returns when no channel is packed into the APK.
		String appChannel = com.meituan.android.walle.WalleChannelReader.getChannel(mContext, "cf8");  // 获取渠道名称
		// The "vivo" channel gets a different icon and label in the last cell; both variants carry
		// HomeActivity as target.
		if(TextUtils.equals(appChannel,"vivo"))
			menuItems.add(new MenuItem(R.drawable.ic_yjds, "有奖大赛", HomeActivity.class));
		else
			menuItems.add(new MenuItem(R.drawable.icon_nind_rm, "股票入门  ", HomeActivity.class));

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the flag is already true while the base class's onCreate
		// runs.
		isHome = true;
		super.onCreate(savedInstanceState);
		setTransparentStatusBar(this);
		// Zero resources turn off the enter transition animation.
		overridePendingTransition(0, 0);
		setContentView(R.layout.activity_home);

		IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		wxapi.registerApp("YOUR_WX_APP_ID");

		messageManager = new TabBar(this, 0);

		// The receiver covers two message actions and two registration actions, and is
		// unregistered in onDestroy.
		receiver = new PushReceiver2();
		IntentFilter filter = new IntentFilter("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage");
		filter.addAction("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage");
		filter.addAction("com.soldanix.push.MiPushMessageReceiver.Action_RegisterOK");
		filter.addAction("com.soldanix.push.huawei.HuaweiPushReceiver.Huawei_RegisterOK");
		registerReceiver(receiver, filter);
		// initTopViews creates listView and headerView, which HomePageView and setupScrollListener
		// below depend on.
		initTopViews();
		loadUpdateInfo();
		loadHomeData();
		headerHelper = new HomePageView(this, headerView);
		actionHelper = new AdBannerView(this, getDataRequest(), 1);
		long tt = Calendar.getInstance().getTimeInMillis() + 7 * 24 * 60 * 60 * 1000;
		// Only on the first home launch, and only while unrated, is the deadline stored;
		// afterwards "homefirst" is false and the stored value is kept.
		if (PrefUtils.getCachePrefs().getBoolean("homefirst", true) && (!(Boolean) PrefUtils.getSerializable("graded", false)))
			PrefUtils.putSerializable("gradetime", tt);
		PrefUtils.putCacheData("homefirst", false);

		try {
			// Huawei push is set up only when an EMUI version is reported; any exception is caught
			// so startup continues.
			if (!TextUtils.isEmpty(RomUtils.getEmuiVersion()))
				initHuaweiPush();
		} catch (Exception e) {
			e.printStackTrace();
		}

		setupScrollListener();

	}

	int[] location = new int[2];

	/**
	 * True when the view has no visible part or its visible rectangle is smaller than its measured
	 * size, e.g. a 1080 px wide view showing only 800 px.
	 */
	protected boolean isViewClipped(View v) {
		Rect globalRect = new Rect();
		final boolean globalVisible = v.getGlobalVisibleRect(globalRect);
		return !globalVisible || globalRect.width() < v.getMeasuredWidth() || globalRect.height() < v.getMeasuredHeight() || !globalVisible;

	}

	// 给listview滚动监听
	int counter = 0;

	private void setupScrollListener()
	{
		// Scroll handling lives in HomeScrollListener, which receives this activity.
		listView.setOnScrollListener(new HomeScrollListener(this));
	}

	// 赞弹窗
	final void showGradeDialog() {
		// The dialog cannot be cancelled by back or an outside touch, so one of its three buttons
		// must close it.
		try {
			int dialogId = R.style.AlertDialogStyle;
			gradeDialog = new Dialog(this, dialogId);
			View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.dialog_grade, null);
			TextView no = (TextView) view.findViewById(R.id.no);
			TextView complain = (TextView) view.findViewById(R.id.complain);
			TextView like = (TextView) view.findViewById(R.id.like);

			no.setOnClickListener(new HomeGradeClickListener(this));
			complain.setOnClickListener(new GradedDialogOkListener(this));
			like.setOnClickListener(new GradedDialogConfirmListener(this));

			gradeDialog.setContentView(view);
			gradeDialog.setCancelable(false);
			gradeDialog.setCanceledOnTouchOutside(false);
			Window window = gradeDialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.x = 0;
			params.y = 0;
			// Width is screen width minus 60 dp; if 60 dp is 180 px, a 1080 px screen gives a 900
			// px dialog.
			params.width = (int) DensityUtils.getScreenWidth(HomeActivity.this) - DensityUtils.dip2px(HomeActivity.this, 60);
			window.setAttributes(params);
			gradeDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void cancelGradeCountdown() {
		if (gradeCountDownTimer != null) {
			// Nulling the field after cancel lets startGradeCountdown create a fresh timer later.
			gradeCountDownTimer.cancel();
			gradeCountDownTimer = null;
		}
	}

	void startGradeCountdown(long millis) {
		// Ticks every 1000 ms over the given span.
		gradeCountDownTimer = new HomeCountdownTimer(this, millis, 1000);
		gradeCountDownTimer.start();
	}

	final void openMarketOrDownload() {

		try {
			// Opens the store page for this app's own package; if no activity can take the market
			// URI, the catch opens a download URL in the browser.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://download.example/app.apk"));
			startActivity(intent);


		}
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	// 初始化头视图
	private void initTopViews() {
		// status bar view
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// On KitKat and later the layout is drawn under the status bar, so this placeholder is
			// given the status bar's height.
			View view = findViewById(R.id.view_status_bar_place);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			params.height = DensityUtils.getStatusBarHeight(mContext);
			view.setLayoutParams(params);
		}
		topHead = (LinearLayout) findViewById(R.id.top_head);
		topHeadInner = (LinearLayout) findViewById(R.id.top_head_inner);
		searchEditText = (EditText) findViewById(R.id.home_search);
		searchEditText.setOnClickListener(new SearchClickListener(this));

		// 初始化资讯的listview
		listView = (XListView) findViewById(R.id.home_lv);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// The header has to exist and be added before setAdapter; ListView has historically
		// rejected headers added after an adapter.
		initHeaderView();
		listView.addHeaderView(headerView);
		listView.setAdapter(null);
		// Refresh and load-more gestures go to HomeListViewListener.
		listView.setXListViewListener(new HomeListViewListener(this));

		findViewById(R.id.rela_msg).setOnClickListener(new MessageClickListener(this));
	}

	// 初始化顶部视图
	private void initHeaderView() {
		headerView = LayoutInflater.from(this).inflate(R.layout.header_home, null);

		headerView.findViewById(R.id.home_cattle_man_deal).setOnClickListener(
				new CattleManClickListener(this));
		// 更多交易方式
		headerView.findViewById(R.id.home_lin_deal).setOnClickListener(new HomeMoreClickListener(this));
		// 牛人堂
		headerView.findViewById(R.id.home_lin_cattle_man).setOnClickListener(new HomeCattleClickListener(this));
		// 我要提问
		headerView.findViewById(R.id.home_lin_question).setOnClickListener(new HomeQuestionClickListener(this));
		// 精彩直播
		headerView.findViewById(R.id.home_lin_live).setOnClickListener(new HomeLiveClickListener(this));
		// 我的推荐
		headerView.findViewById(R.id.home_lin_recommend).setOnClickListener(new HomeTzgdClickListener(this));

		ImageView img = (ImageView) headerView.findViewById(R.id.home_p);

		// Buttons are wired and the grid rows filled before the adapter is created, so the adapter
		// sees every row.
		initCategoryButtons();
		categoryGrid = (GridView) headerView.findViewById(R.id.home_vp_gv);
		fillGridData();
		setupGridClick();
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, gridData, R.layout.item_home_gv, new String[] { "img", "tv" }, new int[] { R.id.home_gv_img, R.id.home_gv_tv });
		categoryGrid.setAdapter(simpleAdapter);

		lunboMain = headerView.findViewById(R.id.lunbo_main);

		ImageView iv = (ImageView) headerView.findViewById(R.id.iv_guanggao_bottom);
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) iv.getLayoutParams();
		// The ad image is pinned to the banner's bottom with a -1 dp margin, so it overlaps the
		// banner by one dp.
		rlp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.lunbo_main);
		rlp.bottomMargin = (DensityUtils.dip2px(mContext, -1));
		iv.setLayoutParams(rlp);

	}

	private void initCategoryButtons() {

		headerView.findViewById(R.id.home_niuren).setOnClickListener(new HomeChangshengRankClickListener(this));
		headerView.findViewById(R.id.home_jiangjun).setOnClickListener(new HomeCaopanRankClickListener(this));
		headerView.findViewById(R.id.home_xinxiu).setOnClickListener(new HomeRenqiRankClickListener(this));
		headerView.findViewById(R.id.home_gaoshou).setOnClickListener(new HomeWenjianRankClickListener(this));
	}

	private void fillGridData() {
		buildMenuItems();
		for (int i = 0; i < menuItems.size(); ++i) {
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("img", menuItems.get(i).iconRes);
			data.put("tv", menuItems.get(i).title);
			gridData.add(data);
		}
	}

	public void loadHomeData() {
		// HomeRefreshCallback handles the response for this page.
		String url = String.format(ApiUrls.HOME_LIST, pageIndex);
		getDataRequest().request(url, new HomeRefreshCallback(this));
	}

	private void setupGridClick() {
		categoryGrid.setOnItemClickListener(new HomeItemClickListener(this));

	}

	// 获取app更新信息
	private void loadUpdateInfo() {
		// The current user's key and secret go to LoginManager; its result arrives in
		// LoginResultCallback.
		appKey = AppSession.getInstance().getUser().getAppKey();
		appSecret = AppSession.getInstance().getUser().getAppSecret();
		new LoginManager(this, appKey, appSecret).setLoginBeanListener(new LoginResultCallback(this));
	}

	// 更新弹框
	public void showUpdateDialog(String message, final String url, final boolean mustUpdate) {
		// With mustUpdate the dialog cannot be dismissed by back, and ExitDialogListener receives
		// the same flag for the cancel button.
		new AlertDialog.Builder(this)
				.setTitle("有可用更新")
				.setMessage(message)
				.setCancelable(!mustUpdate)
				.setPositiveButton("升级", new UpdateDialogListener(this, url))
				.setNeutralButton("浏览器升级", new UrlDialogListener(this, url))
				.setNegativeButton("取消", new ExitDialogListener(this, mustUpdate)).show();
	}

	/**
	 * Mi registration sends tokens at once on non-EMUI devices but waits for Huawei registration
	 * on EMUI; Huawei registration sends only if Mi is already registered, so on EMUI whichever
	 * arrives second triggers registerTokens.
	 */
	private class PushReceiver2 extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			String action = intent.getAction();
			AppLogger.error(action + "homehomehoem");
			switch (action) {
				case "com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage":
					messageManager.updateNewMsgDot();
					break;
				case "com.soldanix.push.MiPushMessageReceiver.ActionNOMessage":
					messageManager.updateNewMsgDot();
					break;
				case "com.soldanix.push.MiPushMessageReceiver.Action_RegisterOK":
					miPushRegistered = true;
					if (!TextUtils.isEmpty(RomUtils.getEmuiVersion())) {
						if (huaweiPushRegistered)
							registerTokens();
					} else
						registerTokens();
					break;
				case "com.soldanix.push.huawei.HuaweiPushReceiver.Huawei_RegisterOK":
					huaweiPushRegistered = true;
					if (miPushRegistered)
						registerTokens();
					break;
			}
		}
	}



	@Override
	public void onDestroy() {
		// The client is only created on EMUI, so the disconnect uses the same check.
		if (huaweiApiClient != null && !TextUtils.isEmpty(RomUtils.getEmuiVersion()))
			huaweiApiClient.disconnect();

		cancelGradeCountdown();
		actionHelper.destroy();
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}

		// The base class is torn down before the process may be ended.
		super.onDestroy();

		if (exitRequested && isTaskRoot())
			android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to handleBackPress and super is not called for it, so the default back
		// handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void handleBackPress()
	{
		// E.g. a press at 10,000 ms shows the toast; one at 11,500 ms (1,500 ≤ 2,000) finishes;
		// one at 12,500 ms (2,500 > 2,000) shows the toast again and resets the time.
		if ((System.currentTimeMillis() - exitTime) > 2000)
		{
			Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		}
		else
		{
			exitRequested = true;
			HomeActivity.this.finish();
		}
	}



	private void reportStatus(final int status) {
		// Sends user id, status and the MiPush registration id, only when LoginManager.isUpdate is
		// set.
		if (LoginManager.isUpdate) {
			String url = String.format(ApiUrls.REPORT_STATUS, AppSession.getInstance().getUser().getUserId(), status, MiPushClient.getRegId(getApplicationContext()));
			getDataRequest().request(url, new PushStatusCallback(this));
		}
	}

	final void registerTokens() {
		// Nothing is sent for a logged-out user; otherwise the Huawei token comes from settings
		// preferences, empty if none is stored.
		if (!AppSession.getInstance().getUser().isLoggedOut()) {
			String mipush_token = MiPushClient.getRegId(getApplicationContext());
			int userId = AppSession.getInstance().getUser().getUserId();
			SharedPreferences setPrefs = PrefUtils.getSetPrefs();
			String huaweiToken = setPrefs.getString("huaweitoken", "");
			Map<String, String> params = new HashMap<String, String>();
			params.put("logout", "0");
			params.put("token_mi", "" + mipush_token);
			params.put("token_hw", huaweiToken);
			params.put("appid", "1");
			// The MiPush alias is the user id as text, so pushes can address this user.
			MiPushClient.setAlias(HomeActivity.this, userId + "", null);
			getDataRequest().post(params, ApiUrls.PUSH_TOKEN, new PushNoopCallback(this));
		}
	}

	private void initHuaweiPush() {
		huaweiApiClient = new HuaweiApiClient.Builder(this)
				.addApi(HuaweiPush.PUSH_API)
				.addConnectionCallbacks(new HuaweiConnectionCallbacks(this))
				.addOnConnectionFailedListener(new HuaweiConnectionFailedListener(this)).build();
		// The notify thread is started before connect is called.
		new EnableNotifyThread(this).start();

		huaweiApiClient.connect();
	}

	final void requestHuaweiToken() {
		// If not connected, it only starts a connection; otherwise the token is requested
		// asynchronously and delivered to PushTokenCallback.
		if (!huaweiApiClient.isConnected())
			huaweiApiClient.connect();
		else {
			PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
			tokenResult.setResultCallback(new PushTokenCallback(HomeActivity.this));
		}
	}

	private void reconnectHuawei() {
		// Same connected check as requestHuaweiToken, but a connected client starts
		// PushStateThread instead.
		if (!huaweiApiClient.isConnected())
			huaweiApiClient.connect();
		else {
			new PushStateThread(this).start();
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {

		super.onActivityResult(requestCode, resultCode, intent);
		// Only REQUEST_CODE with RESULT_OK is handled; results 0 and 8 reconnect the client, 13
		// does nothing.
		if (requestCode == REQUEST_CODE) {
			if (resultCode == Activity.RESULT_OK) {
				int result = intent.getIntExtra(EXTRA_RESULT, 0);
				if (result == 0) {
					// Skipping while a connection is in progress avoids a second connect call.
					if (huaweiApiClient != null && !huaweiApiClient.isConnecting() && !huaweiApiClient.isConnected())
						huaweiApiClient.connect();
				} else if (result == 13) {
					// nothing to do for this result
				} else if (result == 8) {
					if (huaweiApiClient != null && !huaweiApiClient.isConnecting() && !huaweiApiClient.isConnected())
						huaweiApiClient.connect();
				}
			}
		}
	}

	final void reportDeviceInfo() {
		// Fills the same REPORT_STATUS template as reportStatus, with statusCode as status and the
		// EMUI version joined to the device model by "<^>" in the last slot.
		String abi = RomUtils.getEmuiVersion() + "<^>" + Build.MODEL;
		String url = String.format(ApiUrls.REPORT_STATUS, AppSession.getInstance().getUser().getUserId(), statusCode + "", abi);
		getDataRequest().request(url, new NoopCallback(this));
	}

}
