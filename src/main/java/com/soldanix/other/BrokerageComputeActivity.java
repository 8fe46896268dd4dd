/*
 * Fee calculator driven by price, quantity and commission rate inputs. Pressing the compute button
 * validates the inputs into static fields. calculate then derives yinhua, guohu and yongjin and
 * adds them into sum, and showResult prints each with three decimals. The spinner position chooses
 * how guohu is computed, and the radio group chooses buy or sell. Reset clears the inputs and the
 * results.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.MyUtil;

public class BrokerageComputeActivity extends TitleBarActivity {
	private Spinner sp_type;
	private RadioGroup rg_direction;
	private EditText et_price, et_count, et_rate;
	private TextView tv_sum, tv_yinhua, tv_guohu, tv_yongjin, tv_jsq;
	private Button btn_work, btn_reset;
	/**
	 * Static, so these values outlive the activity. getEdiTextData writes price, count and rate,
	 * and calculate reads them and writes the other four.
	 */
	private static float price, sum, yinhua, guohu, yongjin, rate;
	private static boolean direction;
	/**
	 * Mirrors the spinner position and stays 0 until a selection is reported.
	 */
	private static int count, type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brokerage_compute);
		initUI();
		initEvent();
	}

	private void initUI() {
		sp_type = (Spinner) findViewById(R.id.js_spi);
		rg_direction = (RadioGroup) findViewById(R.id.js_rg);
		et_price = (EditText) findViewById(R.id.js_et1);
		et_count = (EditText) findViewById(R.id.js_et2);
		et_rate = (EditText) findViewById(R.id.js_et3);
		tv_sum = (TextView) findViewById(R.id.js_tv1);
		tv_yinhua = (TextView) findViewById(R.id.js_tv2);
		tv_guohu = (TextView) findViewById(R.id.js_tv3);
		tv_yongjin = (TextView) findViewById(R.id.js_tv4);
		tv_jsq = (TextView) findViewById(R.id.jsq_tv);
		btn_work = (Button) findViewById(R.id.js_btn_js);
		btn_reset = (Button) findViewById(R.id.js_btn_cz);
		setTitleText("手续费计算器");
		registerReceiver();
		showHelp();
	}

	@Override
	public void help(View v) {
		Intent intent = new Intent(this, GuideDetailActivity.class);
		intent.putExtra("id", 18);
		startActivity(intent);
		super.help(v);
	}

	private void initEvent() {
		sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				((TextView) view).setTextColor(0xFFFFFFFF);
				// Position 0 and every other position use different labels for the guohu line, and
				// the position is kept for calculate.
				if (position == 0) {
					tv_jsq.setText("过户费");
				} else {
					tv_jsq.setText("经手费&监管费");
				}
				type = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		btn_reset.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				resetUI();
			}
		});
		btn_work.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// calculate runs only after validation succeeds. Any exception it throws is
				// dropped, and the current static values are shown.
				if (getEdiTextData()) {
					try {
						calculate();
					} catch (Exception e) {
					}
					showResult(String.format("%.3f", sum),
							String.format("%.3f", yinhua),
							String.format("%.3f", guohu),
							String.format("%.3f", yongjin));
				}
			}

		});
	}

	private void calculate() {
		// Only the buy button counts as buying; a sell choice or no checked button is treated as
		// selling.
		if (rg_direction.getCheckedRadioButtonId() == R.id.js_buy) {
			direction = true;
		} else {
			direction = false;
		}
		if (direction) {
			yinhua = 0;
		} else {
			// Charged only on selling: price 10 and count 500 give 5.0.
			yinhua = price * count / 1000;
		}
		// For type 0, guohu is count per 1000 rounded up, with a minimum of 1: 1000 gives 1, 1001
		// gives 2, 2500 gives 3. For type 1, 10 × 1000 gives 0.896.
		if (type == 0) {
			if (count <= 1000) {
				guohu = 1;
			} else {
				// Integer division truncates, so x * 1000 < count detects a remainder that needs
				// rounding up.
				int x = count / 1000;
				if (x * 1000 < count) {
					guohu = x + 1;
				} else {
					guohu = x;
				}
			}
		} else if (type == 1) {
			guohu = (float) (price * count * 0.0896 / 1000);
		}
		// Rate percent of the amount, capped at 3/1000 of the amount, then raised to at least 5.
		// For price 10 and count 1000: a rate of 0.5 gives 50, capped to 30; a rate of 0.05 gives
		// 5. The floor is applied last, so it wins even when the cap is below 5.
		yongjin = (rate / 100) * price * count;
		yongjin = (yongjin > (price * count * 3 / 1000)) ? (price * count * 3 / 1000)
				: yongjin;
		yongjin = (yongjin < 5) ? 5 : yongjin;
		// A sell at price 10, count 1000, type 0 and rate 0.5 gives 10 + 1 + 30 = 41.
		sum = yinhua + guohu + yongjin;
	}

	private void resetUI() {
		et_count.setText("");
		et_price.setText("");
		et_rate.setText("");
		showResult("", "", "", "");
	}

	/**
	 * Parameters are in the order sum, yinhua, guohu, yongjin, and each call must pass them in
	 * that order.
	 */
	private void showResult(String sum, String yinhua, String guohu,
			String yongjin) {
		tv_guohu.setText(guohu);
		tv_sum.setText(sum);
		tv_yongjin.setText(yongjin);
		tv_yinhua.setText(yinhua);
	}

	/**
	 * Returns true only when all three fields are non-empty, count parses, and none of the three
	 * values equals zero. The first failing check shows a toast, focuses that field and returns
	 * false. Values are compared with zero only.
	 */
	private boolean getEdiTextData() {
		String sprice, scount, srate;
		sprice = et_price.getText().toString().trim();
		scount = et_count.getText().toString().trim();
		srate = et_rate.getText().toString().trim();
		if (sprice.length() < 1) {
			Toast.makeText(this, "价格不能为空", Toast.LENGTH_SHORT).show();
			et_price.requestFocus();
		} else if (scount.length() < 1) {
			Toast.makeText(this, "数量不能为空", Toast.LENGTH_SHORT).show();
			et_count.requestFocus();
		} else if (srate.length() < 1) {
			Toast.makeText(this, "佣金比率不能为空", Toast.LENGTH_SHORT).show();
			et_rate.requestFocus();
		} else {
			try {
				// Parsed inside a try so that a non-integer quantity gets its own message and
				// stops validation.
				count = MyUtil.toInteger(scount);
			} catch (Exception e) {
				Toast.makeText(this, "数量必须是整数", Toast.LENGTH_SHORT).show();
				et_count.requestFocus();
				return false;
			}
			price = MyUtil.toFloat(sprice);
			rate = MyUtil.toFloat(srate);
			if (price == 0) {
				Toast.makeText(this, "价格必须大于0", Toast.LENGTH_SHORT).show();
				et_price.requestFocus();
			} else if (count == 0) {
				Toast.makeText(this, "数量必须大于0", Toast.LENGTH_SHORT).show();
				et_count.requestFocus();
			} else if (rate == 0) {
				Toast.makeText(this, "佣金比率必须大于0", Toast.LENGTH_SHORT).show();
				et_rate.requestFocus();
			} else {
				return true;
			}
		}
		return false;
	}

}
