/*
 * Binds the five view fields of QM_EditBeizhuActivity to their layout views and clears them again:
 * bind looks up each id through the ButterKnife finder and casts it to the field's type, and
 * unbind sets the same fields back to null.
 */
package com.soldanix.market;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class QM_EditBeizhuActivity$$ViewBinder<T extends QM_EditBeizhuActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder,final   T target, Object source) {
		// Each view is looked up as required, so a missing id fails at bind time with the quoted
		// field description; castView then casts it to the field's declared TextView or EditText
		// type.
		target.bzName = finder.castView((View) finder.findRequiredView(source, R.id.bz_name, "field 'bzName'"),R.id.bz_name,"field 'bzName'");
		target.bzPrice = finder.castView((View) finder.findRequiredView(source, R.id.bz_price, "field 'bzPrice'"),R.id.bz_price,"field 'bzPrice'");
		target.bzZhangdie = finder.castView((View) finder.findRequiredView(source, R.id.bz_zhangdie, "field 'bzZhangdie'"),R.id.bz_zhangdie,"field 'bzZhangdie'");
		target.bzContent = finder.castView((View) finder.findRequiredView(source, R.id.bz_content, "field 'bzContent'"),R.id.bz_content,"field 'bzContent'");
		target.bzCount = finder.castView((View) finder.findRequiredView(source, R.id.bz_count, "field 'bzCount'"),R.id.bz_count,"field 'bzCount'");
	}

	@Override
	public void unbind(T target) {
		// Drops every view reference, so bind must run again before any of these fields is used.
		target.bzName=null;
		target.bzPrice=null;
		target.bzZhangdie=null;
		target.bzContent=null;
		target.bzCount=null;
	}
}
