/*
 * Opens HelpActivity with a fixed page address under key urlid and a fixed title under key title.
 * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing HelpActivity in the task.
 */
package com.soldanix.live.livebg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.soldanix.other.HelpActivity;

class PreviewClickListener implements View.OnClickListener {
	final ItemVideoTitleProvider provider;

	PreviewClickListener(ItemVideoTitleProvider provider) {
		this.provider = provider;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(provider.activity,
				HelpActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("urlid", "http://course.example/?r=yugao/index");
		bundle.putString("title", "直播预告");
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		provider.activity.startActivity(intent);
	}
}
