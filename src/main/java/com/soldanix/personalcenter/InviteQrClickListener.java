/*
 * Opens QRImageActivity with the invite code and an invite link made by appending the code to
 * ApiUrls.INVITE_LINK_URL.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

class InviteQrClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  
  InviteQrClickListener(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(activity, QRImageActivity.class);
    // Concatenating with "" turns a null inviteCode into the text "null" rather than a null extra.
    intent.putExtra("code", "" + activity.inviteCode);
    // The code is appended as is, without URL encoding.
    intent.putExtra("url", ApiUrls.INVITE_LINK_URL + activity.inviteCode);
    activity.startActivity(intent);
  }
}
