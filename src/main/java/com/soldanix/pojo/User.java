/*
 * Serializable user record. setMeTrue marks the instance as the current user and fills name, uid
 * and aid from STDataManager's user data, leaving txUrl, lid, mid and isMaster unchanged.
 */
package com.soldanix.pojo;

import android.content.Context;

import com.soldanix.data.STDataManager;

import java.io.Serializable;

public class User implements Serializable {

	public boolean isMe = false;	   //标识是否为当前用户
	public String name=null;
	public String txUrl=null;
	public int uid=0;	 //公共pid
	public int aid = 0;
	public int lid = 0;	 //直播ID
	public int mid = 0;	 //两人互评间的对话id
	public boolean isMaster = false;	//标识是否为研究员
	
	public void setMeTrue(Context context) {
		isMe = true;
		name = STDataManager.getInstance(context).getUserData().getUsername();
		uid = STDataManager.getInstance(context).getUserData().getServerUID();
		aid = STDataManager.getInstance(context).getUserData().getServerAID();
	}
}
