/*
 * Handles the reply to a train camp post. Code "-101" asks the user to verify a phone number, a
 * positive code shows a success toast and prepends the reply's items to the list, and any other
 * code shows the server's message. After prepending, the empty view and the load-more state are
 * updated in the same way as in the list callback.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TrainCampSendCallback implements NetworkRequester.ResponseCallback {
    final TrainCampFragment fragment;

    TrainCampSendCallback(TrainCampFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resData) {
        // "-101" is matched as a string first; otherwise it would fall into the last branch along
        // with the other negative codes.
        String code = resData.split("<\\|>")[0];
        if (code.equals("-101")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    fragment.getHostContext());
            builder.setTitle("提示").setMessage("未认证手机号")
                    .setPositiveButton("认证", new TrainCampApprovePhoneListener(this))
                    .setNegativeButton("取消", null).show();

        } else if (ToolUtils.parseInt(code) > 0) {
            ToastUtil.showShortToast(
                    fragment.hostActivity, "发送成功");
            // prependItems receives the whole reply and parses it inside the fragment.
            fragment.prependItems(resData);
            fragment.adapter.notifyDataSetChanged();
            if (fragment.items.size() == 0) {
                fragment.emptyView
                        .setVisibility(View.VISIBLE);
                fragment.listView
                        .setPullLoadEnable(false);

            } else {
                fragment.emptyView
                        .setVisibility(View.GONE);
                TrainCampFragment.Record r = fragment.items.getLast();
                // A last record with id 0 turns load-more off, as in the list callback.
                if (r.id == 0)
                    fragment.listView
                            .setPullLoadEnable(false);
            }
        } else {
            // Zero, unparsable or other negative codes show field 1 as the message, or the whole
            // reply if there is none.
            String[] fields = resData.split("<\\|>");
            // For example, "-3<|>text" shows "text", while a bare "0" shows "0".
            ToastUtil.showShortToast(
                    fragment.hostActivity, fields.length > 1 ? fields[1] : resData);
        }
    }

    @Override
    public void onError2(VolleyError error) {
    }
}
