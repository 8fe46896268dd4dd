/*
 * Serializable paging parameters (offset, page size and a server message count) with a readable
 * toString.
 */
package com.soldanix.model;

import java.io.Serializable;

public class DataParameter implements Serializable {
	
	public int RequestOffset;
	public int RequestCount;
	public int ServerMsgCount;
	public DataParameter(int RequestOffset,int RequestCount,int ServerMsgCount) {
		this.RequestOffset = RequestOffset;
		this.RequestCount = RequestCount;
		this.ServerMsgCount = ServerMsgCount;
	}
	{
		// The instance initializer runs before the constructor body, so the only constructor
		// always overwrites these defaults with its arguments.
		RequestOffset = 0;
		RequestCount = 10;
		ServerMsgCount = 0;
	}
	@Override
	public String toString() {
		return "DataParameter{RequestOffset=" + RequestOffset +
								", RequestCount=" + RequestCount + 
								", ServerMsgCount=" + ServerMsgCount +
								"}";
	}

}
