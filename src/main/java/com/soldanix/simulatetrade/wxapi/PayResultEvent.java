package com.soldanix.simulatetrade.wxapi;

/**
 * EventBus event: the result of a WeChat payment for a paid question.
 */
public class PayResultEvent {
	public final boolean success;

	public PayResultEvent(boolean success) {
		this.success = success;
	}
}
