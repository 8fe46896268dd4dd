/*
 * Toggles a training camp description between a six-line preview and the full text, switching the
 * link label to match and saving the state on the item.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

class ToggleDescriptionClickListener implements View.OnClickListener {
    final TrainingCampFragment.MyAdapter adapter;
    final TrainingCampFragment.TrainingCampItem item;
    final TrainingCampFragment.MyAdapter.DescriptionHolder holder;
    ToggleDescriptionClickListener(TrainingCampFragment.MyAdapter adapter, TrainingCampFragment.TrainingCampItem item, TrainingCampFragment.MyAdapter.DescriptionHolder holder){this.adapter=adapter;this.item=item;this.holder=holder;}
    @Override
    public void onClick(View v) {
        // Collapsing restores six lines with an end ellipsis; expanding lifts the line limit and
        // removes the ellipsis.
        if (item.expanded) {
            holder.tvTrainingCampInfo.setMaxLines(6);
            holder.tvTrainingCampInfo.setEllipsize(TextUtils.TruncateAt.END);
            holder.tvTrainingCampViewAll.setText("阅读全文");
            item.expanded = false;
        } else {
            holder.tvTrainingCampInfo.setMaxLines(Integer.MAX_VALUE);
            holder.tvTrainingCampInfo.setEllipsize(null);
            holder.tvTrainingCampViewAll.setText("收起文章");
            item.expanded = true;
        }
        // item.expanded is what the next click tests, so it changes together with the views before
        // the adapter rebinds.
        adapter.notifyDataSetChanged();
    }
}
