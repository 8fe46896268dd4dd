package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldanix.simulatetrade.R;

/** Pull-to-refresh list that also keeps its footer visible, with a no-more text, when load is off. */
public class NestedListview extends XListView {

	public NestedListview(Context context) {
		super(context);
	}

	public NestedListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Load-more on, or off with the footer telling that there is no more. */
	public void setPullLoadEnableShowText(boolean enable) {
		setPullLoadEnable(enable);
		if (!enable) {
			footerView.setVisibility(View.VISIBLE);
			footerView.setText(R.string.xlistview_footer_hint_nomore);
		}
	}
}
