package com.cf8.market.data;

/**
 * Plain unsynchronized copy filled by SettingsHolder.copyTo; read it after copying.
 */
public class SettingsSnapshot {
	public int mode;
	public int index; // 选中的指标索引
	public int count; // 指标屏幕显示数量
	public boolean enabled; // 是否启用技术指标功能
	public int offset; // 上一次停留的时间偏移量
	public int period; // 上一次显示的K线周期
}
