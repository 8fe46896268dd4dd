/*
 * Comment push message body. decode fills it from semicolon-separated fields read in order into
 * SubTypeID, SecuritiesCode, MSGID, ReplyerUID, ReplyerNickname, ReplyContent, Timestamp,
 * MsgContent, MasterAID and MasterName.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MsgBodyComment implements IMessageBody, Serializable {

    private int PNUM = 8;

    public int SubTypeID;
    /**
     * 股票代码
     */
    public int SecuritiesCode;
    /**
     * 客户被回复帖子的ID，用于跳转到评论
     */
    public int MSGID;
    /**
     * 回复者ID
     */
    public int ReplyerUID;
    /**
     * 回复者名称
     */
    public String ReplyerNickname;
    /**
     * 回复内容，即评论的内容
     */
    public String ReplyContent;
    /**
     * 回复时间
     */
    public long Timestamp;
    /**
     * 原贴内容
     */
    public String MsgContent;
    /**
     * 被评论者ID
     */
    public int MasterAID;
    /**
     *从客户名称
     */
    public String MasterName;


    public Object getObj() {
        return this;
    }

    @Override
    public int getType() {
        return MessageTypes.SNS_COMMENT;
    }

    @Override
    public boolean decode(String aBody) {

        StringTokenizer lBody = new StringTokenizer(aBody, ";");

        // At least PNUM tokens are required, and all tokens are copied into the array.
        // StringTokenizer skips empty fields, so "1;;2" yields two tokens and every later field
        // shifts left. A value that fails to parse as a number makes decode return false, but the
        // fields assigned before it keep their new values.
        if (lBody.countTokens() >= PNUM) {
            int i = 0;
            String[] lDetail = new String[lBody.countTokens()];
            while (lBody.hasMoreTokens()) {
                lDetail[i] = lBody.nextToken();
                ++i;
            }

            try {
                SubTypeID = Integer.valueOf(lDetail[0]);
                SecuritiesCode = Integer.valueOf(lDetail[1]);
                MSGID = Integer.valueOf(lDetail[2]);
                ReplyerUID = Integer.valueOf(lDetail[3]);
                ReplyerNickname = lDetail[4];
                ReplyContent = lDetail[5];
                Timestamp = Long.valueOf(lDetail[6]);
                MsgContent = lDetail[7];
                MasterAID = Integer.valueOf(lDetail[8]);
                MasterName = lDetail[9];

                return true;

            } catch (Exception e) {
            }

        }
        return false;
    }

}
