/*
 * Picks a custom group from the list, posts a new StockGroup on EventBus carrying only its name
 * and id, then closes the activity.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.AdapterView;

import org.greenrobot.eventbus.EventBus;

class SelectGroupItemClickListener implements AdapterView.OnItemClickListener {
	final SelectGroupActivity activity;

	SelectGroupItemClickListener(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions include header rows, so the header count is subtracted: with one header,
		// position 1 maps to custom group 0.
		if(activity.groupManager.getCustomData().size() > position - activity.xlv.getHeaderViewsCount()){
			StockGroup group = (StockGroup) activity.groupManager.getCustomData().get(position - activity.xlv.getHeaderViewsCount());
			StockGroup customGroup = new StockGroup();
			customGroup.setName(group.name);
			customGroup.setId(group.id);
			EventBus.getDefault().post(customGroup);
			activity.finish();
		}

	}
}
