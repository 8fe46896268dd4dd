/*
 * Submits the fragment's input text on click after a login check. One character shows a too-short
 * toast, empty input shows a cannot-send-empty toast, and two or more characters go to searchList.
 */
package com.soldanix.live;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.DialogUtils;

class SendMessageClickListener implements View.OnClickListener {
    final TrainCampFragment fragment;
    SendMessageClickListener(TrainCampFragment fragment){this.fragment=fragment;}
    @Override
    public void onClick(View v) {
        if (!DialogUtils.showLoginPrompt(fragment.getContext())) {
            String input = fragment.inputView.getText().toString();
            // The length test runs before tildes and pipes are removed, so "a~" passes the check
            // and reaches searchList as "a".
            if (input.length() > 0 && input.length() < 2) {
                Toast.makeText(fragment.getContext(), "内容太短", Toast.LENGTH_SHORT).show();
            } else if (input.length() >= 2) {
                input = input.replace("~", "");
                input = input.replace("|", "");
                fragment.searchList(input);
                // On success the field is cleared and the keyboard hidden; the toast paths keep
                // the typed text.
                fragment.inputView.setText("");
                InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(fragment.inputView.getWindowToken(), 0);
            } else {
                Toast.makeText(fragment.getContext(), "不能发送空消息", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
