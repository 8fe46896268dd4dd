/*
 * A serializable group record kept in CustomGroupStore. Entries with id 0 are left out of
 * getCustomGroups, isAdd "1" blocks toggling, and isCheck holds the picker selection.
 */
package com.soldanix.customStock;

import java.io.Serializable;

// Data class for stock group
public class StockGroup implements Serializable {
    // 组合
    public String name;
    // id组合
    public int id;
    public String isAdd;

    // 股票数量组合
    public int stockCount = 0;

    public boolean isCheck = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
