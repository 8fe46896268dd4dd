/*
 * Holder for one trade record whose values are written by setters and read back by getters exactly
 * as stored, with no parsing or checks.
 */
package com.soldanix.operate.bean;

/**
 * One trade of a product holding (TransactionRecordActivity). All values are the server's strings.
 */
public class RecordItem {
    /**
     * Each field starts as null, as only the implicit no-argument constructor exists.
     */
    private String count;
    private String date;
    private String direction;
    private String price;
    private String time;
    private String code;
    private String id;
    private String name;

    public String getCount() {
        return count;
    }

    /**
     * date and time are kept apart and never combined here; callers that sort or display a moment
     * must join them.
     */
    public String getDate() {
        return date;
    }

    public String getDirection() {
        return direction;
    }

    public String getPrice() {
        return price;
    }

    public String getTime() {
        return time;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
