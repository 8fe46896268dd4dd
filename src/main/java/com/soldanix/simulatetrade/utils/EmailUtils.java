/*
 * Maps an email address to the web login page of its mail provider by testing the address ending
 * against a fixed list, returning null when nothing matches.
 */
package com.soldanix.simulatetrade.utils;

public class EmailUtils {
	public static String getWebmailUrl(String mail){
		String mailweb = null;
		if(mail.endsWith("vip.163.com")){
			mailweb = "http://vip.163.com";
		}else if(mail.endsWith("163.com")){
			mailweb = "http://mail.163.com";
		}else if(mail.endsWith("126.com")){
			mailweb = "http://mail.126.com";
		}else if(mail.endsWith("qq.com") || mail.endsWith("vip.qq.com") || mail.endsWith("foxmail.com")){
			mailweb = "http://mail.qq.com";
		}else if(mail.endsWith("gmail.com")) {
			mailweb = "http://mail.google.com";
		}else if(mail.endsWith("sohu.com")){
			mailweb = "http://mail.sohu.com";
		}else if(mail.endsWith("tom.com")){
			mailweb = "http://mail.tom.com";
		}else if(mail.endsWith("vip.sina.com")){
			mailweb = "http://vip.sina.com";
		}else if(mail.endsWith("sina.com.cn") || mail.endsWith("sina.com")){
			mailweb = "http://mail.sina.com.cn";
		}else if(mail.endsWith("tom.com")){
			mailweb = "http://mail.tom.com";
		}else if(mail.endsWith("yahoo.com.cn") || mail.endsWith("yahoo.cn")){
			mailweb = "http://mail.cn.yahoo.com";
		}else if(mail.endsWith("tom.com")){
			mailweb = "http://mail.tom.com";
		}else if(mail.endsWith("yeah.net")){
			mailweb = "http://www.yeah.net";
		}else if(mail.endsWith("21cn.com")){
			mailweb = "http://mail.21cn.com";
		}else if(mail.endsWith("hotmail.com")){
			mailweb = "http://www.hotmail.com";
		}else if(mail.endsWith("sogou.com")){
			mailweb = "http://mail.sogou.com";
		}else if(mail.endsWith("188.com")){
			mailweb = "http://www.188.com";
		}else if(mail.endsWith("139.com")){
			mailweb = "http://mail.10086.cn";
		}else if(mail.endsWith("189.cn")){
			mailweb = "http://webmail15.189.cn/webmail";
		}else if(mail.endsWith("wo.com.cn")){
			mailweb = "http://mail.wo.com.cn/smsmail";
		}else if(mail.endsWith("139.com")){
			mailweb = "http://mail.10086.cn";
		}
		// Null means the provider is unknown, so callers must check it before opening a page.
		return mailweb;

	}
}
