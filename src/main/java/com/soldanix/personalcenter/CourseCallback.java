/*
 * Handles one page of CourseFragment's list. It stops the loading and refresh indicators, then on
 * status 1 sets whether more pages can load, clears the list on page 1 and appends every row from
 * index 3 onward.
 */
package com.soldanix.personalcenter;

import android.text.TextUtils;
import android.view.View;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

class CourseCallback implements NetworkRequester.ResponseCallback {
    final CourseFragment f;

    CourseCallback(CourseFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onSuccess(String response) {
        f.loading.setVisibility(View.GONE);
        f.xlv.stopLoadMore();
        f.xlv.stopRefresh();
        if (!TextUtils.isEmpty(response)) {
            AppLogger.debug("data==" + response);
            String[] arr = response.split("<\\|>");
            if (arr[0].equals("1")) {
                f.xlv.setPullLoadEnable(arr[2].equals("1"));
                if (f.pageIndex == 1)
                    f.courses.clear();
                // Example: "1<|>ok<|>0<|>a<~>b<|>c<~>d" adds [a, b] and [c, d], and turns
                // load-more off because index 2 is 0.
                for (int i = 3; i < arr.length; i++) {
                    String[] arr2 = arr[i].split("<~>");
                    f.courses.add(arr2);
                }
                f.adapter.notifyDataSetChanged();
            } else
                ToastUtil.showShortToast(f.getActivity(), arr[0x1]);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        f.loading.setVisibility(View.GONE);
        f.xlv.stopLoadMore();
        f.xlv.stopRefresh();
    }
}
