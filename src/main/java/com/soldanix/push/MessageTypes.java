/*
 * Integer codes for push message types; MessageDecoder uses them to choose the MsgBody class, and
 * MessageStorage uses them as map keys.
 */
package com.soldanix.push;

/**
 * 定义push中消息类型常量
 */
public class MessageTypes {


    public static final int SYS_SYSTEM = 0;

    /**
     * 评论
     */
    public static final int SNS_COMMENT = 1;
    /**
     * 赞了我
     */
    public static final int SNS_PRAISE = 2;
    /**
     * 私信
     */
    public static final int SNS_PRIVATE_MSG = 3;
    /**
     * 我的文章
     */
    public static final int SNS_MYPAPER = 4;
}
