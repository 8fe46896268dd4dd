/*
 * Butter Knife binder for NewMeassageActivity. bind looks up six required views in the source: the
 * two tab text views get both a field and a debounced click listener that calls target.onClick,
 * and the two dot views, the banner layout and its close icon are bound as fields only. unbind
 * nulls all six fields, but the listeners stay on the views.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class NewMeassageActivity$$ViewBinder<T extends NewMeassageActivity> implements ViewBinder<T> {
    @Override public void bind(final Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click listener; the description names both uses
        // so that a missing view reports both in its error.
        view = (View) finder.findRequiredView(source, R.id.msg_guanzhu, "field 'msgDynamic' and method 'onClick'");
        target.msgDynamic = (TextView) finder.castView(view, R.id.msg_guanzhu, "field 'msgDynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.msg_sixin, "field 'msgMsg' and method 'onClick'");
        target.msgMsg = (TextView) finder.castView(view, R.id.msg_sixin, "field 'msgMsg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain View fields need no castView, because findRequiredView already returns a View.
        target.msgSixinPoint = (View) finder.findRequiredView(source, R.id.msg_sixin_point, "field 'msgSixinPoint'");
        target.msgCoursePoint = (View) finder.findRequiredView(source, R.id.msg_course_point, "field 'msgCoursePoint'");
        // Unlike the two dot views, the banner and its close icon go through castView, so a layout
        // view of the wrong class fails at bind time.
        target.relJumpSelfRunning = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_jump_self_running, "field 'relJumpSelfRunning'"), R.id.rel_jump_self_running, "field 'relJumpSelfRunning'");
        target.ivJumpSelfRunningClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_jump_self_running_close, "field 'ivJumpSelfRunningClose'"), R.id.iv_jump_self_running_close, "field 'ivJumpSelfRunningClose'");
    }

    @Override public void unbind(T target) {
        target.msgDynamic = null;
        target.msgMsg = null;
        target.msgSixinPoint = null;
        target.msgCoursePoint = null;
        target.relJumpSelfRunning = null;
        target.ivJumpSelfRunningClose = null;
    }
}
