/*
 * Holds the technical indicator display settings. Every accessor synchronizes on the instance, and
 * copyTo fills a SettingsSnapshot under one lock, so the six copied values belong together.
 */
package com.cf8.market.data;

public class SettingsHolder{
	private int mode;
	private int index; // 选中的指标索引
	private int count; // 指标屏幕显示数量
	private int offset; // 上一次停留的时间偏移量
	private int period; // 上一次显示的K线周期
	
	private boolean enabled; // 是否启用技术指标功能
	
	public SettingsHolder(){
		this.reset();
	}
	
	/**
	 * Defaults: one indicator shown, index 0, K-line period 1, offset 0, mode 0, feature enabled.
	 */
	public synchronized void reset(){
		mode = 0;
		offset = 0;
		count = 1;
		index = 0;
		period = 1;
		enabled = true;
	}
	
	public synchronized void setEnabled(boolean enabled){
		this.enabled = enabled;
	}
	
	public synchronized void copyTo(SettingsSnapshot target){
		target.enabled = this.enabled;
		target.period = this.period;
		target.count = this.count;
		target.index = this.index;
		target.offset = this.offset;
		target.mode = this.mode;
	}

	public synchronized void setMode(int mode){
		this.mode = mode;
	}

	public synchronized int getMode(){
		return this.mode;
	}
	
	public synchronized void setPeriod(int period){
		this.period = period;
	}

	public synchronized int getPeriod(){
		return this.period;
	}

	public synchronized void setOffset(int offset){
		this.offset = offset;
	}

	public synchronized int getOffset(){
		return this.offset;
	}
	
	public synchronized void setCount(int count){
		this.count = count;
	}
	
	public synchronized boolean isEnabled(){
		return enabled;
	}

	public synchronized void setIndex(int index){
		this.index = index;
	}

	public synchronized int getCount(){
		return this.count;
	}
	
	public synchronized int getIndex(){
		return this.index;
	}
}
