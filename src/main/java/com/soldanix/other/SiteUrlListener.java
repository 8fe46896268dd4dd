package com.soldanix.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the web address the about screen shows in siteUrlView in a browser.
 */
class SiteUrlListener implements View.OnClickListener {
	final AboutActivity activity;

	SiteUrlListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String url = activity.siteUrlView.getText().toString().trim();
		if (!url.startsWith("http")) {
			url = "http://" + url;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
