/*
 * Background job that turns an order-creation response into an Alipay payment. Blank text,
 * malformed JSON or a status other than 1 ends with a failure message. Otherwise it records the
 * order id, clears the message, runs the payment and posts the result to the flow's handler.
 */
package com.soldanix.pay;

import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.soldanix.simulatetrade.bean.ZFBEntity;

class OrderResponseTask implements Runnable {
	final PayFlow owner;
	final String responseJson;

	OrderResponseTask(PayFlow owner, String responseJson) {
		this.owner = owner;
		this.responseJson = responseJson;
	}

	@Override
	public void run() {
		// Only blank or whitespace text is caught here; the text reaches this task unchanged from
		// the callback's onSuccess.
		if (TextUtils.isEmpty(responseJson.trim())) {
			owner.onPayMessage("生成订单失败1");
			return;
		}
		Gson gson = new Gson();
		ZFBEntity zfb = new ZFBEntity();
		try {
			zfb = gson.fromJson(responseJson, ZFBEntity.class);
		} catch (JsonParseException e) {
			owner.onPayMessage("生成订单失败1");
			return;
		}
		// A parsed status of 1 means the order was created; any other value shows the server's own
		// msg text.
		if (zfb.getStatus() != 1) {
			owner.onPayMessage(zfb.getMsg());
		} else {
			owner.onOrderCreated(zfb.getOrder_id()+"");
			owner.onPayMessage(null);
			// 支付宝支付
			PayTask aliPay = new PayTask(owner.activity);
			String result = aliPay.pay(zfb.getCode(), true);
			Message msg = new Message();
			// what = 1 selects the branch in PayResultHandler that parses the Alipay result string
			// held in obj.
			msg.what = 1;
			msg.obj = result;
			owner.handler.sendMessage(msg);
		}
	}
}
