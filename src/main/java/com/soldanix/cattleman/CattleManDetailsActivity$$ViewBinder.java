/*
 * Looks up the eight views that CattleManDetailsActivity marks with @Bind and assigns them to its
 * fields, then clears the same fields in unbind. Binding has to happen after setContentView,
 * because every lookup is required: ButterKnife's findRequiredView throws when an id is missing
 * from source. Each quoted "field '...'" string only names the field in that error message.
 */
package com.soldanix.cattleman;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.soldanix.simulatetrade.R;

public class CattleManDetailsActivity$$ViewBinder<T extends CattleManDetailsActivity> implements ViewBinder<T> {
  /**
   * Here source is the activity itself, because onCreate calls ButterKnife.bind(this), so ids are
   * searched in the content view. castView casts to the declared field type, so a layout view of
   * another type fails at bind time rather than on first use.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv_cattle_man_details_comment, "field 'xlvCattleManDetailsComment'");
    target.xlvCattleManDetailsComment = finder.castView(view, R.id.xlv_cattle_man_details_comment, "field 'xlvCattleManDetailsComment'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_tips_info_flag, "field 'ivCattleManTipsInfoFlag'");
    target.ivCattleManTipsInfoFlag = finder.castView(view, R.id.iv_cattle_man_tips_info_flag, "field 'ivCattleManTipsInfoFlag'");
    view = finder.findRequiredView(source, R.id.iv_cattle_man_details_face, "field 'ivCattleManDetailsFace'");
    target.ivCattleManDetailsFace = finder.castView(view, R.id.iv_cattle_man_details_face, "field 'ivCattleManDetailsFace'");
    view = finder.findRequiredView(source, R.id.met_cattle_man_details_input_box, "field 'metCattleManDetailsInputBox'");
    target.metCattleManDetailsInputBox = finder.castView(view, R.id.met_cattle_man_details_input_box, "field 'metCattleManDetailsInputBox'");
    view = finder.findRequiredView(source, R.id.bt_cattle_man_details_send, "field 'btCattleManDetailsSend'");
    target.btCattleManDetailsSend = finder.castView(view, R.id.bt_cattle_man_details_send, "field 'btCattleManDetailsSend'");
    view = finder.findRequiredView(source, R.id.lin_cattle_man_details_input, "field 'linCattleManDetailsInput'");
    target.linCattleManDetailsInput = finder.castView(view, R.id.lin_cattle_man_details_input, "field 'linCattleManDetailsInput'");
  }

  /**
   * Nulls exactly the fields that bind set, so any use of these fields after unbind hits a null
   * reference.
   */
  @Override public void unbind(T target) {
    target.xlvCattleManDetailsComment = null;
    target.kc = null;
    target.loading = null;
    target.ivCattleManTipsInfoFlag = null;
    target.ivCattleManDetailsFace = null;
    target.metCattleManDetailsInputBox = null;
    target.btCattleManDetailsSend = null;
    target.linCattleManDetailsInput = null;
  }
}
