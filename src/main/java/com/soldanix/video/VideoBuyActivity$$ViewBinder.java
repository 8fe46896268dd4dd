/*
 * Wires the payment screen's layout views into the activity's fields and hooks up its click
 * handlers. bind runs once per screen. For each layout id it fetches the view through the finder,
 * casts it to the declared field type and stores it on the target. It then attaches a listener
 * object for each of the ten clickable ids. Seven views get both a field and a listener, and the
 * three payment-mode rows get only a listener. unbind clears all twenty-six field references, so
 * the target must not touch those views after it runs.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

/**
 * Generic over the activity type so a subclass of the screen can reuse the same bindings. Every
 * field written here must stay non-private in the activity, because this class assigns them
 * directly from the same package.
 */
public class VideoBuyActivity$$ViewBinder<T extends com.soldanix.video.VideoBuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dy_tx, "field 'dyTx'");
    target.dyTx = finder.castView(view, R.id.dy_tx, "field 'dyTx'");
    view = finder.findRequiredView(source, R.id.dy_title, "field 'dyTitle'");
    target.dyTitle = finder.castView(view, R.id.dy_title, "field 'dyTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.dy_price, "field 'dyPrice'");
    target.dyPrice = finder.castView(view, R.id.dy_price, "field 'dyPrice'");
    view = finder.findRequiredView(source, R.id.dy_yue, "field 'dyYue'");
    target.dyYue = finder.castView(view, R.id.dy_yue, "field 'dyYue'");
    // For clickable views the lookup text names both the field and the onClick method. The
    // listener is attached only after the cast, so a view of the wrong type fails before any
    // listener is set on it. Each listener receives this binder and the target.
    view = finder.findRequiredView(source, R.id.dy_chongzhi, "field 'dyChongzhi' and method 'onClick'");
    target.dyChongzhi = finder.castView(view, R.id.dy_chongzhi, "field 'dyChongzhi'");
    view.setOnClickListener(new VideoBuyRechargeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.dy_buy, "field 'dyBuy' and method 'onClick'");
    target.dyBuy = finder.castView(view, R.id.dy_buy, "field 'dyBuy'");
    view.setOnClickListener(new VideoBuyPayClickListener(this,target));
    view = finder.findRequiredView(source, R.id.sw_agree, "field 'swAgree' and method 'onClick'");
    target.swAgree = finder.castView(view, R.id.sw_agree, "field 'swAgree'");
    view.setOnClickListener(new VideoBuyAgreeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.ic_warning, "field 'icWarning'");
    target.icWarning = finder.castView(view, R.id.ic_warning, "field 'icWarning'");
    view = finder.findRequiredView(source, R.id.rl_risk, "field 'rlRisk'");
    target.rlRisk = finder.castView(view, R.id.rl_risk, "field 'rlRisk'");
    view = finder.findRequiredView(source, R.id.tv_actual_price_b, "field 'tvActualPriceB'");
    target.tvActualPriceB = finder.castView(view, R.id.tv_actual_price_b, "field 'tvActualPriceB'");
    view = finder.findRequiredView(source, R.id.tv_tv, "field 'tvTv'");
    target.tvTv = finder.castView(view, R.id.tv_tv, "field 'tvTv'");
    view = finder.findRequiredView(source, R.id.tv_index_self, "field 'tvIndexSelf'");
    target.tvIndexSelf = finder.castView(view, R.id.tv_index_self, "field 'tvIndexSelf'");
    view = finder.findRequiredView(source, R.id.tv_index_product, "field 'tvIndexProduct'");
    target.tvIndexProduct = finder.castView(view, R.id.tv_index_product, "field 'tvIndexProduct'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.tv_tv_tv, "field 'tvTvTv'");
    target.tvTvTv = finder.castView(view, R.id.tv_tv_tv, "field 'tvTvTv'");
    view = finder.findRequiredView(source, R.id.tv_protocol_1, "field 'tvProtocol1' and method 'onClick'");
    target.tvProtocol1 = finder.castView(view, R.id.tv_protocol_1, "field 'tvProtocol1'");
    view.setOnClickListener(new VideoBuyFirstProtocolClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_protocol_2, "field 'tvProtocol2' and method 'onClick'");
    target.tvProtocol2 = finder.castView(view, R.id.tv_protocol_2, "field 'tvProtocol2'");
    view.setOnClickListener(new VideoBuySecondProtocolClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_protocol_3, "field 'tvProtocol3' and method 'onClick'");
    target.tvProtocol3 = finder.castView(view, R.id.tv_protocol_3, "field 'tvProtocol3'");
    view.setOnClickListener(new VideoBuyThirdProtocolClickListener(this,target));
    view = finder.findRequiredView(source, R.id.rb_pay_yjbmode, "field 'rbPayYjbmode'");
    target.rbPayYjbmode = finder.castView(view, R.id.rb_pay_yjbmode, "field 'rbPayYjbmode'");
    view = finder.findRequiredView(source, R.id.rb_pay_wxmode, "field 'rbPayWxmode'");
    target.rbPayWxmode = finder.castView(view, R.id.rb_pay_wxmode, "field 'rbPayWxmode'");
    view = finder.findRequiredView(source, R.id.rb_pay_zfbmode, "field 'rbPayZfbmode'");
    target.rbPayZfbmode = finder.castView(view, R.id.rb_pay_zfbmode, "field 'rbPayZfbmode'");
    view = finder.findRequiredView(source, R.id.lin_pay_coupon, "field 'linPayCoupon' and method 'onClick'");
    target.linPayCoupon = finder.castView(view, R.id.lin_pay_coupon, "field 'linPayCoupon'");
    view.setOnClickListener(new VideoBuyCouponClickListener(this,target));
    view = finder.findRequiredView(source, R.id.tv_pay_coupon_price, "field 'tvPayCouponPrice'");
    target.tvPayCouponPrice = finder.castView(view, R.id.tv_pay_coupon_price, "field 'tvPayCouponPrice'");
    view = finder.findRequiredView(source, R.id.tv_actual_price, "field 'tvActualPrice'");
    target.tvActualPrice = finder.castView(view, R.id.tv_actual_price, "field 'tvActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_usable_yjb, "field 'tvPayUsableYjb'");
    target.tvPayUsableYjb = finder.castView(view, R.id.tv_pay_usable_yjb, "field 'tvPayUsableYjb'");
    // These three rows have no matching field in the activity, so only the lookup and the listener
    // are done, and their descriptions name just the method. Together with the seven listeners
    // above they cover exactly the ten ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.lin_pay_yjbmode, "method 'onClick'");
    view.setOnClickListener(new VideoBuyYjbModeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.lin_pay_wxmode, "method 'onClick'");
    view.setOnClickListener(new VideoBuyWxModeClickListener(this,target));
    view = finder.findRequiredView(source, R.id.lin_pay_zfbmode, "method 'onClick'");
    view.setOnClickListener(new VideoBuyZfbModeClickListener(this,target));
  }

  /**
   * Clears every field that bind assigned, in the same order. The three payment-mode rows have no
   * field, so nothing is needed for them here. Listeners already set on the views are left in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.dyTx = null;
    target.dyTitle = null;
    target.tvTime = null;
    target.dyPrice = null;
    target.dyYue = null;
    target.dyChongzhi = null;
    target.dyBuy = null;
    target.swAgree = null;
    target.icWarning = null;
    target.rlRisk = null;
    target.tvActualPriceB = null;
    target.tvTv = null;
    target.tvIndexSelf = null;
    target.tvIndexProduct = null;
    target.tvHint = null;
    target.tvTvTv = null;
    target.tvProtocol1 = null;
    target.tvProtocol2 = null;
    target.tvProtocol3 = null;
    target.rbPayYjbmode = null;
    target.rbPayWxmode = null;
    target.rbPayZfbmode = null;
    target.linPayCoupon = null;
    target.tvPayCouponPrice = null;
    target.tvActualPrice = null;
    target.tvPayUsableYjb = null;
  }
}
