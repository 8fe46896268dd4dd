/*
 * Switches the list to sort type 1 and cycles sortField through 0, 1, 2 and back to 0. It saves
 * "1" plus the field under "sortModeV" and then refreshes the sort icons.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.utils.PrefUtils;

class SortByPriceClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;

    SortByPriceClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.sortType = 1;
        this.fragment.sortField++;
        this.fragment.sortField %= 3;
        // For example, sortField 2 is stored as "12"; zhangdieSortMode is left as it was.
        PrefUtils.putSetData("sortModeV", (Object) ("1" + this.fragment.sortField));
        this.fragment.updateSortIcons();
    }
}
