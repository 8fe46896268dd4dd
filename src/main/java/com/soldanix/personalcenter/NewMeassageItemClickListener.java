/*
 * Opens the screen for a tapped message row in NewMeassageFragment. It first clears the row's
 * badge, then picks the target from field 0. Types 1, 3, 4, 5 and 6 open MsgCommentListActivity
 * with that type and a title, 2 opens MyQuestionActivity, 7 opens PrivateMessageActivity, and any
 * other type opens nothing.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.live.PrivateMessageActivity;
import com.soldanix.question.MyQuestionActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;

class NewMeassageItemClickListener implements AdapterView.OnItemClickListener {
    final NewMeassageFragment fragment;

    NewMeassageItemClickListener(NewMeassageFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    // Position minus one indexes the lists. Positions at or past the end of itemStates, and
	    // position 0, return before anything changes.
	    if(fragment.itemStates.size() <= position-1) return;
		if(position-1<0) return ;

	    // A fresh ItemState with badgeVisible false replaces the old one, so the badge clears even
	    // when the row has fewer than six fields and no screen opens.
	    NewMeassageFragment.ItemState state=fragment.new ItemState();
	    state.badgeVisible = false;
	    fragment.itemStates.set(position-1, state);

		String[] msgs=(String[]) fragment.messages.get(position-1);
		if(msgs.length<6){
			return;
		}
		// Field 5 holds values separated by "<^>". For type 7, value 0 is sent as "revuid" and
		// value 2 as "name".
		String[] val = msgs[5].split("<\\^>");

		Intent i = null;
		switch (ToolUtils.parseInt(msgs[0])){
			case 1://评论我的
				i=new Intent(fragment.hostActivity,MsgCommentListActivity.class);
				i.putExtra("type", 1);
				i.putExtra("title", "评论我的");
				break;
			case 2:
				i=new Intent(fragment.hostActivity,MyQuestionActivity.class);
				break;
			case 3://股价预警
				i=new Intent(fragment.hostActivity,MsgCommentListActivity.class);
				i.putExtra("type", 3);
				i.putExtra("title", "股价预警");
				break;
			case 4://课程更新
				i=new Intent(fragment.hostActivity,MsgCommentListActivity.class);
				i.putExtra("type", 4);
				i.putExtra("title", "课程更新");
				break;
			case 5://个股资讯
				i=new Intent(fragment.hostActivity,MsgCommentListActivity.class);
				i.putExtra("type", 5);
				i.putExtra("title", "个股资讯");
				break;
			case 6://系统公告
				i=new Intent(fragment.hostActivity,MsgCommentListActivity.class);
				i.putExtra("type", 6);
				i.putExtra("title", "系统公告");
				break;
			case 7://私信
				i=new Intent(fragment.hostActivity,PrivateMessageActivity.class);
				Bundle data=new Bundle();
				data.putString("name",val[2]);
				data.putInt("revuid", ToolUtils.parseInt(val[0]));
				i.putExtras(data);
				break;
		}
		if(i != null){
			// If the target activity is already in the task, CLEAR_TOP closes the activities above
			// it rather than stacking another copy.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			fragment.hostActivity.startActivity(i);
		}
    }
}
