/*
 * Marks a running animation on the fragment: the target view becomes visible at the start, and
 * hasMore stays true until the end. OpinionScrollListener skips its show and hide checks while
 * hasMore is true, so a new bar animation can't start in the middle of one. On cancel, it calls
 * hideBottomBar on the same view.
 */
package com.soldanix.cattleman;

import android.animation.Animator;
import android.view.View;

class OpinionAnimHideListener implements Animator.AnimatorListener {
    final CattleManOpinionFragment fragment;
    final View view;

    OpinionAnimHideListener(CattleManOpinionFragment cattleManOpinionFragment, View view) {
        fragment = cattleManOpinionFragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.setVisibility(View.VISIBLE);
        // hasMore is set to false only in onAnimationEnd.
        fragment.hasMore = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.hasMore = false;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        fragment.hideBottomBar(view);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
