package com.soldanix.market;

import android.view.View;
import android.widget.AdapterView;

class IndexItemClickListener2 implements AdapterView.OnItemClickListener {
	
	final QMH_MainActivity f;
	
	IndexItemClickListener2(QMH_MainActivity f_) {
		this.f = f_;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 always maps to VOL. Other positions index indexNames directly, so the array
		// must cover every row.
		f.indexPosition = position;
		f.indexAdapter.notifyDataSetChanged();
		
		if (f.indexPosition == 0) {
			f.historyFragment.setIndicator("VOL");
		}
		else {
			f.historyFragment.setIndicator(f.indexNames[f.indexPosition]);
		}
	}
	
}
