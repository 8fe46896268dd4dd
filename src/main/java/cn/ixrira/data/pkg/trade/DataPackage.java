package cn.ixrira.data.pkg.trade;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A business request (balance, positions, orders, deals, order, cancel, IPO ...). Its proxy fills
 * the request (onSend: rows and key-value pairs) and gets the reply (onReceive) as a
 * TradeDataHelper: "head" (column names) and "data" (rows), "isleft" (more rows),
 * "result_code"/"result_msg" (the business answer; else ret_code/ret_msg).
 */
public class DataPackage extends TradePackage {
	private IPackageProxy mProxy;
	private TradeDataHelper mHelper;

	public DataPackage(PackageHead head) {
		super(head);
	}

	public void setProxy(IPackageProxy proxy) {
		mProxy = proxy;
	}

	@Override
	void writeBody(JSONObject o) throws Exception {
		TradeDataHelper helper = TradeDataHelper.create();
		helper.setFuncId(getFuncId());
		if (mProxy != null) mProxy.onSend(helper);
		JSONArray head = helper.toHeadArray();
		o.put(KEY_HEAD, head);
		o.put(KEY_DATA, helper.toDataArray(head));
		o.put(KEY_BEGIN_POS_STR, helper.getStartPosition());
		if (helper.hasExtendData()) o.put(KEY_EXTEND_DATA, helper.getExtendData());
		for (BasicNameValuePair p : helper.getKVPairs()) {
			o.put(p.getName(), p.getValue());
		}
	}

	@Override
	void readBody(JSONObject o) throws Exception {
		TradeDataHelper helper = TradeDataHelper.parseFrom(o.optJSONArray(KEY_HEAD), o.optJSONArray(KEY_DATA),
				o.optBoolean(KEY_ISLEFT, false));
		helper.setFuncId(getFuncId());
		helper.setResponseCode(getRetCode());
		helper.setResponseMsg(getMessage());
		helper.setResultCode(o.optInt("result_code", getRetCode()));
		helper.setResultMsg(o.optString("result_msg", getMessage()));
		if (o.has(KEY_EXTEND_DATA)) helper.setExtendData(o.getString(KEY_EXTEND_DATA));
		mHelper = helper;
	}

	/** Hands the decoded reply to the proxy. */
	final void deliver() {
		if (mProxy != null && mHelper != null) mProxy.onReceive(mHelper);
	}
}
