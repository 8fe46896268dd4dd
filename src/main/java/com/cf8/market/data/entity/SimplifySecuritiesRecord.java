package com.cf8.market.data.entity;

/**
 * The byte sizes in the comments total 21. No decoder here enforces them.
 */
public class SimplifySecuritiesRecord {
    public String name;// 8byte
    public String py;// 8byte
    public int code;// 4byte
    public byte mtype;// 1byte
}
