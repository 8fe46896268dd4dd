/*
 * Binds the one `line` LinearLayout of an ItemRecomTitleProvider.ViewHolder from its row view and
 * clears it again on unbind. ButterKnife.bind in the holder's constructor is what runs bind.
 */
package com.soldanix.live.livebg;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class ItemRecomTitleProvider$ViewHolder$$ViewBinder<T extends ItemRecomTitleProvider.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
  }

  @Override public void unbind(T target) {
    target.line = null;
  }
}
