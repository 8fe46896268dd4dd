/*
 * Builds a bottom-anchored dialog that holds one tappable item for choosing an album picture and a
 * cancel row. Construct it with a Context, then call build() before any setter or show().
 * setTitle, setCancelable, setCanceledOnTouchOutside, setOnCancelListener and show all use views
 * or the dialog that build creates. Each setter returns the sheet, so calls can be chained. The
 * cancel row and the item get CancelDialogListener and PopupDismissListener, and each receives the
 * sheet itself, whose package-visible dialog and listener fields they can reach.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

public class ActionSheet {
	private Context context;
	private Display display;
	Dialog dialog;
	private TextView titleView;
	private TextView cancelView;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private boolean hasTitle = false;
	ActionSheetListener listener;

	public ActionSheet(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// The display is kept only so build can match the sheet's width to the screen.
		display = windowManager.getDefaultDisplay();
	}

	public ActionSheet build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_actionsheet, null);

		// The minimum width equals the display width, so the sheet spans the screen edge to edge.
		view.setMinimumWidth(display.getWidth());

		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_content);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		cancelView = (TextView) view.findViewById(R.id.txt_cancel);
		cancelView.setOnClickListener(new CancelDialogListener(this));

		// hasTitle is read here, during build; a title set later updates this item's
		// background in setTitle.
		addAlbumItem();

		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Left-bottom gravity with x and y set to 0 pins the window to the bottom-left corner.
		// With the full-width view, this makes the sheet cover the bottom edge.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	/**
	 * Adds the only child of contentLayout, which is why setTitle can find it at index 0. The
	 * height is 45 dp converted to pixels and rounded by adding 0.5 before truncation. For
	 * example, density 3.0 gives 135.5, which becomes 135, and density 1.5 gives 68.
	 */
	private void addAlbumItem() {
		final TextView tv = new TextView(context);
		tv.setText("选择相册图片");
		tv.setTextSize(18);
		tv.setGravity(Gravity.CENTER);

		if (hasTitle) {
			tv.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
		} else {
			tv.setBackgroundResource(R.drawable.actionsheet_single_selector);
		}

		tv.setTextColor(context.getResources().getColor(R.color.col_mainColor));
		float scale = context.getResources().getDisplayMetrics().density;
		int height = (int) (45 * scale + 0.5f);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

		// The item's click handler receives the whole sheet, not just the view.
		tv.setOnClickListener(new PopupDismissListener(this));
		contentLayout.addView(tv);
	}

	/**
	 * Must follow build, because contentLayout and titleView are null until then. It switches
	 * child 0, the album item, to the bottom-row background so the item sits visually under the
	 * now-visible title.
	 */
	public ActionSheet setTitle(String title) {
		hasTitle = true;
		contentLayout.getChildAt(0).setBackgroundResource(R.drawable.actionsheet_bottom_selector);
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	/**
	 * These setters write straight to the Dialog created in build, so calling them first fails.
	 */
	public ActionSheet setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheet setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheet setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		return this;
	}

	public ActionSheet setActionListener(ActionSheetListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		dialog.show();
	}

	/**
	 * Callback type stored by setActionListener. Its method takes no arguments.
	 */
	public interface ActionSheetListener {
		void onSelected();
	}
}
