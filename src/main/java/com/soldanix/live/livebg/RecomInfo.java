/*
 * Holds a numeric type and a string array of row data, both set and read through plain accessors.
 */
package com.soldanix.live.livebg;

public class RecomInfo {
    
    private int type;
    
    private String[] data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }

    
 }
