package com.soldanix.push;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * Fills WarningSettingActivity from a warning-settings reply. The latest price and change go into
 * two text views coloured by sign, and the price is also kept in thousandths in currentPrice.
 * Fields 8 to 12 each split on "<~>" into parts where index 1 holds a stored value and index 2 a
 * "1"/"0" switch. These set the up and down price and range inputs and their checkboxes. A status
 * other than "1" shows the message in field 1, and errors change nothing.
 */
class WarningSettingCallback implements NetworkRequester.ResponseCallback {

    final WarningSettingActivity activity;

    WarningSettingCallback(WarningSettingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String res) {
        if (!TextUtils.isEmpty(res)) {
            String[] msg = res.split("<\\|>");

            // Any successful reply must have at least thirteen fields, since indexes 5 to 12 are
            // read without a length check.
            if (msg[0].equals("1")) {

                TextView warn_price = (TextView) activity.findViewById(R.id.warn_price);
                TextView warn_zdf = (TextView) activity.findViewById(R.id.warn_zdf);

                //最新价
                warn_price.setText(msg[5]);
                // currentPrice is kept in thousandths, rounded, e.g. "12.345" gives 12345.
                activity.currentPrice = (int) Math.round(ToolUtils.parseDouble(msg[5]) * 1000);
                //最新涨跌幅
                float zdf = ToolUtils.parseFloat(msg[6]);
                // The change keeps the server's text plus a "%" sign; only the parsed float is
                // used to pick the colour.
                warn_zdf.setText(msg[6] + "%");
                // Red for a positive change, green for a negative one, col_tvColor2 for zero.
                if (zdf > 0) {
                    warn_price.setTextColor(activity.getResources().getColor(
                            R.color.col_tvColor_red));
                    warn_zdf.setTextColor(activity.getResources().getColor(
                            R.color.col_tvColor_red));
                } else if (zdf < 0) {
                    warn_price.setTextColor(activity.getResources().getColor(
                            R.color.col_tvColor_green));
                    warn_zdf.setTextColor(activity.getResources().getColor(
                            R.color.col_tvColor_green));
                } else if (zdf == 0) {
                    warn_price.setTextColor(activity.getResources().getColor(R.color.col_tvColor2));
                    warn_zdf.setTextColor(activity.getResources().getColor(R.color.col_tvColor2));
                }

                //上破预警
                String[] break_amm = msg[8].split("<~>");
                // Stored prices are in thousandths, so "12345" shows as 12.345. A value of "0"
                // leaves the input as it was, while the checkbox is still set below.
                if (!break_amm[1].equals("0")) {
                    activity.upPriceInput.setText("" + ToolUtils.parseFloat(break_amm[1]) / 1000);
                }
                // Index 2 equal to "1" ticks the box; anything else unticks it.
                activity.upPriceCheck.setChecked(break_amm[2].equals("1") ? true : false);

                //下破预警
                String[] break_amm2 = msg[9].split("<~>");
                if (!break_amm2[1].equals("0")) {
                    activity.downPriceInput.setText("" + ToolUtils.parseFloat(break_amm2[1]) / 1000);
                }
                activity.downPriceCheck.setChecked(break_amm2[2].equals("1") ? true : false);

                //预警涨幅
                String[] up_amm = msg[10].split("<~>");
                if (!up_amm[1].equals("0")) {
                    // Ranges use hundredths instead of thousandths, so "250" shows as 2.5.
                    activity.upRangeInput.setText("" + ToolUtils.parseFloat(up_amm[1]) / 100);
                }
                activity.upRangeCheck.setChecked(up_amm[2].equals("1") ? true : false);

                //预警跌幅
                String[] down_amm = msg[11].split("<~>");
                if (!down_amm[1].equals("0")) {
                    activity.downRangeInput.setText("" + ToolUtils.parseFloat(down_amm[1]) / 100);
                }
                activity.downRangeCheck.setChecked(down_amm[2].equals("1") ? true : false);

                String[] ts = msg[12].split("<~>");
                // Field 12 only drives infoCheck; its value at index 1 is not read.
                activity.infoCheck.setChecked(ts[2].equals("1") ? true : false);

            } else {
                ToastUtil.showShortToast(activity, msg[1]);
            }
        }
    }

    @Override
    public void onError2(VolleyError volleyError2) {

    }
}
