/*
 * Binds the thirteen views of a buy, sell or follow row to a BuyOrSellOrFollowHolder, and clears
 * them again. The adapter builds one holder per inflated item_training_camp_buy_or_sell_or_follow
 * view, and the holder's constructor triggers bind. The holder is then reused through the row's
 * tag, so these lookups run once per inflated row, not on every getView. unbind resets all
 * thirteen fields to null.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class TrainingCampFragment$MyAdapter$BuyOrSellOrFollowHolder$$ViewBinder<T extends TrainingCampFragment.MyAdapter.BuyOrSellOrFollowHolder> implements ViewBinder<T> {
  /**
   * Ids are resolved inside the row view passed as source. Ids that other layouts also use, such
   * as tv_training_camp_date or tv_training_camp_explanation, therefore find this row's own views.
   * A missing id makes findRequiredView fail with the quoted field name.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_training_camp_date, "field 'tvTrainingCampDate'");
    target.tvTrainingCampDate = finder.castView(view, R.id.tv_training_camp_date, "field 'tvTrainingCampDate'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_flag, "field 'tvTrainingCampFlag'");
    target.tvTrainingCampFlag = finder.castView(view, R.id.tv_training_camp_flag, "field 'tvTrainingCampFlag'");
    view = finder.findRequiredView(source, R.id.lin_training_camp_stock, "field 'linTrainingCampStock'");
    target.linTrainingCampStock = finder.castView(view, R.id.lin_training_camp_stock, "field 'linTrainingCampStock'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_name, "field 'tvTrainingCampName'");
    target.tvTrainingCampName = finder.castView(view, R.id.tv_training_camp_name, "field 'tvTrainingCampName'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_stock_code, "field 'tvTrainingCampStockCode'");
    target.tvTrainingCampStockCode = finder.castView(view, R.id.tv_training_camp_stock_code, "field 'tvTrainingCampStockCode'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_entrusted_price, "field 'tvTrainingCampEntrustedPrice'");
    target.tvTrainingCampEntrustedPrice = finder.castView(view, R.id.tv_training_camp_entrusted_price, "field 'tvTrainingCampEntrustedPrice'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_position, "field 'tvTrainingCampPosition'");
    target.tvTrainingCampPosition = finder.castView(view, R.id.tv_training_camp_position, "field 'tvTrainingCampPosition'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_explanation, "field 'tvTrainingCampExplanation'");
    target.tvTrainingCampExplanation = finder.castView(view, R.id.tv_training_camp_explanation, "field 'tvTrainingCampExplanation'");
    view = finder.findRequiredView(source, R.id.tv_training_camp_research_report, "field 'tvTrainingCampResearchReport'");
    target.tvTrainingCampResearchReport = finder.castView(view, R.id.tv_training_camp_research_report, "field 'tvTrainingCampResearchReport'");
    view = finder.findRequiredView(source, R.id.view_dividing_line, "field 'viewDividingLine'");
    // viewDividingLine is typed as View, so it is stored without a cast. getView shows or hides it
    // together with linTrainingCampInfo, hiding both only when a row has neither an explanation
    // nor a report URL.
    target.viewDividingLine = view;
    view = finder.findRequiredView(source, R.id.lin_training_camp_info, "field 'linTrainingCampInfo'");
    target.linTrainingCampInfo = finder.castView(view, R.id.lin_training_camp_info, "field 'linTrainingCampInfo'");
    view = finder.findRequiredView(source, R.id.space_line, "field 'spaceLine'");
    // spaceLine is a Space. getView leaves it visible only when a row has both an explanation and
    // a research report.
    target.spaceLine = finder.castView(view, R.id.space_line, "field 'spaceLine'");
    view = finder.findRequiredView(source, R.id.tv_traincamp_risk_warning, "field 'tvTraincampRiskWarning'");
    // getView hides this warning for follow rows (type 104) and shows it for buy and sell rows
    // (102 and 103).
    target.tvTraincampRiskWarning = finder.castView(view, R.id.tv_traincamp_risk_warning, "field 'tvTraincampRiskWarning'");
  }

  @Override
  public void unbind(T target) {
    target.tvTrainingCampDate = null;
    target.tvTrainingCampFlag = null;
    target.linTrainingCampStock = null;
    target.tvTrainingCampName = null;
    target.tvTrainingCampStockCode = null;
    target.tvTrainingCampEntrustedPrice = null;
    target.tvTrainingCampPosition = null;
    target.tvTrainingCampExplanation = null;
    target.tvTrainingCampResearchReport = null;
    target.viewDividingLine = null;
    target.linTrainingCampInfo = null;
    target.spaceLine = null;
    target.tvTraincampRiskWarning = null;
  }
}
