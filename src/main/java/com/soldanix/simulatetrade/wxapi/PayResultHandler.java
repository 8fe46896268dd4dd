package com.soldanix.simulatetrade.wxapi;

import android.content.Context;
import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One order-and-pay round trip with WeChat pay, the twin of pay/PayFlow (Alipay): the start method
 * asks the server for an order (pay type 2), then hands the signed order to WeChat. Use the start
 * method that matches the constructor. Results come back through onRequestFinished,
 * onPayMessage and onOrderCreated (or their other names onOrderCreating, onPayResult,
 * onOrderIdReceived).
 */
public abstract class PayResultHandler {

	private static final int MODE_TARGET_UID = 1;
	private static final int MODE_PRICE = 2;

	Context context;
	private NetworkRequester requester;
	private int mode;

	private String detail;
	private String price = "";
	private String quantity = "";
	private String targetType = "";
	private String targetId = "";
	private String orderId = "";
	private String couponId = "";
	private String content;
	private int targetUid;

	/** Question (by id) or gift/question payment to a user. */
	public PayResultHandler(Context context, String targetId, int targetUid, String content,
			NetworkRequester requester) {
		this.context = context;
		this.targetId = targetId;
		this.targetUid = targetUid;
		this.content = content;
		this.requester = requester;
		this.mode = MODE_TARGET_UID;
	}

	/** Top-up by price. */
	public PayResultHandler(Context context, String detail, String price, NetworkRequester requester) {
		this.context = context;
		this.detail = detail;
		this.price = price;
		this.requester = requester;
		this.mode = MODE_PRICE;
	}

	/** Order by target (type, id, quantity, order id, coupon). */
	public PayResultHandler(Context context, String price, String quantity, String targetType,
			String targetId, String orderId, String couponId, NetworkRequester requester) {
		this.context = context;
		this.price = price;
		this.quantity = quantity;
		this.targetType = targetType;
		this.targetId = targetId;
		if (orderId != null) this.orderId = orderId;
		if (couponId != null) this.couponId = couponId;
		this.requester = requester;
	}

	/** Price order (price constructor) or payment to a user (target uid constructor). */
	public void startPay() {
		if (mode == MODE_PRICE) {
			Map<String, String> params = baseParams("2");
			params.put("price", price);
			requester.requestPost(params, ApiUrls.PRICE_ORDER, new NetworkErrorListener(this));
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("uid", AppSession.getInstance().getUser().getUid() + "");
			params.put("tuid", targetUid + "");
			params.put("content", content);
			params.put("paytype", "2");
			requester.requestPost(params, ApiUrls.GIFT_PAY, new NetworkErrorAltListener(this));
		}
		onRequestFinished();
	}

	/** Payment for a question by its id. */
	public void startPayment() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSession.getInstance().getUser().getUid() + "");
		params.put("qid", targetId);
		params.put("paytype", "2");
		requester.requestPost(params, ApiUrls.QUESTION_PAY, new PayFailAltListener(this));
		onRequestFinished();
	}

	/** Order by target. */
	public void startOrderPayment() {
		Map<String, String> params = baseParams("2");
		params.put("target_type", targetType);
		params.put("target_id", targetId);
		params.put("qty", quantity);
		params.put("order_id", orderId);
		params.put("coupon_id", couponId);
		requester.requestPost(params, ApiUrls.TARGET_ORDER, new PayFailListener(this));
		onRequestFinished();
	}

	private Map<String, String> baseParams(String type) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSession.getInstance().getUser().getUid() + "");
		params.put("type", type);
		return params;
	}

	/**
	 * The server's order: JSON with status (1 = created), msg, order_id and WeChat's signed fields
	 * (appid, partnerid, prepayid, package, noncestr, timestamp, sign).
	 */
	void onResponse(String response) {
		if (response == null || TextUtils.isEmpty(response.trim())) {
			onPayMessage("生成订单失败");
			return;
		}
		try {
			JSONObject order = new JSONObject(response);
			if (order.optInt("status") != 1) {
				onPayMessage(order.optString("msg"));
				return;
			}
			onOrderCreated(order.optString("order_id"));
			IWXAPI api = WXAPIFactory.createWXAPI(context, order.optString("appid"), false);
			if (!api.isWXAppInstalled()) {
				onPayMessage("请先安装微信客户端");
				return;
			}
			api.registerApp(order.optString("appid"));
			PayReq req = new PayReq();
			req.appId = order.optString("appid");
			req.partnerId = order.optString("partnerid");
			req.prepayId = order.optString("prepayid");
			req.packageValue = order.optString("package");
			req.nonceStr = order.optString("noncestr");
			req.timeStamp = order.optString("timestamp");
			req.sign = order.optString("sign");
			if (!api.sendReq(req)) {
				onPayMessage("支付失败");
			}
		} catch (Exception e) {
			onPayMessage("生成订单失败");
		}
	}

	void showFailure(String message) {
		onPayMessage(message);
	}

	/** Called once the order request is sent. */
	public void onRequestFinished() {
		onOrderCreating();
	}

	/** A message for the user (failure, or WeChat missing). */
	public void onPayMessage(String message) {
		onPayResult(message);
	}

	/** The server created the order with this id. */
	public void onOrderCreated(String orderId) {
		onOrderIdReceived(orderId);
	}

	public void onOrderCreating() {
	}

	public void onPayResult(String result) {
	}

	public void onOrderIdReceived(String orderId) {
	}

	/** Same as startOrderPayment. */
	public void execute() {
		startOrderPayment();
	}
}
