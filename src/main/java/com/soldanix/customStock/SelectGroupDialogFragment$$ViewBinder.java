/*
 * Binds the fragment's list, cancel and confirm views and attaches a click listener to each of the
 * two buttons; unbind clears the three fields. Every lookup is required, so the layout must define
 * all three ids.
 */
package com.soldanix.customStock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class SelectGroupDialogFragment$$ViewBinder<T extends SelectGroupDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlv, "field 'xlv'");
    target.xlv = finder.castView(view, R.id.xlv, "field 'xlv'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    // Cancel and confirm get separate listener objects, BinderClickListener and
    // FragmentClickListener, each built from this binder and the target.
    view.setOnClickListener(new BinderClickListener(this, target));
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new FragmentClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.xlv = null;
    target.cancel = null;
    target.confirm = null;
  }
}
