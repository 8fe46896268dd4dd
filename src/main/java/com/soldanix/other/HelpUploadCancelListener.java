/*
 * Runs when the upload dialog is cancelled. It ends any pending file-chooser request by handing
 * null to each stored callback.
 */
package com.soldanix.other;

import android.content.DialogInterface;

import com.soldanix.simulatetrade.utils.AppLogger;

class HelpUploadCancelListener implements DialogInterface.OnCancelListener {
    final HelpActivity activity;
    HelpUploadCancelListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {///当对话框取消时调用
        try {
            // Each callback is checked on its own, so whichever ones are non-null are each told
            // that no file was chosen.
            if (activity.mUploadFile != null) {///置空当前选择文件集合
                activity.mUploadFile.onReceiveValue(null);
            }
            if (activity.mUploadCallbackAboveL != null) {///置空当前选择文件集合
                activity.mUploadCallbackAboveL.onReceiveValue(null);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

    }
}
