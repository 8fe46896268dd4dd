/*
 * Praise push message body. decode requires exactly six semicolon-separated fields and reads them
 * in the order SecuritiesCode, MSGID, ReplyerUID, ReplyerNickname, PariseID, Timestamp, which
 * differs from the order the fields are declared.
 */
package com.soldanix.push;

import java.io.Serializable;
import java.util.StringTokenizer;

public class MsgBodyParise  implements IMessageBody,Serializable {

    private int PNUM = 6;

    public int MSGID;
    /**
     * 股票代码
     */
    public int SecuritiesCode;
    /**
     * 点赞者UID
     */
    public int ReplyerUID;
    /**
     * 点赞者名称
     */
    public String ReplyerNickname;
    /**
     * 点赞ID
     */
    public int PariseID;
    /**
     * 点赞时间
     */
    public long Timestamp;


    @Override
    public int getType() {
        return MessageTypes.SNS_PRAISE;
    }

    @Override
    public boolean decode(String aBody) {
        StringTokenizer lBody = new StringTokenizer(aBody, ";");

        if (lBody.countTokens() == PNUM) {
            int i = 0;
            String[] lDetail = new String[lBody.countTokens()];
            while (lBody.hasMoreTokens()) {
                lDetail[i] = lBody.nextToken();
                ++i;
            }

            // For example, "600;12;5;nick;3;77" gives SecuritiesCode 600, MSGID 12, ReplyerUID 5,
            // PariseID 3 and Timestamp 77. A non-numeric value in any numeric position makes
            // decode return false, with the earlier fields already set.
            try {
                SecuritiesCode = Integer.valueOf(lDetail[0]);
                MSGID = Integer.valueOf(lDetail[1]);
                ReplyerUID = Integer.valueOf(lDetail[2]);
                ReplyerNickname = lDetail[3];
                PariseID = Integer.valueOf(lDetail[4]);
                Timestamp = Long.valueOf(lDetail[5]);


                return true;

            } catch (Exception e) {
            }

        }
        return false;
    }

}
