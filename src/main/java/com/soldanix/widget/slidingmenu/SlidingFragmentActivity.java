package com.soldanix.widget.slidingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.soldanix.action.TitleBarFragmentActivity;

/**
 * A title-bar screen with a SlidingMenu: setBehindContentView gives the menu, which is put behind
 * the content at once (and content set later joins it when the screen is created); getSlidingMenu() to set it up, toggle() to open/close.
 */
public class SlidingFragmentActivity extends TitleBarFragmentActivity {

	private SlidingMenu slidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingMenu.attachToActivity(this);
	}

	/** The menu's layout; it joins the window at once, so fragments can be put into it right away. */
	public void setBehindContentView(int layoutResId) {
		slidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResId, null));
		slidingMenu.attachToActivity(this);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
