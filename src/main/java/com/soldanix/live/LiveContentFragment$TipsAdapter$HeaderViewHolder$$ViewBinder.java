/*
 * Binds the same six header_what_is views as the course header, but into
 * TipsAdapter.HeaderViewHolder, and clears them in unbind. findRequiredView makes every id
 * mandatory and fails at bind time on a missing one, while castView converts each view to the
 * field's type. TipsAdapter writes its own title and three lines into these views and attaches
 * TipsKnownClickListener to tvWhatIsOk.
 */
package com.soldanix.live;

import android.view.View;

import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;

public class LiveContentFragment$TipsAdapter$HeaderViewHolder$$ViewBinder<T extends LiveContentFragment.TipsAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_what_is_title, "field 'tvWhatIsTitle'");
    target.tvWhatIsTitle = finder.castView(view, R.id.tv_what_is_title, "field 'tvWhatIsTitle'");
    view = finder.findRequiredView(source, R.id.tv_what_is_con_1, "field 'tvWhatIsCon1'");
    target.tvWhatIsCon1 = finder.castView(view, R.id.tv_what_is_con_1, "field 'tvWhatIsCon1'");
    view = finder.findRequiredView(source, R.id.tv_what_is_con_2, "field 'tvWhatIsCon2'");
    target.tvWhatIsCon2 = finder.castView(view, R.id.tv_what_is_con_2, "field 'tvWhatIsCon2'");
    view = finder.findRequiredView(source, R.id.tv_what_is_con_3, "field 'tvWhatIsCon3'");
    target.tvWhatIsCon3 = finder.castView(view, R.id.tv_what_is_con_3, "field 'tvWhatIsCon3'");
    // tvWhatIsOk receives the click listener that TipsAdapter attaches on every header bind.
    view = finder.findRequiredView(source, R.id.tv_what_is_ok, "field 'tvWhatIsOk'");
    target.tvWhatIsOk = finder.castView(view, R.id.tv_what_is_ok, "field 'tvWhatIsOk'");
    view = finder.findRequiredView(source, R.id.lin_live_content_what_is, "field 'linLiveContentWhatIs'");
    target.linLiveContentWhatIs = finder.castView(view, R.id.lin_live_content_what_is, "field 'linLiveContentWhatIs'");
  }

  /**
   * Sets all six header fields back to null.
   */
  @Override public void unbind(T target) {
    target.tvWhatIsTitle = null;
    target.tvWhatIsCon1 = null;
    target.tvWhatIsCon2 = null;
    target.tvWhatIsCon3 = null;
    target.tvWhatIsOk = null;
    target.linLiveContentWhatIs = null;
  }
}
