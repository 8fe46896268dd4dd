/*
 * Passes clicks on to CattleManQuestionListFragment.onClick. Because it extends ButterKnife's
 * DebouncingOnClickListener, doClick runs only for clicks that are not dropped by the debounce, so
 * quick repeat taps do not call onClick again.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuestionListBinderClickListener extends DebouncingOnClickListener {
    final CattleManQuestionListFragment$$ViewBinder binder;
    final CattleManQuestionListFragment fragment;

    QuestionListBinderClickListener(CattleManQuestionListFragment$$ViewBinder binder, CattleManQuestionListFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
