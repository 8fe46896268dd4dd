package com.soldanix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * Pull-to-refresh list: dragging the list down past its top shows the header and, released past
 * HEADER_TRIGGER pixels, calls {@link IXListViewListener#onRefresh()}; reaching the last row (or a
 * tap on the footer) while pull-load is enabled calls {@link IXListViewListener#onLoadMore()}.
 * The header is this list's first header view, the footer its last footer view.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	/** Listener of the two list gestures. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/** The name some screens use for {@link IXListViewListener}. */
	public interface XListViewListener extends IXListViewListener {
	}

	/** A scroll listener that is also told while the header is being pulled. */
	public interface OnXScrollListener extends OnScrollListener {
		void onXScrolling(View view);
	}

	private static final int HEADER_TRIGGER = 60;
	private static final float DRAG_RATE = 1.8f;

	/** The list's header row; it wraps headerView, whose height shows how far the list is pulled. */
	private final LinearLayout headerRow;
	private final LinearLayout headerView;
	private final TextView headerHint;
	private final TextView headerTime;
	protected final TextView footerView;
	/** Holds footerView so that hiding footerView leaves no empty row. */
	private final LinearLayout footerContainer;
	private OnScrollListener scrollListener;
	private IXListViewListener listener;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded;
	private float lastY = -1;
	private int totalItemCount;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		super.setOnScrollListener(this);
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		headerView.setGravity(Gravity.CENTER);
		headerHint = new TextView(context);
		headerHint.setText(R.string.xlistview_header_hint_normal);
		headerTime = new TextView(context);
		headerTime.setVisibility(View.GONE);
		headerView.addView(headerHint);
		headerView.addView(headerTime);
		headerRow = new LinearLayout(context);
		headerRow.addView(headerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		headerView.setVisibility(View.GONE);
		addHeaderView(headerRow, null, false);
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		footerView.setPadding(0, pad, 0, pad);
		footerView.setText(R.string.xlistview_footer_hint_normal);
		footerView.setVisibility(View.GONE);
		footerContainer = new LinearLayout(context);
		footerContainer.addView(footerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// the footer goes in once, last, before the adapter is wrapped
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerContainer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
			footerView.setVisibility(View.GONE);
			footerView.setOnClickListener(null);
		} else {
			footerView.setVisibility(View.VISIBLE);
			footerView.setText(R.string.xlistview_footer_hint_normal);
			footerView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startLoadMore();
				}
			});
		}
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/** Ends the refresh: hides the header. */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
		}
		headerHint.setText(R.string.xlistview_header_hint_normal);
		setHeaderHeight(0);
	}

	/** Ends the load: the footer goes back to its hint. */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
		}
		footerView.setText(R.string.xlistview_footer_hint_normal);
	}

	/** Shows the given last-refresh time under the header hint. */
	public void setRefreshTime(String time) {
		headerTime.setText(time);
		headerTime.setVisibility(time == null ? View.GONE : View.VISIBLE);
	}

	public boolean isLoadingMore() {
		return pullLoading;
	}

	public boolean isRefreshing() {
		return pullRefreshing;
	}

	/** Starts a load as if the footer were reached: the listener's onLoadMore runs. */
	public void startLoadMore() {
		if (pullLoading) {
			return;
		}
		pullLoading = true;
		footerView.setText(R.string.xlistview_loading);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	/** Starts a refresh as if the header were pulled: the listener's onRefresh runs. */
	public void autoRefresh() {
		startRefresh();
	}

	private void startRefresh() {
		if (!enablePullRefresh || pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		headerHint.setText(R.string.xlistview_loading);
		setHeaderHeight(dp(HEADER_TRIGGER));
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private int dp(int v) {
		return (int) (v * getResources().getDisplayMetrics().density);
	}

	private int headerHeight() {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		return lp == null ? 0 : lp.height;
	}

	private void setHeaderHeight(int h) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		lp.height = Math.max(0, h);
		headerView.setLayoutParams(lp);
		headerView.setVisibility(lp.height > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (enablePullRefresh && !pullRefreshing && getFirstVisiblePosition() == 0
					&& (headerHeight() > 0 || dy > 0)) {
				setHeaderHeight(headerHeight() + (int) (dy / DRAG_RATE));
				headerHint.setText(headerHeight() > dp(HEADER_TRIGGER) ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_normal);
				if (scrollListener instanceof OnXScrollListener) {
					((OnXScrollListener) scrollListener).onXScrolling(this);
				}
				setSelection(0);
			}
			break;
		default:
			lastY = -1;
			if (getFirstVisiblePosition() == 0 && !pullRefreshing) {
				if (enablePullRefresh && headerHeight() > dp(HEADER_TRIGGER)) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			if (enablePullLoad && !pullLoading && getLastVisiblePosition() == totalItemCount - 1
					&& totalItemCount > getHeaderViewsCount() + getFooterViewsCount()) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
