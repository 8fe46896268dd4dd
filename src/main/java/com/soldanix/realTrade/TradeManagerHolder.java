package com.soldanix.realTrade;

import android.content.Context;

import cn.ixrira.data.ServerConfig;
import cn.ixrira.data.pkg.trade.TradeManager;

/**
 * The broker screens' access to cn.ixrira's TradeManager: init (from the broker page) sets it up on
 * the HTTP transport and takes the trade server from the current host setting; the screens then
 * send through getTrade().
 */
public final class TradeManagerHolder {
	private static final TradeManagerHolder INSTANCE = new TradeManagerHolder();
	private Context mContext;

	public static TradeManagerHolder getInstance() {
		return INSTANCE;
	}

	public synchronized void init(Context context) {
		mContext = context.getApplicationContext();
		TradeManager trade = TradeManager.getInstance(mContext);
		if (!trade.hasInit()) trade.initClient(false);
		ServerConfig.getInstance().load(mContext);
	}

	public synchronized TradeManager getTrade() {
		if (mContext == null) throw new IllegalStateException("TradeManagerHolder.init was not called");
		return TradeManager.getInstance(mContext);
	}
}
