/*
 * On the FAQ screen, a click opens the stock web page screen at the Kline help page of the
 * configured host. The page address goes under url and a fixed title under title.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class FaqKlineListener implements View.OnClickListener {

	FaqKlineListener(FAQActivity faqactivity)
    {
		super();
		activity = faqactivity;
    }

	final FAQActivity activity;

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, com.soldanix.market.NewStockActivity.class);
        intent.putExtra("url", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/Kline.html");
        intent.putExtra("title", "K\u7EBF\u5B66\u4E60");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The launch goes through the activity's mContext field, not the listener's activity
        // reference itself.
        activity.mContext.startActivity(intent);
    }
}
