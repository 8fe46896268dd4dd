/*
 * Handles the response for the type detail screen. It always hides the progress dialog, and on
 * success it builds one entity per code listed in the response and opens the main quote screen
 * with them as "datas" and "isxunhuan" set.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;

import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;

class MarketTypeDetailResponseCallback implements NetworkRequester.ResponseCallback {

    final MarketTypeDetailActivity activity;

    MarketTypeDetailResponseCallback(MarketTypeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.dismissProgress();
        // The -1 limit keeps trailing empty fields, so field 4 is still present when the code list
        // at the end is empty.
        String[] split = data.split("<\\|>", -1);
        if (split[0].equals("1")) {
            // An empty field 4 gives an empty array, because splitting an empty string yields one
            // empty element. Otherwise codes are comma separated, so "1000001,600000" gives two
            // entities.
            String[] split2 = split[4].isEmpty() ? new String[0] : split[4].split(",");
            KeyWizardStockEntity[] datas = new KeyWizardStockEntity[split2.length];
            for (int i = 0; i < split2.length; i++) {
                KeyWizardStockEntity entity = new KeyWizardStockEntity();
                entity.code = ToolUtils.parseInt(split2[i]);
                entity.resolveMarketAndIndex();
                Notice notice = StockCodeTable.getInstance().findEntry(entity.code);
                if (notice != null) {
                    entity.name = notice.title;
                    entity.index = notice.type;
                }
                datas[i] = entity;
            }
            Intent intent = new Intent(activity, QM_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("datas", datas);
            bundle.putBoolean("isxunhuan", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError2(VolleyError volleyError) {
        // The dialog is dismissed on error as well, so it does not stay on screen after a failed
        // request.
        activity.dismissProgress();
    }
}
