/*
 * Binds each saved draft to a list row: its title, its content with face tags rendered, its date
 * text and a selection checkbox. The checkbox appears only while DraftActivity is in edit mode,
 * and it always shows the item's checked flag.
 */
package com.soldanix.bbs;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.soldanix.action.FaceUtils;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class DraftListAdapter extends SimpleListAdapter<DraftActivity.DraftItem> {
    final DraftActivity activity;

    DraftListAdapter(final DraftActivity activity, final Context context,
                     final List<DraftActivity.DraftItem> dataList, final int layoutId) {
        super(context, dataList, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder holder, final DraftActivity.DraftItem item) {
        holder.setText2(R.id.draft_title, item.title);
        try {
            // "[face:...]" and "[C7^...]" tags are replaced through FaceUtils. If that throws,
            // the plain content text is shown instead.
            holder.setText2(R.id.draft_content, FaceUtils.replaceFaceTags(activity, item.content, "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText2(R.id.draft_content, item.content);
        }
        holder.setText2(R.id.draft_time, item.dateText);
        CheckBox cb = (CheckBox) holder.getView(R.id.cb_select_status);
        // Visibility is set from activity.editing on every bind. Switching edit mode therefore
        // needs a data-set change before the rows update.
        if (activity.editing) {
            cb.setVisibility(View.VISIBLE);
        } else {
            cb.setVisibility(View.GONE);
        }
        // setChecked runs even when the box is hidden, so a reused row never keeps the checked
        // state of the item it showed before.
        cb.setChecked(item.checked);
    }
}
