/*
 * Tracks a show animation. The view is made VISIBLE as it starts, and activity.hidden stays true
 * until the animation ends, which blocks scroll-driven toggles. A cancelled show hands the view to
 * hideView.
 */
package com.soldanix.question;

import android.animation.Animator;
import android.view.View;

class QuestionShowAnimatorListener implements Animator.AnimatorListener {
    final QuestionActivity activity;
    final View view;

    QuestionShowAnimatorListener(QuestionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
        // Here hidden means an animation is running, not that the view is hidden.
        activity.hidden = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.hidden = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.hideView(view);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
