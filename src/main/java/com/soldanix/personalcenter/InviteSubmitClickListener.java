/*
 * Submit handler of the invite-input dialog. It reads the trimmed code and rejects empty input
 * with a toast. Otherwise it fills INVITE_SUBMIT_URL with the user id, the numeric code and the
 * constant 2, sends a GET whose reply goes to InviteSubmitCallback, and closes the dialog.
 */
package com.soldanix.personalcenter;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

class InviteSubmitClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  final EditText text;
  final Dialog dialog;
  
  InviteSubmitClickListener(MyInvitationActivity activity, EditText text, Dialog dialog)
  {
    this.activity = activity;
    this.text = text;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View view)
  {
    // Trimming makes input of only spaces count as empty.
    String code = text.getText().toString().trim();
    if (TextUtils.isEmpty(code))
    {
      ToastUtil.showShortToast(activity, "请输入邀请码");
      return;
    }
    // The code is passed through ToolUtils.parseInt and sent as an int, so leading zeros cannot
    // survive; for example, "007" goes out as 7.
    String url = String.format(ApiUrls.INVITE_SUBMIT_URL, new Object[] { Integer.valueOf(AppSession.getInstance().getUser().getUid()), Integer.valueOf(ToolUtils.parseInt(code)), Integer.valueOf(2) });
    activity.getDataRequest().requestGet(url, new InviteSubmitCallback(this));
    // The dialog closes as soon as the request is queued, without waiting for the reply.
    dialog.dismiss();
  }
}
