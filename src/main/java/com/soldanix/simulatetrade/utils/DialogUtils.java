/*
 * Static dialog helpers: a login/register prompt shown only to guest users, a simple alert, and
 * one shared progress dialog. The prompt methods return whether the prompt was shown, so callers
 * can stop their action on true. showProgress and dismissProgress share the static progressDialog,
 * so only one progress dialog is tracked at a time and each show should be paired with a dismiss.
 */
package com.soldanix.simulatetrade.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.DialogBuilder;
import com.soldanix.core.AppSession;

/**
 * 	弹出框工具类
 * 
 */
public class DialogUtils{
	/**
	 * Shared by every caller; showProgress sets it and dismissProgress clears it.
	 */
	private static ProgressDialog progressDialog = null;
	
	/**
	 * 如果游客状态则弹出登录注册提示框，否则无操作
	 * @param context
	 * @param message 提示内容
	 * @return boolean 是否弹出提示框并阻止下一步操作 
	 */
	public static boolean showLoginPromptIfNeeded(Context context, String message){
		AppSession session = AppSession.getInstance();
		//如果是游客，则弹出登录注册框
		boolean needPrompt = session.getUser().isGuest();
		// For a guest, the two buttons of the dialog open the login and register screens; for a
		// signed-in user nothing is shown and false is returned.
		if(needPrompt){
			new DialogBuilder(context)
				.create()
				.setTitle(message)
				.setCancelable(true)
				.setCancelOnOutside(true)
				.addButton("登录", 0, new OpenLoginListener(context))
				.addButton("注册", 0, new OpenRegisterListener(context))
				.show();
		}
		
		return needPrompt;
	}
	
	/**
	 * 默认提示消息为：游客您好,此功能登录后方能使用
	 * 如果游客状态则弹出提示框，否则无操作
	 * @param context
	 * @return boolean 是否弹出提示框并阻止下一步操作 
	 */
	public static boolean showLoginPrompt(Context context){
		return showLoginPromptIfNeeded(context, "游客您好,此功能登录后方能使用");
	}
		
	/**
	 * 显示提示框
	 * @param message
	 */
	public static void showAlert(Activity activity, String message){		
		// Any failure while building or showing the alert is printed and swallowed, so the caller
		// is never interrupted.
		try {
			new com.soldanix.action.AlertDialogBuilder(activity)
	    	    .build()
	    	    .setMessage(message)
	    	    .setTitle("提示")
	    	    .setPositiveButton("确认", null)
	    	    .show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 显示进度条
	 * @param message
	 */
	public static void showProgress(Activity activity, String message){
		if (activity == null) {
			return;
		}
		// A dialog that is already showing is left as it is, and the new message is ignored.
		if (progressDialog == null || progressDialog.isShowing() != true){
			try {
				progressDialog = ProgressDialog.show(activity, "", message);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setCancelable(true);
			} catch (WindowManager.BadTokenException e) {
				// A BadTokenException from the window of the activity leads to one retry with the
				// parent activity.
				try {
					progressDialog = ProgressDialog.show(activity.getParent(), "", message);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setCancelable(true);
				} catch (Exception e2) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * 隐藏进度条
	 */
	public static void dismissProgress(){
		try {
			if (progressDialog != null) {
				progressDialog.dismiss();
				// Clearing the field lets the next showProgress create a fresh dialog.
				progressDialog = null;
			}			
		} catch (Exception e) {

		}
	}

	/** Same as showProgress. */
	public static void showLoading(Activity activity, String message) {
		showProgress(activity, message);
	}

	/** A short toast. */
	public static void showToast(Context context, String message) {
		ToastUtil.showShortToast(context, message);
	}

	/** Same as showLoginPrompt: true (and the prompt shown) for a guest. */
	public static boolean isBlocked(Context context) {
		// Showing the prompt is a side effect of this check, not only a query.
		return showLoginPrompt(context);
	}
}
