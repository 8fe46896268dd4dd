/*
 * Builds the personal-center side menu. onCreateView inflates the layout, caches its views and
 * sends every clickable item to one onClick handler. onResume refreshes the account area each time
 * the fragment comes back. The refresh reads the user from STDataManager and shows either the
 * guest layout with zero balances or the member layout. The member layout starts with the yjb and
 * djq values cached in SPUtils, then asks BalanceLoader for fresh values that overwrite them.
 * onClick maps each view id to an activity Intent and starts it with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.BalanceLoader;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.ToRoundCorner;
import com.soldanix.data.SPUtils;
import com.soldanix.data.STDataManager;
import com.soldanix.other.FeedbackActivity;
import com.soldanix.other.LoginActivity;
import com.soldanix.other.SettingActivity;
import com.soldanix.simulatetrade.R;

public class SlidingMenuFragment extends Fragment implements View.OnClickListener {
	private ImageView iv_tx;
	private TextView tvyjb, tvDjq, tv_name, tvEdt;
	private String uName;
	private LinearLayout lin1, lin2, lin_tourist;

	/**
	 * Ids of the menu buttons. btns is sized from this array and filled in the same order in
	 * onCreateView, so adding an entry here also wires it to onClick.
	 */
	private int[] ids = new int[] { R.id.cen_zhitiao, R.id.cen_sixin,
			R.id.cen_caifu, R.id.cen_msg, R.id.cen_yaoqing, R.id.cen_cbg,
			R.id.cen_zhuizong, R.id.cen_dy, R.id.cen_exit, R.id.cen_chongzhi,
			R.id.cen_tixian, R.id.cen_mingxi };

	private Button[] btns = new Button[ids.length];
	private SPUtils sp;
	float yjb, djq;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// sp must be set here, before onResume runs initUI, because initUI reads the cached
		// balances through it.
		sp = SPUtils.getInstance(getActivity());
		View v = inflater.inflate(R.layout.slidingmenu, null);
		iv_tx = (ImageView) v.findViewById(R.id.cen_tx);
		tvyjb = (TextView) v.findViewById(R.id.cen_yjb);
		tvDjq = (TextView) v.findViewById(R.id.cen_djq);
		tv_name = (TextView) v.findViewById(R.id.cen_name);
		iv_tx.setOnClickListener(this);
		v.findViewById(R.id.cen_sz).setOnClickListener(this);
		v.findViewById(R.id.cen_fk).setOnClickListener(this);
		v.findViewById(R.id.cen_login).setOnClickListener(this);
		v.findViewById(R.id.cen_regist).setOnClickListener(this);
		tvEdt = (TextView) v.findViewById(R.id.cen_editor);
		tvEdt.setOnClickListener(this);
		for (int i = 0; i < btns.length; i++) {
			btns[i] = (Button) v.findViewById(ids[i]);
			btns[i].setOnClickListener(this);
		}
		// The invitation button stays visible only when element 4 of getHuoDong(1) exists and is
		// not "0". A null result, a shorter array or any other exception hides it as well.
		try {
			if (STDataManager.getInstance(getActivity()).getHuoDong(1)[4]
					.equals("0")) {
				v.findViewById(R.id.cen_yaoqing).setVisibility(View.GONE);
			}
		} catch (Exception e) {
			v.findViewById(R.id.cen_yaoqing).setVisibility(View.GONE);
		}

		lin1 = (LinearLayout) v.findViewById(R.id.cen_lin);
		lin2 = (LinearLayout) v.findViewById(R.id.cen_lin2);
		lin_tourist = (LinearLayout) v.findViewById(R.id.cen_tourist_lin);
		return v;
	}

	/**
	 * Called from onResume, so the views cached in onCreateView already exist. It rewrites every
	 * account field, so a login or logout made elsewhere shows up on return.
	 */
	private void initUI() {

		if (STDataManager.getInstance(getActivity()).getUserData().isTourist()) {
			lin1.setVisibility(View.GONE);
			lin2.setVisibility(View.GONE);
			lin_tourist.setVisibility(View.VISIBLE);
			tvyjb.setText("" + 0);
			tvDjq.setText("" + 0);
			tvEdt.setVisibility(View.GONE);
		} else {
			tvEdt.setVisibility(View.VISIBLE);
			lin_tourist.setVisibility(View.GONE);
			lin1.setVisibility(View.VISIBLE);
			lin2.setVisibility(View.VISIBLE);
			yjb = sp.getUserDataSP().getFloat("yjb", (float) 0.0);
			djq = sp.getUserDataSP().getFloat("djq", (float) 0.0);

			// A zero balance is shown as "0" rather than the float text "0.0". Other values use
			// Float's default string, e.g. 12.5f shows as "12.5".
			if (yjb == 0)
				tvyjb.setText("" + 0);
			else
				tvyjb.setText(yjb + "");
			if (djq == 0)
				tvDjq.setText("" + 0);
			else
				tvDjq.setText(djq + "");
			// The cached figures are shown first, and this loader's callback later overwrites them
			// using the same zero rule.
			new BalanceLoader() {

						@Override
						public void onBalanceUpdated(float yjb, float djq) {
							if (yjb == 0)
								tvyjb.setText("" + 0);
							else
								tvyjb.setText(yjb + "");
							if (djq == 0)
								tvDjq.setText("" + 0);
							else
								tvDjq.setText(djq + "");
						}
					}.loadCouponInfo(getActivity(), new NetworkRequester(getActivity()));
		}
		// The avatar is rebuilt from the user's photo id on every resume, for guests as well as
		// members.
		Bitmap bm = ToRoundCorner.toRoundCorner(getActivity(),
				STDataManager.getInstance(getActivity()).getUserData()
						.getPhotoId(), 800);
		iv_tx.setImageBitmap(bm);

		uName = STDataManager.getInstance(getActivity()).getUserData()
				.getUsername();
		tv_name.setText(uName);
	}

	@Override
	public void onResume() {
		// initUI runs before super.onResume(), so the menu is refreshed on every resume and not
		// only on creation.
		initUI();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		// The avatar and the edit text open the profile only for registered users. For guests the
		// method returns before startActivity, so nothing opens.
		case R.id.cen_tx:
			if (!STDataManager.getInstance(getActivity()).getUserData()
					.isTourist())
				it = new Intent(getActivity(), PersonalInformationActivity.class);
			else
				return;
			break;
		case R.id.cen_editor:
			if (!STDataManager.getInstance(getActivity()).getUserData()
					.isTourist())
				it = new Intent(getActivity(), PersonalInformationActivity.class);
			else
				return;
			break;
		case R.id.cen_chongzhi:
			it = new Intent(getActivity(), RechargeActivity.class);
			break;
		case R.id.cen_tixian:
			it = new Intent(getActivity(), TiXianActivity.class);
			break;
		case R.id.cen_mingxi:
			it = new Intent(getActivity(), DealDetailActivity.class);
			break;
		case R.id.cen_login:
			it = new Intent(getActivity(), LoginActivity.class);
			break;
		case R.id.cen_regist:
			it = new Intent(getActivity(), RegistPhoneActivity.class);
			break;
		case R.id.cen_zhitiao:
			it = new Intent(getActivity(), MyScripTabActivity.class);
			break;
		case R.id.cen_sixin:
			it = new Intent(getActivity(), MyPrivateMsgTabActivity.class);
			break;
		case R.id.cen_caifu:
			it = new Intent(getActivity(), MyTreasureActivity.class);
			break;
		case R.id.cen_msg:
			it = new Intent(getActivity(), MessageActivity.class);
			break;
		case R.id.cen_yaoqing:
			it = new Intent(getActivity(), MyInvitationActivity.class);
			break;
		case R.id.cen_cbg:
			it = new Intent(getActivity(), MyCBGActivity.class);
			break;
		case R.id.cen_zhuizong:
			it = new Intent(getActivity(), MyZhuizongActivity.class);
			break;
		case R.id.cen_dy:
			it = new Intent(getActivity(), MySubscriptionActivity.class);
			break;
		// Exit only navigates to the login screen; this handler changes no stored user data.
		case R.id.cen_exit:
			it = new Intent(getActivity(), LoginActivity.class);
			break;
		case R.id.cen_sz:
			it = new Intent(getActivity(), SettingActivity.class);
			break;
		case R.id.cen_fk:
			it = new Intent(getActivity(), FeedbackActivity.class);
			break;
		default:
			break;
		}
		// Ids with no case leave it null, so those clicks do nothing. CLEAR_TOP brings an existing
		// instance of the target activity forward and removes the activities above it in the task.
		if (it != null) {
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(it);
		}
	}
}
