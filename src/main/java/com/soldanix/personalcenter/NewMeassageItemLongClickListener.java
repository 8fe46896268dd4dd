/*
 * Long-pressing any message row except position 0 shows a confirm/cancel dialog. Confirm runs
 * NewMeassageDeleteConfirmListener with the pressed position, and cancel just closes the dialog.
 */
package com.soldanix.personalcenter;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AlertDialogBuilder;

class NewMeassageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final NewMeassageFragment fragment;

    NewMeassageItemLongClickListener(NewMeassageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
	    if(position-1>=0){
		    new AlertDialogBuilder(fragment.getActivity())
				    .build()
				    .setTitle("提示")
				    .setMessage("删除此对话")
				    .setPositiveButton("确认", new NewMeassageDeleteConfirmListener(this,position))
				    .setNegativeButton("取消",null)
				    .show();
	    }
	    // Returning true consumes the long press at every position, so no ordinary item click
	    // follows, even when no dialog was shown.
	    return true;
    }
}
