/*
 * Handles the sell screen's holdings reply. It closes the progress dialog, stores section 2 as
 * countRatio, rebuilds holdingRows from section 3 and tells the adapter to redraw. During the
 * rebuild, a row whose padded code matches the code in the form also refreshes the sellable-share
 * label and limit. This keeps a selected stock current after a new query.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.text.TextUtils;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SellQueryListener implements NetworkRequester.ResponseCallback {
    final SellActivity sellActivity;

    SellQueryListener(SellActivity activity) {
        this.sellActivity = activity;
    }

    @Override
    public void onSuccess(String response) {
        DialogUtils.dismissProgress();
        if (!TextUtils.isEmpty(response)) {
            String[] parts = response.split("<\\|>");
            if (parts[0].equals("1")) {
                sellActivity.countRatio = ToolUtils.parseFloat(parts[2]);
                sellActivity.holdingRows.clear();
                String itemSplit = "<~>";
                String fieldSplit = "<\\^>";
                // Rows are split on <~> and fields on <^>. Empty rows and single-field rows are
                // skipped.
                for (String s2 : parts[3].split(itemSplit)) {
                    if (s2.length() >= 1) {
                        String[] fields = s2.split(fieldSplit);
                        if (fields.length > 1) {
                            sellActivity.holdingRows.add(fields);
                            // If selected stock, update available shares
                            String formattedCode = String.format("%06d", Integer.valueOf(ToolUtils.parseInt(fields[0])));
                            // The code is padded the same way SellItemClickListener writes it, so
                            // the text comparison can match: 1 becomes 000001, and 600519 stays as
                            // it is.
                            if (formattedCode.equals(sellActivity.stockCodeEdit.getText().toString())) {
                                sellActivity.maxCountText.setText("可卖" + fields[3] + "股");
                                sellActivity.availableShares = ToolUtils.parseInt(fields[3]);
                            }
                        }
                    }
                }
                sellActivity.adpter.notifyDataSetChanged();
            } else {
                ToastUtil.showShortToast(sellActivity, parts[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError error) {
        DialogUtils.dismissProgress();
    }
}
