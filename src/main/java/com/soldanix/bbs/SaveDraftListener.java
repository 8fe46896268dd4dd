/*
 * Saves the current post as a draft folder under the activity's cache directory, then closes the
 * activity. It refuses when 20 or more drafts exist. It reuses the folder of an opened draft or
 * names a new one after the current time. It then copies in images from outside the draft area,
 * deletes the images queued for removal, and writes the title and content to content.txt. If the
 * title, content and image list are all empty, the folder is removed again.
 */
package com.soldanix.bbs;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveDraftListener implements View.OnClickListener {
    final EditActivity activity;
    final Dialog dialog;

    SaveDraftListener(EditActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Makes sure the draft root exists so its entries can be counted.
        File draft = new File(activity.cacheDir + "/draft");
        if (!draft.exists()) {
            draft.mkdirs();
        }
        File[] drafts = draft.listFiles();
        // Each draft is one subfolder, so 20 entries is the limit; reaching it cancels the dialog
        // and keeps the activity open.
        if (drafts.length >= 20) {
            ToastUtil.showShortToast(activity, "草稿箱已满");
            dialog.cancel();
            return;
        }

        String content = activity.contentEdit.getText().toString();
        // Fallback title, used when the title field is empty.
        String title = "新讨论";
        if (!TextUtils.isEmpty(activity.titleEdit.getText()
                .toString())) {
            title = activity.titleEdit.getText().toString();
        }
        File file;
        FileOutputStream fos = null;
        String dirName = "";
        try {
            if (!TextUtils.isEmpty(activity.draftPath)) {
                // An opened draft keeps its folder: stripping the cache directory prefix turns
                // cacheDir + "/draft/x" into "/draft/x", which is appended to cacheDir again
                // below.
                dirName = activity.draftPath
                        .replace(activity.cacheDir, "");
            } else {
                // Colons are replaced by underscores so the formatted time can serve as a folder
                // name.
                dirName = "/draft/"
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date()).toString()
                        .replace(":", "_");
            }

            file = new File(activity.cacheDir + dirName);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Copy images that are not yet part of a draft into the draft folder
            if (activity.imageList.size() != 0) {
                for (EditActivity.EditImage[] images : activity.imageList) {
                    // Paths containing "draft" are taken as already stored in a draft, so they are
                    // not copied again.
                    if (!images[0].path.contains("draft")) {
                        Timestamp time = new Timestamp(System
                                .currentTimeMillis());
                        // Each copy is named after the current Timestamp with its colons replaced,
                        // plus ".jpg".
                        File imagefile = new File(file, time.toString().replace(
                                ":", "_")
                                + ".jpg");
                        imagefile.createNewFile();
                        activity.copyFile(images[0].path,
                                imagefile.getAbsolutePath());
                    }
                }
            }
            for (String pendingPath : activity.pendingPaths) {
                file = new File(pendingPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            file = new File(activity.cacheDir + dirName,"content.txt");
            file.createNewFile();
            fos = new FileOutputStream(file);
            // Title and content are stored together, separated by "<~>"
            content = title + "<~>" + content;
            fos.write(content.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            AppLogger.error("file"+e.toString());
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The text is trimmed before the check, so fields holding only whitespace count as empty.
        String filecontent = activity.contentEdit.getText()
                .toString().trim();
        String filetitle = activity.titleEdit.getText()
                .toString().trim();
        // Nothing was entered: remove the draft folder
        if (TextUtils.isEmpty(filetitle)
                && TextUtils.isEmpty(filecontent)
                && activity.imageList.isEmpty()) {
            file = new File(activity.cacheDir + dirName);
            if (file.exists()) {
                File[] files = file.listFiles();
                // Files inside are deleted first, because File.delete fails on a non-empty
                // directory.
                for (File file2 : files) {
                    file2.delete();
                }
                file.delete();
            }
        }
        activity.finish();

    }
}
