/*
 * Handles a selection in the editor's dialog by opening the album image picker for EditActivity,
 * limited to three images and tinted with two app colors.
 */
package com.soldanix.bbs;

import com.soldanix.action.DialogBuilder;
import com.soldanix.simulatetrade.R;

class AlbumOpenCallback implements DialogBuilder.SelectionListener {
    final EditActivity activity;

    AlbumOpenCallback(final EditActivity activity) {
        this.activity = activity;
    }

    /**
     * The selected index is never read, so every item of the dialog opens the same picker.
     */
    @Override
    public void onSelected(int index) {
        // opens the album picker with up to 3 images and the app's colors
        com.yanzhenjie.album.Album.startAlbum(activity, activity.counter, 3, activity.getResources()
                .getColor(R.color.col_head2_bgcolor), activity.getResources()
                .getColor(R.color.album_status));
    }
}
