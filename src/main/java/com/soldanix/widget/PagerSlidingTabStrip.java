/*
 * Shows a horizontal row of text tabs built from a ViewPager's adapter titles and keeps the row in
 * step with the pager. setViewPager must come first: it hooks pageListener onto the pager and
 * calls notifyDataSetChanged, which fills tabsContainer with one TextView per page. While the
 * pager scrolls, pageListener stores the page position and offset, and onDraw places the underline
 * between the current and next tab. When a page is selected it recolours the tabs and scrolls the
 * strip to the chosen tab.
 */
package com.soldanix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab row of a ViewPager: one text tab per page title, a tap selects the page, an underline follows
 * the pager's scroll and the selected tab's text takes the selected colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The scroll view's only child; tab i is child i.
	 */
	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	/**
	 * Page count at the last rebuild; updateTabStyles and onDraw test against it rather than the
	 * container's child count.
	 */
	private int tabCount;
	private int currentPosition;
	/**
	 * Fraction from 0 to 1 of the way from currentPosition to the next page, as the pager reports
	 * it.
	 */
	private float currentPositionOffset;
	private int tabPadding;
	private boolean allCaps = true;
	private int textColor = 0xFF666666;
	private int selectedTextColor = 0xFFE94B4B;
	private int indicatorHeight;

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			currentPosition = position;
			currentPositionOffset = positionOffset;
			invalidate();
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			// Reset so the underline sits exactly on the selected tab until the next scroll
			// report.
			currentPositionOffset = 0;
			updateTabStyles();
			scrollToChild(position);
			invalidate();
		}
	};

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default, and onDraw paints the underline.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(tabsContainer);
		// On a density 2 screen, dp(12) gives 24 px of padding and dp(2) gives a 4 px underline.
		tabPadding = dp(12);
		indicatorHeight = dp(2);
		indicatorPaint.setColor(selectedTextColor);
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager pager) {
		if (this.pager != null) {
			this.pager.removeOnPageChangeListener(pageListener);
		}
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		// Removing before adding keeps a single registration when the same pager is passed again.
		pager.removeOnPageChangeListener(pageListener);
		pager.addOnPageChangeListener(pageListener);
		notifyDataSetChanged();
	}

	/** Rebuilds the tabs from the pager adapter's page titles. */
	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		tabCount = adapter.getCount();
		for (int i = 0; i < tabCount; i++) {
			CharSequence title = adapter.getPageTitle(i);
			// A null title becomes an empty tab, so tab positions still match page positions.
			addTab(i, title == null ? "" : title.toString());
		}
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	private void addTab(final int position, String title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(position);
			}
		});
		tab.setPadding(tabPadding, 0, tabPadding, 0);
		// With weight 1 the tabs share leftover width, because setFillViewport(true) stretches the
		// container to the strip's width.
		tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1.0f));
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabCount; i++) {
			View v = tabsContainer.getChildAt(i);
			if (v instanceof TextView) {
				TextView tab = (TextView) v;
				// Padding is applied again here so that setTabPaddingLeftRight also changes tabs
				// that already exist.
				tab.setPadding(tabPadding, 0, tabPadding, 0);
				tab.setAllCaps(allCaps);
				tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
			}
		}
	}

	private void scrollToChild(int position) {
		View child = tabsContainer.getChildAt(position);
		if (child != null) {
			// Brings the tab's left edge to the strip's left edge; the scroll view clamps this to
			// its scroll range.
			smoothScrollTo(child.getLeft(), 0);
		}
	}

	public void setTabPaddingLeftRight(int paddingPx) {
		this.tabPadding = paddingPx;
		updateTabStyles();
	}

	public void setAllCaps(boolean allCaps) {
		this.allCaps = allCaps;
		updateTabStyles();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabCount == 0) {
			return;
		}
		View current = tabsContainer.getChildAt(currentPosition);
		if (current == null) {
			return;
		}
		float left = current.getLeft();
		float right = current.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		// Interpolates linearly toward the next tab. With an offset of 0.25, a current tab from 0
		// to 100 and a next tab from 100 to 180, left is 0.25*100+0.75*0 = 25 and right is
		// 0.25*180+0.75*100 = 120.
		if (currentPositionOffset > 0f && next != null) {
			left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
			right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
		}
		int h = getHeight();
		canvas.drawRect(left, h - indicatorHeight, right, h, indicatorPaint);
	}
}
