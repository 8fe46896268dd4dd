/*
 * Binds AnswerActivity's views. bind looks up each required view by id in source, casts it into
 * the matching target field, and wires the trend icon and the add-stock label to target.onClick
 * through debouncing listeners. unbind clears the same six fields, so the activity no longer holds
 * the views.
 */
package com.soldanix.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;

public class AnswerActivity$$ViewBinder<T extends com.soldanix.question.AnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_zhang, "field 'tvZhang'");
    target.tvZhang = finder.castView(view, R.id.tv_zhang, "field 'tvZhang'");
    view = finder.findRequiredView(source, R.id.iv_guandian, "field 'ivGuandian' and method 'onClick'");
    target.ivGuandian = finder.castView(view, R.id.iv_guandian, "field 'ivGuandian'");
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_die, "field 'tvDie'");
    target.tvDie = finder.castView(view, R.id.tv_die, "field 'tvDie'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    // The add-stock label shares the same onClick as the trend icon, which tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.tv_add_stock, "field 'tvAddStock' and method 'onClick'");
    target.tvAddStock = finder.castView(view, R.id.tv_add_stock, "field 'tvAddStock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Nulls only the fields set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvZhang = null;
    target.ivGuandian = null;
    target.tvDie = null;
    target.etContent = null;
    target.tvWordNum = null;
    target.tvAddStock = null;
  }
}
