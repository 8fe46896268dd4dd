/*
 * Shows a static text page chosen by the integer "id" extra: id 17 sets a fee-description title
 * and string resource, and any other id, including the default 0 when the extra is missing, leaves
 * the layout's contents untouched.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

public class DescriptionActivity extends BaseActivity {
	private TextView contentText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
		this.contentText = (TextView) this.findViewById(R.id.hb_a_con);
		int id = this.getIntent().getIntExtra("id", 0);
		switch (id) {
		case 17:
			this.setTitleText("模拟炒股交易费用说明");
			this.contentText.setText(R.string.fysm);
			break;

		default:
			break;
		}
	}

}
