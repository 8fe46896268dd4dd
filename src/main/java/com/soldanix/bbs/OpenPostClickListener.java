/*
 * Opens a post's content screen when clicked, taking the post id from the first string in the args
 * array it was built with.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

class OpenPostClickListener implements View.OnClickListener
{
	final String[] args;
	final PostListActivity activity;

	OpenPostClickListener(PostListActivity activity,
			String[] args)
	{
		this.activity = activity;
		this.args = args;
	}

	@Override
	public void onClick(View view) {
		// A missing or non-numeric args[0] throws, is caught and printed, and no screen opens.
		try {
			int recordId = Integer.parseInt(args[0]);
			Intent i = new Intent(activity, PostContentActivity.class);
			i.putExtra("tid", recordId);
			activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
