package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

/**
 * Same as PostFloorAuthorClickListener: it reads the entry at position in activity.posts when clicked,
 * and the index must still be in range.
 */
class PostCommentAuthorClickListener implements View.OnClickListener
{
	final PostContentActivity.PostAdapter holder;
	final int position;

	PostCommentAuthorClickListener(PostContentActivity.PostAdapter holder, int position)
	{
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(holder.activity, UserHomeActivity.class);
		UserInfo2 user = new UserInfo2();
		user.nickName = holder.activity.posts.get(position).name;
		user.uid = holder.activity.posts.get(position).uid;
		user.txUrl = holder.activity.posts.get(position).txUrl;
		intent.putExtra("user", user);
		holder.activity.startActivity(intent);
	}

}
