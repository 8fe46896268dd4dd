/*
 * Taps on the collection list: in edit mode they flip the row's selected flag and redraw,
 * otherwise they open the details screen for the row's articleId with request code 256.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.cattleman.CattleManDetailsActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final CattleMainCollectionActivity activity;
	CollectionItemClickListener(CattleMainCollectionActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Position 0 has no entry in collections, so rows map to position minus one and a tap at
		// position 0 is ignored.
		if (position - 1 < 0)
			return;
		CattleMainCollectionActivity.CollectItem item = (CattleMainCollectionActivity.CollectItem) activity.collections.get(position - 1);
		if(activity.editMode){
			//编辑模式
			item.selected = !item.selected;
			activity.adapter.notifyDataSetChanged();
		}else{
			//非编辑模式
			Intent it = new Intent(activity, CattleManDetailsActivity.class);
			Bundle b = new Bundle();
			// The id is turned into a string here because the details screen receives it through
			// putString.
			b.putString("articleId", "" + item.articleId);
			it.putExtras(b);
			activity.startActivityForResult(it, 256);
		}
	}
}
