/*
 * Switches the list to sort type 0 and steps zhangdieSortMode through 0, 1, 2 and back to 0. It
 * saves the choice under "sortModeV", then refreshes the sort icons.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class SortByChangeClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;

    SortByChangeClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.sortType = 0;
        this.fragment.zhangdieSortMode++;
        this.fragment.zhangdieSortMode %= 3;
        // The saved value is the type digit followed by the mode digit, so mode 2 is stored as
        // "02".
        PrefUtils.putSetData("sortModeV", (Object) ("0" + this.fragment.zhangdieSortMode));
        this.fragment.updateSortIcons();
    }
}
