/*
 * Opens PrivateMessageActivity for the tapped conversation. It passes the name from column 2 and
 * revuid parsed from column 0.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MsgSixinItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MsgSixinFragment fragment;
  
  MsgSixinItemClickListener(MsgSixinFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Position 0 is skipped, and position n maps to messages[n - 1]; for example, position 1 opens
    // the first conversation.
    if (position - 1 >= 0)
    {
      Intent intent = new Intent(fragment.getContext(), PrivateMessageActivity.class);
      Bundle bundle = new Bundle();
      // Column 2 is passed as the display name; column 0 is parsed to the int revuid.
      bundle.putString("name", ((String[])fragment.messages.get(position - 1))[2]);
      bundle.putInt("revuid", ToolUtils.parseInt(((String[])fragment.messages.get(position - 1))[0]));
      intent.putExtras(bundle);
      fragment.startActivity(intent);
    }
  }
}
