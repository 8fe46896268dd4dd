/*
 * Connects the fields of the activity's header holder ViewHeader to the views of the inflated
 * header layout. bind receives the header's root view as source, because ViewHeader's constructor
 * calls ButterKnife.bind(this, rootView) rather than binding the activity. It fills nine fields
 * and gives four of them a debounced click listener that forwards to the holder's onClick. unbind
 * nulls the same nine fields.
 */
package com.soldanix.video;

import android.view.View;

import com.soldanix.simulatetrade.R;

public class VideoPlayActivity$ViewHeader$$ViewBinder<T extends com.soldanix.video.VideoPlayActivity.ViewHeader> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Several field names differ from their ids: tvFollow is tc_btn_follow, course is
        // expand_text_view and personalInfo is tc_rela_personal. The description string names the
        // field and is what a missing-view error reports.
        view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx' and method 'onClick'");
        target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
        // The listener calls ViewHeader.onClick, whose switch has no case for iv_tx, so a tap here
        // leaves its intent null and starts nothing.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = finder.castView(view, R.id.tv, "field 'tv'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_zhuti, "field 'tvZhuti'");
        target.tvZhuti = finder.castView(view, R.id.tv_zhuti, "field 'tvZhuti'");
        view = finder.findRequiredView(source, R.id.lin_live, "field 'linLive' and method 'onClick'");
        target.linLive = finder.castView(view, R.id.lin_live, "field 'linLive'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tc_btn_follow, "field 'tvFollow' and method 'onClick'");
        target.tvFollow = finder.castView(view, R.id.tc_btn_follow, "field 'tvFollow'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.expand_text_view, "field 'course'");
        target.course = finder.castView(view, R.id.expand_text_view, "field 'course'");
        view = finder.findRequiredView(source, R.id.tc_rela_personal, "field 'personalInfo' and method 'onClick'");
        target.personalInfo = finder.castView(view, R.id.tc_rela_personal, "field 'personalInfo'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls every header field that bind set; the activity's own fields are cleared by its
     * separate binder.
     */
    @Override public void unbind(T target) {
        target.ivTx = null;
        target.tvTitle = null;
        target.tv = null;
        target.tvName = null;
        target.tvZhuti = null;
        target.linLive = null;
        target.tvFollow = null;
        target.course = null;
        target.personalInfo = null;
    }
}
