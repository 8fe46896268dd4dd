package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Handles the collect list reply. Fields are split on "<|>": field 0 is the status, field 1 the
 * error message, field 2 the total page count and field 5 the rows.
 */
class CollectListCallback2 implements NetworkRequester.ResponseCallback {
    final CollectListFragment f;

    CollectListCallback2(CollectListFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The indicators are reset before parsing, so they stop even on an empty reply or a
        // failure status.
        f.loadView.setVisibility(View.GONE);
        f.xlv.stopRefresh();
        f.xlv.stopLoadMore();
        if (!TextUtils.isEmpty(response)) {
            String[] arr1 = response.split("<\\|>");
            if (arr1[0].equals("1")) {
                // Page 1 re-enables load-more first, so a one-page result still ends up disabled
                // by the next check. For example, page 3 of 3 turns it off.
                if (f.page == 1)
                    f.xlv.setPullLoadEnable(true);
                if (f.page == ToolUtils.parseInt(arr1[2]))
                    f.xlv.setPullLoadEnable(false);
                if (f.page == 1)
                    f.items.clear();
                // Rows are separated by "<~>" and fields by "<^>". A row with fewer than eight
                // fields is skipped.
                String[] arr2 = arr1[5].split("<~>");
                for (int i = 0; i < arr2.length; i++) {
                    String[] arr3 = arr2[i].split("<\\^>", -1);
                    if (arr3.length > 7) {
                        CollectListFragment.CollectItem item = f.new CollectItem();
                        item.id = ToolUtils.parseInt(arr3[0]);
                        // Type 4 rows map fields 1 to 7 differently from the other types. Both
                        // branches read up to index 7.
                        if (f.type == 0x4) {
                            item.viewCount = ToolUtils.parseInt(arr3[0x1]);
                            item.authorAvatar = arr3[0x2];
                            item.summary = arr3[0x3];
                            item.source = arr3[0x4];
                            item.link = arr3[0x5];
                            item.flag = ToolUtils.parseInt(arr3[0x6]);
                            item.commentCount = ToolUtils.parseInt(arr3[0x7]);
                        } else {
                            item.type = ToolUtils.parseInt(arr3[0x1]);
                            item.categoryId = ToolUtils.parseInt(arr3[0x2]);
                            item.title = arr3[0x3];
                            item.count = ToolUtils.parseInt(arr3[0x4]);
                            item.authorName = arr3[0x5];
                            item.imageUrl = arr3[0x6];
                            item.time = arr3[0x7];
                        }
                        f.items.add(item);
                    }
                }
                // The page only advances on a success status, so a failed reply requests the same
                // page again.
                f.page++;
            } else ToastUtil.showShortToast(f.getActivity(), arr1[1]);
            f.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        f.loadView.setVisibility(View.GONE);
        f.xlv.stopRefresh();
        f.xlv.stopLoadMore();
    }
}
