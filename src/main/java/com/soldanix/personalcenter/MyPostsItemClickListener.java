/*
 * Opens PostContentActivity for the tapped post in MyPostsActivity, passing the post's id as
 * "tid".
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.bbs.PostContentActivity;

class MyPostsItemClickListener implements AdapterView.OnItemClickListener {
    final MyPostsActivity activity;

    MyPostsItemClickListener(MyPostsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			try{
				Intent i=new Intent(activity,PostContentActivity.class);
				// The adapter index is the list position minus one. Any exception from the lookup
				// or the launch is printed and swallowed, so a bad position opens nothing.
				i.putExtra("tid",activity.postAdapter.getPost(position-1).id);
				activity.startActivity(i);
			}catch (Exception e){
				e.printStackTrace();
			}
    }
}
