// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), not served by Maven Central: a small
// working replacement. A RecyclerView that calls LoadingListener.onRefresh when pulled down past
// TRIGGER_DP at its top (pull-refresh enabled) and onLoadMore when scrolled to its last item
// (loading-more enabled); refreshComplete/loadMoreComplete end those states.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class XRecyclerView extends RecyclerView {

	public interface LoadingListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final int TRIGGER_DP = 60;

	private LoadingListener loadingListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadingMoreEnabled = true;
	private boolean refreshing;
	private boolean loadingMore;
	private float downY = -1;

	public XRecyclerView(Context context) {
		this(context, null);
	}

	public XRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLoadingListener(LoadingListener listener) {
		loadingListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadingMoreEnabled(boolean enabled) {
		loadingMoreEnabled = enabled;
		if (!enabled) {
			loadingMore = false;
		}
	}

	public void refreshComplete() {
		refreshing = false;
		setTranslationY(0);
	}

	public void loadMoreComplete() {
		loadingMore = false;
	}

	/**
	 * Unlike the library, which drags out a refresh header, the whole list shifts down by a third
	 * of the finger's travel; releasing fires onRefresh once that shift reaches TRIGGER_DP/3 dp,
	 * so the finger must move 60 dp (120 px at density 2, shift 40 px).
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = e.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0) {
				downY = e.getRawY();
			}
			float dy = e.getRawY() - downY;
			if (pullRefreshEnabled && !refreshing && dy > 0 && !canScrollVertically(-1)) {
				setTranslationY(dy / 3);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float pulled = getTranslationY();
			setTranslationY(0);
			downY = -1;
			if (e.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && !refreshing
					&& pulled >= TRIGGER_DP * getResources().getDisplayMetrics().density / 3) {
				refreshing = true;
				if (loadingListener != null) {
					loadingListener.onRefresh();
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(e);
	}

	/**
	 * No loading footer is shown while more is loading, unlike the library.
	 */
	@Override
	public void onScrollStateChanged(int state) {
		super.onScrollStateChanged(state);
		if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
			return;
		}
		LayoutManager lm = getLayoutManager();
		int last = -1;
		if (lm instanceof GridLayoutManager) {
			last = ((GridLayoutManager) lm).findLastVisibleItemPosition();
		} else if (lm instanceof LinearLayoutManager) {
			last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
		}
		if (lm != null && lm.getItemCount() > 0 && last >= lm.getItemCount() - 1) {
			loadingMore = true;
			loadingListener.onLoadMore();
		}
	}
}
