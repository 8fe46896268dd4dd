/*
 * When the action sheet's option is chosen, opens the Album picker.
 */
package com.soldanix.other;

import com.soldanix.action.ActionSheet;
import com.soldanix.simulatetrade.R;

class HelpPictureChooserCallback implements ActionSheet.ActionSheetListener {
    final HelpActivity activity;
    HelpPictureChooserCallback(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected() {
        // The picker starts under the request code SELECT_PICTURE. It is passed the limit 1 and
        // two colours read from resources.
        com.yanzhenjie.album.Album.startAlbum(activity,
                activity.SELECT_PICTURE, 1, activity.getResources().getColor(R.color.col_head2_bgcolor),
                activity.getResources().getColor(R.color.album_status));
    }
}
