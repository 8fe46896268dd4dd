/*
 * Switches a message icon between two drawables on two push actions, "new message" and "no
 * message", and hands every other broadcast action to the Receive callback. A Receive must be set
 * before any other action arrives.
 */
package com.soldanix.action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.soldanix.simulatetrade.R;

public class MessageReceiver extends BroadcastReceiver {
	private ImageView ivMsg;
	public MessageReceiver(ImageView ivMsg) {
		this.ivMsg = ivMsg;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.soldanix.push.MiPushMessageReceiver.ActionReceiveMessage")) { //有新消息
			ivMsg.setImageResource(R.drawable.btn_msg2);
		}else if(action.equals("com.soldanix.push.MiPushMessageReceiver.ActionNOMessage")){
			ivMsg.setImageResource(R.drawable.btn_msg);
		}else{
			// Every action other than the two icon actions goes here.
			receive.receive(context, intent);
		}
	}
	
	private Receive receive;
	
	public void setReceive(Receive receive){
		this.receive = receive;
	}
	
	public interface Receive{
		abstract void receive(Context context, Intent intent);
	}
}
