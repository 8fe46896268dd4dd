/*
 * Fills a TzgdCommentActivity's fields from its layout: the emotion button, the edit box, the send
 * button, the input row and the transparent content area. The send button and content area each
 * get their own click listener. unbind nulls all five fields.
 */
package com.soldanix.tzgd;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class TzgdCommentActivity$$ViewBinder<T extends TzgdCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tc_biaoqing, "field 'tcBiaoqing'");
        target.tcBiaoqing = finder.castView(view, R.id.tc_biaoqing, "field 'tcBiaoqing'");
        view = finder.findRequiredView(source, R.id.tc_edt, "field 'tcEdt'");
        target.tcEdt = finder.castView(view, R.id.tc_edt, "field 'tcEdt'");
        // The send button is both stored and wired to TzgdCommentSendClickListener, which takes
        // the binder and target.
        view = finder.findRequiredView(source, R.id.tc_send_comment, "field 'tcSendComment' and method 'onClick'");
        target.tcSendComment = finder.castView(view, R.id.tc_send_comment, "field 'tcSendComment'");
        view.setOnClickListener(new TzgdCommentSendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tz_lin_edt, "field 'tzLinEdt'");
        target.tzLinEdt = finder.castView(view, R.id.tz_lin_edt, "field 'tzLinEdt'");
        // content is kept as a plain View with no cast, because only its clicks and its role as
        // the emotion-panel content view are needed.
        view = finder.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
        target.content = view;
        view.setOnClickListener(new TzgdCommentOutsideClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind so the activity holds no view references after unbinding.
        target.tcBiaoqing = null;
        target.tcEdt = null;
        target.tcSendComment = null;
        target.tzLinEdt = null;
        target.content = null;
    }
}
