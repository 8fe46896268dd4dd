/*
 * Holds the paging values sent with a server data request; the only constructor sets all three
 * fields, so the field defaults never survive construction.
 */
package com.soldanix.pojo;

import java.io.Serializable;

/**
 * 请求服务器数据时需要发送的参数
 */
public class DataParameter implements Serializable {

	public int RequestOffset = 0; 	// 请求数据的起始偏移量
	public int RequestCount = 10; 	// 请求数据个数
	public int ServerMsgCount = 0;	// 服务器数据总数

	
	public DataParameter(int RequestOffset,int RequestCount,int ServerMsgCount){
		this.RequestOffset = RequestOffset;
		this.RequestCount = RequestCount;
		this.ServerMsgCount = ServerMsgCount;
	}
}
