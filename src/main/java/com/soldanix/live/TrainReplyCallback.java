/*
 * Handles the server's answer to a reply posted from HuiFuTrainActivity. The status is the first
 * "<|>" field: zero or below is a failure, which brings up a phone-verification prompt for "-101"
 * or otherwise a toast of the second field. A positive status returns the response to the caller
 * and finishes the screen.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Toast;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TrainReplyCallback implements NetworkRequester.ResponseCallback {
    
    final HuiFuTrainActivity activity;
    
    TrainReplyCallback(HuiFuTrainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(String response) {
        String[] arrayData = response.split("<\\|>");
        int status = ToolUtils.parseInt(arrayData[0]);
        // A status of 0 also counts as failure; for example, "0<|>msg" shows "msg" as a toast.
        if (status <= 0) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            
            if (arrayData[0].equals("-101")) {
                new AlertDialog.Builder(activity)
                        .setTitle("提示").setMessage("未认证手机号")
                        .setPositiveButton("认证", new TrainApprovePhoneListener(this))
                        .setNegativeButton("取消", null).show();
            } else {
                Toast.makeText(activity, arrayData[1], Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "回复成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.putExtra("res", response);
            // Result code 100 with the full raw response in the "res" extra, the same as the HD
            // reply screen.
            activity.setResult(100, intent);
            activity.finish();
        }
    }
    
    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // A network error closes the progress dialog and shows a failure toast.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity, "回复失败", Toast.LENGTH_SHORT).show();
    
    }
}
