/*
 * Private-message push body, decoded from exactly four semicolon-separated fields: sender id,
 * sender name, message text and timestamp.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MsgBodyPrivateLetter implements IMessageBody, Serializable {

    private int PNUM = 4;

    public int ReplyerUID;
    /**
     *发送者名称
     */
    public String ReplyerNickname;
    /**
     * 私信内容
     */
    public String ReplyContent;
    /**
     * 发送时间
     */
    public long Timestamp;


    public Object getObj() {
        return this;
    }

    @Override
    public int getType() {
        return MessageTypes.SNS_PRIVATE_MSG;
    }

    @Override
    public boolean decode(String aBody) {

        StringTokenizer lBody = new StringTokenizer(aBody, ";");

        // The separator is ';' and empty tokens are dropped, so "5;;text;9" gives three tokens.
        // That case, or a text containing ';', changes the count, and decode returns false without
        // setting anything.
        if (lBody.countTokens() == PNUM) {
            int i = 0;
            String[] lDetail = new String[lBody.countTokens()];
            while (lBody.hasMoreTokens()) {
                lDetail[i] = lBody.nextToken();
                ++i;
            }

            try {
                ReplyerUID = Integer.valueOf(lDetail[0]);
                ReplyerNickname = lDetail[1];
                ReplyContent = lDetail[2];
                Timestamp = Long.valueOf(lDetail[3]);

                return true;

            } catch (Exception e) {
            }

        }
        return false;
    }

}
