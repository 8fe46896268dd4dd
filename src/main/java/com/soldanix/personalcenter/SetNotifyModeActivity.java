/*
 * Shows two checkboxes for message sound and vibration. Both are loaded from NotifySet on create
 * and written back to it in onDestroy.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.NotifySet;

/**
 * 
 * ClassName: SetNotifyModeActivity
 * @Description: 设置声音与震动界面
 */
public class SetNotifyModeActivity extends TitleBarActivity{

	CheckBox cbSound;
	CheckBox cbVibrate;
	NotifySet notifySet;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_notifymode);
		setTitleText("声音与震动");
		getIvMsg().setVisibility(View.GONE);
		cbSound = (CheckBox) findViewById(R.id.sms_sound);
		cbVibrate = (CheckBox) findViewById(R.id.sms_vibrate);
		notifySet = new NotifySet(this);
		cbSound.setChecked(notifySet.getMsgSound());
		cbVibrate.setChecked(notifySet.getMsgVibrate());
	}
	
	@Override
	protected void onDestroy() {
		// Choices are stored only when the screen is destroyed, not as each box is toggled.
		notifySet.set_MSG_SOUND(cbSound.isChecked());
		notifySet.set_MSG_VIBRATE(cbVibrate.isChecked());
		super.onDestroy();
	}
}
