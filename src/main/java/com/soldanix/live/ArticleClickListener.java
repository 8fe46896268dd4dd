/*
 * Opens the article detail screen for one row of the live content article list. Element 0 of the
 * row is parsed to an int and sent as the "id" extra.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class ArticleClickListener implements View.OnClickListener {
	final LiveContentFragment.ArticleAdapter adapter;
	final String[] rowValues;
	ArticleClickListener(LiveContentFragment.ArticleAdapter adapter, String[] rowValues) {
		this.adapter = adapter;
		this.rowValues = rowValues;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.fragment.getContext(), TzgdContentActivity.class);
		intent.putExtra("id", ToolUtils.parseInt(rowValues[0]));
		// With CLEAR_TOP, an article screen already in the task is brought forward and the
		// activities above it are closed, instead of a second copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.fragment.startActivity(intent);
	}
}
