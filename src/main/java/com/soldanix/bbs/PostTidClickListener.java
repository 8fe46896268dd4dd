/*
 * Opens the pinned hot post whose id is element 0 of its array.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;

class PostTidClickListener implements View.OnClickListener{

	final HotPostFragment fragment;
	final String[] postArray;
	PostTidClickListener(HotPostFragment fragment, String[] postArray){
		this.fragment = fragment;
		this.postArray = postArray;
	}

	@Override
	public void onClick(View view) {
		try {
			// A non-numeric id throws NumberFormatException, which is printed, and nothing opens.
			int tid = Integer.parseInt(postArray[0]);
			Intent intent = new Intent(fragment.getContext(),
					PostContentActivity.class);
			intent.putExtra("tid", tid);
			fragment.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
