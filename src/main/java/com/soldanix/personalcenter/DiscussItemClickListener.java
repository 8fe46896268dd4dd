/*
 * Opens the content screen for a tapped discussion row. The target is chosen by the post's type
 * code in field 0, and the id comes from the first "<^>" part of field 6.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.bbs.PostContentActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.tzgd.TzgdContentActivity;

class DiscussItemClickListener implements AdapterView.OnItemClickListener {
    final DiscussFragment fragment;

    DiscussItemClickListener(DiscussFragment discussFragment) {
        this.fragment = discussFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions are one ahead of the posts index, so position 1 reads posts[0].
        String[] str = ((String[]) this.fragment.posts.get(position - 1))[6].split("<\\^>");
        Intent intent = null;
        // Records which row was opened; it is set even when the type matches no case and nothing
        // starts.
        this.fragment.pendingLikePosition = position - 1;
        // Type 1 opens a forum post with extra "tid", and types 2 and 5 both open
        // TzgdContentActivity with extra "id". Any other type leaves intent null, so nothing is
        // launched.
        switch (ToolUtils.parseInt(((String[]) this.fragment.posts.get(position - 1))[0])) {
            case 1:
                intent = new Intent(this.fragment.hostActivity, PostContentActivity.class);
                intent.putExtra("tid", ToolUtils.parseInt(str[0]));
                break;
            case 2:
                intent = new Intent(this.fragment.hostActivity, TzgdContentActivity.class);
                intent.putExtra("id", ToolUtils.parseInt(str[0]));
                break;
            case 5:
                intent = new Intent(this.fragment.hostActivity, TzgdContentActivity.class);
                intent.putExtra("id", ToolUtils.parseInt(str[0]));
                break;
        }
        if (intent != null) {
            // Request code 34 lets the host match the result.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.fragment.hostActivity.startActivityForResult(intent, 34);
        }
    }
}
