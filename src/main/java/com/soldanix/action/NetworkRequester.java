/*
 * Wraps a request queue taken from the application object. Each request gets a 15 s timeout and
 * one retry, and is tagged with the calling Activity's canonical class name, so cancle drops every
 * pending request of that screen. GET requests pair CommonParamsRequest with SuccessListener and
 * GetErrorListener; POST requests pair PostParamsRequest with PostSuccessListener and
 * PostErrorListener. On success both paths log the body and pass it to onSuccess. On error both
 * call handleError for a toast, then onError2. The alias methods only forward to requestGet or
 * requestPost.
 */
package com.soldanix.action;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jiongbull.jlog.JLog;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.util.Map;

/**
 * 基于Volley的字符串请求封装，请求以Activity的类名作为标签
 *
 */
public class NetworkRequester {
	private static String defaultText = "";
	private RequestQueue requestQueue;
	String requestTag;
	Activity activity;
	/**
	 * Read by both request types when Volley builds headers; when false they send Volley's default
	 * headers instead of the session fields.
	 */
	boolean commonParamsEnabled = true;

	public NetworkRequester(Activity activity) {
		this.activity = activity;
		this.requestQueue = ((MyApplication) activity.getApplication())
				.getDataRequest();
		this.requestTag = activity.getClass().getCanonicalName();
	}

	public void requestGet(String url, ResponseCallback callback) {
		JLog.d("请求：" + url);
		StringRequest stringRequest = new CommonParamsRequest(this, url,
				new SuccessListener(this, callback), new GetErrorListener(this,
						callback));
		// With backoff multiplier 1.0, Volley adds the current timeout on retry, so the first
		// attempt waits 15 s and the single retry waits 30 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
		stringRequest.setTag(this.requestTag);
		this.requestQueue.add(stringRequest);
	}

	public void requestPost(Map<String, String> params, String url,
			ResponseCallback callback) {
		JLog.d("请求：" + url);
		// Method 1 is Volley's Request.Method.POST.
		StringRequest stringRequest = new PostParamsRequest(this,
				1, url, new PostSuccessListener(this,
						callback), new PostErrorListener(this, url, callback),
				params);
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
		stringRequest.setTag(this.requestTag);
		this.requestQueue.add(stringRequest);
	}

	/** The names screens use for {@link #requestGet}. */
	public void request(String url, ResponseCallback callback) {
		requestGet(url, callback);
	}

	public void get(String url, ResponseCallback callback) {
		requestGet(url, callback);
	}

	public void sendRequest(String url, ResponseCallback callback) {
		requestGet(url, callback);
	}

	public void send(String url, ResponseCallback callback) {
		requestGet(url, callback);
	}

	/** The names screens use for {@link #requestPost}. */
	public void post(Map<String, String> params, String url, ResponseCallback callback) {
		requestPost(params, url, callback);
	}

	public void send(Map<String, String> params, String url, ResponseCallback callback) {
		requestPost(params, url, callback);
	}

	public void sendRequest(Map<String, String> params, String url, ResponseCallback callback) {
		requestPost(params, url, callback);
	}

	public void requestWithParams(Map<String, String> params, String url, ResponseCallback callback) {
		requestPost(params, url, callback);
	}

	/**
	 * Cancels every queued or running request tagged with this Activity class name, including
	 * those made by other requesters for the same class; Volley then delivers no response to their
	 * listeners.
	 */
	public void cancle() {
		this.requestQueue.cancelAll(this.requestTag);
	}

	/**
	 * Picks a toast by error subclass, and the first matching branch wins. Volley's
	 * NoConnectionError extends NetworkError, so it gets the network toast. Errors of any other
	 * type show nothing.
	 */
	public void handleError(VolleyError error) {
		if (error instanceof AuthFailureError)
			ToastUtil.showShortToast(activity, "请求失败-1");
		else if (error instanceof com.android.volley.NetworkError)
			ToastUtil.showShortToast(activity, "网络不给力啊");
		else if (error instanceof com.android.volley.ParseError)
			ToastUtil.showShortToast(activity, "请求失败-3");
		else if (error instanceof com.android.volley.ServerError)
			ToastUtil.showShortToast(activity, "服务器响应错误");
		else if (error instanceof com.android.volley.TimeoutError) {
			ToastUtil.showShortToast(activity, "请求超时");
		}
	}

	/**
	 * The success listeners catch and print any exception thrown by onSuccess; onError2 is called
	 * without that guard.
	 */
	public interface ResponseCallback {
		public abstract void onSuccess(String response);

		public abstract void onError2(VolleyError error);
	}
}
