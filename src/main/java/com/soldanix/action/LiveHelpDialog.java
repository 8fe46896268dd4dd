/*
 * A help popup with a title image and three rows, each holding an icon, a title and a description.
 * build inflates the layout, makes the card three quarters of the screen width, and wires the
 * close icon and the OK button to dismiss handlers. setType then fills the rows from one of two
 * preset content sets. The order is constructor, build, setType, show. setType before build fails
 * because the views are still null, while show before build does nothing.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

public class LiveHelpDialog {

	/**
	 * Values accepted by setType. Any other value leaves the layout's default images and text
	 * untouched.
	 */
	public final static int TYPE_1 = 1;
	public final static int TYPE_2 = 2;

	private Context context;

	private LinearLayout backgroundLayout;
	private ImageView closeIcon, titleIcon;
	private ImageView icon1, icon2, icon3;
	private TextView title1, describe1, title2, describe2;
	private TextView title3, describe3, okButton;

	/**
	 * Read in build to work out the card width.
	 */
	private Display display;

	/**
	 * Package-visible so the dismiss handlers can close it.
	 */
	Dialog dialog;

	public LiveHelpDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	public LiveHelpDialog build() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_live_help_dialog, null);

		backgroundLayout = (LinearLayout) view.findViewById(R.id.lin_live_help_bg);

		closeIcon = (ImageView) view.findViewById(R.id.iv_close);
		titleIcon = (ImageView) view.findViewById(R.id.iv_title);

		icon1 = (ImageView) view.findViewById(R.id.iv_icon_1);
		title1 = (TextView) view.findViewById(R.id.tv_title_1);
		describe1 = (TextView) view.findViewById(R.id.tv_describe_1);

		icon2 = (ImageView) view.findViewById(R.id.iv_icon_2);
		title2 = (TextView) view.findViewById(R.id.tv_title_2);
		describe2 = (TextView) view.findViewById(R.id.tv_describe_2);

		icon3 = (ImageView) view.findViewById(R.id.iv_icon_3);
		title3 = (TextView) view.findViewById(R.id.tv_title_3);
		describe3 = (TextView) view.findViewById(R.id.tv_describe_3);

		okButton = (TextView) view.findViewById(R.id.tv_ok);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);

		// 宽度为屏幕宽度的3/4
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (display.getWidth() * 0.75) , FrameLayout.LayoutParams.WRAP_CONTENT);
        // The width is applied after setContentView. For example, a 1080-pixel-wide display gives
        // 810, and 1081 gives 810.75, which truncates to 810. The height wraps the content.
        backgroundLayout.setLayoutParams(params);
        
		bindListeners();

		return this;
	}

	/**
	 * The close icon and the OK button get different handler classes, and each is given this
	 * dialog.
	 */
	private void bindListeners() {
		closeIcon.setOnClickListener(new LiveHelpDismissClick(this));

		okButton.setOnClickListener(new DialogDismissListener(this));

	}

	/**
	 * Fills the title image and all three rows for the chosen preset. Returns this so it can be
	 * chained between build and show.
	 */
	public LiveHelpDialog setType(int type) {
		switch (type) {
		case TYPE_1:
			titleIcon.setImageResource(R.drawable.ic_jn);

			icon1.setImageResource(R.drawable.icon_jn1);
			icon2.setImageResource(R.drawable.icon_jn2);
			icon3.setImageResource(R.drawable.icon_jn3);

			title1.setText("推荐牛股");
			describe1.setText("明确买卖点位及操作仓位。");

			title2.setText("实时提醒");
			describe2.setText("精选个股动态实时把握。");

			title3.setText("趋势分析");
			describe3.setText("专业股市分析思路和交易方法。");
			break;

		case TYPE_2:
			titleIcon.setImageResource(R.drawable.ic_kc);

			icon1.setImageResource(R.drawable.icon_kc1);
			icon2.setImageResource(R.drawable.icon_kc2);
			icon3.setImageResource(R.drawable.icon_kc3);

			title1.setText("学习战法");
			describe1.setText("独家投资战法倾囊传授。");

			title2.setText("战法结合实战");
			describe2.setText("训练营模拟盘买卖操作演示。");

			title3.setText("案例分析");
			describe3.setText("最新个股成功案例剖析总结。");
			break;
		}
		return this;
	}

	/**
	 * Skips the call when build has not run or the dialog is already showing.
	 */
	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

}
