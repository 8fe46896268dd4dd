/*
 * Holds the adapter it was created for; onClick has an empty body, so clicks on its view do
 * nothing.
 */
package com.soldanix.personalcenter;

import android.view.View;

class CollectionItemViewClickListener implements View.OnClickListener {
	final CattleMainCollectionActivity.CollectAdapter item;
	CollectionItemViewClickListener(CattleMainCollectionActivity.CollectAdapter item){
		this.item = item;
	}
	@Override
	public void onClick(View arg0) {
	}

}
