/*
 * Opens the post list for the tapped column theme, passing along the theme's id and name.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.simulatetrade.utils.ToolUtils;

class ColumnThemeItemClickListener implements AdapterView.OnItemClickListener{

    final BBSColumnFragment fragment;

    ColumnThemeItemClickListener(BBSColumnFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent(fragment.getContext(), PostListActivity.class);
            // Row position is shifted by one, so position 1 reads themes[0]; element 0 becomes the
            // "cid" extra and element 1 the "barname" extra. Any exception, including index -1 for
            // position 0, is caught and nothing opens.
            intent.putExtra("cid", ToolUtils.parseInt(fragment.themes.get(position - 1)[0]));
            intent.putExtra("barname", fragment.themes.get(position - 1)[1]);
            fragment.startActivity(intent);
        }catch (Exception e){
        }
    }
}
