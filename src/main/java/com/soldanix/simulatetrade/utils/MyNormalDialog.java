/*
 * Full-screen dialog base class that asks a subclass for its content through createView and shows
 * it with an optional enter animation. The constructors build the view and attach a dismiss
 * listener to R.id.iv_close. onCreate stretches the window and registers this as its own show
 * listener. onShow then plays the animation when it is enabled and a non-negative duration was
 * set.
 */
package com.soldanix.simulatetrade.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.soldanix.simulatetrade.R;

public class MyNormalDialog extends Dialog implements DialogInterface,
        DialogInterface.OnShowListener {
    public static final int TYPE_NEW = 1;
    public static final int TYPE_OPENED = 2;
    /**
     * -1 means no duration has been set, and onShow skips the animation until setDuration2
     * supplies a value of 0 or more.
     */
    private int animDuration = -1;
    private boolean cancelOnOutside = true;
    private boolean animate = true;
    private View contentView;
    private int style = TYPE_NEW;


    public MyNormalDialog(@android.support.annotation.NonNull Context context) {
        super(context);
        this.contentView = createView(context, "");
        // Needs createView to return a non-null view containing R.id.iv_close, because the base
        // createView returns null.
        bindCloseButton();
    }

    public MyNormalDialog(@android.support.annotation.NonNull Context context, int themeResId, String s) {
        super(context, themeResId);
        this.style = style;
        this.contentView = this.createView(context,s);
        bindCloseButton();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window fills the screen in both
        // directions.
        lp.height = -1;
        lp.width = -1;
        this.getWindow().setAttributes(lp);
        // Registering here means onShow runs each time the dialog is shown after creation.
        this.setOnShowListener(this);
    }

    /**
     * 创建View
     * @param context 上下文
     */
    public View createView(Context context, String apInfo) {
        return null;
    }

    private void bindCloseButton() {
        this.contentView.findViewById(R.id.iv_close).setOnClickListener(
                new DismissClickListener(this));
    }

    /**
     * 设置dialog的动画时间
     * @param duration 动画时间
     */
    public MyNormalDialog setDuration2(int duration) {
        this.animDuration = duration;
        return this;
    }

    /**
     * 设置动画
     */
    public MyNormalDialog setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public MyNormalDialog setCancelOnOutside(boolean touchOutsize) {
        this.cancelOnOutside = touchOutsize;
        // Stores the flag and also applies it to the underlying Dialog, so an outside touch
        // cancels only when it is true.
        this.setCanceledOnTouchOutside(touchOutsize);
        return this;
    }

    private void playEnterAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The fade lasts 1.5 times the scale duration, so 400 ms gives 600 ms.
        long a = this.animDuration * 3 / 2;
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.contentView, "alpha", new float[]{0.0F, 1.0F}).setDuration(a);//设置透明度
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this.contentView, "scaleX", new float[]{0.1F, 0.5F, 1.0F}).setDuration((long)this.animDuration);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this.contentView, "scaleY", new float[]{0.1F, 0.5F, 1.0F}).setDuration((long)this.animDuration);
        ObjectAnimator shakeAnim = null;
        shakeAnim = ObjectAnimator.ofFloat(this.contentView, "translationX",
                new float[]{0,0.1F,-25.0F, 0.26F, 25,0.42F, -25.0F, 0.58F, 25,0.74F, -25.0F, 0.9F, 1.0F,0}).
                setDuration((long)this.animDuration);//设置摇摆
        // The fade, the X scale and the Y scale start together. The sideways shake begins once the
        // Y scale finishes.
        animatorSet.play(alphaAnim).with(scaleXAnim);
        animatorSet.play(scaleXAnim).with(scaleYAnim);
        animatorSet.play(shakeAnim).after(scaleYAnim);
        animatorSet.start();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Makes the content visible before any animation starts, so it shows even when the
        // animation is skipped.
        this.contentView.setVisibility(View.VISIBLE);
        if(this.animate && this.animDuration >= 0) {
            this.playEnterAnimation();
        }

    }

    @Override
    public void show() {
            super.show();

    }

}
