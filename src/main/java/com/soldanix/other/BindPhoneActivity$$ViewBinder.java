/*
 * Assigns the eight view fields of BindPhoneActivity from its layout. For each id, bind asks
 * ButterKnife's finder for a required view, which fails with the quoted field name if the id is
 * absent, and then casts it to the field's declared type. The fields cover both steps of the page.
 * The phone-entry layout has its input, clear icon and send button. The code-entry layout has the
 * sent-to number, the code view and the countdown. unbind clears every field so the activity no
 * longer refers to its views.
 */
package com.soldanix.other;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the one local view. The description string appears only in the error
    // raised for a missing or wrongly typed view.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_phone_number_close, "field 'ivPhoneNumberClose'");
    target.ivPhoneNumberClose = finder.castView(view, R.id.iv_phone_number_close, "field 'ivPhoneNumberClose'");
    view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'");
    target.tvSendVerificationCode = finder.castView(view, R.id.tv_send_verification_code, "field 'tvSendVerificationCode'");
    view = finder.findRequiredView(source, R.id.lin_input_phone_number, "field 'linInputPhoneNumber'");
    target.linInputPhoneNumber = finder.castView(view, R.id.lin_input_phone_number, "field 'linInputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_send_phone_number, "field 'tvSendPhoneNumber'");
    target.tvSendPhoneNumber = finder.castView(view, R.id.tv_send_phone_number, "field 'tvSendPhoneNumber'");
    // castView returns the field's own type, so the custom VerificationCodeView needs no explicit
    // cast.
    view = finder.findRequiredView(source, R.id.vcv_verification_code, "field 'vcvVerificationCode'");
    target.vcvVerificationCode = finder.castView(view, R.id.vcv_verification_code, "field 'vcvVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    view = finder.findRequiredView(source, R.id.lin_input_verification_code, "field 'linInputVerificationCode'");
    target.linInputVerificationCode = finder.castView(view, R.id.lin_input_verification_code, "field 'linInputVerificationCode'");
  }

  /**
   * Must name the same fields as bind; a field left out here keeps its view reachable after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.etPhoneNumber = null;
    target.ivPhoneNumberClose = null;
    target.tvSendVerificationCode = null;
    target.linInputPhoneNumber = null;
    target.tvSendPhoneNumber = null;
    target.vcvVerificationCode = null;
    target.tvCountdown = null;
    target.linInputVerificationCode = null;
  }
}
