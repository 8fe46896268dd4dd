package com.soldanix.market;

import android.content.Intent;
import android.view.View;

class BeizhuSaveClickListener implements View.OnClickListener {
	
	final QM_EditBeizhuActivity f;
	
	BeizhuSaveClickListener(QM_EditBeizhuActivity f_) {
		this.f = f_;
	}
	
	public void onClick(View view) {
		Intent i = new Intent();
		// Returns the trimmed text as "content" with result code 292, which the caller must match.
		i.putExtra("content", f.bzContent.getText().toString().trim());
		f.setResult(292, i);
		f.finish();
	}
	
}
