/*
 * Handles the delete button on an image cell. It drops the image at the holder's position from
 * both the activity's path list and image list, queues its draft copy for deletion, refreshes the
 * adapter and marks the draft as unsaved. When the list becomes empty, the free space goes back to
 * the content editor. Any failure is logged and reported with a toast.
 */
package com.soldanix.bbs;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.soldanix.core.ViewHolder;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;

class RemoveImageListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final ViewHolder holder;
    final EditActivity.EditImage image;

    RemoveImageListener(ImageListAdapter adapter, ViewHolder holder,
                        EditActivity.EditImage image) {
        this.adapter = adapter;
        this.holder = holder;
        this.image = image;
    }

    @Override
    public void onClick(View view) {
        try {
            // Paths and images share indexes, so the same position is removed from each list.
            adapter.activity.imagePaths.remove(holder.getPosition());
            adapter.activity.imageList.remove(holder.getPosition());
            // Images stored in the draft are deleted when the draft is saved
            if (!TextUtils.isEmpty(adapter.activity.draftPath)) {
                File file = new File(adapter.activity.draftPath);
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].getAbsolutePath().equals(image.path)) {
                        // Queued only when the image path matches a file actually listed in the
                        // draft folder.
                        adapter.activity.pendingPaths
                                .add(image.path);
                    }
                }

            }
            image.selected = true;
            adapter.notifyDataSetChanged();
            adapter.activity.hasImages = false;
            adapter.activity.saved = false;
            if (adapter.activity.imageList.isEmpty()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) adapter.activity.contentEdit
                        .getLayoutParams();
                // Height 0 with weight 1 lets the editor fill the space the image row used, and
                // the help line is hidden with it.
                lp.height = 0;
                lp.weight = 1;
                adapter.activity.helpLine.setVisibility(View.GONE);
                adapter.activity.contentEdit.setLayoutParams(lp);
            }
        } catch (Exception e) {
            AppLogger.error("图片：："+e.getMessage());
            ToastUtil.showShortToast(adapter.activity, "图片不存在");
            e.printStackTrace();
        }
    }
}
