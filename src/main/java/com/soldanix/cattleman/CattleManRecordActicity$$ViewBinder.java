/*
 * Connects a CattleManRecordActicity to its content view. bind finds seven required views by id,
 * stores them in the activity's fields and attaches three listeners; unbind nulls every field.
 * Item clicks on the record list reach onitemClick with only the raw position. Clicks on the back
 * and share icons both reach click, which tells them apart by view id.
 */
package com.soldanix.cattleman;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.soldanix.simulatetrade.R;
import com.soldanix.widget.XListView;

public class CattleManRecordActicity$$ViewBinder<T extends CattleManRecordActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The record list is both a bound field and the source of item clicks.
    view = finder.findRequiredView(source, R.id.cattle_mane_record_xlv, "field 'cattleManeRecordXlv' and method 'onitemClick'");
    target.cattleManeRecordXlv = finder.castView(view, R.id.cattle_mane_record_xlv, "field 'cattleManeRecordXlv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is passed on. It still counts the list's header views, so
          // onitemClick subtracts them itself.
          target.onitemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'click'");
    target.headBack = finder.castView(view, R.id.head_back, "field 'headBack'");
    // Back and share each get their own debouncing listener, but both call the same click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.head_tv, "field 'headTv'");
    target.headTv = finder.castView(view, R.id.head_tv, "field 'headTv'");
    view = finder.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'click'");
    target.headShare = finder.castView(view, R.id.head_share, "field 'headShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_relay, "field 'titleRelay'");
    target.titleRelay = finder.castView(view, R.id.title_relay, "field 'titleRelay'");
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.cattleManeRecordXlv = null;
    target.loading = null;
    target.tvNoData = null;
    target.headBack = null;
    target.headTv = null;
    target.headShare = null;
    target.titleRelay = null;
  }
}
