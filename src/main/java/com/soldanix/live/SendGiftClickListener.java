/*
 * Checks a gift request and asks for confirmation. It requires login, parses the count into the
 * activity's shared step field, and checks the total cost against the balance or the points,
 * depending on the gift's unit. It then shows a dialog whose confirm button passes the trimmed
 * remark to SendGiftConfirmListener.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.Toast;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToolUtils;

class SendGiftClickListener implements View.OnClickListener {

    final SendGiftActivity activity;

    SendGiftClickListener(SendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (DialogUtils.showLoginPrompt(activity)) return;
        final String number = activity.numberEdit.getText().toString().trim();
        final String remark = activity.giftMessageEdit.getText().toString()
                .trim();

        // step is stored on the activity because the confirm listener later reads it from there.
        // The value from ToolUtils.parseInt must pass the check below.
        activity.step = ToolUtils.parseInt(number);

        // A count of zero or less is rejected, and focus goes back to the count field.
        if (activity.step <= 0) {
            Toast.makeText(activity, "送礼数量必须大于0", Toast.LENGTH_SHORT)
                    .show();
            activity.numberEdit.requestFocus();
            return;
        }

        // The cost is step times price. For example, 3 gifts at 10 each cost 30, which is refused
        // when the balance parses below 30. The unit string decides which of the two checks
        // applies, so any other unit skips both.
        if (activity.step * activity.gift.getPrice() > ToolUtils.parseFloat(activity.remainingBalance) && activity.gift.getGiftUnit().equals("赢家币")) {
            activity.showRechargeDialog("余额不足请充值");
            return;
        }

        if (activity.step * activity.gift.getPrice() > ToolUtils.parseInt(activity.score) && activity.gift.getGiftUnit().equals("积分")) {
            activity.showScoreDialog("您的积分不足");
            return;
        }

        String message = "您将要送给" + activity.user.name + activity.step + "个"
                + activity.gift.getName() + "，花费" + activity.step
                * activity.gift.getPrice() + activity.gift.getGiftUnit() + "。";
        new AlertDialogBuilder(activity).build().setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", new SendGiftConfirmListener(this, remark))
                .setNegativeButton("取消", null).show();
    }
}
