/*
 * On a long press it shows a confirmation dialog and hands the pressed position to
 * DeleteConfirmListener; the cancel button passes null and only closes the dialog.
 */
package com.soldanix.live;

import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.AlertDialogBuilder;

class FreeCBGLongClickListener implements AdapterView.OnItemLongClickListener {

	final FreeCBGListFragment fragment;

	FreeCBGLongClickListener(FreeCBGListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Position 0 gets no dialog, because position minus one is the item index and must not be
		// negative.
		if (position - 1 >= 0) {

			new AlertDialogBuilder(fragment.getHostActivity())
					.build()
					.setTitle("提示")
					.setMessage("删除此课程")
					.setPositiveButton("确认",
							new DeleteConfirmListener(this, position))
					.setNegativeButton("取消", null).show();

		}

		// Returning true marks every long press as consumed, including ones that showed no dialog.
		return true;
	}
}
