/*
 * Validates the count typed in the gift dialog and checks that the user can afford it before
 * asking for confirmation.
 */
package com.soldanix.action;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class GiftSendClick implements View.OnClickListener {
	final LiveGiftDialog dialog;
	
	GiftSendClick(LiveGiftDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String str = dialog.numView.getText().toString();
		// A count that cannot be parsed is treated as 1.
		int count = 1;
		try {
			count = ToolUtils.parseInt(str);
		} catch (Exception e) {
			AppLogger.logException(e);
		}
		// Zero or negative counts show a toast. When no gift is selected, the click does nothing.
		if (count <= 0) {
			Toast.makeText(dialog.context, "送礼数量必须大于0", Toast.LENGTH_SHORT).show();
		} else if (dialog.selectedGift != null) {
			// For gifts priced in "赢家币", the total cost is compared with balanceText. For example,
			// 3 gifts at 10 each against a balance of "25" gives 30 > 25, so the recharge prompt
			// opens.
			if(count * dialog.selectedGift.getPrice() > ToolUtils.parseFloat(dialog.balanceText)&&TextUtils.equals(dialog.selectedGift.getGiftUnit(), "赢家币")){
				dialog.showRechargeDialog("余额不足请充值");
			} else if(dialog.selectedGift!=null && count * dialog.selectedGift.getPrice() > ToolUtils.parseInt(dialog.pointsText)&&dialog.selectedGift.getGiftUnit().equals("积分")){
				dialog.showPointsDialog("您的积分不足");
			} else {
				// The message shows the receiver's name, the count, the gift name, the total cost
				// and the unit. Confirm hands the already-parsed count to GiftSendConfirmClick. No
				// handler is attached to the cancel button.
				new AlertDialogBuilder(dialog.context).build().setTitle("提示")
					.setMessage("您将要送给" + dialog.receiver.name + count + "个"+dialog.selectedGift.getName()+"，花费"+count*dialog.selectedGift.getPrice()+dialog.selectedGift.getGiftUnit()+"。")
					.setPositiveButton("确认", new GiftSendConfirmClick(this, count))
					.setNegativeButton("取消", null).show();
			}
		}
	}

}
