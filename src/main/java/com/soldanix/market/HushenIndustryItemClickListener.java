/*
 * Opens the type detail screen for the tapped row of the fragment's gainianData, passing that
 * row's name and numeric id.
 */
package com.soldanix.market;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class HushenIndustryItemClickListener implements AdapterView.OnItemClickListener {
  final MarketHushenFragment fragment;

  HushenIndustryItemClickListener(MarketHushenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(fragment.getActivity(), MarketTypeDetailActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Each row is a string array with the id at index 0 and the name at index 1, and position
    // indexes gainianData directly.
    intent.putExtra("name", fragment.gainianData.get(position)[1]);
    intent.putExtra("id", ToolUtils.parseInt(fragment.gainianData.get(position)[0]));
    fragment.startActivity(intent);
  }
}
