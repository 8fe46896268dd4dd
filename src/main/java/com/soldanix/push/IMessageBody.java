package com.soldanix.push;

/**
 * 消息体IMessageBody的接口，便于IMessageBody子类的实现.
 */
public interface IMessageBody {

    /**
     * 解析MsgBody中的内容
     *
     * @param aBody
     * @return
     */
    public abstract boolean decode(String aBody);

    /**
     * 取消息体对应子类的消息类型
     *
     * @return
     */
    public abstract int getType();

}
