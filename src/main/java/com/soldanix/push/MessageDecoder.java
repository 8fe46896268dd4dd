/*
 * Singleton that turns a raw push string of the form type|body into a message object. Parse stores
 * the numeric type and the body text in the shared instance. getBody then creates the MsgBody
 * class for that stored type and decodes the stored body into it. GetMessageType and getBody
 * reflect the most recent successful Parse, so read them before any other Parse call.
 */
package com.soldanix.push;

import java.util.StringTokenizer;

public class MessageDecoder {

    private int mMessageType;
    private String mBody;

    private MessageDecoder() {
        mMessageType = -1;
    }

    /**
     * 单例模式
     */
    private static class MessageDecodeHolder {

        private static MessageDecoder instance = new MessageDecoder();
    }

    public static MessageDecoder getInstance() {

        return MessageDecodeHolder.instance;
    }

    /**
     * 获取Body消息体的类型
     *
     * @return MessageType
     */
    public int GetMessageType() {
        return mMessageType;
    }

    public boolean Parse(String aGlobMessage) {
        StringTokenizer lMessage = new StringTokenizer(aGlobMessage, "|");
        // StringTokenizer drops empty tokens, so "2||x" still counts as two parts. A string with
        // no '|' or with three parts is rejected, and the previous type and body are kept.
        if (lMessage.countTokens() != 2) {
            return false;
        }
        mMessageType = ConvertMsgHead(lMessage.nextToken());
        mBody = lMessage.nextToken();
        return true;
    }

    /**
     * A header that is not an integer yields -1, which matches no MessageTypes constant, so
     * getBody returns null even though Parse returned true.
     */
    private int ConvertMsgHead(String aValue) {
        int lReturnType = -1;
        try {
            lReturnType = Integer.valueOf(aValue);
        } catch (Exception e) {
        }
        return lReturnType;
    }

    /**
     * 获取Body实体的对象（Comment/Parise等）
     * 取得Copy是临时的，用完后应记得回收，GC会自动回收
     *
     * @return IObject
     */
    public IMessageBody getBody() {
        IMessageBody lReturnObj = getDecorder();

        if (lReturnObj != null) {
            lReturnObj.decode(mBody);
        }

        return lReturnObj;
    }

    /**
     * 获取Body实体部分，仅内部使用
     *
     * @return
     */
    private IMessageBody getDecorder() {
        IMessageBody lNode = null;

        switch (mMessageType) {
            case MessageTypes.SYS_SYSTEM:
                lNode = new MsgBodySystem();
                break;
            case MessageTypes.SNS_COMMENT:
                lNode = new MsgBodyComment();
                break;
            case MessageTypes.SNS_PRAISE:
                lNode = new MsgBodyParise();
                break;
            case MessageTypes.SNS_PRIVATE_MSG:
                lNode = new MsgBodyPrivateLetter();
                break;
            case MessageTypes.SNS_MYPAPER:
                lNode = new MsgBodyPaper();
                break;

        }

        return lNode;
    }


}
