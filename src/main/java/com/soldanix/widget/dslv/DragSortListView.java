/*
 * Adds long-press dragging to XListView: a GestureDetector fed from both touch hooks calls
 * startDrag, which records the data position and the row view. While dragFrom is 0 or more, the
 * list intercepts and consumes every touch. Moves only translate the row; on release cancelDrag
 * restores it and then the remove or drop listener is called. Nothing here changes the adapter, so
 * any reorder is up to the listener.
 */
package com.soldanix.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.soldanix.widget.XListView;

/**
 * Pull-to-refresh list whose rows can be reordered and removed by dragging, when drag is enabled:
 * a long press picks a row up, it follows the finger, and on release the DropListener hears
 * drop(from, to) with data positions (headers not counted); a row dragged sideways past half the
 * list's width is removed instead (RemoveListener.remove(position)).
 */
public class DragSortListView extends XListView {

	public interface DropListener {
		void drop(int from, int to);
	}

	public interface RemoveListener {
		void remove(int which);
	}

	private DropListener dropListener;
	private RemoveListener removeListener;
	private boolean dragEnabled;
	private final GestureDetector detector;
	private View dragView;
	/**
	 * -1 means no drag; the touch code tests dragFrom >= 0 for an active one.
	 */
	private int dragFrom = -1;
	private float downX;
	private float downY;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public void onLongPress(MotionEvent e) {
				startDrag(e);
			}
		});
	}

	public void setDropListener(DropListener l) {
		dropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		removeListener = l;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
		if (!enabled) {
			cancelDrag();
		}
	}

	private void startDrag(MotionEvent e) {
		if (!dragEnabled) {
			return;
		}
		int pos = pointToPosition((int) e.getX(), (int) e.getY());
		// pos counts header rows; subtracting them gives the data position passed to the
		// listeners.
		int data = pos - getHeaderViewsCount();
		// Refuses header rows (data < 0) and footer rows (pos at or past count minus footers).
		if (pos == INVALID_POSITION || data < 0 || getAdapter() == null
				|| pos >= getAdapter().getCount() - getFooterViewsCount()) {
			return;
		}
		dragFrom = data;
		// Child views are indexed from the first visible row, not from the list start.
		dragView = getChildAt(pos - getFirstVisiblePosition());
		downX = e.getX();
		downY = e.getY();
		if (dragView != null) {
			dragView.setAlpha(0.7f);
		}
	}

	private void cancelDrag() {
		if (dragView != null) {
			dragView.setTranslationX(0);
			dragView.setTranslationY(0);
			dragView.setAlpha(1f);
		}
		dragView = null;
		dragFrom = -1;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		// Once a drag has started, intercepting takes the gesture from the rows so MOVE and UP
		// reach onTouchEvent.
		return dragFrom >= 0 || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		if (dragFrom < 0) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			if (dragView != null) {
				dragView.setTranslationX(ev.getX() - downX);
				dragView.setTranslationY(ev.getY() - downY);
			}
			return true;
		case MotionEvent.ACTION_UP:
			int from = dragFrom;
			float dx = ev.getX() - downX;
			// Runs before the lookup and the listeners so the row is back in place before the row
			// under the finger is found and before the data may change.
			cancelDrag();
			// Looked up at the horizontal centre so only the finger's height decides the target
			// row.
			int pos = pointToPosition(getWidth() / 2, (int) ev.getY());
			// Removal comes first: a sideways move of more than half the width, e.g. over 540 px
			// on a 1080 px list, removes the row if a RemoveListener is set.
			if (Math.abs(dx) > getWidth() / 2f && removeListener != null) {
				removeListener.remove(from);
			} else if (dropListener != null) {
				int last = getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
				// Outside any row, above the list (y < 0) means the first place and anywhere else
				// the last; the clamp then turns a header into 0 and a footer into last.
				int to = pos == INVALID_POSITION ? (ev.getY() < 0 ? 0 : last) : pos - getHeaderViewsCount();
				to = Math.max(0, Math.min(last, to));
				// Dropping a row on its own place calls nothing.
				if (to != from) {
					dropListener.drop(from, to);
				}
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			return true;
		default:
			return true;
		}
	}
}
