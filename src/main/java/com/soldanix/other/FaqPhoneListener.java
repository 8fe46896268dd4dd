package com.soldanix.other;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the service number the FAQ screen shows; ACTION_DIAL places no call.
 */
class FaqPhoneListener implements View.OnClickListener {
	final FAQActivity activity;

	FaqPhoneListener(FAQActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + activity.phoneNumText.getText().toString()));
		activity.startActivity(intent);
	}
}
