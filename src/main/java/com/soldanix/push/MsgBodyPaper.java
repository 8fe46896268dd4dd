/*
 * Article push message body, decoded from exactly five semicolon-separated fields: ReplyerUID,
 * ReplyerNickname, PaperID, ReplyContent and Timestamp.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MsgBodyPaper implements IMessageBody, Serializable {

    private int PNUM = 5;

    public int ReplyerUID;
    /**
     * 从客户名称
     */
    public String ReplyerNickname;
    /**
     * 文章ID
     */
    public int PaperID;
    /**
     * 内容
     */
    public String ReplyContent;
    /**
     * 时间
     */
    public long Timestamp;

    @Override
    public int getType() {
        return MessageTypes.SNS_MYPAPER;
    }

    @Override
    public boolean decode(String aBody) {

        StringTokenizer lBody = new StringTokenizer(aBody, ";");

        // Any other count returns false before any field is set. For example, "7;name;42;text;99"
        // sets ReplyerUID 7, PaperID 42 and Timestamp 99, while a text containing ';' adds a token
        // and the whole body is rejected.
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
                PaperID = Integer.valueOf(lDetail[2]);
                ReplyContent = lDetail[3];
                Timestamp = Long.valueOf(lDetail[4]);

                return true;

            } catch (Exception e) {
            }

        }
        return false;
    }

}
