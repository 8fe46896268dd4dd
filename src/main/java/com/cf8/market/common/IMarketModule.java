/*
 * Declares the contract that each market chart module implements: pointer down, move and up by
 * coordinate, identification by ChartType, UI and data setup, drawing onto an Android Canvas, and
 * intake of raw byte data.
 */
package com.cf8.market.common;

import android.graphics.Canvas;

import com.cf8.market.storage.ChartType;

/** 定义该行情的所有模块 */
public interface IMarketModule {
	void MouseDown(float x, float y);
	void MouseUp(float x, float y);
	void MouseMove(float x, float y);
	
	/** 获取模块名称 */
	ChartType getModuleName();

	/** 加载ui进来 */
	void loadUI();

	void requestData();
	
	void drawGraph(Canvas canvas);
	
	/** 设置数据 */
	void setData(byte[] data);

	/** 初始化用户界面 */
	void initialUI();

	/** 初始化数据 */
	void initialData();

	/** 数据到了 */
	void dataNotify();

	/** 获取界面更新消息 */
	int getUpdateMessage();

	/** 更新部件信息 */
	void updateWidget();
}
