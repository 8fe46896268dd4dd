package com.soldanix.simulatetrade.wxapi;

/**
 * EventBus event: the result of a WeChat payment for a course or video purchase.
 */
public class PayEvent {
	public final boolean success;

	public PayEvent(boolean success) {
		this.success = success;
	}
}
