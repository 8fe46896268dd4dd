/*
 * Turns messages posted to the flow's handler into user text for onPayMessage. what 1 holds a raw
 * Alipay result that is parsed and mapped by its status code; what 2 holds a check result that is
 * shown as it is.
 */
package com.soldanix.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

class PayResultHandler extends Handler {
	final PayFlow owner;

	PayResultHandler(PayFlow owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.parse();
			String resultStatus = payResult.getResultStatus();
			String result = "";
			// Example: status 6001 gives the cancelled message; an unlisted status such as 4000
			// gives the failure text with 4000 appended.
			if (TextUtils.equals(resultStatus, "9000")) {
				result = "支付成功";
			} else if (TextUtils.equals(resultStatus, "8000")) {
				result = "支付结果确认中";
			} else if (TextUtils.equals(resultStatus, "6001")) {
				result = "取消支付";
			} else if (TextUtils.equals(resultStatus, "6002")) {
				result = "网络连接出错";
			} else {
				// 其他值判断为支付失败
				result = "支付失败:" + resultStatus;
			}
			owner.onPayMessage(result);
			break;
		case 2:
			owner.onPayMessage("检查结果为：" + msg.obj);
			break;
		default:
			break;
		}
	}
}
