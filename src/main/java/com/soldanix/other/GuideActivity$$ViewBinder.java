/*
 * Binds GuideActivity's pager, page indicator and three text views from the activity's layout, and
 * sends taps on skip, login and start to its onClick. unbind clears the same fields.
 */
package com.soldanix.other;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.ExtensiblePageIndicator;

public class GuideActivity$$ViewBinder<T extends com.soldanix.other.GuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id and cast to the field's type. The string names the field
   * in the error raised when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onClick'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    // The debouncing listener drops repeated taps that come in quick succession before they reach
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.flexibleIndicator, "field 'extensiblePageIndicator'");
    target.extensiblePageIndicator = finder.castView(view, R.id.flexibleIndicator, "field 'extensiblePageIndicator'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onClick'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clearing the fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.tvSkip = null;
    target.extensiblePageIndicator = null;
    target.tvLogin = null;
    target.tvStart = null;
  }
}
