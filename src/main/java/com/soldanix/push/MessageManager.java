/*
 * Singleton front end for push messages and for the device's push binding data. Append runs a raw
 * push string through MessageDecoder and files the decoded body in MessageStorage under its type.
 * getMsg, IfNewMsg, the read-status calls and save/load all delegate to the one MessageStorage
 * instance, so every screen shares one store. The binding calls forward to the PushBindData
 * created in the constructor.
 */
package com.soldanix.push;

import android.content.Context;

import java.util.ArrayList;

/**
 * push消息单例类
 */
public class MessageManager {

    private PushBindData mBindData;

    /**
     * 单例模式
     */
    private static class MessageManageHolder {

        private static MessageManager instance = new MessageManager();
    }

    public static MessageManager getInstance() {
        return MessageManageHolder.instance;
    }

    /**
     * push新的消息，进行解析、存储等处理
     *
     * @param aContent
     */
    public void Append(String aContent) {

        // Push-内容解析
        MessageDecoder.getInstance().Parse(aContent);
        // Only a string that splits into exactly two parts reaches the switch; the type and body
        // are then read from the decoder state that this Parse set.
        boolean isOK = MessageDecoder.getInstance().Parse(aContent);

        if (isOK) {
            int lHead = MessageDecoder.getInstance().GetMessageType();
            IMessageBody lMsgBody = MessageDecoder.getInstance().getBody();

            // Null when the header is not one of the five known types; in that case nothing is
            // stored.
            if (lMsgBody != null) {
                // 按消息类型进行存储处理
                switch (lHead) {
                    case MessageTypes.SNS_COMMENT:
                        MessageStorage.getInstance().append(lHead, (MsgBodyComment) lMsgBody);
                        break;
                    case MessageTypes.SNS_PRAISE:
                        MessageStorage.getInstance().append(lHead, (MsgBodyParise) lMsgBody);
                        break;
                    case MessageTypes.SNS_PRIVATE_MSG:
                        MessageStorage.getInstance().append(lHead, (MsgBodyPrivateLetter) lMsgBody);
                        break;
                    case MessageTypes.SYS_SYSTEM:
                        MessageStorage.getInstance().append(lHead, (MsgBodySystem)lMsgBody);
                        break;
                    case MessageTypes.SNS_MYPAPER:
                        MessageStorage.getInstance().append(lHead, (MsgBodyPaper)lMsgBody);
                        break;

                    default:
                        break;
                }
            }
        }

    }

    /**
     * 获取push的消息，取某一类型的消息，消息类型见MessageTypes的常量定义
     *
     * @param aMsgType
     * @return ArrayList中存储的是实际的消息类型，需要强制转换，类型见MessageTypes常量定义
     */
    public <T> ArrayList<T> getMsg(int aMsgType) {
        // The caller chooses T and it is not checked. Asking for the wrong element type compiles
        // but throws ClassCastException when an element is used. Returns null when nothing of that
        // type is stored.
        ArrayList<T> lData = MessageStorage.getInstance().get(aMsgType);
        return lData;
    }

    public boolean IfNewMsg(int aMsgType) {
        return MessageStorage.getInstance().IfNewMsg(aMsgType);
    }

    public void save(Context aContext) {
        MessageStorage.getInstance().saveAllNode(aContext);
    }

    /**
     * Each restored type replaces whatever node the store held for it, so loading after messages
     * were appended can discard those messages.
     */
    public void load(Context aContext) {
        MessageStorage.getInstance().loadAllNode(aContext);
    }

    private MessageManager() {
        mBindData = new PushBindData();
    }

    /**
     * 绑定数据初始化
     *
     * @param aContext
     */
    public void initialize(Context aContext) {
        mBindData.initialize(aContext);
    }

    /**
     * 取绑定数据
     *
     * @return MobileNodeData
     */
    public MobileNodeData readBindData() {
        return mBindData.get();
    }

    public String getTelephonyIMEI() {
        return "000000";
    }

    /**
     * 保存外部绑定数据
     *
     * @param aExtUserID
     * @param aChannelID
     */
    public void BindExtData(String aExtUserID, String aChannelID) {
        mBindData.set(aExtUserID, aChannelID);
    }

    /**
     * 保存内部绑定数据
     *
     * @param aInnerUserID
     * @param aIMEICode
     */
    public void BindInnerData(int aInnerUserID, String aIMEICode) {
        mBindData.set(aInnerUserID, aIMEICode);
    }

    /**
     * 保存绑定数据
     *
     * @param aInnerUID
     * @param aIMEI
     * @param aExtUserID
     * @param aChannelID
     */
    public void Bind(int aInnerUID, String aIMEI, String aExtUserID, String aChannelID) {
        mBindData.set(aInnerUID, aIMEI, aExtUserID, aChannelID);
    }

    public void SaveBindData(Context aContext) {
        mBindData.save(aContext);
    }

    /**
     * 判断是否已绑定外部帐户
     *
     * @return boolean
     */
    public boolean IsExtDataBind() {
        return mBindData.IsExtDataBind();
    }

    /**
     * 判断是否已绑定内部帐户
     *
     * @return boolean
     */
    public boolean IsInnerDataBind() {
        return mBindData.IsInnerDataBind();
    }

    /**
     * 判断是否已完成帐户绑定
     *
     * @return boolean
     */
    public boolean IsBind() {
        // True only when both the external and the internal account data are bound.
        return IsExtDataBind() && IsInnerDataBind();
    }

    /**
     * 取得当前的绑定信息对象
     *
     * @return MobileNodeData
     */
    public MobileNodeData getBindData() {
        return mBindData.get();
    }

    /**
     * 设置某个消息已经读过,aIdx是第几条
     *
     * @param aMsgType
     * @param aIdx
     */
    public void setAlreadyReadStatus(int aMsgType, int aIdx) {
        // aIdx is a position in the list that getMsg returns for that type; the call does nothing
        // when that type has no stored messages.
        MessageStorage.getInstance().setAlreadyReadStatus(aMsgType, aIdx);
    }

    /**
     * 取得某个消息的读过状态
     *
     * @param aMsgType
     * @param aIdx
     * @return
     */
    public boolean getReadStatus(int aMsgType, int aIdx) {
        // Reports false when that type has no stored messages.
        return MessageStorage.getInstance().getReadStatus(aMsgType, aIdx);
    }

}
