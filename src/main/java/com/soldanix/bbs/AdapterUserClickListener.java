/*
 * Opens the profile screen for the author of one post row. On click it copies the avatar URL, uid
 * and name of the Post at the stored position into a UserInfo2, then starts UserHomeActivity with
 * it under the "user" extra.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

class AdapterUserClickListener implements View.OnClickListener
{
	final int position;
	final PostListAdapter adapter;

	AdapterUserClickListener(PostListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		UserInfo2 user = new UserInfo2();
		user.txUrl = adapter.items.get(position).txUrl;
		user.uid = adapter.items.get(position).uid;
		user.nickName = adapter.items.get(position).name;
		Intent intent = new Intent(adapter.context, UserHomeActivity.class);
		intent.putExtra("user", user);

		adapter.context.startActivity(intent);
	}

}
