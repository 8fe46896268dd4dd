/*
 * Click handler on the about screen: it opens the help screen at the disclaimer address, using the
 * about activity's stored context, a fixed Chinese title and false as the last argument.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

class AboutDisclaimerListener implements View.OnClickListener
{
	AboutDisclaimerListener(AboutActivity aboutactivity)
	{
		super();
		activity = aboutactivity;
	}

	final com.soldanix.other.AboutActivity activity;

	public void onClick(View view)
	{
		HelpActivity.launch(activity.mContext, "免责声明", ApiUrls.disclaimerUrl, false);
	}
}
