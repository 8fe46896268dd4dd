package com.soldanix.simulatetrade.bean;

/**
 * Reply to an Alipay order request (Gson bean): status 1 means the order was created, msg the
 * server's message, order_id the order, code the signed order string handed to the pay SDK.
 */
public class ZFBEntity {
    private int status;
    private String msg;
    private long order_id;
    private String code;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getOrder_id() {
        return order_id;
    }

    public String getCode() {
        return code;
    }
}
