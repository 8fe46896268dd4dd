/*
 * Confirm handler of the delete dialog: it records the row index and asks the fragment to delete
 * the conversation whose id is in column 0.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class MsgSixinDeleteConfirmListener
  implements View.OnClickListener
{
  final MsgSixinItemLongClickListener parent;
  final int position;
  
  MsgSixinDeleteConfirmListener(MsgSixinItemLongClickListener parent, int position)
  {
    this.parent = parent;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // The list position is reduced by one to get the messages index, and it is stored on the
    // fragment so MsgSixinDeleteCallback removes the same row.
    parent.fragment.selectedIndex = (this.position - 1);
    parent.fragment.deleteMessage(ToolUtils.parseInt(((String[])parent.fragment.messages.get(parent.fragment.selectedIndex))[0]));
  }
}
