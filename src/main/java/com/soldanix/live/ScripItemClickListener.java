/*
 * Opens QuestionDetailsActivity for the question row at the stored position, passing the row's
 * parsed id and extras chosen by the fragment type.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.question.QuestionDetailsActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class ScripItemClickListener implements View.OnClickListener {
    
    final LiveAskSharesFragment.ScripListAdapter adapter;
    final int position;
    
    ScripItemClickListener(LiveAskSharesFragment.ScripListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.getContext(), QuestionDetailsActivity.class);
        intent.putExtra("id", ToolUtils.parseInt(adapter.fragment.items.get(position)[0]));
        // Types 3 and 4 add a type extra of 3, and identity is 1 for types up to 2 and 2 above
        // that; for example, type 4 sends identity 2 with type 3.
        if (adapter.fragment.type == 3 || adapter.fragment.type == 4) {
            intent.putExtra("type", 3);
        }
        intent.putExtra("identity", adapter.fragment.type <= 2 ? 1 : 2);
        adapter.fragment.startActivity(intent);
    }
}
