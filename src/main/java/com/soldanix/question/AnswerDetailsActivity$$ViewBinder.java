/*
 * Connects AnswerDetailsActivity's view fields to the views in its layout and wires up click
 * handling. bind looks up each view by id, casts it to the field's type and assigns it. For ten of
 * those views it also attaches a listener built from this binder and the target. unbind sets the
 * same 21 fields back to null. bind has to run once the layout is in place, because every lookup
 * is a required one.
 */
package com.soldanix.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * T may be the activity or a subclass of it. Every field written below must be non-private in that
 * class, which is why the activity declares them package-private.
 */
public class AnswerDetailsActivity$$ViewBinder<T extends AnswerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an id is absent from source, findRequiredView throws with the quoted description, so a
   * layout missing any of these ids stops binding at that point instead of leaving a null field.
   * The single local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // The description names both the field and the click method because the same view also gets a
    // listener below. setOnClickListener is called on the looked-up view, not on the cast field.
    view = finder.findRequiredView(source, R.id.tv_adopt_answer, "field 'tvAdoptAnswer' and method 'onClick'");
    target.tvAdoptAnswer = finder.castView(view, R.id.tv_adopt_answer, "field 'tvAdoptAnswer'");
    view.setOnClickListener(
      new AnswerDetailsAdoptClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.iv_tx, "field 'ivTx' and method 'onClick'");
    target.ivTx = finder.castView(view, R.id.iv_tx, "field 'ivTx'");
    view.setOnClickListener(
      new AnswerDetailsAvatarClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view.setOnClickListener(
      new AnswerDetailsFollowClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tvAsk' and method 'onClick'");
    target.tvAsk = finder.castView(view, R.id.tv_ask, "field 'tvAsk'");
    view.setOnClickListener(
      new AnswerDetailsAskClickListener(this, target)
    );
    // The text view gets no listener; taps are taken by its containing row lin_cbg.
    // tv_cbg2/lin_cbg2 and tv_live/lin_live are split the same way.
    view = finder.findRequiredView(source, R.id.tv_cbg, "field 'tvCbg'");
    target.tvCbg = finder.castView(view, R.id.tv_cbg, "field 'tvCbg'");
    view = finder.findRequiredView(source, R.id.lin_cbg, "field 'linCbg' and method 'onClick'");
    target.linCbg = finder.castView(view, R.id.lin_cbg, "field 'linCbg'");
    view.setOnClickListener(
      new AnswerDetailsCbgClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_cbg2, "field 'tvCbg2'");
    target.tvCbg2 = finder.castView(view, R.id.tv_cbg2, "field 'tvCbg2'");
    view = finder.findRequiredView(source, R.id.lin_cbg2, "field 'linCbg2' and method 'onClick'");
    target.linCbg2 = finder.castView(view, R.id.lin_cbg2, "field 'linCbg2'");
    view.setOnClickListener(
      new AnswerDetailsSecondCbgClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    view = finder.findRequiredView(source, R.id.lin_live, "field 'linLive' and method 'onClick'");
    target.linLive = finder.castView(view, R.id.lin_live, "field 'linLive'");
    view.setOnClickListener(
      new AnswerDetailsLiveClickListener(this, target)
    );
    // loading is bound but has no listener; the activity toggles its visibility around the detail
    // request.
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_helpless, "field 'tvHelpless' and method 'onClick'");
    target.tvHelpless = finder.castView(view, R.id.tv_helpless, "field 'tvHelpless'");
    view.setOnClickListener(
      new AnswerDetailsHelplessClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_helpful, "field 'tvHelpful' and method 'onClick'");
    target.tvHelpful = finder.castView(view, R.id.tv_helpful, "field 'tvHelpful'");
    view.setOnClickListener(
      new AnswerDetailsHelpfulClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.tv_answer_best, "field 'tvAnswerBest'");
    target.tvAnswerBest = finder.castView(view, R.id.tv_answer_best, "field 'tvAnswerBest'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onClick'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view.setOnClickListener(
      new AnswerDetailsPictureClickListener(this, target)
    );
    // bcroomLicenseNo and llLicense get no listeners. The activity makes llLicense visible only
    // when the author record's sixth field is non-empty.
    view = finder.findRequiredView(source, R.id.bcroom_license_no, "field 'bcroomLicenseNo'");
    target.bcroomLicenseNo = finder.castView(view, R.id.bcroom_license_no, "field 'bcroomLicenseNo'");
    view = finder.findRequiredView(source, R.id.ll_license, "field 'llLicense'");
    target.llLicense = finder.castView(view, R.id.ll_license, "field 'llLicense'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order; the listeners attached in bind
   * stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvAnswer = null;
    target.tvTime = null;
    target.tvAdoptAnswer = null;
    target.ivTx = null;
    target.tvFollow = null;
    target.tvAsk = null;
    target.tvCbg = null;
    target.linCbg = null;
    target.tvCbg2 = null;
    target.linCbg2 = null;
    target.tvLive = null;
    target.linLive = null;
    target.loading = null;
    target.tvHelpless = null;
    target.tvHelpful = null;
    target.tvAnswerBest = null;
    target.tvName = null;
    target.tvType = null;
    target.ivPic = null;
    target.bcroomLicenseNo = null;
    target.llLicense = null;
  }
}
