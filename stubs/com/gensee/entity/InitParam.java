// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.entity;

import com.gensee.common.ServiceType;

public class InitParam {
    private String domain, number, liveId, loginAccount, loginPwd, nickName, joinPwd, vodPwd, k;
    private ServiceType serviceType;

    public void setDomain(String domain) { this.domain = domain; }
    public void setNumber(String number) { this.number = number; }
    public void setLiveId(String liveId) { this.liveId = liveId; }
    public void setLoginAccount(String loginAccount) { this.loginAccount = loginAccount; }
    public void setLoginPwd(String loginPwd) { this.loginPwd = loginPwd; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setJoinPwd(String joinPwd) { this.joinPwd = joinPwd; }
    public void setVodPwd(String vodPwd) { this.vodPwd = vodPwd; }
    public void setK(String k) { this.k = k; }
    public void setServiceType(ServiceType serviceType) { this.serviceType = serviceType; }
}
