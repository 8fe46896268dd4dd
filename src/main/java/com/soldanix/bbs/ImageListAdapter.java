/*
 * Binds each one-element EditImage array from the edit activity's image list to a grid cell. It
 * shows the thumbnail, sizes the cell to the activity's item width, and wires a remove listener
 * and a view listener to that image.
 */
package com.soldanix.bbs;

import android.content.Context;

import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.R;

import java.util.List;

class ImageListAdapter extends SimpleListAdapter<EditActivity.EditImage[]> {
    final EditActivity activity;

    ImageListAdapter(EditActivity activity, Context context, List list,
                     int layoutRes) {
        super(context, list, layoutRes);
        this.activity = activity;
    }

    @Override
    public void bindView(ViewHolder viewHolder, final EditActivity.EditImage[] imagess) {
        viewHolder.setImageBitmap2(R.id.wpost_img,
                imagess[0].bitmap);
        // Looked up by the holder's position in the activity's list, and this is the instance both
        // listeners hold on to.
        final EditActivity.EditImage image = activity.imageList
                .get(viewHolder.getPosition())[0];
        viewHolder.getView(R.id.wpost_remimg).setOnClickListener(
                new RemoveImageListener(this, viewHolder, image));
        viewHolder.setItemSize(activity.itemWidth);
        viewHolder.getView(R.id.wpost_img).setOnClickListener(
                new ViewImageListener(this, image));
    }
}
