package com.soldanix.simulatetrade.application;

/**
* @ClassName: AppMessage
* @Description: 消息常量
*/
public class AppMessage {
     //请求数据通知
    public static final int DATANOTIFY = 0x1001;
    //更新通知
    public static final int UPDATEUI   = 0x1002;
    //撤单通知
    public static final int CANCELENTRUSTNOTIFY = 0x1004;
    //绑定信息提交
    public static final int WEBRESPONSENOTIFY   = 0x1003;
    //买入通知
    public static final int BUYNOTIFY           = 0x1005;
    //卖出通知
    public static final int SELLNOTIFY          = 0x1006;
    
    //发送验证码
    public static final int AUTHPHONENUMBERNOTIFY = 0x1007;
    
    //手机验证码码通知
    public static final int IDENTIFYCODENOTIFY    = 0x1008;
    
    //报名通知
    public static final int BMNOTIFY              = 0x1009;
    
    //获取可用资金
    public static final int MONEYNOTIFY           = 0x1010;
   
    //QQ登录信息返回
    public static final int QQFINISH           = 0x1020;
    
   
    //启动主界面
    public static final int STARTMAIN           = 0x1011;
   //提交信息失败
    public static final int SUBMITFAIL          = 0x1012;
    
}
