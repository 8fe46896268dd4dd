/*
 * Opens the content screen for the tapped post, passing the post id as "tid".
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PostListItemClickListener implements AdapterView.OnItemClickListener
{
	final PostListActivity activity;

	PostListItemClickListener(PostListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Intent i = new Intent(activity, PostContentActivity.class);
			// List positions are two ahead of adapter indices, so position 2 opens post 0. An
			// index out of range throws, is caught and printed, and nothing opens.
			i.putExtra("tid", activity.adapter.getPost(position - 2).id);
			activity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
