/*
 * Reply action of a message's popup. It reports true to liveBackground when one is set and closes
 * the popup. Unless showLoginPrompt returns true, it then starts HuiFuHDActivity for a result with
 * request code 100.
 */
package com.soldanix.live;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.utils.DialogUtils;

class LiveOnlineHuiFuClickListener implements View.OnClickListener {
    final LiveOnlineFragment fragment;
    final LiveOnlineFragment.LiveMessage item;

    LiveOnlineHuiFuClickListener(LiveOnlineFragment liveOnlineFragment, LiveOnlineFragment.LiveMessage liveMessage) {
        this.fragment = liveOnlineFragment;
        this.item = liveMessage;
    }

    public void onClick(View v) {
        if (this.fragment.liveBackground != null) {
            this.fragment.liveBackground.onChanged(true);
        }
        this.fragment.popupWindow.dismiss();
        if (!DialogUtils.showLoginPrompt(this.fragment.getContext())) {
            Intent intent = new Intent(this.fragment.getContext(), HuiFuHDActivity.class);
            intent.putExtra("lid", this.fragment.liveInfo.lid);
            // lastid takes the msgId of the first message in the fragment's list, not that of the
            // replied-to message. yhid carries the replied message's flag value.
            intent.putExtra("lastid", this.fragment.messages.getFirst().msgId);
            intent.putExtra("name", this.item.name);
            intent.putExtra("con", this.item.content);
            intent.putExtra("yhid", this.item.flag);
            this.fragment.startActivityForResult(intent, 100);
        }
    }
}
