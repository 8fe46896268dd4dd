/*
 * Starts SmallKeyBoardActivity from the fragment's context on click. It acts exactly like
 * KeyboardOpenClickListener and shares no state with it.
 */
package com.soldanix.other;

import android.content.Intent;
import android.view.View;

import com.soldanix.market.SmallKeyBoardActivity;

class SmallKeyboardClickListener implements View.OnClickListener {
    final CustomStockFragment fragment;

    SmallKeyboardClickListener(CustomStockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), SmallKeyBoardActivity.class));
    }
}
