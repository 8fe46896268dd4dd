/*
 * Static helpers for app dialogs: a guest prompt that leads to registration or login, a plain
 * notice, a single shared loading spinner and a red-packet invitation popup. mDialog is the one
 * state shared across calls: loadingDialog only replaces it when it is absent or hidden, and
 * dismissLoadingDialog clears it.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.soldanix.data.STDataManager;
import com.soldanix.other.LoginActivity;
import com.soldanix.personalcenter.MyAwardActivity;
import com.soldanix.personalcenter.MyInvitationActivity;
import com.soldanix.personalcenter.RegistPhoneActivity;
import com.soldanix.simulatetrade.R;

public class MyDialog {
	
	/**
	 * Only one loading dialog at a time; this holds the one currently shown, or null after
	 * dismissal.
	 */
	private static ProgressDialog mDialog;
	
	/**
	 * 判断是否是游客
	 * @param activity
	 * @param content
	 */
	public static boolean TouristDialog(final Context activity,String content){
		// Returns true when the prompt was shown, so callers can stop the guest from continuing.
		// Registered users get false and no dialog.
		if (STDataManager.getInstance(activity).getUserData().isTourist()) {
			new AlertDialog.Builder(activity)
			.setTitle("提示")
			.setMessage(content)
			.setPositiveButton("注册", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent it = new Intent(activity, RegistPhoneActivity.class);
					// CLEAR_TOP reuses an existing registration screen in the task instead of
					// stacking another copy.
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(it);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 单击事件
				// Does nothing beyond the dialog's default close on click.
				public void onClick(DialogInterface dialog, int whichButton) {

				}
			}).setNeutralButton("登录", new DialogInterface.OnClickListener() {// 单击事件
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent it = new Intent(activity, LoginActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(it);
				}
			})
			.show();
			return true;
		}else {
			return false;
		}
	}
	/**
	 * 判断是否是游客
	 * @param activity
	 */
	public static boolean TouristDialog(final Context activity){
		return TouristDialog(activity,"游客您好,此功能登录后方能使用");
	}
	
	/**
	 * 简单提示对话框
	 * @param activity
	 * @param message
	 */
	public static void textDialog(Activity activity,String message){
		// Any exception while building or showing the dialog is printed and ignored.
		try {
		new AlertDialog.Builder(activity)
		.setTitle("提示")
		.setMessage(message)
		.setPositiveButton("确认", null).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void loadingDialog(Activity activity,String message){
		// If a loading dialog is already visible, this call does nothing and its message is not
		// shown. The dialog is cancelable, so once the user closes it, it is no longer showing and
		// the next call replaces it.
		if(mDialog == null || !mDialog.isShowing()){
			try {
				mDialog = ProgressDialog.show(activity, "", message, true, true);
			}catch (WindowManager.BadTokenException e) {
				try {
					// A BadTokenException from the activity's own window leads to one retry on its
					// parent activity; a second failure is printed and mDialog keeps its previous
					// value.
					mDialog = ProgressDialog.show(activity.getParent(), "", message, true, true);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 隐藏加载时的等待对话框
	 */
	public static void dismissLoadingDialog(){
		// Clearing the reference lets the next loadingDialog create a new dialog.
		if(mDialog != null){
			mDialog.dismiss();
			mDialog = null;
		}
	}
	
	/**
	 * 弹出领取红包的dialog
	 * @param activity
	 * @param inviterName 邀请人的名字
	 */
	public static void LingQuHongbaoDialog(final Activity activity,String inviterName){
		
		final Dialog dialog = new Dialog(activity, R.style.shareBJDialog);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View v = inflater.inflate(R.layout.dialog_hongbao, null);
		
		TextView tvHad = (TextView) v.findViewById(R.id.hongbao_had);
		TextView tvYaoqing = (TextView) v.findViewById(R.id.hongbao_yaoqing);
		final TextView tvNum = (TextView) v.findViewById(R.id.hongbao_num);
		
		try {
			// Uses element 1 of the array from getHuoDong(1); any exception here leaves the
			// layout's default text.
			tvNum.setText(inviterName+"邀请您注册财富赢家模拟炒股获得"+STDataManager.getInstance(activity).getHuoDong(1)[1]+"元");
		} catch (Exception e) {
		}
		
		tvHad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both links open their screen first and then close the popup.
				Intent it = new Intent(activity, MyAwardActivity.class);
				activity.startActivity(it);
				dialog.dismiss();
			}
		});
		
		tvYaoqing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(activity, MyInvitationActivity.class);
				activity.startActivity(it);
				dialog.dismiss();
			}
		});
		 
		dialog.setContentView(v);
		dialog.show();
	}
	
}
