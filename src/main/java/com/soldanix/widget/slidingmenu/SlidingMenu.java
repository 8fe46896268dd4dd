package com.soldanix.widget.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu behind the screen's content: toggle() slides the content right to show the menu (leaving
 * the behind offset of content visible) and back; with touch mode fullscreen (1) a swipe on the
 * content from left to right opens it and back closes it, except over ignored views.
 */
public class SlidingMenu extends FrameLayout {

	public static final int TOUCHMODE_MARGIN = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private boolean menuShowing;
	private final List<View> ignored = new ArrayList<View>();
	private float downX = -1;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
	}

	/**
	 * Puts this menu into the activity's window, moving the content views set so far into the part
	 * above the menu; called again, it moves content views set since.
	 */
	void attachToActivity(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		List<View> children = new ArrayList<View>();
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) != this) {
				children.add(content.getChildAt(i));
			}
		}
		for (View c : children) {
			content.removeView(c);
			above.addView(c);
		}
		if (getParent() == null) {
			content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void addIgnoredView(View v) {
		ignored.add(v);
	}

	public void removeIgnoredView(View v) {
		ignored.remove(v);
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		menuShowing = true;
		behind.setVisibility(VISIBLE);
		behind.setAlpha(1f);
		above.animate().translationX(getWidth() - behindOffset).setDuration(250).start();
	}

	public void showContent() {
		menuShowing = false;
		behind.setAlpha(1f - fadeDegree);
		above.animate().translationX(0).setDuration(250).withEndAction(new Runnable() {
			@Override
			public void run() {
				if (!menuShowing) {
					behind.setVisibility(INVISIBLE);
				}
			}
		}).start();
	}

	/** The shadow is a strip of shadow width along the left edge of the content, seen while the menu shows. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int x = (int) above.getTranslationX();
		if (shadow != null && x > 0) {
			shadow.setBounds(x - shadowWidth, 0, x, getHeight());
			shadow.draw(canvas);
		}
	}

	private boolean overIgnored(MotionEvent ev) {
		int[] loc = new int[2];
		for (View v : ignored) {
			v.getLocationOnScreen(loc);
			if (ev.getRawX() >= loc[0] && ev.getRawX() < loc[0] + v.getWidth() && ev.getRawY() >= loc[1]
					&& ev.getRawY() < loc[1] + v.getHeight()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (touchModeAbove == TOUCHMODE_NONE) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			boolean edge = touchModeAbove == TOUCHMODE_FULLSCREEN || ev.getX() < shadowWidth * 2 || menuShowing;
			downX = edge && !overIgnored(ev) ? ev.getX() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downX >= 0 && Math.abs(ev.getX() - downX) > getWidth() / 6f) {
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
			float dx = ev.getX() - downX;
			downX = -1;
			if (dx > getWidth() / 6f && !menuShowing) {
				showMenu();
			} else if (dx < -getWidth() / 6f && menuShowing) {
				showContent();
			}
		}
		return true;
	}
}
