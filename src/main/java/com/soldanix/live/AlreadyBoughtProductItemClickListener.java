/*
 * Opens the detail screen that matches the kind of a purchased product when its row in the
 * fragment's list is tapped. Each row in the fragment's items is a String array: element 0 holds a
 * type code from "1" to "5", and element 4 holds the target id. The listener reads both fields,
 * picks a screen by the type code, and passes the id on as an int or as a string. Any exception
 * thrown along the way is logged and swallowed, so a failed tap does nothing.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.market.StrategyStockCostActivity;
import com.soldanix.operate.OperateDetailActivity;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;
import com.soldanix.video.CourseListActivity;

class AlreadyBoughtProductItemClickListener implements AdapterView.OnItemClickListener {
	final AlreadyBoughtProductFragment fragment;

	AlreadyBoughtProductItemClickListener(AlreadyBoughtProductFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		try {
			// The list position is shifted down by one before indexing, so position 1 reads
			// items.get(0). Position 0 gives index -1, which throws and lands in the catch block
			// below.
			String type = this.fragment.items.get(position - 1)[0];
			String targetId = this.fragment.items.get(position - 1)[4];
			// A type code outside "1" to "5" matches no case, so the tap is silently ignored.
			switch (type) {
				case "1":
					Bundle bundle = new Bundle();
					bundle.putInt("courseId", ToolUtils.parseInt(targetId));
					CourseListActivity.startClearTop(this.fragment.getActivity(),bundle);
					break;
				case "2":
					HelpActivity.launch(this.fragment.getActivity(), "", targetId, 1);
					break;
				case "3":
					intent = new Intent(this.fragment.getActivity(), TzgdContentActivity.class);
					intent.putExtra("id", ToolUtils.parseInt(targetId));
					this.fragment.startActivity(intent);
					break;
				case "4":
					Bundle bundle2 = new Bundle();
					bundle2.putString("name", "策略选股");
					bundle2.putInt("type", ToolUtils.parseInt(targetId));
					bundle2.putBoolean("isBuy", false);
					StrategyStockCostActivity.start(fragment.getActivity(), bundle2);
					break;
				case "5":
					intent = new Intent(fragment.getContext(), OperateDetailActivity.class);
					// Unlike the other cases, the id goes into the extra unparsed, as a String.
					intent.putExtra("operate_id", targetId);//操盘详情
					fragment.startActivity(intent);
					break;
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}
}
