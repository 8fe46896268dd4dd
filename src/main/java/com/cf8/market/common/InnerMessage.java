package com.cf8.market.common;

/**
 * 定义内部消息的定义
 * */
public class InnerMessage {
	/**
	 * 行情消息报文
	 * */
	public static final int MARKETRESPONSE = 0x10000001;

	/**
	 * 网络数据报文
	 * */
	public static final int WEBRESPONSE = 0x10000002;

	/**
	 * 更新用户界面的消息
	 * */
	public static final int UPDATEUI = 0x10000003;	
	
	/**
	 * 对话框结束的消息
	 */
	public static final int DIALOGFINISH = 0x10000004;

	
	/**
	 * 添加自选
	 * */
	public static final int CUSTOMSTOCK_ADD=0x10000005;
	
	/**
	 * 删除自选
	 * */
	public static final int CUSTOMSTOCK_DEL=0x10000006;
	
	/**
	 * 弹出指标对话框
	 * */
	public static final int POPTECHINDEXDIALOG=0x10000007;

	/**
	 * 关闭指标对话框
	 * */
	public static final int CLOSETECHINDEXDIALOG=0x10000008;
	
	
}
