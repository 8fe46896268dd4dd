package com.soldanix.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A scrolling view with a header that zooms while the content is pulled down at its top; the
 * listener hears the pull distance (negative, in px) while pulling and the end of the pull.
 * The header is the first child given in the layout.
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout {

	public interface OnPullZoomListener {
		void onPullZooming(int newScrollValue);

		void onPullZoomEnd();
	}

	protected T rootView;
	protected View headerView;
	private OnPullZoomListener listener;
	private float downY = -1;
	private boolean zooming;

	public PullToZoomBase(Context context) {
		this(context, null);
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public PullToZoomBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		rootView = createRootView(context, attrs);
	}

	protected abstract T createRootView(Context context, AttributeSet attrs);

	/** Puts the header into the scrolling view. */
	protected abstract void attachHeader(View header);

	/** Whether the scrolling view is at its top. */
	protected abstract boolean isReadyForPullStart();

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			headerView = getChildAt(0);
			removeAllViews();
			attachHeader(headerView);
		}
		addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public View getHeaderView() {
		return headerView;
	}

	public T getPullRootView() {
		return rootView;
	}

	public void setOnPullZoomListener(OnPullZoomListener l) {
		listener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			zooming = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (headerView != null && isReadyForPullStart() && ev.getY() - downY > 8) {
				zooming = true;
			}
			break;
		default:
			break;
		}
		return zooming;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!zooming) {
			return super.onTouchEvent(ev);
		}
		int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			float scale = 1f + pulled / (float) Math.max(1, headerView.getHeight());
			headerView.setScaleX(scale);
			headerView.setScaleY(scale);
			if (listener != null) {
				listener.onPullZooming(-pulled);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			zooming = false;
			headerView.setScaleX(1f);
			headerView.setScaleY(1f);
			if (listener != null) {
				listener.onPullZoomEnd();
			}
			return true;
		default:
			return true;
		}
	}
}
