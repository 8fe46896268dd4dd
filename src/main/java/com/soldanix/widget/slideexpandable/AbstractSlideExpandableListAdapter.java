/*
 * Decorates a ListAdapter so each row's area can slide open and shut. Count, item, id, view-type
 * and observer calls go to the wrapped adapter. getView takes the wrapped row, asks the subclass
 * for its toggle and area, shows the area only at openPosition, and installs a click listener. A
 * click closes the area open elsewhere and slides this one open, or slides the open one shut,
 * keeping openPosition and openArea in step. slide animates the layout height and afterwards puts
 * back the height the area had.
 */
package com.soldanix.widget.slideexpandable;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Wraps a list adapter so each row has an area that a toggle in the row slides open and shut;
 * opening one row's area closes the one open before. The subclass says which view of a row is the
 * toggle and which the area; the listener hears each expand and collapse.
 */
public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter {

	public interface OnItemExpandCollapseListener {
		void onExpand(View itemView, int position);

		void onCollapse(View itemView, int position);
	}

	private final ListAdapter wrapped;
	private int animationDuration = 330;
	/**
	 * -1 means no row is open; openArea is the area view last bound or opened for this position,
	 * or null.
	 */
	private int openPosition = -1;
	private View openArea;
	private OnItemExpandCollapseListener listener;
	/**
	 * Each area's layout height from before its first running slide, so a slide started over an
	 * unfinished one restores that height and not a mid-animation pixel value; weak keys let
	 * dropped row views be collected.
	 */
	private final Map<View, Integer> restoreHeights = new WeakHashMap<View, Integer>();

	public AbstractSlideExpandableListAdapter(ListAdapter wrapped) {
		this.wrapped = wrapped;
	}

	/** The view in the row that toggles its area. */
	protected abstract View getExpandToggleButton(View parent);

	/** The row's area that opens and shuts. */
	protected abstract View getExpandableView(View parent);

	public void setAnimationDuration(int duration) {
		animationDuration = duration;
	}

	public void setItemExpandCollapseListener(OnItemExpandCollapseListener l) {
		listener = l;
	}

	@Override
	public int getCount() {
		return wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	/**
	 * The observer joins both this adapter and the wrapped one, so change notices from the wrapped
	 * data reach the list.
	 */
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		super.registerDataSetObserver(observer);
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		super.unregisterDataSetObserver(observer);
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Row views are recycled through convertView, so visibility and the listener are set on
		// every bind; a view that was open but is now bound to another position is hidden here.
		final View row = wrapped.getView(position, convertView, parent);
		final View toggle = getExpandToggleButton(row);
		final View area = getExpandableView(row);
		if (area != null) {
			area.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
			if (position == openPosition) {
				// The open position bound into a fresh view moves openArea to it, so a later click
				// elsewhere closes the view on screen.
				openArea = area;
			}
		}
		if (toggle != null && area != null) {
			toggle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (openPosition == position) {
						slide(area, false);
						openPosition = -1;
						openArea = null;
						if (listener != null) {
							listener.onCollapse(row, position);
						}
					} else {
						// If the open area's view was recycled into this row, it is not slid shut,
						// because it is about to slide open here.
						if (openArea != null && openArea != area) {
							slide(openArea, false);
						}
						slide(area, true);
						openPosition = position;
						openArea = area;
						if (listener != null) {
							listener.onExpand(row, position);
						}
					}
				}
			});
		}
		return row;
	}

	/**
	 * Measures the area at most the parent's width (at least 1 px) with unbounded height to get
	 * its full height. Opening then grows lp.height from 0 and closing shrinks it to 0. For
	 * example, a 120 px area opening is 60 px high at t = 0.5. At t = 1 the saved height comes
	 * back and the area is left visible or gone.
	 */
	private void slide(final View area, final boolean open) {
		area.measure(View.MeasureSpec.makeMeasureSpec(Math.max(1, ((View) area.getParent()).getWidth()), View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int height = area.getMeasuredHeight();
		final ViewGroup.LayoutParams lp = area.getLayoutParams();
		final Integer savedHeight = restoreHeights.get(area);
		final int restoreHeight = savedHeight != null ? savedHeight : lp.height;
		restoreHeights.put(area, restoreHeight);
		if (open) {
			// The height is zeroed before VISIBLE so the area does not show at full size before
			// the first animation frame.
			lp.height = 0;
			area.setVisibility(View.VISIBLE);
		}
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float t, Transformation tr) {
				if (t >= 1f) {
					lp.height = restoreHeight;
					restoreHeights.remove(area);
					area.setVisibility(open ? View.VISIBLE : View.GONE);
				} else {
					lp.height = (int) (height * (open ? t : 1f - t));
				}
				area.requestLayout();
			}
		};
		a.setDuration(animationDuration);
		area.startAnimation(a);
	}
}
