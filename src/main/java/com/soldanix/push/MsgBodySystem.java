/*
 * System notification body, decoded from four or five semicolon-separated fields. The first field,
 * type, decides how the remaining fields are read.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * IMessageBody在通知类型的实现类.
 */
public class MsgBodySystem implements IMessageBody, Serializable {

	/**
	 * 收到字符串中数据域的个数											
	 */
	private int PNUM = 4;

	/**
	 * 消息类型
	 * 当 type = 1 时 需要结合 Params2一起获取对应的消息
	 */
	public int type ;
	/**
	 * 标题
	 */
	public String Title;
	/**
	 * 参数1
	 */
	public String Params;
	/**
	 * 参数2
	 */
	public String Params2;
	/**
	 * 时间戳
	 */
	public long Timestamp;

	public int getType() {
		return MessageTypes.SYS_SYSTEM;
	}

	public boolean decode(String aBody) {

		StringTokenizer lBody = new StringTokenizer(aBody, ";");

		if (lBody.countTokens() == PNUM || lBody.countTokens() == PNUM + 1) {
			int i = 0;
			String[] lDetail = new String[lBody.countTokens()];
			while (lBody.hasMoreTokens()) {
				lDetail[i] = lBody.nextToken();
				++i;
			}

			try {
				type = Integer.valueOf(lDetail[0]);
				Title = lDetail[1];
				Params = lDetail[2];

				// With type 1, the fourth field goes to Params2 and the fifth to Timestamp, as in
				// "1;T;a;b;5". A type 1 body with only four fields throws on the fifth index and
				// returns false. Other types take Timestamp from the fourth field and ignore any
				// fifth.
				if(type == 1){
					Params2 = lDetail[3];
					Timestamp = Long.valueOf(lDetail[4]);
				}else{
					Timestamp = Long.valueOf(lDetail[3]);
				}
				return true;

			} catch (Exception e) {
			}

		}
		return false;
	}


}
