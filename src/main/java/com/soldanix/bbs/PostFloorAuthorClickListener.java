/*
 * Opens UserHomeActivity for the author of one floor in the post content screen. It builds a
 * UserInfo2 from the name, uid and avatar URL of activity.posts at the stored position.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

class PostFloorAuthorClickListener implements View.OnClickListener
{
	final int position;
	final PostContentActivity.PostAdapter holder;

	PostFloorAuthorClickListener(PostContentActivity.PostAdapter holder, int position)
	{
		this.holder = holder;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(holder.activity, UserHomeActivity.class);
		UserInfo2 user = new UserInfo2();
		// The entry is read at click time, so the list must still hold an item at this index or
		// get throws.
		user.nickName = holder.activity.posts.get(position).name;
		user.uid = holder.activity.posts.get(position).uid;
		user.txUrl = holder.activity.posts.get(position).txUrl;
		intent.putExtra("user", user);
		holder.activity.startActivity(intent);
	}

}
