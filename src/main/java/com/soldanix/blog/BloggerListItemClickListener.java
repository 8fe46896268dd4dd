/*
 * Opens the blog list of a tapped blogger, passing field 1 of the blogger record as the "buid"
 * extra.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class BloggerListItemClickListener implements AdapterView.OnItemClickListener {
    final BloggerListActivity activity;

    BloggerListItemClickListener(BloggerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(activity, MyBlogListActivity.class);
            // position - 1 skips the list's header row; a tap on the header gives index -1, and
            // the exception is only printed.
            intent.putExtra("buid", ToolUtils.parseInt(activity.bloggers.get(position - 1)[1]));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
