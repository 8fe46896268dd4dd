/*
 * Opens the tapped post: the list position is offset by one for the row above the data, and field
 * 6 of the row, split on "<^>", decides which screen opens.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.cattleman.CattleManDetailsActivity;
import com.soldanix.other.HelpActivity;

class CattleManItemClickListener implements AdapterView.OnItemClickListener {
	final CattleManFragment fragment;
	CattleManItemClickListener(CattleManFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
		String item[] = (String[]) fragment.postList.get(position - 1);
		String infos[] = item[6].split("<\\^>");
		// With four or more parts, part 2 equal to "1" opens the details screen with part 3, any
		// other value opens the help page with part 3; fewer parts do nothing.
		if (infos.length>3) {
			if (infos[2].equals("1")) {
				CattleManDetailsActivity.start(fragment.hostActivity, infos[3]);
				return;
			} else {
				HelpActivity.launch(fragment.hostActivity, "锦囊详情", infos[3]);
				return;
			}
		}
	}
}
