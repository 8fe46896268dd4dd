/*
 * Wraps a vertical LinearLayout holding the caller's content above a footer TextView and turns
 * scrolling into load and refresh callbacks. A downward scroll that reaches the bottom, or a tap
 * on the footer, calls startLoadMore. It runs only while load is enabled and no load is in
 * progress, and the in-progress flag stays set until stopLoadMore. dispatchTouchEvent tracks
 * whether a finger is down, so onOverScrolled asks for a refresh only when a touch hits the top.
 */
package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * ScrollView around one content view (setView) with a load-more footer: scrolling to the bottom,
 * or a tap on the footer, while load is on calls {@link XScrollViewListener#onLoadMore()};
 * over-scrolling at the top while refresh is on calls onRefresh.
 */
public class XScrollView extends ScrollView {

	public interface XScrollViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final LinearLayout container;
	private final TextView footer;
	private XScrollViewListener listener;
	private boolean enablePullLoad;
	private boolean enablePullRefresh = true;
	/**
	 * True from startLoadMore until stopLoadMore or until load is disabled; blocks repeated
	 * onLoadMore calls.
	 */
	private boolean loading;
	/**
	 * Set on down and cleared on up or cancel. It is also cleared after a refresh, so one gesture
	 * triggers at most one onRefresh.
	 */
	private boolean touching;

	public XScrollView(Context context) {
		this(context, null);
	}

	public XScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.VERTICAL);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footer.setPadding(0, pad, 0, pad);
		footer.setText(R.string.xlistview_footer_hint_normal);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// The footer goes in first and content is later inserted at index 0, so the footer stays
		// last.
		container.addView(footer);
		addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Puts the content above the footer. */
	public void setView(View content) {
		// Each call adds another view at the top, above any earlier content.
		container.addView(content, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setXScrollViewListener(XScrollViewListener l) {
		listener = l;
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// The footer shows only while load is enabled, so a tap can reach it only then.
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
		if (!enable) {
			loading = false;
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(R.string.xlistview_footer_hint_normal);
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading) {
			return;
		}
		loading = true;
		footer.setText(R.string.xlistview_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Fires only on downward scrolls whose bottom edge reaches the content's end. With a
		// viewport of 800 and a container of 2000, it fires once t reaches 1200.
		if (t > oldt && t + getHeight() >= container.getHeight()) {
			startLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Masked actions make only the first finger's down and the last finger's up match.
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touching = true;
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// clampedY with scrollY 0 means the scroll was stopped at the top edge.
		if (clampedY && scrollY == 0 && enablePullRefresh && listener != null && touching) {
			touching = false;
			listener.onRefresh();
		}
	}
}
