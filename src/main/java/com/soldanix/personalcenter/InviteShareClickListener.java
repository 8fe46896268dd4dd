/*
 * Builds the invite share from the activity's invite code and starts it through the builder
 * returned by getUmengShare.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.application.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class InviteShareClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  
  InviteShareClickListener(MyInvitationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    String encodedCode = "";
    try
    {
      // Only the link is encoded; the visible text keeps the raw code. If encoding throws,
      // encodedCode stays "" and the link is the bare base URL.
      encodedCode = URLEncoder.encode(activity.inviteCode, "utf-8");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    // Sets a title, a plain content, a content with a source tag, and a link content. The link
    // content and the target URL both use the encoded code.
    activity.getUmengShare().setTitle("蓝帆股票练习").setContent("发现一个好玩的炒股应用，快来一起体验一下吧！我的邀请码：" + activity.inviteCode).setSourceContent("发现一个好玩的炒股应用，快来一起体验一下吧！我的邀请码：" + activity.inviteCode + "\n  (分享自@蓝帆网  股票练习客户端)").setLinkContent("发现一个好玩的炒股应用，快来一起体验一下吧！我的邀请码：" + activity.inviteCode + "\n" + ApiUrls.INVITE_LINK_URL + encodedCode + "  (分享自@蓝帆网  股票练习客户端)").setTargetUrl(ApiUrls.INVITE_LINK_URL + encodedCode).share();
  }
}
