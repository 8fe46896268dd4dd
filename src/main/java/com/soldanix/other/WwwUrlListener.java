package com.soldanix.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the web address the about screen shows in wwwUrlView in a browser.
 */
class WwwUrlListener implements View.OnClickListener {
	final AboutActivity activity;

	WwwUrlListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String url = activity.wwwUrlView.getText().toString().trim();
		if (!url.startsWith("http")) {
			url = "http://" + url;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
