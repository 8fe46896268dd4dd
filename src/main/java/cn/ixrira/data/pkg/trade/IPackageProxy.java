/*
 * Listener whose callbacks all do nothing. onRequestSuccess is final, so subclasses can override
 * only the other callbacks and onSend/onReceive.
 */
package cn.ixrira.data.pkg.trade;

import com.gallenia.libs.network.response.NetworkResponse;

/**
 * 网络请求/响应过程处理类
 * 
 */
public class IPackageProxy implements TradeListener {

	@Override
	public final void onRequestSuccess(NetworkResponse response) {
	}

	@Override
	public void onRequestFail(String error) {
	}

	@Override
	public void onRequestStart() {

	}

	@Override
	public void onRequestFinish() {
		
	}

	public void onReceive(TradeDataHelper helper){
		
	}

	public void onSend(TradeDataHelper helper) {
	}
}
