package com.soldanix.market;

import android.support.v4.app.FragmentTransaction;

import com.soldanix.customStock.CustomGroupRepository;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;

// 自定义分组数据回调

class MainCustomStockCallback implements CustomGroupRepository.RequestListener {
    MainCustomStockCallback(QM_MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows groupDialog only when it exists and isAdded() is false; a failed commit is logged, and the
     * progress dialog is dismissed either way.
     */
    public void onLoaded() {
        if (activity.groupDialog != null && !activity.groupDialog.isAdded()) {
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(activity.groupDialog, getClass().getSimpleName());
            try {
                fragmentTransaction.commit();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
        DialogUtils.dismissProgress();
    }

    public void onSaved() {
    }

    public void onSynced() {
        // ag() is called only when groupDialog exists.
        if (activity.groupDialog != null) {
            activity.groupDialog.refreshList();
        }
    }

    final QM_MainActivity activity;
}
