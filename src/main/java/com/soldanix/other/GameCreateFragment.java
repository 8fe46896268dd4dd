/*
 * Builds and validates the create-contest form and turns it into the string map that
 * GameCreateActivity submits. onCreate binds fields, adjusts visibility for the kind, seeds start
 * and end times, wires listeners and requests tip data. Award rows are children of awardLayout,
 * added one at a time with only the newest removable. collectGameData reads the fields in order
 * and stops at the first missing value.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Form for one game kind: gameType 0 (normal) or 1 (hotpot), read from the "type" argument. The
 * whole view is built in onCreate, and onCreateView only hands it back.
 */
public class GameCreateFragment extends BaseFragment {

	private View rootView;

	private EditText gameNameEdit;
	private LinearLayout startTimeLayout;
	private LinearLayout endTimeLayout;
	TextView startTimeText;
	TextView endTimeText;
	private EditText feeEdit;
	EditText pwdEdit;
	private CheckBox signupCheckBox;
	private CheckBox awardCheckBox;
	LinearLayout awardLayout;
	LinearLayout awardAddLayout;
	ScrollView scrollView;
	TextView tipText;
	int gameType = 0;

	private void bindViews() {
		gameNameEdit = (EditText) rootView.findViewById(R.id.gc_et_game_name);
		startTimeLayout = (LinearLayout) rootView.findViewById(R.id.gc_lin_start_time);
		endTimeLayout = (LinearLayout) rootView.findViewById(R.id.gc_lin_end_time);
		startTimeText = (TextView) rootView.findViewById(R.id.gc_tv_start_time);
		endTimeText = (TextView) rootView.findViewById(R.id.gc_tv_end_time);
		feeEdit = (EditText) rootView.findViewById(R.id.gc_et_baoming_fee);
		pwdEdit = (EditText) rootView.findViewById(R.id.gc_et_baoming_pwd);
		signupCheckBox = (CheckBox) rootView.findViewById(R.id.gc_cb_baoming);
		awardCheckBox = (CheckBox) rootView.findViewById(R.id.gc_cb_award);
		awardLayout = (LinearLayout) rootView.findViewById(R.id.gc_lin_award_layout);
		awardAddLayout = (LinearLayout) rootView.findViewById(R.id.gc_lin_award_add);
		scrollView = (ScrollView) rootView.findViewById(R.id.game_scrollview);
		tipText = (TextView) rootView.findViewById(R.id.tishi);
	}

