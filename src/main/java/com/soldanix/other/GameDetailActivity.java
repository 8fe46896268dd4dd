/*
 * Shows one trading contest: a deep link or intent extras pick the game id and type, onCreate
 * shows a progress dialog, and loadRankList requests a page of 20 ranking rows. onSuccess splits
 * the reply into game info, the viewer's own standing, ranking rows and an optional ad. rankItems
 * is shared by onSuccess, the adapter and onItemClick; onSuccess clears it when pageOffset is 0
 * and appends to it otherwise. Sign-up goes through submitSignUp, which confirms the stock pick
 * and fee before requestSignUp sends a separate request, and onActivityResult feeds it the code
 * returned by GameJianGuActivity.
 */
package com.soldanix.other;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester.ResponseCallback;
import com.soldanix.action.TradingCalendar;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView.IXListViewListener;
import com.soldanix.widget.chart.Tools;

import java.util.LinkedList;

public class GameDetailActivity extends BaseActivity implements
		OnItemClickListener, ResponseCallback, IXListViewListener {
	
	ListView listView;
	View backView;
	
	private TextView adView;
	/**
	 * Ranking rows as split fields; onItemClick reads [0] as a user id, [1] as an avatar URL and
	 * [2] as a nickname, which is why onSuccess keeps only rows with more than two fields.
	 */
	LinkedList<String[]> rankItems = new LinkedList<>();
	SimpleListAdapter<String[]> rankAdapter;
	/**
	 * Taken from the deep link's id query parameter or from the id extra (default 0), and sent
	 * with every rank and sign-up request.
	 */
	int gameId;
	/**
	 * Parsed from game field 2 in bindGameInfo, where "0" and "1" allow actions and "2" shows the
	 * game as ended.
	 */
	int gameStatus = 0;

	private TextView dateView;
	private TextView countView;
	private TextView feeView;
	private TextView rateView;

	private LinearLayout dayLayout;
	private View grayLine;
	private ImageView dayAvatarView;
	private TextView dayRankView;
	private TextView stockNameView;
	private TextView stockCodeView;

	private RelativeLayout otherLayout;
	private TextView userNameDay;
	private LinearLayout zhangfuLayout;
	private ImageView avatarView;
	private TextView profitRateView;
	private TextView myRankView;

	private Button signUpButton;
	private TextView creatorView;
	private TextView bonusView;
	private TextView moreView;

	private TextView dialogGameName;
	private TextView dialogDate;
	private TextView dialogCreator;
	private TextView dialogBonus;
	private TextView dialogFee;
	private TextView dialogRules;
	private TextView dialogAward;

	/**
	 * Created in onCreate, which runs before onResume reads the remaining time from it.
	 */
	private TradingCalendar statusProvider;
	private TextView timeView;
	private TextView tipView;

	/**
	 * Inflates the detail dialog's content once and keeps its text views, so that bindGameInfo can
	 * fill them on every reply; onCreate runs this before the first request, and createDialog
	 * reuses the same dialogView.
	 */
	public void initDialogViews() {
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.dialog_game_detail, null);
		dialogGameName = (TextView) dialogView.findViewById(R.id.game_name);
		dialogDate = (TextView) dialogView.findViewById(R.id.game_date);
		dialogCreator = (TextView) dialogView.findViewById(R.id.game_creator);
		dialogBonus = (TextView) dialogView.findViewById(R.id.game_bonus);
		dialogFee = (TextView) dialogView.findViewById(R.id.game_baomingfei);
		dialogRules = (TextView) dialogView.findViewById(R.id.game_guize);
		dialogAward = (TextView) dialogView.findViewById(R.id.game_award);
	}
	
	/**
	 * The header is added before the content block, and both are added before onCreate calls
	 * setAdapter; onItemClick relies on exactly these two rows coming before the ranking rows.
	 */
	private void bindViews() {
		timeView = (TextView) findViewById(R.id.game_tv_time);
		tipView = (TextView) findViewById(R.id.game_tv_tishi2);
		listView = (ListView) findViewById(R.id.game_scrollview);
		View btnLayout = LayoutInflater.from(this).inflate(
				R.layout.activity_game_detail_content, null);
		View headerLayout = LayoutInflater.from(this).inflate(
				R.layout.activity_game_detail_header, null);
		listView.addHeaderView(headerLayout);
		listView.addHeaderView(btnLayout);
		listView.setDivider(getResources().getDrawable(R.color.col_lineColor1));
		listView.setDividerHeight(1);
		
		backView = findViewById(R.id.game_back);
		backView.setOnClickListener(new GameDetailBackListener(this));
		findViewById(R.id.yaoqing).setOnClickListener(new GameDetailShareListener(this));

		discussButton = (TextView) findViewById(R.id.game_taolun);
		discussButton.setOnClickListener(new GameDetailPostListener(this));

		titleView = (TextView) headerLayout.findViewById(R.id.game_name);
		dateView = (TextView) headerLayout.findViewById(R.id.game_date);
		countView = (TextView) headerLayout.findViewById(R.id.game_count);
		feeView = (TextView) headerLayout.findViewById(R.id.game_baomingfei);
		creatorView = (TextView) headerLayout.findViewById(R.id.game_creator);
		signUpButton = (Button) headerLayout.findViewById(R.id.game_baoMing);
		bonusView = (TextView) headerLayout.findViewById(R.id.game_bonus);
		moreView = (TextView) headerLayout.findViewById(R.id.game_more);

		adView = (TextView) btnLayout.findViewById(R.id.tv_ad);
		dayLayout = (LinearLayout) btnLayout.findViewById(R.id.game_lin_day);
		grayLine = btnLayout.findViewById(R.id.line_gray);
		dayAvatarView = (ImageView) btnLayout.findViewById(R.id.game_tx_day);
		dayRankView = (TextView) btnLayout
				.findViewById(R.id.game_rank_day);
		stockNameView = (TextView) btnLayout
				.findViewById(R.id.game_stockName_day);
		stockCodeView = (TextView) btnLayout
				.findViewById(R.id.game_stockCode_day);
		rateView = (TextView) btnLayout.findViewById(R.id.game_rate_day);

		otherLayout = (RelativeLayout) btnLayout.findViewById(R.id.game_lin_other);
		userNameDay = (TextView) btnLayout.findViewById(R.id.game_userName_day);
		zhangfuLayout = (LinearLayout) btnLayout.findViewById(R.id.game_lin_zhangfu_day);
		avatarView = (ImageView) btnLayout.findViewById(R.id.game_tx);
		profitRateView = (TextView) btnLayout.findViewById(R.id.game_shouyilv);
		myRankView = (TextView) btnLayout.findViewById(R.id.game_rank_my);
	}

	private TextView discussButton;
	Dialog dialog;
	View dialogView;
	TextView titleView;

	/**
	 * A value of 1 selects the day layout in bindPlayerInfo and the in-progress label in
	 * bindGameInfo; it comes from the type query parameter or extra.
	 */
	int gameType = 1;
	/**
	 * Sent as the paging parameter; 0 means a fresh first page, which makes onSuccess clear
	 * rankItems.
	 */
	int pageOffset = 0;

	@Override
	protected void onResume() {
		super.onResume();
		// The remaining-time string is compared with the exact text for zero hours and zero
		// minutes; only that value switches to the trading-in-progress label and hides the tip.
		String time = statusProvider.getRemainingTime();
		if (time.equals("0小时0分钟")) {
			tipView.setVisibility(View.GONE);
			timeView.setText("开盘交易中");
		} else {
			timeView.setText(time);
			tipView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_detail);
		Intent intent = getIntent();
		fromNotification = intent.getBooleanExtra("notify", false);
		// Deep-link query parameters take precedence over the id and type extras, while the name
		// extra and notify flag are read from the intent in either case.
		Uri uri = getIntent().getData();
		if (uri != null) {
			gameId = ToolUtils.parseInt(uri.getQueryParameter("id"));
			gameType = ToolUtils.parseInt(uri.getQueryParameter("type"));
		} else {
			gameType = intent.getIntExtra("type", 1);
			gameId = intent.getIntExtra("id", 0);
		}
		String gameName = intent.getStringExtra("name");

		statusProvider = new TradingCalendar();
		bindViews();
		initAdapter();
		initDialogViews();
		// The name extra is only a first title; bindGameInfo overwrites it with field 1 of the
		// server reply.
		if (!TextUtils.isEmpty(gameName)) {
			titleView.setText(gameName);
		}
		listView.setAdapter(rankAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new GameDetailScrollListener(this));

		// Dismissed by onSuccess or onError2 when the rank request returns.
		DialogUtils.showProgress(this, "请稍后...");
		loadRankList();
	}

	/**
	 * Maps a type code to a color: 1 red, 2 blue, 3 yellow, and anything else the neutral text
	 * color.
	 */
	int colorForType(int type) {
		switch (type) {
		case 1:
			return getResources().getColor(R.color.col_tvColor_red);
		case 2:
			return getResources().getColor(R.color.col_tvColor_blue);
		case 3:
			return getResources().getColor(R.color.col_yellow);
		default:
			return getResources().getColor(R.color.col_tvColor2);
		}
	}

	private void initAdapter() {
		rankAdapter = new GameDetailRankAdapter(this, this, rankItems, R.layout.item_game_rank);
	}


	/**
	 * Positive values are red, exactly zero is neutral, and negative values are green, e.g. 1.5
	 * gives red and -0.2 gives green; NaN fails both comparisons and also ends up green.
	 */
	int colorForChange(float change) {
		if (change > 0) {
			return getResources().getColor(R.color.col_tvColor_red);
		}
		if (change == 0) {
			return getResources().getColor(R.color.col_tvColor2);
		}
		return getResources().getColor(R.color.col_tvColor_green);
	}

	@Override
	public void onRefresh() {
		// Resetting the offset makes onSuccess clear the list before it adds the first page.
		pageOffset = 0;
		loadRankList();
	}

	@Override
	public void onLoadMore() {
		// The next page starts from the first field of the last row, the same field onItemClick
		// parses as the user id; with no rows it falls back to the first page.
		if (rankItems.size() == 0) {
			pageOffset = 0;
		} else {
			pageOffset = ToolUtils.parseInt(rankItems.getLast()[0]);
		}
		// Cleared again in both onSuccess and onError2, so it stays set only while a load-more
		// request is in flight.
		loading = true;
		loadRankList();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// the first two rows are the header views
		if (position >= 2) {
			// Subtracts the two header rows: position 2 maps to rankItems index 0, and position 5
			// to index 3.
			final int index = position - 1 - 1;
			Intent intent = new Intent(this, MncgActivity.class);
			UserInfo2 user = new UserInfo2();
			user.uid = ToolUtils.parseInt(rankItems.get(index)[0]);
			user.txUrl = rankItems.get(index)[1];
			user.nickName = rankItems.get(index)[2];
			intent.putExtra("user", user);
			startActivity(intent);
		}
	}

	boolean hasMore = true;

	@Override
	public void onSuccess(String data) {
		// Cleared before the empty check, so an empty reply still ends the loading state and
		// closes the progress dialog.
		loading = false;
		DialogUtils.dismissProgress();
		if (TextUtils.isEmpty(data)) {
			return;
		}
		// The reply is split on "<|>": part 0 is a status flag ("1" for success; otherwise part 1
		// is shown as a toast), part 2 a row count, part 4 game info, part 5 the viewer's
		// standing, part 6 ranking rows separated by "<~>" with fields split on "<^>", and an
		// optional part 7 the ad.
		String[] strs = data.split("<\\|>");
		if (strs[0].equals("1")) {
			// Only the first page replaces the list; later pages append to it.
			if (pageOffset == 0) {
				rankItems.clear();
				hasMore = true;
			}
			final int itemCount = ToolUtils.parseInt(strs[2]);
			// A count of zero ends paging, while a non-zero count leaves hasMore as it was.
			if (itemCount == 0) {
				hasMore = false;
			}
			// Each section is parsed in its own try block, so a malformed game or player section
			// leaves those views unchanged while the ranking rows still load.
			try {
				bindGameInfo(strs[4].split("<\\^>"));
			} catch (Exception e) {
			}

			try {
				bindPlayerInfo(strs[5].split("<\\^>"));
			} catch (Exception e) {
			}
			try {
				String[] items = strs[6].split("<~>");
				for (String str : items) {
					String[] parts = str.split("<\\^>");
					if (parts.length > 2) {
						rankItems.add(parts);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (strs.length > 7) {
				// The ad is split the same way: field 2 is its text, and the whole array goes to
				// the click listener.
				String[] ads = ToolUtils.splitString(strs[7], "<\\^>");
				adView.setText(ads[2]);
				adView.setVisibility(View.VISIBLE);
				adView.setOnClickListener(new GameDetailRankTradeClickListener(this, ads));
			} else {
				adView.setVisibility(View.GONE);
			}
			rankAdapter.notifyDataSetChanged();
		} else {
			ToastUtil.showShortToast(this, strs[1]);
		}
	}

	private int fee = 0;

	/**
	 * Fills the header and detail dialog from the game fields: 1 name, 2 status, 3 and 13 choose
	 * the button label, 4 rules, 5 and 6 the start and end dates, 8 creator, 9 player count, 10
	 * bonus, 12 fee followed by 11, 15 award text, and 16 discussion post count.
	 */
	private void bindGameInfo(String[] data) {
		if (data == null || data.length < 2) {
			return;
		}
		titleView.setText(data[1]);
		dialogGameName.setText(data[1]);
		gameStatus = ToolUtils.parseInt(data[2]);

		// For status 0 or 1 the action listener is attached first; the branch below may replace it
		// with the sign-up listener, because a view keeps only one click listener.
		if (data[2].equals("0") || data[2].equals("1")) {
			signUpButton.setOnClickListener(new GameDetailActionClickListener(this, data));
			// When field 13 is "1", field 3 equal to "1" shows the disabled signed-up label, and
			// any other value shows the trade-now label with the action listener.
			if(data[13].equals("1")){
				if(data[3].equals("1")){
					signUpButton.setText("已报名比赛");
					signUpButton.setClickable(false);
					signUpButton.setBackgroundResource(R.color.col_gray);
				}else{
					signUpButton.setText("立即交易");
				}
			}else{
				// Otherwise a running game (status 1) of type 1 is greyed out, and every other
				// case, such as status 0 or a running game of another type, gets the sign-up
				// listener.
				if(data[2].equals("1")&&gameType==1){
					signUpButton.setText("比赛进行中");
					signUpButton.setClickable(false);
					signUpButton.setBackgroundResource(R.color.col_gray);
				}else{
					signUpButton.setOnClickListener(new GameDetailSignUpClickListener(this, data));
				}
			}
		} else if (data[2].equals("2")) {
			signUpButton.setText("比赛已结束");
			signUpButton.setClickable(false);
			signUpButton.setBackgroundResource(R.color.col_gray);
		}

		dialogRules.setText(data[4]);
		dateView.setText(data[5] + "至" + data[6]);
		dialogDate.setText(data[5] + "至" + data[6]);
		creatorView.setText(data[8]);
		dialogCreator.setText(data[8]);
		countView.setText(data[9]);
		// An empty fee field leaves fee at its last value (0 at first), and submitSignUp then
		// shows no fee line.
		if (!TextUtils.isEmpty(data[12])) {
			fee = ToolUtils.parseInt(data[12]);
			feeView.setText(data[12] + data[11]);
			dialogFee.setText(data[12] + data[11]);
		}
		if (!TextUtils.isEmpty(data[10])) {
			bonusView.setText(data[10] + "赢家币");
			dialogBonus.setText(data[10] + "赢家币");
		}
		dialogAward.setText(data[15]);
		discussButton.setText(data[16] + "条比赛交流帖");

		moreView.setOnClickListener(new GameDetailRefreshListener(this));
	}

	/**
	 * Builds the dialog on first use and reuses it after that, so its position is the one measured
	 * the first time.
	 */
	final void showDialog() {
		if (dialog == null) {
			createDialog();
		}
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Anchors the dialog to the top of the window with its top at the more link's on-screen y
	 * coordinate, and makes it as wide as the screen less Tools.fromDpToPx(16 + 16).
	 */
	private void createDialog() {
		dialog = new Dialog(this, R.style.AlertDialogStyle);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		Window w = dialog.getWindow();
		w.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		int[] loc = new int[2];
		moreView.getLocationOnScreen(loc);
		lp.y = loc[1];
		int maxWidth = (int) (DensityUtils.getScreenWidth(this) - Tools
				.fromDpToPx(16 + 16));
		lp.width = maxWidth;
		w.setAttributes(lp);
		dialog.show();
	}

	/**
	 * Type 1 games show the day layout with avatar 0, rank 1, stock name 2, stock code 3 and
	 * change rate 4; other types show avatar 0, rank 1 and profit rate 2 in the other layout. The
	 * nickname comes from the current session, not from the reply.
	 */
	private void bindPlayerInfo(String[] data) {
		if (data == null || data.length < 2) {
			return;
		}
		if (gameType == 1) {
			dayLayout.setVisibility(View.VISIBLE);
			grayLine.setVisibility(View.VISIBLE);
			ImageLoader3.getInstance().displayImage(data[0],
					dayAvatarView, ImageLoaders.getDisplayOptions());
			dayRankView.setText(data[1]);
			stockNameView.setText(data[2]);
			userNameDay.setText(AppSession.getInstance().getUser().getNickName());
			// Keeps the last six digits of the parsed value and zero-pads it: 600 becomes
			// "000600", and 1600519 becomes "600519".
			stockCodeView.setText(String.format("%06d", ToolUtils.parseInt(data[3])%1000000));
			rateView.setText(data[4] + "%");
			rateView.setTextColor(colorForChange(ToolUtils.parseFloat(data[4])));
			zhangfuLayout.setOnClickListener(new GameDetailStockJumpListener(this, data));
		} else {
			grayLine.setVisibility(View.VISIBLE);
			otherLayout.setVisibility(View.VISIBLE);
			ImageLoader3.getInstance().displayImage(data[0],
					avatarView, ImageLoaders.getDisplayOptions());
			myRankView.setText(data[1]);
			profitRateView.setText(data[2] + "%");
			profitRateView.setTextColor(colorForChange(ToolUtils.parseFloat(data[2])));
		}
	}

	String selectedName;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 100 is the one GameJianGuActivity sets together with its code and name
		// extras; the name is kept for submitSignUp's confirmation text, and an empty password is
		// passed.
		if (resultCode == 100) {
			selectedName = data.getStringExtra("name");
			submitSignUp(data.getStringExtra("code"), "");
		}
	}

	/**
	 * Asks for a sign-up password; the confirm listener receives the EditText that holds the typed
	 * text.
	 */
	final void showSignPasswordDialog() {
		final View v = LayoutInflater.from(this).inflate(
				R.layout.dialog_game_day_sign_pwd, null);
		final EditText signPassword = (EditText) v.findViewById(R.id.sign_pwd);
		new AlertDialog.Builder(this).setTitle("请输入密码")
				.setPositiveButton("确认", new GameDetailInputDialogListener(this, signPassword))
				.setNegativeButton("取消", null).setView(v).show();
		// Runs 200 ms later on the main thread, after the dialog has been shown.
		v.postDelayed(new GameDetailShowKeyboardTask(this), 200);
	}

	/**
	 * Joins the chosen stock (selectedName and code) and, when fee is above 0, a fee line with a
	 * newline. With neither, it goes straight to requestSignUp; otherwise the confirm button hands
	 * code and password to GameDetailPairClickListener. Example: code "600519" with fee 0 gives
	 * one stock line, and an empty code with fee 10 gives only the fee line.
	 */
	final void submitSignUp(final String code, final String password) {
		StringBuilder builder = new StringBuilder();
		if (!TextUtils.isEmpty(code)) {
			builder.append(selectedName + "    " + code);
		}
		if (fee > 0) {
			if (!TextUtils.isEmpty(builder.toString())) {
				builder.append("\n");
			}
			builder.append("报名费" + feeView.getText().toString());
		}
		if (TextUtils.isEmpty(builder.toString())) {
			requestSignUp(code, password);
		} else {
			new AlertDialogBuilder(this).build()
					.setTitle(titleView.getText().toString())
					.setMessage(builder.toString())
					.setPositiveButton("确认", new GameDetailPairClickListener(this, code, password))
					.setNegativeButton("取消", null).show();
		}
	}

	/**
	 * The code is sent as an int and the password URI-encoded; the reply goes to
	 * GameDetailResponseCallback, not to onSuccess, so this call leaves rankItems alone.
	 */
	final void requestSignUp(String code, String password) {
		DialogUtils.showProgress(this, "请稍后...");
		final String url = String.format(ApiUrls.SIGN_UP_URL, gameType, gameId,
				AppSession.getInstance().getUser().getUid(),
				ToolUtils.parseInt(code), Uri.encode(password));
		getDataRequest().requestGet(url, new GameDetailResponseCallback(this));
	}

	@Override
	public void onError2(com.android.volley.VolleyError error) {
		DialogUtils.dismissProgress();
		loading = false;
	}

	boolean loading = false;

	/**
	 * Requests 20 rows starting at pageOffset for this game type, game and current user; this
	 * activity is the callback, so replies arrive in onSuccess or onError2.
	 */
	public void loadRankList() {
		final String url = String.format(ApiUrls.GAME_RANK_URL, gameType, gameId,
				AppSession.getInstance().getUser().getUid(), pageOffset, 20);
		getDataRequest().requestGet(url, this);
	}

	private boolean fromNotification = false;

	@Override
	public void onBackPressed() {
		// When opened from a notification, the home screen is started before this one finishes;
		// back(View) below does the same.
		if (fromNotification) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		finish();
	}

	@Override
	public void back(View v) {
		if (fromNotification) {
			startActivity(new Intent(this, HomeActivity.class));
		}
		super.back(v);
	}

};
