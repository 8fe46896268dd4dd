/*
 * Save-button handler that returns the edited text, trimmed, to the calling activity under the
 * "content" extra with result code 292, then closes this activity.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class BeizhuSaveClickListener implements View.OnClickListener {
	
	final QM_EditBeizhuActivity activity;
	
	BeizhuSaveClickListener(QM_EditBeizhuActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View view) {
		Intent i = new Intent();
		i.putExtra("content", activity.bzContent.getText().toString().trim());
		activity.setResult(292, i);
		activity.finish();
	}
	
}
