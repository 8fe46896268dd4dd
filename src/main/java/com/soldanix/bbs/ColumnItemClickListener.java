/*
 * Records the tapped column in ChoseColumnActivity by parsing the id from the matching themes
 * entry, then redraws the list so the selection shows.
 */
package com.soldanix.bbs;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class ColumnItemClickListener implements AdapterView.OnItemClickListener {
    final ChoseColumnActivity activity;

    ColumnItemClickListener(final ChoseColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            // The row position is shifted down by one, so tapping row 3 reads themes.get(2)[0].
            // Row 0 gives index -1 and throws, and the empty catch swallows that along with any
            // unparsable id.
            activity.selectedThemeIndex = ToolUtils.parseInt(
                    activity.themes.get(position - 1)[0]);
            activity.adapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }
}
