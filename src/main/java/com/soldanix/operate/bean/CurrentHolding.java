/*
 * Plain data holder filled through setters and read through getters, with no parsing, checks or
 * derived values, so each field holds exactly the string or null last stored.
 */
package com.soldanix.operate.bean;

/**
 * One current holding of a trader product (OperateDetailActivity). All values are the server's strings.
 */
public class CurrentHolding {
    /**
     * Fields start as null; with no declared constructor, only the implicit no-argument one
     * exists, so every value arrives through a setter.
     */
    private String code;
    private String cost;
    private String count;
    private String currentPrice;
    private String id;
    private String name;
    private String yingkui;
    private String yingkuiRate;
    private String dayCount;
    private String direction;
    private String present;
    private String price;
    private String time;

    public String getCode() {
        return code;
    }

    public String getCost() {
        return cost;
    }

    public String getCount() {
        return count;
    }

    /**
     * Any number formatting or conversion is left to the caller, which must parse the string
     * itself.
     */
    public String getCurrentPrice() {
        return currentPrice;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returned as last set; nothing here recomputes it when cost, count or currentPrice change.
     */
    public String getYingkui() {
        return yingkui;
    }

    public String getYingkuiRate() {
        return yingkuiRate;
    }

    /**
     * Setters overwrite without checks, accepting null or empty text; a later call replaces the
     * earlier value.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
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

    public void setPresent(String present) {
        this.present = present;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setYingkui(String yingkui) {
        this.yingkui = yingkui;
    }

    public void setYingkuiRate(String yingkuiRate) {
        this.yingkuiRate = yingkuiRate;
    }
}
