package com.soldanix.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

/**
 * Text shown collapsed to MAX_COLLAPSED_LINES lines with a toggle under it (hidden when the text
 * fits) that expands it to all its lines and back; the listener is told of each change.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

	public interface OnExpandStateChangeListener {
		/**
		 * @param textView   the text
		 * @param collapsedLines the line limit when collapsed
		 * @param isExpanded true when it was just expanded
		 * @param lineCount  the text's full line count (at least 1)
		 */
		void onExpandStateChanged(TextView textView, int collapsedLines, boolean isExpanded, int lineCount);
	}

	private static final int MAX_COLLAPSED_LINES = 3;

	private final TextView textView;
	private final TextView button;
	private boolean collapsed = true;
	private boolean showArrow = true;
	private OnExpandStateChangeListener listener;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		textView = new TextView(context);
		textView.setMaxLines(MAX_COLLAPSED_LINES);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		button = new TextView(context);
		button.setText(R.string.expandable_text_expand);
		button.setOnClickListener(this);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(CharSequence text) {
		textView.setText(text);
		post(new Runnable() {
			@Override
			public void run() {
				updateButton();
			}
		});
	}

	public CharSequence getText() {
		return textView.getText();
	}

	public void updateButton() {
		boolean needed = fullLineCount() > MAX_COLLAPSED_LINES || !collapsed;
		button.setVisibility(needed && showArrow ? View.VISIBLE : View.GONE);
	}

	private int fullLineCount() {
		int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
		if (width <= 0) {
			return textView.getLineCount();
		}
		return new StaticLayout(textView.getText(), textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
				textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding()).getLineCount();
	}

	public TextView getTextview() {
		return textView;
	}

	public View getmButton() {
		return button;
	}

	public int getMaxCollapsedLine() {
		return MAX_COLLAPSED_LINES;
	}

	/** Whether the built-in toggle shows; when off, the caller toggles with {@link #click()}. */
	public void setmIsShowArrow(boolean show) {
		showArrow = show;
		updateButton();
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener l) {
		listener = l;
	}

	/** Toggles as a tap on the toggle does. */
	public void click() {
		onClick(button);
	}

	@Override
	public void onClick(View v) {
		collapsed = !collapsed;
		textView.setMaxLines(collapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
		textView.setEllipsize(collapsed ? TextUtils.TruncateAt.END : null);
		button.setText(collapsed ? R.string.expandable_text_expand : R.string.expandable_text_collapse);
		updateButton();
		if (listener != null) {
			listener.onExpandStateChanged(textView, MAX_COLLAPSED_LINES, !collapsed, Math.max(1, fullLineCount()));
		}
	}
}
