/*
 * Opens the blog detail screen for a tapped row of the blog list, passing field 0 of the record as
 * the "blogid" extra.
 */
package com.soldanix.blog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class BlogListItemClickListener implements AdapterView.OnItemClickListener {
    final BlogListFragment fragment;

    BlogListItemClickListener(BlogListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any exception, such as from the header row's index of -1, is printed and the tap is
        // ignored.
        try {
            // The list has a header row, so item positions start at 1
            String[] blog = fragment.blogs.get(position - 1);
            Intent intent = new Intent(fragment.getContext(), BlogActivity.class);
            intent.putExtra("blogid", ToolUtils.parseInt(blog[0]));
            fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
