/*
 * Opens the SMS composer with a prefilled invite message that holds the code and the invite link.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

class InviteSmsClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  
  InviteSmsClickListener(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    // "smsto:" with no number leaves the recipient open; ACTION_SENDTO composers read the text
    // from the "sms_body" extra.
    Uri uri = Uri.parse("smsto:");
    Intent intent = new Intent("android.intent.action.SENDTO", uri);
    // The link here appends the raw code, without URL encoding.
    intent.putExtra("sms_body", "发现一个好玩的炒股应用，快来一起体验一下吧！我的邀请码：" + activity.inviteCode + "\n" + ApiUrls.INVITE_LINK_URL + activity.inviteCode);
    activity.startActivity(intent);
  }
}
