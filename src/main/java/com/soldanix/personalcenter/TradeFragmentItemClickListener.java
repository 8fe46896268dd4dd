/*
 * Opens MncgActivity for the clicked trade row, building a UserInfo2 from the row's fields and
 * passing it as the "user" extra.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class TradeFragmentItemClickListener implements AdapterView.OnItemClickListener {
    final TradeFragment fragment;

    TradeFragmentItemClickListener(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is shifted by one because position 0 is not a data row; within a row, index
        // 2 is the nickname, 3 the avatar URL and 4 the uid.
        String[] items = (String[]) this.fragment.items.get(position - 1);
        UserInfo2 m = new UserInfo2();
        m.uid = ToolUtils.parseInt(items[4]);
        m.txUrl = items[3];
        m.nickName = items[2];
        Intent intent = new Intent(this.fragment.getActivity(), MncgActivity.class);
        intent.putExtra("user", m);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.fragment.getActivity().startActivity(intent);
    }
}
