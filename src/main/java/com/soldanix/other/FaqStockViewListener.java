/*
 * On the FAQ screen, a click opens the stock web page screen at the help index page of the
 * configured host. The page address goes under url and a fixed title under title.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

class FaqStockViewListener implements View.OnClickListener {

	final com.soldanix.other.FAQActivity activity;
	
    FaqStockViewListener(FAQActivity faqactivity)
    {
    	super();
        activity = faqactivity;
    }
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, com.soldanix.market.NewStockActivity.class);
        intent.putExtra("url", "http://" + com.soldanix.simulatetrade.application.ApiUrls.host + "/help/index.html");
        intent.putExtra("title", "\u5B66\u770B\u884C\u60C5");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The intent is started through the activity's mContext field, as in the Kline listener.
        activity.mContext.startActivity(intent);
    }
}
