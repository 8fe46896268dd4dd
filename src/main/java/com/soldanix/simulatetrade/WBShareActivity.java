package com.soldanix.simulatetrade;

/**
 * 微博分享界面
 */
public class WBShareActivity extends com.umeng.socialize.media.WBShareCallBackActivity {

}
