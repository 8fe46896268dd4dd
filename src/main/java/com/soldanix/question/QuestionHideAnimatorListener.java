/*
 * Tracks a hide animation for one view. While it runs, activity.hidden is true, and the scroll
 * listener reads that flag to ignore scrolls. At the end the view becomes GONE unless the run was
 * cancelled.
 */
package com.soldanix.question;

import android.animation.Animator;
import android.view.View;

class QuestionHideAnimatorListener implements Animator.AnimatorListener {
    final QuestionActivity activity;
    final View view;
    private boolean cancelled;

    QuestionHideAnimatorListener(QuestionActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.hidden = true;
        // Reset on each start so a cancel from an earlier run does not stop this run from hiding
        // the view.
        cancelled = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled) {
            view.setVisibility(View.GONE);
        }
        activity.hidden = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
        // A cancelled hide asks showView to bring the view back.
        activity.showView(view);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
