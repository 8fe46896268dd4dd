/*
 * Drives a five-tab bottom bar whose views live in the Activity's layout. The constructor
 * highlights the current tab with its selected icon and the main color. It attaches the click
 * handler only to the other four tabs, so tapping the current tab does nothing. Clicking another
 * tab logs an analytics event and starts the target activity with CLEAR_TOP. It also finishes the
 * current activity unless the bar belongs to the home or market tab. The constructor refreshes the
 * new-message dot for every tab except trade. updateNewMsgDot is public so callers can refresh it
 * later.
 */
package com.soldanix.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.soldanix.customStock.CustomStockActivity;
import com.soldanix.market.MarketActivity;
import com.soldanix.personalcenter.PersonalCenterActivity;
import com.soldanix.push.MessageCounter;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;

public class TabBar implements View.OnClickListener{
	// 底部Tab类型
	public static final int TAB_HOME = 0;
	public static final int TAB_ZXG = 1;
	public static final int TAB_HQ = 2;
	public static final int TAB_CHATBAR = 3;
	public static final int TAB_ME = 4;
	
	private Activity activity;
	/**
	 * Should be one of the TAB_ constants. Any other value leaves all five tabs clickable, none
	 * highlighted and the dot unrefreshed.
	 */
	private int tabIndex;
	private View newMsgView;
	
	public TabBar(Activity activity, int tabIndex){
		activity.overridePendingTransition(0,0); //去掉全局的页面跳转动画
		this.activity = activity;
		this.tabIndex = tabIndex;
		// Looked up before any updateNewMsgDot call in this constructor, since that method uses
		// it.
		newMsgView = activity.findViewById(R.id.tab_newmsg);
		// Each tab follows the same pattern: the current one is styled as selected, and every
		// other one gets this as its click handler.
		if(tabIndex == TAB_HOME){
			((ImageView)activity.findViewById(R.id.tab_ivhome)).setImageResource(R.drawable.icon_tab_sy_hov);
			((TextView)activity.findViewById(R.id.tab_tvhome)).setTextColor(activity.getResources().getColor(R.color.col_mainColor));
			updateNewMsgDot();
		}else{
			activity.findViewById(R.id.tab_home).setOnClickListener(this);
		}
		if(tabIndex == TAB_HQ){
			((ImageView)activity.findViewById(R.id.tab_ivhq)).setImageResource(R.drawable.icon_tab_hq_hov);
			((TextView)activity.findViewById(R.id.tab_tvhq)).setTextColor(activity.getResources().getColor(R.color.col_mainColor));
			updateNewMsgDot();
		}else{
			activity.findViewById(R.id.tab_hq).setOnClickListener(this);
		}
		if(tabIndex == TAB_ME){
			((ImageView)activity.findViewById(R.id.tab_ivme)).setImageResource(R.drawable.icon_tab_me_hov);
			((TextView)activity.findViewById(R.id.tab_tvme)).setTextColor(activity.getResources().getColor(R.color.col_mainColor));
			updateNewMsgDot();
		}else{
			activity.findViewById(R.id.tab_me).setOnClickListener(this);
		}
		TextView tvzxg = ((TextView)activity.findViewById(R.id.tab_tvzxg));
		if(tabIndex == TAB_ZXG){
			tvzxg.setTextColor(activity.getResources().getColor(R.color.col_mainColor));
			((ImageView)activity.findViewById(R.id.tab_ivzxg)).setImageResource(R.drawable.icon_tab_zxg_hov);
			updateNewMsgDot();
		}else{
			activity.findViewById(R.id.tab_zxg).setOnClickListener(this);
		}
		// The trade tab is highlighted but does not refresh the message dot.
		if(tabIndex == TAB_CHATBAR){
			((ImageView)activity.findViewById(R.id.tab_ivchatbar)).setImageResource(R.drawable.icon_tab_jy_hov);
			((TextView)activity.findViewById(R.id.tab_tvchatbar)).setTextColor(activity.getResources().getColor(R.color.col_mainColor));
		}else{
			activity.findViewById(R.id.tab_chatbar).setOnClickListener(this);
		}
	}
	
	/**
	 * 更新消息提示小圆点
	 */
	public void updateNewMsgDot(){
		// The dot is GONE, not just invisible, when no message category is enabled.
		if(MessageCounter.isAnyMessageEnabled()){
			newMsgView.setVisibility(View.VISIBLE);
		}else{
			newMsgView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		int resID = v.getId();
		// Stays null for any unlisted id, so nothing starts.
		Intent it = null;
		switch(resID){
		case R.id.tab_home:
			it = new Intent(activity, HomeActivity.class);
			MobclickAgent.onEvent(activity, "sy_dh_shouye");
			break;
		case R.id.tab_zxg:
			it = new Intent(activity, CustomStockActivity.class);
			MobclickAgent.onEvent(activity, "sy_dh_zixuangu");
			break;
		case R.id.tab_hq:
			it = new Intent(activity, MarketActivity.class);
			MobclickAgent.onEvent(activity, "sy_dh_hangqing");
			break;
		case R.id.tab_chatbar:
			it = new Intent(activity,MncgActivity.class);
			MobclickAgent.onEvent(activity, "sy_dh_jiaoyi");
			break;
		case R.id.tab_me:
			it = new Intent(activity,PersonalCenterActivity.class);
			MobclickAgent.onEvent(activity, "sy_dh_wo");
			break;
		default: break;
		}
		if(it != null){
			// If the target activity already exists in the task, CLEAR_TOP closes the activities
			// above it instead of stacking a new copy on top.
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(it);
			// Home and market pages stay in the back stack, and every other page finishes itself.
			// For example, tapping home from the me tab starts HomeActivity and finishes the
			// current page.
			if (tabIndex != TAB_HOME && tabIndex != TAB_HQ) {
				activity.finish();
				// Called after finish to suppress the closing animation as well.
				activity.overridePendingTransition(0, 0);
			}
		}
	}
	
}
