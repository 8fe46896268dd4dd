/*
 * Fills the footer holder's title and first advantage text views from the layout that FooterView
 * inflates and passes to ButterKnife as source, then nulls both on unbind. If either id is missing
 * from that layout, bind fails, and the error surfaces in the FooterView constructor.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class CattleManChooseTeacherQuestionActivity$FooterView$$ViewBinder<T extends CattleManChooseTeacherQuestionActivity.FooterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_paying_advantage_1, "field 'tvPayingAdvantage1'");
    target.tvPayingAdvantage1 = finder.castView(view, R.id.tv_paying_advantage_1, "field 'tvPayingAdvantage1'");
    view = finder.findRequiredView(source, R.id.tv_paying_advantage_title, "field 'tvPayingAdvantageTitle'");
    target.tvPayingAdvantageTitle = finder.castView(view, R.id.tv_paying_advantage_title, "field 'tvPayingAdvantageTitle'");
  }

  @Override public void unbind(T target) {
    target.tvPayingAdvantage1 = null;
    target.tvPayingAdvantageTitle = null;
  }
}
