/*
 * Builds an action-sheet dialog pinned to the bottom of the screen at full width, with an optional
 * title, rows of choices and a cancel row. build inflates the layout and creates the dialog;
 * setTitle and the cancel setters use what it made, while addItem only records items, which show
 * turns into rows each time it is called.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of choices with a cancel row. build() (also named builder() and create()) makes the
 * dialog, so it runs before the setters; a tap on an item reports its 1-based position to the
 * item's listener and closes the sheet.
 */
public class DialogBuilder {

	public interface SelectionListener {
		void onSelected(int which);
	}

	private static class Item {
		final String name;
		final int color;
		final SelectionListener listener;

		Item(String name, int color, SelectionListener listener) {
			this.name = name;
			this.color = color;
			this.listener = listener;
		}
	}

	private final Context context;
	Dialog dialog;
	private TextView titleView;
	private LinearLayout contentLayout;
	/**
	 * Set by setTitle; show uses it to pick a lone row's background.
	 */
	private boolean hasTitle;
	private final List<Item> items = new ArrayList<Item>();

	public DialogBuilder(Context context) {
		this.context = context;
	}

	public DialogBuilder build() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		// A minimum width of the screen's pixel width makes the sheet span the display.
		view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		TextView cancelView = (TextView) view.findViewById(R.id.txt_cancel);
		// The dismiss listener is given this builder, since the dialog is only created on the next
		// line.
		cancelView.setOnClickListener(new SelectionDismissListener(this));
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		// Bottom-left gravity with x and y of 0 pins the sheet to the lower edge.
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		window.setAttributes(lp);
		return this;
	}

	/** The names screens use for {@link #build()}. */
	public DialogBuilder builder() {
		return build();
	}

	public DialogBuilder create() {
		return build();
	}

	public DialogBuilder setTitle(String title) {
		hasTitle = true;
		// Needs build first, since titleView is found there.
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public DialogBuilder setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public DialogBuilder setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** The name a screen uses for {@link #setCanceledOnTouchOutside}. */
	public DialogBuilder setCancelOnOutside(boolean cancel) {
		return setCanceledOnTouchOutside(cancel);
	}

	/** Adds a choice; color 0 keeps the sheet's text colour. */
	public DialogBuilder addItem(String name, int color, SelectionListener listener) {
		// Only stored; rows are made in show, so items may be added before or after build.
		items.add(new Item(name, color, listener));
		return this;
	}

	/** The name a screen uses for {@link #addItem}. */
	public DialogBuilder addButton(String name, int color, SelectionListener listener) {
		return addItem(name, color, listener);
	}

	public void show() {
		// Cleared first so a second show does not duplicate rows.
		contentLayout.removeAllViews();
		float scale = context.getResources().getDisplayMetrics().density;
		// 45 dp in pixels: density 2.0 gives 90.5, truncated to 90.
		int height = (int) (45 * scale + 0.5f);
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			TextView tv = new TextView(context);
			tv.setText(item.name);
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			// A lone row takes the bottom background under a title and the single one without;
			// with several rows only the last takes the bottom one.
			if (items.size() == 1) {
				tv.setBackgroundResource(hasTitle ? R.drawable.actionsheet_bottom_selector
						: R.drawable.actionsheet_single_selector);
			} else if (i == items.size() - 1) {
				tv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
			} else {
				tv.setBackgroundResource(R.drawable.actionsheet_single_selector);
			}
			tv.setTextColor(item.color != 0 ? item.color : context.getResources().getColor(R.color.col_mainColor));
			tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
			// The position is 1-based: the first row reports 1.
			tv.setOnClickListener(new SelectionClickListener(this, item.listener, i + 1));
			contentLayout.addView(tv);
		}
		dialog.show();
	}
}
