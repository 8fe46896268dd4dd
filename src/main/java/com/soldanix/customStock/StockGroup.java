package com.soldanix.customStock;

import java.io.Serializable;

// Data class for stock group
public class StockGroup implements Serializable {
    // 组合
    String name;
    // id组合
    int id;
    /**
     * Rows with isAdd "1" cannot be checked in the selection list.
     */
    String isAdd;

    // 股票数量组合
    int stockCount = 0;

    /**
     * On reload, this is set by matching the group name.
     */
    boolean isCheck = false;
}
