/*
 * Routes taps in today's recommendation list. Rows with an ad payload in field 9 open through
 * AdRouter. Other rows open an article page when field 8 is "0", or a forum post otherwise, using
 * the id in field 3.
 */
package com.soldanix.simulatetrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AdRouter;
import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class TodayRecommendItemClickListener implements AdapterView.OnItemClickListener {

	final HomePageView outer;

	TodayRecommendItemClickListener(HomePageView outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list carries headers (pull header, home header) before the rows.
		position -= ((android.widget.ListView) parent).getHeaderViewsCount();
		// Example: with two header views, ListView position 2 becomes row 0; tapping a header
		// gives a negative index, which throws inside this try and is printed.
		try {
			com.umeng.analytics.MobclickAgent.onEvent(outer.context,
					"sy_jrtj_jinrituijian");

			// 有广告内容
			if (outer.recommendList.get(position).length > 9
					&& !TextUtils.equals(outer.recommendList.get(position)[9], "-1")) {
				// 广告内容
				String content = outer.recommendList.get(position)[9];
				// The length check guards index 9 for shorter rows, and "-1" marks a row with no
				// ad. The payload is split on <*> and the pieces go to AdRouter.
				String[] items = ToolUtils.splitString(content, "<\\*>");
				AdRouter.openFromItem(outer.context, items);
			} else {
				if (outer.recommendList.get(position)[8].equals("0")) {
					Intent intent = new Intent(outer.context, TzgdContentActivity.class);
					intent.putExtra("id", ToolUtils.parseInt(outer.recommendList.get(position)[3]));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					outer.context.startActivity(intent);
				}else{
					Intent intent = new Intent(outer.context, PostContentActivity.class);
					intent.putExtra("tid", ToolUtils.parseInt(outer.recommendList.get(position)[3]));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					outer.context.startActivity(intent);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
