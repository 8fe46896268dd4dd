// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh:SmartRefreshLayout), not served by
// Maven Central: a small working replacement. It wraps one content view; dragging down while the
// content is at its top (refresh enabled) or up while it is at its end (load-more enabled) moves
// the content, and releasing past TRIGGER_DP calls the listener; finishRefresh/finishLoadMore put
// the content back.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

	private static final int TRIGGER_DP = 60;

	private boolean enableRefresh = true;
	private boolean enableLoadMore = true;
	private boolean refreshing;
	private boolean loading;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private final int touchSlop;
	private float downY;
	private float lastY;
	/** +1 pulling down (refresh), -1 pulling up (load more), 0 not dragging. */
	private int dragging;

	public SmartRefreshLayout(Context context) {
		this(context, null);
	}

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		return this;
	}

	public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		return this;
	}

	@Override
	public SmartRefreshLayout setEnableRefresh(boolean enabled) {
		enableRefresh = enabled;
		return this;
	}

	@Override
	public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
		enableLoadMore = enabled;
		return this;
	}

	/**
	 * Snaps the content back at once, with no animation, unlike the library.
	 */
	@Override
	public SmartRefreshLayout finishRefresh() {
		refreshing = false;
		moveContent(0);
		return this;
	}

	@Override
	public SmartRefreshLayout finishLoadMore() {
		loading = false;
		moveContent(0);
		return this;
	}

	private View content() {
		return getChildCount() > 0 ? getChildAt(0) : null;
	}

	private void moveContent(float offset) {
		View c = content();
		if (c != null) {
			c.setTranslationY(offset);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		View c = content();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (c == null || refreshing || loading) {
				break;
			}
			if (dy > touchSlop && enableRefresh && !c.canScrollVertically(-1)) {
				dragging = 1;
			} else if (dy < -touchSlop && enableLoadMore && !c.canScrollVertically(1)) {
				dragging = -1;
			}
			lastY = ev.getY();
			return dragging != 0;
		default:
			break;
		}
		return false;
	}

	/**
	 * Unlike the library, no header or footer is drawn: only the first child moves, by half the
	 * finger's travel, and releasing with that offset at TRIGGER_DP dp or more fires the listener,
	 * so the finger must move 120 dp (240 px at density 2).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragging == 0) {
			return super.onTouchEvent(ev);
		}
		float offset = (ev.getY() - downY) / 2;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			moveContent(dragging > 0 ? Math.max(0, offset) : Math.min(0, offset));
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float trigger = TRIGGER_DP * getResources().getDisplayMetrics().density;
			boolean fire = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= trigger;
			int dir = dragging;
			dragging = 0;
			moveContent(0);
			if (fire && dir > 0 && refreshListener != null) {
				refreshing = true;
				refreshListener.onRefresh(this);
			} else if (fire && dir < 0 && loadMoreListener != null) {
				loading = true;
				loadMoreListener.onLoadMore(this);
			}
			return true;
		default:
			return true;
		}
	}
}
