/*
 * Runs when the confirm button of the delete dialog is tapped. It records the tapped row's index
 * in the fragment's unreadCount, reads that message's fields and passes them to
 * loadFilteredMessages. Any value the row does not supply stays -1.
 */
package com.soldanix.personalcenter;

import android.view.View;

import com.soldanix.simulatetrade.utils.ToolUtils;

class NewMeassageDeleteConfirmListener implements View.OnClickListener {
    final NewMeassageItemLongClickListener parent;
    final int position;

    NewMeassageDeleteConfirmListener(NewMeassageItemLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
	    int otheruid=-1;
	    int type=-1;
	    int ismsg=-1;
	    int otherid=-1;

	    // Position minus one gives the messages index. NewMeassageDeleteCallback later removes the
	    // row at this same index.
	    parent.fragment.unreadCount = position-1;
	    String[] params=(String[]) parent.fragment.messages.get(parent.fragment.unreadCount);
	    String[] val = params[5].split("<\\^>");
	    // Only type "7" rows supply otheruid, taken from the first "<^>" value of field 5. The
	    // value at index 6 is read only when the row has more than six fields.
	    if(params[0].equals("7")){
		    otheruid = ToolUtils.parseInt(val[0]);
	    }
	    type = ToolUtils.parseInt(params[0]);
	    ismsg = ToolUtils.parseInt(params[3]);
	    if(params.length>6){
		    otherid = ToolUtils.parseInt(params[6]);
	    }
		parent.fragment.loadFilteredMessages(otheruid, type, ismsg, otherid);
    }
}
