package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.TradeDataHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A broker reply as the screens read it: success, the column names in the server's order and the
 * rows as lists of strings in that order.
 */
public class ResultInfo {
	private final boolean mSuccess;
	private final String mMessage;
	private final String[] mColumns;
	private final List<List<String>> mDatas = new ArrayList<List<String>>();

	ResultInfo(TradeDataHelper helper) {
		mSuccess = helper.getResponseCode() == 0 && helper.getResultCode() == 0;
		mMessage = helper.getResultCode() != 0 ? helper.getResultMsg() : helper.getResponseMsg();
		List<String> keys = helper.getKeys();
		mColumns = keys.toArray(new String[keys.size()]);
		for (Map<String, Object> row : helper.getData()) {
			List<String> list = new ArrayList<String>();
			for (String k : mColumns) list.add(row.containsKey(k) ? String.valueOf(row.get(k)) : "");
			mDatas.add(list);
		}
	}

	ResultInfo(String error) {
		mSuccess = false;
		mMessage = error;
		mColumns = new String[0];
	}

	public boolean success() {
		return mSuccess;
	}

	public String getMessage() {
		return mMessage;
	}

	public String[] getColumnNames() {
		return mColumns;
	}

	public List<List<String>> getDatas() {
		return mDatas;
	}

	/** The cell of the given row and column ("" when there is none). */
	public String getData(int row, int column) {
		if (row < 0 || row >= mDatas.size()) return "";
		List<String> r = mDatas.get(row);
		return column >= 0 && column < r.size() ? r.get(column) : "";
	}
}
