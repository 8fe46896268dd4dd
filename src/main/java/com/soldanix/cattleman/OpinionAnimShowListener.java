/*
 * Marks a running animation on the fragment the same way: hasMore is true from the start until the
 * end. At the end, the view is set to GONE. OpinionScrollListener reads hasMore to hold off its
 * own checks. On cancel, it calls showBottomBar on the same view.
 */
package com.soldanix.cattleman;

import android.animation.Animator;
import android.view.View;

// animation
class OpinionAnimShowListener implements Animator.AnimatorListener {
    final CattleManOpinionFragment fragment;
    final View view;

    OpinionAnimShowListener(CattleManOpinionFragment cattleManOpinionFragment, View view) {
        fragment = cattleManOpinionFragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.hasMore = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is hidden only after the animation finishes, so it stays visible while the
        // animation plays.
        view.setVisibility(View.GONE);
        fragment.hasMore = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.showBottomBar(view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
