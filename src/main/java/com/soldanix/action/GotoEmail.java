/*
 * Maps an email address to the web-mail login address of its provider by testing the end of the
 * string against known domains in order, and returns null when none matches.
 */
package com.soldanix.action;

public class GotoEmail {
	
	//根据邮箱后缀获取邮箱登录地址
	public static String getLoginUrl(String email){
		// Stays null when no suffix below matches; a null email throws NullPointerException at the
		// first test.
		String url=null;
		// vip.163.com is tested before 163.com because an address ending in the longer suffix also
		// ends in the shorter one, and the first matching test wins.
		if(email.endsWith("vip.163.com")){	
			url="http://vip.163.com";
		}else if(email.endsWith("163.com")){	
			url="http://mail.163.com";	
		}else if(email.endsWith("126.com")){	
			url="http://mail.126.com";
		}else if(email.endsWith("qq.com")||email.endsWith("vip.qq.com")||email.endsWith("foxmail.com")){	
			url="http://mail.qq.com";
		}else if(email.endsWith("gmail.com")){	
			url="http://mail.google.com";
		}else if(email.endsWith("sohu.com")){	
			url="http://mail.sohu.com";
		}else if(email.endsWith("tom.com")){	
			url="http://mail.tom.com";
		}else if(email.endsWith("vip.sina.com")){	
			url="http://vip.sina.com";
		}else if(email.endsWith("sina.com.cn")||email.endsWith("sina.com")){		
			url="http://mail.sina.com.cn";
		}else if(email.endsWith("tom.com")){		
			url="http://mail.tom.com";
		}else if(email.endsWith("yahoo.com.cn")||email.endsWith("yahoo.cn")){	
			url="http://mail.cn.yahoo.com";
		}else if(email.endsWith("tom.com")){	
			url="http://mail.tom.com";
		}else if(email.endsWith("yeah.net")){	
			url="http://www.yeah.net";
		}else if(email.endsWith("21cn.com")){	
			url="http://mail.21cn.com";
		}else if(email.endsWith("hotmail.com")){			
			url="http://www.hotmail.com";
		}else if(email.endsWith("sogou.com")){	
			url="http://mail.sogou.com";
		}else if(email.endsWith("188.com")){	
			url="http://www.188.com";
		}else if(email.endsWith("139.com")){	
			url="http://mail.10086.cn";
		}else if(email.endsWith("189.cn")){	
			// Some login addresses include a path, so the result is a full address, not only a
			// host.
			url="http://webmail15.189.cn/webmail";
		}else if(email.endsWith("wo.com.cn")){	
			url="http://mail.wo.com.cn/smsmail";
		}else if(email.endsWith("139.com")){	
			url="http://mail.10086.cn";
		}
		return url;
	}
	
}
