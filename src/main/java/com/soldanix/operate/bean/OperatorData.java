/*
 * Holder for one product-list entry; values go in through setters and come out unchanged through
 * getters, with no parsing or checks.
 */
package com.soldanix.operate.bean;

/**
 * One trader product in the product list (MoreProductsActivity). All values are the server's strings.
 */
public class OperatorData {
    /**
     * Fields stay null until set, since only the implicit no-argument constructor exists.
     */
    private String des;
    private String id;
    private String isSubscribe;
    private String name;
    private String present;
    private String type1;
    private String type2;
    private String type3;

    public String getDes() {
        return des;
    }

    public String getId() {
        return id;
    }

    /**
     * isSubscribe is the raw string, not a boolean; callers compare its text themselves, and null
     * means it was never set.
     */
    public String getIsSubscribe() {
        return isSubscribe;
    }

    public String getName() {
        return name;
    }

    public String getPresent() {
        return present;
    }

    /**
     * type1 to type3 are three independent strings; nothing here ties them together or requires
     * them set in order.
     */
    public String getType1() {
        return type1;
    }

    public String getType2() {
        return type2;
    }

    public String getType3() {
        return type3;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSubscribe(String isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public void setType3(String type3) {
        this.type3 = type3;
    }
}
