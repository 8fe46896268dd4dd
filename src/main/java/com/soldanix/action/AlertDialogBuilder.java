/*
 * Builds and shows a custom alert dialog from an inflated layout. build() must run first, since it
 * creates the views and the Dialog that every other method writes to. The setters record which of
 * title, message, positive and negative button were supplied, and they fill in text, using a
 * built-in default label when given an empty string. show() calls applyButtons(), which turns
 * those flags into visibility and background choices, and then shows the dialog. The click
 * listeners in this package reach back into the shared dialog field to dismiss it.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

public class AlertDialogBuilder {
    private TextView titleView, messageView;
    private LinearLayout contentLayout;
    private Context context;
    /**
     * Set only by the setters and read only by applyButtons(); all start false here in the
     * constructor.
     */
    private boolean hasTitle, hasMessage, hasPositive, hasNegative;
    private Button posButton, negButton ;
    private View divider;
    private Display display;

    public AlertDialogBuilder(Context context){
        hasTitle = hasMessage = hasPositive = hasNegative = false;
        this.context = context;
        // The display is read once here and later sizes the dialog width in build() and
        // buildNarrow().
        display = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
    }
    /**
     * Package-private so the click listener classes in this package can dismiss it.
     */
    Dialog dialog;
    public AlertDialogBuilder build(){
        // Every part is hidden right after inflation, so applyButtons() alone decides what
        // appears.
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        contentLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = (TextView) view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negButton = (Button) view.findViewById(R.id.btn_neg);
        negButton.setVisibility(View.GONE);
        posButton = (Button) view.findViewById(R.id.btn_pos);
        posButton.setVisibility(View.GONE);
        divider = view.findViewById(R.id.v_line);
        divider.setVisibility(View.GONE);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is 85 percent of the display width, truncated, so a 1080-pixel display gives
        // 918 pixels; the height wraps the content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
    /** The name some screens use for {@link #build()}. */
    public AlertDialogBuilder builder(){
        return build();
    }

    /**
     * Must follow build(), which creates contentLayout. It narrows the width to 70 percent, so
     * 1080 pixels gives 756.
     */
    public AlertDialogBuilder buildNarrow(){
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Needs build() first. An empty string shows a built-in default label instead; the title only
     * becomes visible in show().
     */
    public AlertDialogBuilder setTitle(String title) {
        hasTitle = true;
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }

        return this;

    }

    /**
     * Same pattern as setTitle, for the message view and with its own default label.
     */
    public AlertDialogBuilder setMessage(String msg) {
        hasMessage = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /** The name some screens use for {@link #setMessage}. */
    public AlertDialogBuilder setMsg(String msg) {
        return setMessage(msg);
    }

    /**
     * Acts on the Dialog directly, so it only works after build().
     */
    public AlertDialogBuilder setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The given listener is wrapped so that a click runs it, when not null, and then dismisses the
     * dialog; an empty text falls back to a default label.
     */
    public AlertDialogBuilder setPositiveButton(String text,
                                                View.OnClickListener listener) {
        hasPositive = true;
        if ("".equals(text)) {
            posButton.setText("确定");
        } else {
            posButton.setText(text);
        }

        posButton.setOnClickListener(new PositiveClickListener(this,
                listener));

        return this;
    }

    /**
     * Mirrors setPositiveButton for the negative button and its own default label.
     */
    public AlertDialogBuilder setNegativeButton(String text,
                                                View.OnClickListener listener) {
        hasNegative = true;

        if ("".equals(text)) {
            negButton.setText("取消");
        } else {
            negButton.setText(text);
        }

        negButton.setOnClickListener(new NegativeClickListener(this,
                listener));

        return this;
    }

    /**
     * The four button branches below cover each combination of hasPositive and hasNegative exactly
     * once.
     */
    private void applyButtons() {

        // With neither a title nor a message, a default title is shown so the dialog is never
        // blank.
        if (!hasTitle && !hasMessage) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (hasMessage) {
            messageView.setVisibility(View.VISIBLE);
        }

        // No button was supplied, so the positive button gets a default label, a full-width
        // background and a listener that only dismisses, leaving a way to close the dialog.
        if (!hasPositive && !hasNegative) {
            posButton.setText("确定");
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
            posButton.setOnClickListener(new DismissClickListener(this));
        }

        // Both buttons sit side by side with left and right backgrounds and the divider between
        // them.
        if (hasPositive && hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.actionsheet_bottom_selector_right);
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.actionsheet_bottom_selector_left);
            divider.setVisibility(View.VISIBLE);
        }

        // A lone button takes the full-width background; the next branch does the same for a lone
        // negative button.
        if (hasPositive && !hasNegative) {
            posButton.setVisibility(View.VISIBLE);
            posButton.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        }

        if (!hasPositive && hasNegative) {
            negButton.setVisibility(View.VISIBLE);
            negButton.setBackgroundResource(R.drawable.actionsheet_bottom_selector);
        }
    }

    public void show() {
        // Visibility must be settled before the dialog is shown.
        applyButtons();
        dialog.show();
    }

    /**
     * Changes only the message view's gravity, and needs build() first.
     */
    public AlertDialogBuilder setGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }
}
