/*
 * Handles the remark edit action from QM_MainActivity's popup. Guests are sent to the login screen
 * and everyone else opens the remark editor with the current stock's details. The popup is
 * dismissed first in both cases.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

import com.cf8.market.data.MarketConfigCache;
import com.soldanix.core.AppSession;
import com.soldanix.other.LoginActivity;

class EditRemarkClickListener implements View.OnClickListener {
    final QM_MainActivity activity;

    EditRemarkClickListener(QM_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.popupDialog.dismiss();

        if (AppSession.getInstance().getUser().isGuest()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        } else {
            Intent intent = new Intent(activity, QM_EditBeizhuActivity.class);
            // The editor gets the current entity's name, the static marketInterval as "code", and
            // the price, change text, change colour and existing remark copied from the activity's
            // views.
            intent.putExtra("name", MarketConfigCache.getInstance().getEntity().name);
            MarketConfigCache.getInstance();
            intent.putExtra("code", MarketConfigCache.marketInterval);
            intent.putExtra("price", activity.nowPriceView.getText().toString().trim());
            intent.putExtra("zhangfu", activity.changeRateView.getText().toString().trim());
            intent.putExtra("color", activity.changeRateView.getCurrentTextColor());
            intent.putExtra("content", activity.remarkView.getText().toString().trim());
            // The result comes back to QM_MainActivity under request code 291, which its result
            // handling must match.
            activity.startActivityForResult(intent, 291);
        }
    }

}
