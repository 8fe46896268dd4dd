package com.soldanix.widget.wheelview;

/**
 * Wheel adapter interface.
 * 滚轮的适配器
 */
public interface WheelAdapter {

    /**
     * Gets number of items
     *
     * @return 条目数量
     */
    int 				getItemsCount( );

    /**
     * Gets a wheel item at the specified index
     *
     * @param index         滚轮圈子中的索引
     * @return              滚轮中的条目对象
     */
    String 				getItem( 		int index);

    /**
     * Gets a maximum length of ITEMS
     *
     * @return              item的最大长度
     */
    int 				getMaximumLength( );
}