	@Override
	public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be set before creation; GameCreateActivity's adapter supplies 0 or 1.
		gameType = getArguments().getInt("type");
		rootView = inflateView(R.layout.fragment_game_create);
		bindViews();
		initViews();
		bindListeners();
		loadTip();
	}

	private void initViews() {
		// Normal contests hide the game-info block, both fee rows and the add-award button; hotpot
		// contests hide the game-info block and the award on/off row and start with one award row.
		if (gameType == 0) {
			rootView.findViewById(R.id.gc_game_info).setVisibility(View.GONE);
			rootView.findViewById(R.id.gc_lin_baoming_fee).setVisibility(View.GONE);
			rootView.findViewById(R.id.gc_lin_baoming_fee2).setVisibility(View.GONE);
			awardAddLayout.setVisibility(View.GONE);
		} else if (gameType == 1) {
			rootView.findViewById(R.id.gc_game_info).setVisibility(View.GONE);
			rootView.findViewById(R.id.gc_lin_award_onoff).setVisibility(View.GONE);
			addAwardItem();
		}
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// start in 5 minutes, end 3 days after that
		Date nd = new Date(new Date().getTime() + 0x493e0);
		startTimeText.setText(fmt.format(nd));
		// 259200000 ms is 72 hours and 300000 ms matches the 0x493e0 above; the clock is read
		// again here, so the two texts differ by 72 hours give or take the time between reads,
		// shown to the minute.
		nd = new Date(new Date().getTime() + 259200000 + 300000);
		endTimeText.setText(fmt.format(nd));
	}

	final void addAwardItem() {
		// The row count doubles as the new row's zero-based index, so with three rows present the
		// new one is labeled rank 4; ten existing rows block any more.
		int index = awardLayout.getChildCount();
		if (index >= 10) {
			ToastUtil.showShortToast(getContext(), "奖项数量已达上限");
			return;
		}
		int layoutid = gameType == 0 ? R.layout.item_game_awards_normal : R.layout.item_game_awards_huoguo;
		LayoutInflater inflater = LayoutInflater.from(getContext());
		final View rowView = inflater.inflate(layoutid, null);
		TextView rankText = (TextView) rowView.findViewById(R.id.gc_rank);
		EditText countEdit = (EditText) rowView.findViewById(R.id.gc_et_count);
		ImageView deleteView = (ImageView) rowView.findViewById(R.id.gc_del);
		rankText.setText("第" + (index + 1) + "名");
		deleteView.setOnClickListener(new GameCreateRemoveRowListener(this, rowView));
		// only the last row keeps its delete button
		if (index > 0) {
			// With only the newest row's button visible, the rank text set once at insertion stays
			// matched to each row's position.
			View preDel = awardLayout.getChildAt(index - 1);
			preDel.findViewById(R.id.gc_del).setVisibility(View.GONE);
		}
		awardLayout.addView(rowView);
		Handler handler = new Handler();
		// Posting defers the scroll until after this call returns and the new row is already in
		// the hierarchy.
		handler.post(new GameCreateScrollRunnable(this));
	}

	private void loadTip() {
		String url = String.format(ApiUrls.CREATE_GAME_INFO_URL, AppSession.getInstance().getUser().getUserId());
		getDataRequest2().get(url, new GameCreateFragmentResponseCallback(this));
	}

	private void bindListeners() {
		startTimeLayout.setOnClickListener(new GameCreateStartTimePickListener(this));
		endTimeLayout.setOnClickListener(new GameCreateEndTimePickListener(this));
		awardCheckBox.setOnCheckedChangeListener(new GameCreateToggleListener(this));
		awardAddLayout.setOnClickListener(new GameCreateRefreshListener(this));
		signupCheckBox.setOnCheckedChangeListener(new GameCreateVisibilityListener(this));
	}

	@android.support.annotation.Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle saveInstanceState) {
		// rootView already exists from onCreate, so nothing is inflated here.
		return rootView;
	}

	/**
	 * gtype goes in first; each failed check shows a toast, focuses the offending field and
	 * returns null, discarding what was collected so far.
	 */
	public Map<String, String> collectGameData() {
		Map<String, String> gameval = new HashMap<String, String>();
		gameval.put("gtype", "" + gameType);
		String gamename = gameNameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(gamename)) {
			ToastUtil.showShortToast(getContext(), "请输入比赛名称");
			gameNameEdit.requestFocus();
			return null;
		}
		gameval.put("gname", gamename);
		String startTime = startTimeText.getText().toString().trim();
		// The text is minute precision as set in initViews, so appending ":00" sends yyyy-MM-dd
		// HH:mm:ss.
		startTime += ":00";
		gameval.put("starttime", startTime);
		String endTime = endTimeText.getText().toString().trim();
		endTime += ":00";
		gameval.put("endtime", endTime);
		if (gameType == 1) {
			// 火锅赛，其它赛事没有报名费
			String gamefee = feeEdit.getText().toString().trim();
			if (TextUtils.isEmpty(gamefee)) {
				ToastUtil.showShortToast(getContext(), "请输入报名费");
				feeEdit.requestFocus();
				return null;
			} else {
				gameval.put("entryfee", gamefee);
				gameval.put("feetype", "1");
			}
		}
		if (signupCheckBox.isChecked()) {
			String pwd = pwdEdit.getText().toString().trim();
			// Length is checked after trim, so "  12  " counts as 2 characters and is rejected;
			// anything of 4 or more characters passes.
			if (TextUtils.isEmpty(pwd) || pwd.length() < 4) {
				ToastUtil.showShortToast(getContext(), "请输入4位报名密码");
				pwdEdit.requestFocus();
				return null;
			}
			gameval.put("pwd", pwd);
		}
		String allaward = "";
		// Rows are read in rank order; rows 100 and 50 give "100,50", which GameCreateActivity
		// splits and sums to 150.
		for (int i = 0; i < awardLayout.getChildCount(); i++) {
			View rowView = awardLayout.getChildAt(i);
			EditText countEdit = (EditText) rowView.findViewById(R.id.gc_et_count);
			String awardStr = countEdit.getText().toString().trim();
			if (TextUtils.isEmpty(awardStr)) {
				ToastUtil.showShortToast(getContext(), "请输入比赛奖项");
				countEdit.requestFocus();
				return null;
			}
			allaward = i == 0 ? awardStr : allaward + "," + awardStr;
		}
		// With no rows the key is left out, and the activity's isEmpty check on the missing value
		// then skips the prize dialog.
		if (!TextUtils.isEmpty(allaward)) {
			gameval.put("awards", allaward);
		}
		return gameval;
	}
}
