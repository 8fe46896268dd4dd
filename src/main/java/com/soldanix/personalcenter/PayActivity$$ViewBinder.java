/*
 * Connects PayActivity's annotated view fields and its click handling to the inflated layout
 * through ButterKnife. bind looks up each required view by id, casts it into the matching field
 * and attaches click listeners, and unbind clears the fields again. bind must run after the
 * content view is set, because every lookup here fails on an absent view.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the field's type; the quoted description names the field in that
        // error.
        target.payBody = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_body, "field 'payBody'"), R.id.pay_body, "field 'payBody'");
        target.payPrice2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_price_2, "field 'payPrice2'"), R.id.pay_price_2, "field 'payPrice2'");
        target.payCbWxmode = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.pay_cb_wxmode, "field 'payCbWxmode'"), R.id.pay_cb_wxmode, "field 'payCbWxmode'");
        target.payCbZfbmode = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.pay_cb_zfbmode, "field 'payCbZfbmode'"), R.id.pay_cb_zfbmode, "field 'payCbZfbmode'");
        target.payPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_price, "field 'payPrice'"), R.id.pay_price, "field 'payPrice'");
        // This view is both stored in a field and given a listener, so it is looked up once and
        // reused for both steps.
        View view_payStartPay = (View) finder.findRequiredView(source, R.id.pay_startpay, "field 'payStartpay' and method 'onClick'");
        target.payStartpay = (TextView) finder.castView(view_payStartPay, R.id.pay_startpay, "field 'payStartpay'");
        view_payStartPay.setOnClickListener(new PayButtonClickListener(this, target));
        target.payFeeWx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_fee_wx, "field 'payFeeWx'"), R.id.pay_fee_wx, "field 'payFeeWx'");
        target.payFeeZfb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_fee_zfb, "field 'payFeeZfb'"), R.id.pay_fee_zfb, "field 'payFeeZfb'");
        // These two views only get listeners and are not kept in any field; each listener is built
        // from this binder and the target.
        View view2 = (View) finder.findRequiredView(source, R.id.pay_wxmode, "method 'onClick'");
        view2.setOnClickListener(new PayViewClickListener(this, target));
        View view3 = (View) finder.findRequiredView(source, R.id.pay_zfbmode, "method 'onClick'");
        view3.setOnClickListener(new PayConfirmClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields are cleared here; the listeners attached in bind stay on their
        // views.
        target.payBody = null;
        target.payPrice2 = null;
        target.payCbWxmode = null;
        target.payCbZfbmode = null;
        target.payPrice = null;
        target.payStartpay = null;
        target.payFeeWx = null;
        target.payFeeZfb = null;
    }
}
