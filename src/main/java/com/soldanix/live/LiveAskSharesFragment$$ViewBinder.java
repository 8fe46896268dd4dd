/*
 * Binds the fragment's refresh layout, question list, empty-state text, loading panel and no-data
 * button by id, and attaches an AskSharesClickListener to that button. unbind nulls the same five
 * fields, and the fragment's null check on noData relies on that.
 */
package com.soldanix.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.simulatetrade.R;

public class LiveAskSharesFragment$$ViewBinder<T extends LiveAskSharesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout;
    // castView converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.srl_live_ask_shares_refreshLayout, "field 'srlLiveAskSharesRefreshLayout'");
    target.srlLiveAskSharesRefreshLayout = finder.castView(view, R.id.srl_live_ask_shares_refreshLayout, "field 'srlLiveAskSharesRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_live_ask_shares, "field 'rvLiveAskShares'");
    target.rvLiveAskShares = finder.castView(view, R.id.rv_live_ask_shares, "field 'rvLiveAskShares'");
    view = finder.findRequiredView(source, R.id.kc, "field 'noData'");
    target.noData = finder.castView(view, R.id.kc, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadView'");
    target.loadView = finder.castView(view, R.id.loading, "field 'loadView'");
    view = finder.findRequiredView(source, R.id.btn_nodata, "field 'btnNodata' and method 'onClick'");
    target.btnNodata = finder.castView(view, R.id.btn_nodata, "field 'btnNodata'");
    // The listener receives this binder and the target fragment, rather than the fragment alone.
    view.setOnClickListener(new AskSharesClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.srlLiveAskSharesRefreshLayout = null;
    target.rvLiveAskShares = null;
    target.noData = null;
    target.loadView = null;
    target.btnNodata = null;
  }
}
