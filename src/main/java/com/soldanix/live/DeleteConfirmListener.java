/*
 * Positive-button handler of the delete dialog. It stores the row position minus one in the
 * fragment's pageSize, which DeleteCallback later uses as the index to remove.
 */
package com.soldanix.live;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {

	final FreeCBGLongClickListener parent;
	final int position;

	DeleteConfirmListener(FreeCBGLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.pageSize = position - 1;
	}

}
