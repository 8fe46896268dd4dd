/*
 * Launches HelpActivity for a tapped research row, sending the fixed title plus column [5] of the
 * matching researchList row as urlid; rows reach the list only with six or more columns.
 */
package com.soldanix.customStock;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.other.HelpActivity;

class InfoResearchItemClickListener implements AdapterView.OnItemClickListener {
	final InfoFragment fragment;

	InfoResearchItemClickListener(InfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(fragment.hostActivity, HelpActivity.class);
		i.putExtra("title", "新闻资讯");
		i.putExtra("urlid", fragment.researchList.get(position)[5]);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fragment.startActivity(i);													
	}
}
