/*
 * Click handler that empties the EditText given to its constructor, whichever view was clicked.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.EditText;

class InvitationCodeClearClickListener
  implements View.OnClickListener
{
  final MyInvitationActivity activity;
  final EditText text;
  
  InvitationCodeClearClickListener(MyInvitationActivity activity, EditText text)
  {
    this.activity = activity;
    this.text = text;
  }
  
  /**
   * Setting empty text also fires any TextWatcher on the field, so watchers see the length drop to
   * zero.
   */
  @Override
  public void onClick(View view)
  {
    // Only clears the code field; the dialog stays open.
    text.setText("");
  }
}
