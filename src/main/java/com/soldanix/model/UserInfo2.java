/*
 * Holds a user's account fields and converts them to and from one "<|>"-delimited line. toString
 * writes eleven fields in a fixed order, leaving out isMe and lid. toUser reads the same positions
 * back after first passing its input through AesCipher.decrypt.
 */
package com.soldanix.model;

import android.text.TextUtils;

import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.io.Serializable;

public class UserInfo2 implements Serializable {

	public boolean isMe = false;//是否是自己
	public String nickName = "";//昵称
	public String txUrl = "";//  用户头像url
	public String mobile = "";//    电话号码
	public String email = "";//    邮件
	public String card = "";// 身份证
	public String sign = "";//签名
	public String userName = "";//  用户名
	public String password = "";//密码

	public int uid  = 0; // 用户id
	public int aid  = 0;
	public int lid  = 0;
	public boolean isMaster = false;

	@Override
	public String toString() {
		String masterStr = isMaster?"1":"0";
		String str = uid +
					 "<|>" + nickName +
					 "<|>" + mobile +
					 "<|>" + email +
					 "<|>" + card +
					 "<|>" + txUrl +
					 "<|>" + sign +
					 "<|>" + masterStr +
					 "<|>" + aid +
					 "<|>" + userName +
					 "<|>" + password;
		return str;
	}

	/**
	 * If decryption throws, the raw input is split instead. Parsing stops at the first missing
	 * field and keeps the ones before it. String.split drops trailing empty strings, so a record
	 * with empty userName and password yields nine values; values[9] then throws and those fields
	 * stay "". Null or empty input returns a default user with uid 0.
	 */
	public static UserInfo2 toUser(String data) {
		UserInfo2 userInfo2 = new UserInfo2();
		if(!TextUtils.isEmpty(data)) {
			try {
				AesCipher cipher = new AesCipher();
				data = cipher.decrypt(data);
			} catch (Exception e) {
				e.printStackTrace();
			}

			String[] values = data.split("<\\|>");
			try {
				userInfo2.uid = ToolUtils.parseInt(values[0]);
				userInfo2.nickName = values[1];
				userInfo2.mobile = values[2];
				userInfo2.email = values[3];
				userInfo2.card = values[4];
				userInfo2.txUrl = values[5];
				userInfo2.sign = values[6];
				if(values[7].equals("1")) {
					userInfo2.isMaster =  true;
				}else {
					userInfo2.isMaster = false;
				}
				userInfo2.aid = ToolUtils.parseInt(values[8]);
				userInfo2.userName = values[9];
				userInfo2.password = values[10];
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userInfo2;
	}


}
