/*
 * Opens BlogActivity for a tapped post in MyBlogListActivity, passing the post id from field 0 as
 * the "blogid" extra.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MyBlogItemClickListener implements AdapterView.OnItemClickListener {
	final MyBlogListActivity activity;

	MyBlogItemClickListener(MyBlogListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// List positions are taken as two ahead of the blogs index, so position 2 opens
			// blogs[0]; taps on the first two rows give a negative index, which throws, is caught,
			// and opens nothing.
			String[] blog = (String[]) activity.blogs.get(position - 2);
			Intent in = new Intent(activity, BlogActivity.class);
			in.putExtra("blogid", ToolUtils.parseInt(blog[0]));
			activity.startActivity(in);
		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
