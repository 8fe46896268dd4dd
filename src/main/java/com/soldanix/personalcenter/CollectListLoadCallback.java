/*
 * Fills the collection list from one page of the server's reply, split on "<|>". Part 0 is the
 * status, part 1 the message shown when the status is not "1", part 2 the last page number and
 * part 5 the rows. On success the rows become CollectItems and the page counter moves on. Both a
 * reply and an error first hide the loading view and stop the refresh and load-more spinners.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CollectListLoadCallback implements NetworkRequester.ResponseCallback {
    final CollectListFragment fragment;

    CollectListLoadCallback(CollectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.loadView.setVisibility(View.GONE);
        fragment.xlv.stopRefresh();
        fragment.xlv.stopLoadMore();
        if (!TextUtils.isEmpty(response)) {
            String[] parts = response.split("<\\|>");
            if (parts[0].equals("1")) {
                // Page 1 turns load-more on, and reaching the last page turns it off, so page 1
                // with part 2 "1" ends with load-more off.
                if (fragment.page == 1)
                    fragment.xlv.setPullLoadEnable(true);
                if (fragment.page == ToolUtils.parseInt(parts[2]))
                    fragment.xlv.setPullLoadEnable(false);
                // A first-page load replaces the list instead of appending to it.
                if (fragment.page == 1)
                    fragment.items.clear();
                // Rows are separated by "<~>" and fields by "<^>". A row with fewer than eight
                // fields is skipped.
                String[] rows = parts[5].split("<~>");
                for (int i = 0; i < rows.length; i++) {
                    // The -1 limit keeps trailing empty fields, so a row whose last fields are
                    // empty still has its eight fields.
                    String[] fields = rows[i].split("<\\^>", -1);
                    if (fields.length > 7) {
                        CollectListFragment.CollectItem item = fragment.new CollectItem();
                        item.id = ToolUtils.parseInt(fields[0]);
                        // Type 4 collections use a different field layout from every other type.
                        if (fragment.type == 0x4) {
                            item.viewCount = ToolUtils.parseInt(fields[0x1]);
                            item.authorAvatar = fields[0x2];
                            item.summary = fields[0x3];
                            item.source = fields[0x4];
                            item.link = fields[0x5];
                            item.flag = ToolUtils.parseInt(fields[0x6]);
                            item.commentCount = ToolUtils.parseInt(fields[0x7]);
                        } else {
                            item.type = ToolUtils.parseInt(fields[0x1]);
                            item.categoryId = ToolUtils.parseInt(fields[0x2]);
                            item.title = fields[0x3];
                            item.count = ToolUtils.parseInt(fields[0x4]);
                            item.authorName = fields[0x5];
                            item.imageUrl = fields[0x6];
                            item.time = fields[0x7];
                        }
                        fragment.items.add(item);
                    }
                }
                // Only a successful reply advances page, so a failed load asks for the same page
                // again next time.
                fragment.page++;
            } else ToastUtil.showShortToast(fragment.getActivity(), parts[1]);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A failed request only stops the spinners; the items and page stay as they were.
        fragment.loadView.setVisibility(View.GONE);
        fragment.xlv.stopRefresh();
        fragment.xlv.stopLoadMore();
    }
}
