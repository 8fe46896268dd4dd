/*
 * Shows the subscription confirmation screen. After the layout, title and back icon are set,
 * ButterKnife fills the view fields, the checkbox gets its change listener and the subscribe view
 * starts non-clickable. Tapping subscribe sends a user who needs login to LoginActivity; otherwise
 * it opens a month-choice dialog whose one- and three-month views swap highlight on tap. The two
 * agreement views only toast a document title. highlightMatches colours regex matches in the
 * risk-disclosure text.
 */
package com.soldanix.operate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubscribeActivity extends BaseActivity {

	/**
	 * Back icon from BaseActivity, recoloured to the dark arrow in onCreate.
	 */
	private ImageView backView;
	
	@Bind(R.id.subscribe_tv_count)
	TextView countTv;
	@Bind(R.id.subscribe_tv_price)
	TextView priceTv;
	@Bind(R.id.subscribe_tv_time)
	TextView timeTv;
	@Bind(R.id.subscribe_tv_name)
	TextView nameTv;
	@Bind(R.id.subscribe_tv_one)
	TextView oneMonthTv;
	@Bind(R.id.subscribe_tv_three)
	TextView threeMonthTv;
	@Bind(R.id.subscribe_checkbox)
	CheckBox checkbox;
	@Bind(R.id.subscribe_tv_subscribe)
	TextView subscibeTv;
	@Bind(R.id.subscribe_tv_book2)
	TextView book2Tv;
	@Bind(R.id.subscribe_tv_book1)
	TextView book1Tv;
	
	/** 选择购买月份对话框 */
	Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe);
					
		setTitleText(getResources().getString(R.string.sure_subscribe));
			
		backView = getBackView();
		backView.setImageResource(R.drawable.ic_back_balck);
		
		// Bind must run before any @Bind field is read, or setupCheckListener and the lines below
		// would see null views.
		ButterKnife.bind(this);
		
		setupCheckListener();
		
		// This must come after bind, because setOnClickListener in bind makes the view clickable
		// and would undo an earlier call.
		subscibeTv.setClickable(false);
		
		// The second string resource is compiled as a regular expression, so any regex
		// metacharacters in it act as pattern syntax, not as literal text.
		book1Tv.setText(highlightMatches(getResources().getColor(R.color.tv_ff5256),
				            getResources().getString(R.string.subscrive_message),getResources().getString(R.string.subscrive_message_1)));
	}
	
	private void setupCheckListener()
	{
		checkbox.setOnCheckedChangeListener(new SubscribeCheckedListener(SubscribeActivity.this));
	}

	@OnClick({R.id.subscribe_tv_subscribe ,R.id.subscribe_tv_book2,R.id.subscribe_tv_book1})
	public void ViewClick(View view)
	{
		switch (view.getId()) {
		case R.id.subscribe_tv_subscribe:     // 立即订阅
			if( AppSession.getInstance().getUser().needsLogin() )
			{
				Intent intent0 = new Intent(this, LoginActivity.class);
				// CLEAR_TOP closes the activities above a LoginActivity already in the task,
				// instead of adding another on top.
				intent0.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent0);
			}else{
				showBuyDialog(SubscribeActivity.this);
			}
			
			break;
		case R.id.subscribe_tv_book2:      // 付费服务协议
			ToastUtil.showShortToast(SubscribeActivity.this, "《示例平台付费服务协议》");
			break;
		case R.id.subscribe_tv_book1:      // 付费服务风险揭示书
			ToastUtil.showShortToast(SubscribeActivity.this, "《示例平台付费服务风险揭示书》");
			break;
		default:
			break;
		}
	}
	
	/**
	 * 显示选择月份对话框
	 * 
	 * @param context
	 */
	private void showBuyDialog(Context context) {
		
		// A dialog still showing from an earlier tap is dismissed before a new one is built. This
		// keeps at most one buy dialog on screen, and the field then refers to the newest.
		if (dialog != null) {
			if (dialog.isShowing())
				dialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View dialog_view = View.inflate(context, R.layout.dialog_subscribe, null);
		TextView cancleTv = (TextView) dialog_view.findViewById(R.id.dialog_buy_cancle);
		
		TextView okTv = (TextView) dialog_view.findViewById(R.id.dialog_buy_ok);
		TextView oneTv = (TextView) dialog_view.findViewById(R.id.dialog_buy_one);
		TextView threeTv = (TextView) dialog_view.findViewById(R.id.dialog_buy_three);
		builder.setView(dialog_view);
		
		dialog = builder.create();
		
		cancleTv.setOnClickListener(new SubscribeDialogCloseListener(SubscribeActivity.this));
		okTv.setOnClickListener(new SubscribeDialogOkClickListener(SubscribeActivity.this));
		// Each month listener gets both views in swapped order, so a tap highlights its own view
		// and resets the other.
		oneTv.setOnClickListener(new OneMonthClickListener(SubscribeActivity.this,oneTv,threeTv));
		threeTv.setOnClickListener(new ThreeMonthClickListener(SubscribeActivity.this,threeTv,oneTv));
		dialog.show();
		
	}
	
	/**
	 * Wraps sourceString and gives each match of matchesRegEx its own ForegroundColorSpan in
	 * color; with no match the text comes back uncoloured. For example, "read A and A" with
	 * pattern "A" gets spans over [5,6) and [11,12). SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
	 * at a span's edges out of the colour.
	 */
	public static SpannableString highlightMatches(int color, String sourceString, String matchesRegEx) 
	   {
	   		SpannableString spannable = new SpannableString(sourceString);
	   		Pattern pattern = Pattern.compile(matchesRegEx);
	   		Matcher matcher = pattern.matcher(spannable);

	   		while (matcher.find()) 
	   		{
	   			final int start = matcher.start();
	   			final int end = matcher.end();
	   			
	   			spannable.setSpan(new ForegroundColorSpan(color), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	   		}

	   		return spannable;
	   }
}
