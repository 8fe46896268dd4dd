/*
 * Opens UserHomeActivity for a collected item's author when the attached view is clicked, building
 * a UserInfo2 from the item's fields.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.UserHomeActivity;

class CollectUserClickListener implements View.OnClickListener {
    final CollectListFragment.CollectItem item;
    final CollectListFragment.CollectAdapter adapter;

    CollectUserClickListener(CollectListFragment.CollectAdapter collectAdapter, CollectListFragment.CollectItem item) {
        this.adapter = collectAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only uid, nickName and txUrl are filled; uid comes from item.count and txUrl from
        // item.imageUrl.
        UserInfo2 user = new UserInfo2();
        user.uid = item.count;
        user.nickName = item.authorName;
        user.txUrl = item.imageUrl;
        Intent intent = new Intent(adapter.fragment.getActivity(),
                UserHomeActivity.class);
        intent.putExtra("user", user);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.fragment.startActivity(intent);
    }

}
