/*
 * Handles one page of live content for LiveContentFragment. Every response ends the refresh and
 * load-more indicators and hides the loading view. On status "1" it appends the parsed rows,
 * switches load-more on or off and toggles the empty view; any other status shows the message
 * field as a toast.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class LiveContentDataCallback implements NetworkRequester.ResponseCallback {
    
    final LiveContentFragment fragment;
    
    LiveContentDataCallback(LiveContentFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(String response) {
        fragment.srlLiveContentRefreshLayout.finishRefresh();
        fragment.srlLiveContentRefreshLayout.finishLoadMore();
        fragment.loading.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(response)) {
            String[] result = ToolUtils.splitNonEmpty(response, "<\\|>");
            if (result[0].equals("1")) {
                // A lastId of "0" marks a first-page load, which the refresh path sets, so old
                // rows are dropped before the new ones are added.
                if (TextUtils.equals(fragment.lastId, "0")) {
                    fragment.items.clear();
                }
                
                // A third field of "0" means there are no further pages and turns load-more off;
                // any other value turns it on.
                if (TextUtils.equals(result[2], "0")) {
                    fragment.srlLiveContentRefreshLayout.setEnableLoadMore(false);
                } else {
                    fragment.srlLiveContentRefreshLayout.setEnableLoadMore(true);
                }
                
                // Rows are separated by "<~>" inside the fourth field and each row's columns by
                // "<^>"; for example, "a<^>b<~>c<^>d" gives two rows of two columns each.
                String[] items = result.length > 3 ? ToolUtils.splitNonEmpty(result[3], "<~>") : new String[0];
                if (items.length == 0 && fragment.items.size() == 0) {
                    fragment.kc.setVisibility(View.VISIBLE);
                } else {
                    fragment.kc.setVisibility(View.GONE);
                }
                
                int lenItems = items.length;
                for(int i = 0; i < lenItems; i++) {
                    String item = items[i];
                    String[] itemSegments = ToolUtils.splitNonEmpty(item, "<\\^>");
                    fragment.items.add(itemSegments);
                }
    
                fragment.adapter.notifyDataSetChanged();

            } else {
                ToastUtil.showShortToast(fragment.getContext(), result[1]);
            }
        }
    }
    
    /**
     * Network errors finish the refresh and load-more indicators and hide the loading view.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        fragment.srlLiveContentRefreshLayout.finishRefresh();
        fragment.srlLiveContentRefreshLayout.finishLoadMore();
        fragment.loading.setVisibility(View.GONE);
    }
}
