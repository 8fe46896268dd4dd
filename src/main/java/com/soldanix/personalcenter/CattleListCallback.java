/*
 * Parses a collection-list response into CollectItem objects for CattleMainCollectionActivity.
 * Parts are split by <|>, the entries in part 4 by <~>, and the fields within an entry by <^>. The
 * offset in part 3 is stored as the activity's pageOffset for the next request, and a "0" there
 * turns load-more off.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class CattleListCallback implements NetworkRequester.ResponseCallback {
    final CattleMainCollectionActivity activity;

    CattleListCallback(CattleMainCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resData) {
        activity.loadView.setVisibility(View.GONE);
        activity.mXlv.stopRefresh();
        activity.mXlv.stopLoadMore();
        // An empty response only stops the list animations, and the adapter is not notified.
        if (!TextUtils.isEmpty(resData)) {
            AppLogger.debug("resData=" + resData);
            String[] responseParts = resData.split("<\\|>");
            // Success needs status "1" and at least five parts: element 3 is the next offset and
            // element 4 holds the entries. Otherwise element 1, when present, is shown as the message.
            if (TextUtils.equals(responseParts[0], "1") && responseParts.length > 4) {
                // Clearing happens only on the first page, and this check runs before pageOffset
                // is overwritten just below.
                if (activity.pageOffset == 0) {
                    activity.collections.clear();
                }
                activity.pageOffset = Integer.parseInt(responseParts[3]);
                activity.mXlv.setPullLoadEnable(!responseParts[3].equals("0"));
                String[] entries = responseParts[4].split("<~>");
                for (String entry : entries) {
                    String[] fields = entry.split("<\\^>");
                    // Entries with fewer than eight fields are skipped; for example, an entry that
                    // splits into 7 parts adds nothing.
                    if (fields.length > 7) {
                        // CollectItem is an inner class, so it is built through the activity
                        // instance.
                        CattleMainCollectionActivity.CollectItem item = activity.new CollectItem();
                        item.articleId = ToolUtils.parseInt(fields[0]);
                        item.count = ToolUtils.parseInt(fields[1]);
                        item.authorName = fields[2];
                        item.imageUrl = fields[3];
                        item.title = fields[4];
                        item.date = fields[5];
                        item.kind = Integer.parseInt(fields[6]);
                        item.typeName = fields[7];
                        activity.collections.add(item);
                    }
                }
            } else if (responseParts.length > 1) {
                ToastUtil.showShortToast(activity, responseParts[1]);
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    /**
     * On a network error the list keeps its current rows and pageOffset is left as it was.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (activity.loadView != null) {
            activity.loadView.setVisibility(View.GONE);
        }
        activity.mXlv.stopRefresh();
        activity.mXlv.stopLoadMore();
    }
}
