/*
 * Handles one page of private-message history. The reply is split on "<|>": field 0 is the status,
 * field 5 holds both users' profiles joined by "<^>", and field 6 holds the messages joined by
 * "<~>", each of which is split again on "<^>". Each page is pushed onto the front of the
 * fragment's message list, the list position is restored, and pageNo advances so that the next
 * request asks for the following page.
 */
package com.soldanix.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class PrivateMsgLoadCallback implements NetworkRequester.ResponseCallback {
    final SendPrivateMsgFragment fragment;

    PrivateMsgLoadCallback(SendPrivateMsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String resData) {
        // loading is cleared first so the scroll listener can request again, even when the reply
        // is empty.
        fragment.loading = false;
        DialogUtils.dismissProgress();

        fragment.loadingView.setVisibility(View.GONE);

        if (TextUtils.isEmpty(resData)) {
            return;
        }
        String[] data = resData.split("<\\|>");
        if (data[0].equals("1")) {
            // Page 1 replaces the list, while later pages add to it.
            if (fragment.pageNo == 1) {
                fragment.messages.clear();
            }

            // The profile field has six parts: uid, nickName and txUrl for the current user, then
            // the same three for the partner.
            String[] myInfo = data[5].split("<\\^>");
            fragment.myInfo.uid = ToolUtils.parseInt(myInfo[0]);
            fragment.myInfo.nickName = myInfo[1];
            fragment.myInfo.txUrl = myInfo[2];

            fragment.partnerInfo.uid = ToolUtils.parseInt(myInfo[3]);
            fragment.partnerInfo.nickName = myInfo[4];
            try {
                // When the host is a PrivateMessageActivity, the partner's nickname also becomes
                // the title. Any failure there is logged and the load goes on.
                if(fragment.getHostContext() instanceof PrivateMessageActivity)
                    ((PrivateMessageActivity)fragment.getHostContext()).setTitleText(myInfo[4]);
            }catch (Exception e){
                AppLogger.logException(e);
            }
            fragment.partnerInfo.txUrl = myInfo[5];

            String[] messages = data[6].split("<~>");
            int preSize = fragment.messages.size();
            // Each message is pushed to the front, so the order within a page is reversed. A reply
            // of a, b, c becomes c, b, a, placed ahead of the rows already loaded.
            for (String m : messages) {
                String[] message = m.split("<\\^>");
                //数组需要长度大于1才有效
                if (message.length > 1)
                    fragment.messages.addFirst(message);
            }

            fragment.messageAdapter.notifyDataSetChanged();
            // On page 1 the list jumps to its last row. On later pages it selects the first row
            // that was already there, so the view stays put. For example, with 20 rows before and
            // 10 added, the size is 30 and the selection is 30 - 20 = 10, which is the first old
            // row.
            if (fragment.pageNo == 1) {
                // With one message or none, no selection is made.
                if (fragment.messages.size() > 1) {
                    fragment.messageList.setSelection(fragment.messages.size() - 1);
                }
            } else {
                fragment.messageList.setSelection(fragment.messages.size() - preSize);
            }
            fragment.pageNo++;
        } else {
            // For a failure status, field 1 is shown as the toast text.
            ToastUtil.showShortToast(fragment.getHostContext(),
                    data[1]);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A network error clears the same loading state but leaves pageNo unchanged, so the same
        // page is requested next time.
        fragment.loading = false;
        fragment.loadingView.setVisibility(View.GONE);
        DialogUtils.dismissProgress();
    }
}
