/*
 * Butter Knife view binder for AccountBindingActivity. bind looks up each of the eight views by id
 * in the given source and stores it in the activity's package-visible field. unbind clears the
 * same eight fields.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class AccountBindingActivity$$ViewBinder<T extends AccountBindingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T accountBindingActivity, Object obj) {
        // Views come in pairs for each login method: the TextView shows the bound value or a
        // not-bound label, and the LinearLayout is the row that takes clicks.
        accountBindingActivity.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        accountBindingActivity.linPhone = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lin_phone, "field 'linPhone'"), R.id.lin_phone, "field 'linPhone'");
        accountBindingActivity.tvWx = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_wx, "field 'tvWx'"), R.id.tv_wx, "field 'tvWx'");
        accountBindingActivity.linWx = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lin_wx, "field 'linWx'"), R.id.lin_wx, "field 'linWx'");
        accountBindingActivity.tvQq = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_qq, "field 'tvQq'"), R.id.tv_qq, "field 'tvQq'");
        accountBindingActivity.linQq = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.lin_qq, "field 'linQq'"), R.id.lin_qq, "field 'linQq'");
        accountBindingActivity.tvAccountBindingHint = (TextView) finder.castView((View) finder.findRequiredView(obj, R.id.tv_account_binding_hint, "field 'tvAccountBindingHint'"), R.id.tv_account_binding_hint, "field 'tvAccountBindingHint'");
        // This is the loading view that onCreate makes visible right after binding.
        accountBindingActivity.loading = (LinearLayout) finder.castView((View) finder.findRequiredView(obj, R.id.loading, "field 'loading'"), R.id.loading, "field 'loading'");
    }

    @Override
    public void unbind(T accountBindingActivity) {
        accountBindingActivity.tvPhone = null;
        accountBindingActivity.linPhone = null;
        accountBindingActivity.tvWx = null;
        accountBindingActivity.linWx = null;
        accountBindingActivity.tvQq = null;
        accountBindingActivity.linQq = null;
        accountBindingActivity.tvAccountBindingHint = null;
        accountBindingActivity.loading = null;
    }
}
