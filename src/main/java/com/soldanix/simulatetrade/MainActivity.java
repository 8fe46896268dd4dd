/*
 * Lets the user set the server host string, saved under "url_ip" with a built-in default. An empty
 * entry only puts the default text back into the field, while a non-empty one is saved before
 * moving on to LOGOActivity and closing this screen.
 */
package com.soldanix.simulatetrade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.data.SPUtils;
import com.soldanix.other.LOGOActivity;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		TextView tv = (TextView) findViewById(R.id.tv);
		Button btn = (Button) findViewById(R.id.btn);

		final EditText et = (EditText) findViewById(R.id.et);

		String s = SPUtils.getInstance(this).getSetDataSP()
				.getString("url_ip", "mobile.host.example");

		tv.setText("已设置：" + s);

		if (!TextUtils.isEmpty(s)) {
			et.setText(s);
		}

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String url_ip = et.getText().toString().trim();
				if (TextUtils.isEmpty(url_ip)) {
					// The default is only put into the field, not saved; a second tap saves it.
					et.setText("mobile.host.example");
				} else {
					SPUtils.getInstance(MainActivity.this).putSetData("url_ip",
							url_ip);
					startActivity(new Intent(MainActivity.this,
							LOGOActivity.class));
					finish();
				}
			}
		});

	}
}
