/*
 * Opens the target for a tapped topic row by passing fields 4 and 5 of recordList and an empty
 * string to AdRouter.openTarget; the position is used without any header adjustment.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AdRouter;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final HomePageView outer;

	TopicItemClickListener(HomePageView outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AdRouter.openTarget((Activity) outer.context,
				outer.recordList.get(position)[4], outer.recordList.get(position)[5]
				,"");
	}

}
