/*
 * Handles the server's answer to a reply posted from HuiFuHDActivity. A negative status either
 * offers phone verification or shows a toast. Any other status returns the whole response to the
 * calling screen and closes this one. A network error closes the progress dialog and shows a
 * failure toast.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class HuiFuHDReplyCallback implements NetworkRequester.ResponseCallback {
    
    final HuiFuHDActivity activity;
    
    HuiFuHDReplyCallback(HuiFuHDActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String response) {
        String[] arrayData = response.split("<\\^>");
        // The status is the second "<^>" field, so the response must have at least two fields; the
        // first field is not read.
        int status = ToolUtils.parseInt(arrayData[1]);
        // Progress closes on every answer. A negative status: -101 prompts phone verification, any
        // other value is shown as its raw text.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (status < 0) {
            String hintString = arrayData[1];
            if (hintString.equals("-101")) {
                hintString = "未认证手机号";
                new AlertDialog.Builder(activity)
                        .setTitle("提示").setMessage(hintString)
                        .setPositiveButton("认证", new ApprovePhoneDialogListener(this))
                        .setNegativeButton("取消", null).show();
            } else {
                Toast.makeText(activity, hintString, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "回复成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("res", response);
            // Result code 100, with the raw response in the "res" extra, hands the posted reply
            // back to the activity that started this screen.
            activity.setResult(100, intent);
            activity.backPressed = true;
            activity.finish();
        }
    }
    
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "回复失败", Toast.LENGTH_SHORT).show();
    
    }
}
