/*
 * Moves the floating ask button with scrolling. Scrolls are ignored while activity.hidden is set
 * or when the step is under 15; for example, t from 100 to 90 does nothing. A falling t hides the
 * button and a rising t shows it.
 */
package com.soldanix.question;

import com.soldanix.widget.ObservableScrollView;

class QuestionScrollListener implements ObservableScrollView.ScrollChangeListener {
    final QuestionActivity activity;

    QuestionScrollListener(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
        if (!activity.hidden && Math.abs(t - oldt) >= 15) {
            if (t < oldt) {
                activity.hideView(activity.ivQuestion);
            } else if (t > oldt) {
                activity.showView(activity.ivQuestion);
            }
        }
    }
}
