/*
 * On long press, asks the user to confirm deleting the conversation; the confirm button goes to
 * MsgSixinDeleteConfirmListener.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AlertDialogBuilder;

class MsgSixinItemLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MsgSixinFragment fragment;
  
  MsgSixinItemLongClickListener(MsgSixinFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (position - 1 >= 0) {
      // The raw list position is passed, and the confirm listener subtracts one itself.
      new AlertDialogBuilder(fragment.getContext()).build().setTitle("提示").setMessage("删除此对话").setPositiveButton("确认", new MsgSixinDeleteConfirmListener(this, position)).setNegativeButton("取消", null).show();
    }
    // Returns true for every long press, including position 0, so the event is consumed and no
    // item click follows.
    return true;
  }
}
