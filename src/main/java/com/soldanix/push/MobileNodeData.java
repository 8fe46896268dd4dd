/*
 * Holds the ids that bind this device to the push server. Initialize resets InnerUserID to -1 and
 * the strings to empty, and IsValid returns true exactly when InnerUserID is not -1, whatever the
 * strings hold.
 */
package com.soldanix.push;

/**
 * 移动端节点绑定到push服务器所需要数据的定义
 */
public class MobileNodeData {

    /**
     * 内部帐户ID，可以是工号或ID
     */
    public int InnerUserID;
    /**
     * 手机的串号
     */
    public String IMEI;
    /**
     * 外部帐户ID，如客户ID，可以是身份证或客户ID
     */
    public String ExtUserID;
    /**
     * push系统给出的唯一ID号
     */
    public String ChannelID;

    public MobileNodeData() {
        Initialize();
    }

    public void Initialize() {
        InnerUserID = -1;

        IMEI = "";
        ExtUserID = "";
        ChannelID = "";
    }

    /**
     * 判断绑定数据是否为有效的
     *
     * @return boolean
     */
    public boolean IsValid() {
        if (InnerUserID == -1) {
            return false;
        }
        return true;
    }


}
