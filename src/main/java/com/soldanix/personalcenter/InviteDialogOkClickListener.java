/*
 * Confirm-button handler of the dialog shown by InviteSubmitCallback; onClick is empty and takes
 * no action of its own.
 */
package com.soldanix.personalcenter;

import android.view.View;

class InviteDialogOkClickListener
  implements View.OnClickListener
{
  final InviteSubmitCallback parent;
  
  InviteDialogOkClickListener(InviteSubmitCallback parent)
  {
    this.parent = parent;
  }
  
  @Override
  public void onClick(View view) {}
}
