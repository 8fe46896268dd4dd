/*
 * Long-press handler for private-message rows. It tags the pressed view "long" and shows a copy or
 * cancel menu, which CopyMenuClickListener handles for that position.
 */
package com.soldanix.live;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class PrivateMsgLongClickListener implements AdapterView.OnItemLongClickListener {
  final LivePrivateMsgFragment fragment;

  PrivateMsgLongClickListener(LivePrivateMsgFragment fragment) {
    this.fragment = fragment;
  }

  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    view.setTag("long");
    AlertDialog.Builder copyMenu = new AlertDialog.Builder(fragment.getContext());
    copyMenu.setItems(new String[] { "复制", "取消" }, new CopyMenuClickListener(this, position)).show();
    // Returning true consumes the long press, so no ordinary item click follows it.
    return true;
  }
}
