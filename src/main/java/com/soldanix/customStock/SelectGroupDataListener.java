package com.soldanix.customStock;

import java.util.LinkedList;

class SelectGroupDataListener implements CustomGroupRepository.RequestListener {
	final SelectGroupActivity activity;

	SelectGroupDataListener(SelectGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoaded() {
		// Shows the name and count of the group with id 0. If none exists, the count of a new empty
		// StockGroup is shown.
		StockGroup group = new StockGroup();
		
		LinkedList<StockGroup> moneys = activity.groupManager.getData();
		// When several groups have id 0, the last one wins.
		for (int i = 0; i < moneys.size(); i++) {
			if (moneys.get(i).id == 0) {
				group = moneys.get(i);
			}
		}
		
		activity.stockNameView.setText(group.name);
		activity.stockCountView.setText("(" + group.stockCount + ")");
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onSynced() {
	}

	@Override
	public void onSaved() {
		activity.adapter.notifyDataSetChanged();
	}
}
