package com.soldanix.realTrade;

import cn.ixrira.data.pkg.trade.TradeDataHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a broker reply as the list screens keep them (column name to text), and whether the
 * reply is a success.
 */
final class BrokerRows {
	private BrokerRows() {
	}

	static boolean ok(TradeDataHelper helper) {
		return helper.getResponseCode() == 0 && helper.getResultCode() == 0;
	}

	static String message(TradeDataHelper helper) {
		return helper.getResultCode() != 0 ? helper.getResultMsg() : helper.getResponseMsg();
	}

	static List<Map<String, String>> rows(TradeDataHelper helper) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, Object> row : helper.getData()) {
			Map<String, String> map = new LinkedHashMap<String, String>();
			for (Map.Entry<String, Object> e : row.entrySet()) map.put(e.getKey(), String.valueOf(e.getValue()));
			list.add(map);
		}
		return list;
	}
}
