/*
 * Base class for starting a paid order. A subclass supplies onPayMessage, onOrderCreated and
 * onRequestFinished, picks the constructor that matches the kind of purchase, then calls a start
 * method. Each start method posts a parameter map with the signed-in user's uid to one endpoint,
 * then calls onRequestFinished. A successful response goes through parseOrderResponse to
 * OrderResponseTask on a new thread, and the Alipay result returns through the handler to
 * onPayMessage.
 */
package com.soldanix.pay;

import android.app.Activity;
import android.os.Handler;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public abstract class PayFlow {

	private static final int MODE_ONE = 1;
	private static final int MODE_TWO = 2;
	
	/**
	 * Package-visible so OrderResponseTask can build the Alipay PayTask from it.
	 */
	Activity activity;
	
	private NetworkRequester requester;
	
	private String subject;
	private String detail;
	private String price;
	
	/**
	 * Empty-string defaults mean requestTargetOrder puts empty values rather than null into its
	 * map when a constructor leaves these unset.
	 */
	private String quantity = "";
	private String targetType = "";
	private String targetId = "";
	private String orderId = "";
	private String couponId = "";
	
	private String content;
	
	private String tradeTitle;
	private String tradeRemark;
	private String tradeExtra;
	
	private int targetUid;

	/** Which constructor built this flow: MODE_ONE (target uid), MODE_TWO (price). */
	private int mode;
	
	/**
	 * Built with the no-argument Handler constructor during field initialisation, so it binds to
	 * the looper of the thread that constructs the flow, and PayResultHandler runs there.
	 */
	Handler handler = new PayResultHandler(this);

	public PayFlow(Activity context,String mTargetId, int targetUid, String content, NetworkRequester requester) {
		this.activity = context;
		this.targetId = mTargetId;
		this.targetUid = targetUid;
		this.content = content;
		this.requester = requester;
		this.mode = MODE_ONE;
	}
	
	public PayFlow(Activity context,String subject,String detail,String price,NetworkRequester requester){
		this.activity = context;
		this.subject = subject;
		this.detail = detail;
		this.price = price;
		this.requester = requester;
		this.mode = MODE_TWO;
	}
	
	/**
	 * mode is not set here, so it stays 0 and startPay takes its non-MODE_TWO branch;
	 * startOrderPayment or execute reach the target-order request.
	 */
	public PayFlow(Activity context,String subject,String price,String quantity,String targetType,String targetId,String orderId,String couponId,NetworkRequester requester){
		this.activity = context;
		this.subject = subject;
		this.price = price;
		this.requester = requester;
		this.quantity = quantity;
		this.targetType = targetType;
		this.targetId = targetId;
		// A null order or coupon id keeps the empty default.
		if(orderId != null)this.orderId  = orderId;
		if(couponId != null)this.couponId = couponId;
	}
	
	//通过价格购买商品
	public void startPriceOrder(){
		requestPriceOrder();
		// onRequestFinished runs as soon as requestPost returns, not when the response callback
		// fires.
		onRequestFinished();
	}
	
	//通过类别商品id购买商品
	public void startTargetOrder(){
		requestTargetOrder();
		onRequestFinished();
	}
	
	//解答付费下单
	public void startQuestionPay(){
		requestQuestionPay();
		onRequestFinished();
	}
	
	//礼物打赏下单
	public void startGiftPay(){
		requestGiftPay();
		onRequestFinished();
	}
	
	// The names callers use: startPay for a price order (price constructor) or a gift/question
	// payment to a user (target uid constructor), startPayment for a question by id,
	// startOrderPayment and execute for an order by target.
	public void startPay() {
		// Example: a flow from the price constructor has mode 2 and posts to PRICE_ORDER; mode 1
		// or any other value posts the gift payment.
		if (mode == MODE_TWO) {
			startPriceOrder();
		} else {
			startGiftPay();
		}
	}

	public void startPayment() {
		startQuestionPay();
	}

	public void startOrderPayment() {
		startTargetOrder();
	}

	public void execute() {
		startTargetOrder();
	}

	private void requestGiftPay() {
		Map<String, String> params = new HashMap<String, String>();
		// Needs a signed-in user in AppSession; the uid is turned into a string by concatenation.
		params.put("uid", AppSession.getInstance().getUser().getUid()+"");
		params.put("tuid", targetUid+"");
		params.put("content", content);
		params.put("paytype", "1");
		requester.requestPost(params, ApiUrls.GIFT_PAY, new OrderCallback(this));
	}
	
	private void requestQuestionPay() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSession.getInstance().getUser().getUid()+"");
		params.put("qid",targetId);
		params.put("paytype", "1");
		requester.requestPost(params, ApiUrls.QUESTION_PAY, new QuestionPayCallback(this));
	}

	private void requestTargetOrder() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("uid", AppSession.getInstance().getUser().getUid()+"");
		params.put("type", "1");
		params.put("target_type", targetType);
		params.put("target_id", targetId);
		params.put("qty", quantity);
		params.put("order_id", orderId);
		params.put("coupon_id", couponId);
		requester.requestPost(params, ApiUrls.TARGET_ORDER, new TargetOrderCallback(this));
	}
	
	private void requestPriceOrder(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1");
		params.put("price", price);
		params.put("uid", AppSession.getInstance().getUser().getUid()+"");
		requester.requestPost(params, ApiUrls.PRICE_ORDER, new PriceOrderCallback(this));
	}

	public abstract void onPayMessage(String message);
	public abstract void onOrderCreated(String orderId);
	public abstract void onRequestFinished();

	/**
	 * Each callback's onSuccess calls this; every response gets its own new thread, so the parsing
	 * and the blocking payment call run off the callback's thread.
	 */
	final void parseOrderResponse(String responseJson) {
		new Thread(new OrderResponseTask(this, responseJson)).start();
	}
	
}
