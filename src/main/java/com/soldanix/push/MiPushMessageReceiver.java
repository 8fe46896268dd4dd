/*
 * Handles Xiaomi push callbacks for notification arrival and tap, pass-through messages,
 * registration results and command results. Arrival and tap keep a badge count, saved under
 * "badgeNum", in step: arrivals raise it (except types 10–12) and taps lower it. Both broadcast
 * ActionReceiveMessage so listeners can refresh. Type 7 messages set a per-id "cbg" user flag on
 * arrival and clear it on tap. Failed registration, alias and subscribe commands are retried up to
 * limits kept in static counters, which a successful registration resets.
 */
package com.soldanix.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.soldanix.action.LoginManager;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiPushMessageReceiver extends PushMessageReceiver {
	public static final String ActionNOMessage = "com.soldanix.push.MiPushMessageReceiver.ActionNOMessage";
	public static final String ActionReceiveMessage = "com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage";
	public static final String Action_RegisterOK = "com.soldanix.push.MiPushMessageReceiver.Action_RegisterOK";
	/**
	 * Shared by all receiver instances; messageClick builds it on first use from the application
	 * context, so it is not tied to one callback's context.
	 */
	private static RequestQueue sQueue;

	/**
	 * 点击通知时的回调函数
	 */
	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		// An exception in any step skips every later step, including the tap routing at the end;
		// it is only printed.
		try {
			Map<String, String> data = message.getExtra();
			int type = ToolUtils.parseInt((data.get("type")));
			// Clears the "cbg"+id flag that onNotificationMessageArrived set for the same id.
			if (type == 7) {
				PrefUtils.removeUserData("cbg" + data.get("id"));
			}
			
			MessageCounter.disableMessage(type);

			context.sendBroadcast(new Intent(MiPushMessageReceiver.ActionReceiveMessage));

			int num = PrefUtils.getSetPrefs().getInt("badgeNum", 0);
			// The floor matters because taps on types 10–12 also land here although their arrival
			// never raised the count; a count of 0 stays 0 instead of going to -1.
			num = Math.max(0, num - 1);// 每点击一条通知后角标数量减1
			PrefUtils.putSetData("badgeNum", num);
			ToolUtils.setBadgeNumber(context, num);

			// Reports the tap to the server first, then routes the user with the same extras.
			messageClick(context, data);

			new PushIntentRouter(context, 0).handleMap(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 推送消息到达时的回调函数
	 */
	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		Log.e("onMessage", "收到通知消息：" + message.getContent());

		Map<String, String> data = message.getExtra();
		
		// Logs every extra; this loop and the reads below assume getExtra() returns a map.
		for (String key : data.keySet()) {
			AppLogger.verbose("key= " + key + " and value= " + data.get(key));
		}

		int type = ToolUtils.parseInt(data.get("type"));
		if (type == 7) {
			PrefUtils.putUserData("cbg" + data.get("id"), true);
		}
		MessageManager.getInstance().Append(message.getContent());

		if (type == 10 || type == 11 || type == 12) {
			// these types change neither the badge nor the message counter
		} else {
			// The count is saved before the badge is drawn, so a later tap reads the raised value;
			// for example 3 becomes 4.
			int num = PrefUtils.getSetPrefs().getInt("badgeNum", 0);
			num += 1;
			PrefUtils.putSetData("badgeNum", num);
			ToolUtils.setBadgeNumber(context, num);

			MessageCounter.enableMessage(type);
			
			context.sendBroadcast(new Intent(
					MiPushMessageReceiver.ActionReceiveMessage));
		}
	}

	/**
	 * Posts the notification's extras to the click URL for the current user, but only while
	 * LoginManager.isUpdate is true; otherwise the tap is not reported.
	 */
	private void messageClick(Context context, Map<String, String> data) {
		if (LoginManager.isUpdate) {
			if (sQueue == null) {
				sQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
			RequestQueue queue = sQueue;
			String url = String.format(
					ApiUrls.URL_MSG_CLICK,
					AppSession.getInstance().getUser().getUserId());
			ParamsRequest stringRequest = new ParamsRequest(this,
					1, url, new StringResponseListener(this),
					new ErrorResponseListener(this), data);
			// Volley's DefaultRetryPolicy takes a timeout, a retry count and a backoff multiplier:
			// 15 s first, then one retry whose timeout grows by 15 s × 1.0 to 30 s.
			int socketTimeout = 15000;
			stringRequest.setRetryPolicy((new DefaultRetryPolicy(
					socketTimeout, 1, 1.0f)));
			queue.add(stringRequest);
		}
	}

	/**
	 * 透传消息到达时的回调函数
	 */
	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		// The whole content is parsed as a message type for MessageCounter; the content "201" also
		// sends the "offline_receiver" broadcast.
		AppLogger.error("收到透传消息：" + message.getContent());
		MessageCounter.enableMessage(ToolUtils.parseInt(message.getContent()));
		context.sendBroadcast(new Intent(
				MiPushMessageReceiver.ActionReceiveMessage));

		if (message.getContent().equals("201")) {
			context.sendBroadcast(new Intent("offline_receiver"));
		}
	}

	/**
	 * Up to 5 registration retries are made; a success resets all four counters to 0.
	 */
	private static int registCount = 0;
	/**
	 * Retry counts for set alias, unset alias and subscribe, each capped at 3 in onCommandResult.
	 */
	private static int setAliasCount = 0;
	private static int unsetAliasCount = 0;
	private static int subscribeCount = 0;

	/**
	 * 注册结果回调函数
	 */
	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		// Only the register command is handled here; the other commands reach onCommandResult.
		if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand())) {
			if (message.getResultCode() == 0) {
				setAliasCount = 0;
				unsetAliasCount = 0;
				subscribeCount = 0;
				registCount = 0;

				AppLogger.error("小米推送注册成功");
				context.sendBroadcast(new Intent(
						MiPushMessageReceiver.Action_RegisterOK));
			} else {
				AppLogger.error("小米推送注册失败");
				if (registCount < 5) {
					registCount++;
					// Registers again after 60 s (1000 * 60 ms), posted so that the callback's
					// thread is not held meanwhile.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							// Uses the application context because this runs a minute later, after
							// the callback has returned.
							MiPushClient.registerPush(context.getApplicationContext(),
									MyApplication.XIAOMI_APP_ID, MyApplication.XIAOMI_APP_KEY);
						}
					}, 1000 * 60);
				}
			}
		}
	}

	/**
	 * 命令结果回调函数
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// The first and second command arguments, or null when the list is null or too short.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		// Only failures of set alias, unset alias and subscribe lead to action; every other branch
		// does nothing on either result.
		if (MiPushClient.COMMAND_REGISTER.equals(command)) {
			if (message.getResultCode() == 0) {
			}
		} else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
			if (message.getResultCode() == 0) {
			} else {
				// At most 3 alias retries are made, each posted to run after 60 s, until the next
				// successful registration resets the count.
				if (setAliasCount < 3) {
					setAliasCount++;
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							// Retries with the same alias, the failed command's first argument.
							MiPushClient.setAlias(context, cmdArg1, null);
						}
					}, 1000 * 60);
				}
			}
		} else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
			if (message.getResultCode() == 0) {
			} else {
				if (unsetAliasCount < 3) {
					unsetAliasCount++;
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							MiPushClient.unsetAlias(context, cmdArg1, null);
						}
					}, 1000 * 60);
				}
			}
		} else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0) {
			} else {// 主题订阅失败，再次请求订阅
				// At most 3 subscription retries are made, at once, until the next successful
				// registration resets the count.
				if (subscribeCount < 3) {
					subscribeCount++;
					// Unlike the alias retries this resubscribes at once, to the same topic.
					MiPushClient.subscribe(context, cmdArg1, null);
				}
			}
		} else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
			if (message.getResultCode() == 0) {
			}
		} else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
			if (message.getResultCode() == 0) {
			}
		}
	}

}
