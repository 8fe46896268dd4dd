/*
 * Plain data holder for a login result: user id, success and error details, upgrade prompt with
 * its URL and force flag, and first-login, phone-binding, recommend and invite flags.
 */
package com.soldanix.simulatetrade.bean;

/**登录结果实体类
 *
 */
public class LoginBean {
    public int uid = -1;
    public boolean isSuccessed;
    public String errorMsg = "";
    public int errorCode = -1;
    public boolean isUpData;
    public String updataMsg = "";
    public String updateUrl = "";
    public boolean isFirstLogin = false;
    public boolean isBindPhone = true;
    public boolean isShowRecommend;
    public boolean isShowInvite;
    /*定义一个标志位用来表明是否强制升级  true:强制升级  false:非强制性升级*/
    public boolean isForceUpdate = false;
}
