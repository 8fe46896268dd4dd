/*
 * Binds AskQuestionActivity's five view fields by id through ButterKnife's finder, casting each
 * view to its field's type. Only the add-stock view also gets a listener, built from this binder
 * and the target. unbind nulls the same five fields. Each lookup is required, so a layout that
 * lacks any of these ids stops binding with an error naming that field.
 */
package com.soldanix.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AskQuestionActivity$$ViewBinder<T extends AskQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tvWordNum'");
    target.tvWordNum = finder.castView(view, R.id.tv_word_num, "field 'tvWordNum'");
    // tv_add_stock is the only view in this layout that is also given a click listener.
    view = finder.findRequiredView(source, R.id.tv_add_stock, "field 'tvAddStock' and method 'onClick'");
    target.tvAddStock = finder.castView(view, R.id.tv_add_stock, "field 'tvAddStock'");
    view.setOnClickListener(
      new AskQuestionAddStockClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.sw_xianzhi, "field 'swXianzhi'");
    target.swXianzhi = finder.castView(view, R.id.sw_xianzhi, "field 'swXianzhi'");
    view = finder.findRequiredView(source, R.id.lin, "field 'lin'");
    target.lin = finder.castView(view, R.id.lin, "field 'lin'");
  }

  @Override public void unbind(T target) {
    target.etContent = null;
    target.tvWordNum = null;
    target.tvAddStock = null;
    target.swXianzhi = null;
    target.lin = null;
  }
}
