/*
 * Looks up five views by id within the given source, casts each to its field type and stores it on
 * the fragment, then sends taps on btn_nodata and btn_answer to the fragment's single
 * onClick(View), which tells them apart by id. unbind sets the same five fields back to null but
 * leaves the click listeners on the views.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class LiveScripFragment$$ViewBinder<T extends LiveScripFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.xlv = (XListView) finder.castView(finder.findRequiredView(source, R.id.xlv, "field 'xlv'"), R.id.xlv, "field 'xlv'");
    target.noData = (TextView) finder.castView(finder.findRequiredView(source, R.id.kc, "field 'noData'"), R.id.kc, "field 'noData'");
    target.loadView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.loading, "field 'loadView'"), R.id.loading, "field 'loadView'");
    View view;
    // One lookup serves both the field and the listener, and the description names both uses so
    // that a missing view is reported for either.
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = (TextView) finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    // DebouncingOnClickListener ignores taps that come in quick succession after one it has
    // accepted, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_answer, "field 'btnAnswer' and method 'onClick'");
    target.btnAnswer = (Button) finder.castView(view, R.id.btn_answer, "field 'btnAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.xlv = null;
    target.noData = null;
    target.loadView = null;
    target.btnNodata = null;
    target.btnAnswer = null;
  }
}
