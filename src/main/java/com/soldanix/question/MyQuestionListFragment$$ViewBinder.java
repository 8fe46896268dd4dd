/*
 * Binds MyQuestionListFragment's view fields by id from the given source and gives its two buttons
 * click listeners that hold both this binder and the target.
 */
package com.soldanix.question;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class MyQuestionListFragment$$ViewBinder<T extends MyQuestionListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each required lookup reports an error naming the field when the id is not found in the
        // source, so a layout missing any of these ids fails at bind time.
        target.xlv = finder.castView(finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
        target.noData = finder.castView(finder.findRequiredView(source, R.id.kc, "field 'noData'"), R.id.kc, "field 'noData'");
        target.loadView = finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loadView'"), R.id.loading, "field 'loadView'");
        // btnNodata and btnAnswer are each found once into the shared local, because that same
        // view instance is both stored in the field and given its click listener.
        view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
        target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
        view.setOnClickListener(new MyQuestionNoDataClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onClick'");
        target.btnAnswer = finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
        view.setOnClickListener(new MyQuestionAnswerClickListener(this, target));
    }

    /**
     * Clears every field set in bind. onDestroyView reaches this through ButterKnife.unbind, so no view is
     * kept after that.
     */
    @Override public void unbind(T target) {
        target.xlv = null;
        target.noData = null;
        target.loadView = null;
        target.btnNodata = null;
        target.btnAnswer = null;
    }
}
