/*
 * Shows the user's withdrawable balance, bound bank card and withdrawal history, and submits
 * withdrawal requests. onCreate wires the buttons and calls requestData, whose HTTP callback
 * stores the raw text in resCon and posts message 4099. The handler then calls decode, which
 * splits the '~'-separated reply into balance, fee, net amount, minimum, card and a
 * '|'/'^'-encoded history that fills data for MyAdapter2. Confirming the withdraw dialog calls
 * requestTixian, whose reply is stored in res and posted as 4098; the handler shows it as a toast
 * and reloads on success. isRz, ktje and zdtx, set by decode, gate both buttons.
 */
package com.soldanix.personalcenter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.action.TitleBarActivity;
import com.soldanix.data.STDataManager;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.ArrayList;
import java.util.List;

public class TiXianActivity extends TitleBarActivity {
	private ListView lv;
	private TextView tvRzka, tvChangeka, tvTx, tvKeti, tvKahao;
	/**
	 * res holds the last withdrawal reply and resCon the last account reply. Each network callback
	 * writes one of them, and the handler reads it after the matching message.
	 */
	private String res, resCon;
	/**
	 * ktje is the available amount and zdtx the minimum per withdrawal, both parsed by decode.
	 * Both stay 0 until a reply has been decoded.
	 */
	private float ktje, zdtx;
	private String sxf, dzje;
	/**
	 * Becomes true only when decode finds a card field other than "0"; while it is false the
	 * withdraw button only shows a prompt.
	 */
	private boolean isRz = false;
	private ColorStateList txColors;
	private MyAdapter2 adapter;
	/**
	 * Rows of the history list, each holding the '^'-split fields of one record with at least 7
	 * entries. decode refills it and MyAdapter2 reads it.
	 */
	private List<String[]> data = new ArrayList<String[]>();

	protected ProgressDialog mDialog;

	@Override
	public void help(View v) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage("1.提现周期:\n财务人员每周一下午进行审核处理。请股友耐心等待。\n2.银行转账手续费标准：\n按汇款金额的1%收取，最低1元，最高50元。\n3.客服联系方式\n微信客服：support_wx01\nQQ：10000001\n电话：01000000000\n邮箱：service@support.example")
				.setTitle("提现帮助")
				.setPositiveButton("确认", null).show();

		super.help(v);
	}

	@Override
	public void refresh(View v) {
		requestData();

		super.refresh(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tixian);
		setTitleText("奖金提现");
		registerReceiver();
		showHelp();
		showRefresh();
		tvRzka = (TextView) findViewById(R.id.tx_rzka);
		tvChangeka = (TextView) findViewById(R.id.tx_changeka);
		tvTx = (TextView) findViewById(R.id.tx_tx);
		// The original text colours are saved so the handler can restore them after greying the
		// button out on a failed load.
		txColors = tvTx.getTextColors();
		tvKeti = (TextView) findViewById(R.id.tx_ktyjb);
		tvKahao = (TextView) findViewById(R.id.tx_kahao);
		lv = (ListView) findViewById(R.id.tx_lv);
		adapter = new MyAdapter2();
		lv.setAdapter(adapter);
		tvChangeka.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						TiXianActivity.this);
				builder.setMessage(
						"银行卡修改可以通过以下方式和我们联系\n客服电话：010-00000000\n客服QQ：10000001")
						.setPositiveButton("确认", null).show();
			}
		});
		tvTx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!isRz) {
					AlertDialog.Builder b1 = new AlertDialog.Builder(
							TiXianActivity.this);
					b1.setMessage("请先认证银行卡").setPositiveButton("确认", null).show();
				} else {
					// The minimum check compares floats. For example, ktje 80 with zdtx 100 blocks
					// the request, while 100 with 100 goes on to the confirmation dialog.
					if (ktje < zdtx) {
						AlertDialog.Builder b = new AlertDialog.Builder(
								TiXianActivity.this);
						b.setMessage(
								"每次最低兑换限额为" + zdtx + "赢家币，您的赢家币不足，无法申请提现。").setPositiveButton("确认", null).show();
					} else {
						AlertDialog.Builder b = new AlertDialog.Builder(
								TiXianActivity.this);
						b.setMessage(
								"现有赢家币：" + ktje + "\n银行手续费：" + sxf + "元" + "\n实际到帐："
										+ dzje
										+ "元\n提现会在7个工作日内处理完毕，如遇节假日顺延。")
								.setPositiveButton("确认",
										new DialogInterface.OnClickListener() {

											@Override
											public void onClick(
													DialogInterface arg0,
													int arg1) {
												// Only the positive button sends the request, and
												// the amount sent is the whole ktje shown in the
												// dialog.
												requestTixian();
											}
										}).setNegativeButton("取消", null).show();
					}
				}
			}
		});
		tvRzka.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Card verification opens only when the balance meets the minimum, and it passes
				// state 1 to ApprovePhoneActivity.
				if (ktje < zdtx) {
					AlertDialog.Builder b = new AlertDialog.Builder(
							TiXianActivity.this);
					b.setMessage("每次最低兑换限额为" + zdtx + "赢家币，您的赢家币不足，无法申请提现。")
							.setPositiveButton("确认", null).show();
				} else {
					Intent it = new Intent(TiXianActivity.this,
							ApprovePhoneActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					it.putExtra("state", 1);
					startActivity(it);
				}
			}
		});
		// The progress dialog is shown before the first request, and the handler dismisses it
		// after either reply message.
		popRequestWin();
		requestData();
	}

	protected void popRequestWin() {
		mDialog = ProgressDialog.show(this, "", "正在检索,请稍后...", true, true);
	}

	private void requestData() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Url_TiXian is used as a format string filled with the server user id.
		parameter.url = String.format(AppConfig.Url_TiXian, STDataManager
				.getInstance(this).getUserData().getServerUID());
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter parameter, byte[] result,
					int length, String resultString) {
				// The callback only stores the text and posts 4099; parsing and view updates wait
				// for the handler.
				resCon = resultString;
				AppLogger.error("resCon", resCon + "___");
				sendMessage(4099);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private boolean decode() {
		synchronized (new byte[0]) {
			try {
				if (resCon == null || resCon.length() == 0)
					return false;
				// Expected fields: a[0] available amount, a[1] fee, a[2] net amount, a[3] minimum,
				// a[4] card number or "0", a[5] history. For example, "120~1.2~118.8~100~0~r1|r2"
				// sets ktje 120, zdtx 100 and isRz false. A reply with fewer fields throws and
				// returns false, possibly after some fields were already set.
				String a[] = resCon.split("\\~");
				tvKeti.setText(a[0]);
				sxf = a[1];
				dzje = a[2];
				ktje = MyUtil.toFloat(a[0]);
				zdtx = MyUtil.toFloat(a[3]);
				if (a[4].equals("0")) {
					isRz = false;
					findViewById(R.id.tx_k1).setVisibility(View.VISIBLE);
				} else {
					isRz = true;
					// The card is masked to its first five and last four characters, so a
					// 19-character number shows 5 characters, ten asterisks, then 4 characters. A
					// value shorter than five characters throws, and decode returns false.
					tvKahao.setText(a[4].substring(0, 5)
							+ "**********"
							+ a[4].substring(a[4].length() - 4, a[4].length()));
					findViewById(R.id.tx_k2).setVisibility(View.VISIBLE);
				}
				String b[] = a[5].split("\\|");

				data.clear();
				// Records with fewer than 7 '^' fields are skipped, so getView can index s[0]
				// through s[6].
				for (int i = 0; i < b.length; i++) {
					String[] c = b[i].split("\\^");
					if (c.length >= 7)
						data.add(c);
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
	}

	private void requestTixian() {
		RequestParameter parameter = new RequestParameter();
		parameter.postParams = null;
		parameter.requestType = RequestType.GET;
		parameter.responseDataType = ResponseDataType.TEXT;
		parameter.serverResponseType = ServerResponseType.DYNAMIC;
		// Url_TiXianConfirm is filled with the server user id, the fixed text "pwd" and the full
		// available amount as a string.
		parameter.url = String.format(
				AppConfig.Url_TiXianConfirm,
				STDataManager.getInstance(this).getUserData().getServerUID(),
				"pwd", String.valueOf(ktje));
		AppLogger.error("url", parameter.url);
		parameter.responseNotify = new IResponseNotify() {

			@Override
			public void dataNotify(RequestParameter parameter, byte[] result,
					int length, String resultString) {
				res = resultString;
				AppLogger.error("res", res + "___");
				sendMessage(4098);
			}
		};
		HttpHandler.getInstance().requestData(parameter);
	}

	private String decodetixian() {
		synchronized (new byte[0]) {
			String s;
			try {
				if (res == null || res.length() == 0) {
					s = "操作失败";
					return s;
				}
				// Codes 1, -1, -2 and -3 map to fixed messages. Any other integer is appended to
				// the generic failure text, and an exception while parsing appends the raw reply
				// instead.
				int n = MyUtil.toInteger(res);
				switch (n) {
				case 1:
					s = "成功,请耐心等待管理员审核";
					break;
				case -1:
					s = "无权操作";
					break;
				case -2:
					s = "可提现金额小于申请提现金额，请检查";
					break;
				case -3:
					s = "请一次性提完，避免多次提取银行手续费的收取";
					break;
				default:
					s = "操作失败" + n;
					break;
				}
			} catch (Exception e) {
				return "操作失败" + res;
			}

			return s;
		}

	}

	/**
	 * Created during activity construction, so handleMessage runs on that thread's looper; both
	 * replies update views only here.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 4099) {
				// A failed decode greys out and disables the withdraw text, and a successful one
				// restores its colours. The list is refreshed in either case.
				if (!decode()) {
					tvTx.setTextColor(Color.DKGRAY);
					tvTx.setClickable(false);
				} else {
					tvTx.setTextColor(txColors);
					tvTx.setClickable(true);
				}
				refreshOver();
				adapter.notifyDataSetChanged();
			} else if (msg.what == 4098) {
				// Only the exact reply "1" reloads the account data, so the balance and history
				// show the new request. The toast appears for every reply.
				if ("1".equals(res)) {
					refreshOver();
					requestData();
				}
				Toast.makeText(TiXianActivity.this, decodetixian(),
						Toast.LENGTH_SHORT).show();
			}
			if (mDialog != null)
				mDialog.dismiss();
		}

	};

	/**
	 * Binds each row of data to an item_mingxi2 view and reuses views through a ViewHolder stored
	 * in the view's tag.
	 */
	private class MyAdapter2 extends BaseAdapter {
		private ViewHolder holder;

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int p, View v, ViewGroup arg2) {
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(TiXianActivity.this).inflate(
						R.layout.item_mingxi2, null);
				holder.tvTime = (TextView) v.findViewById(R.id.mx2_time);
				holder.tvDdh = (TextView) v.findViewById(R.id.mx2_ddh);
				holder.tvYjb = (TextView) v.findViewById(R.id.mx2_yjb);
				holder.tvZt = (TextView) v.findViewById(R.id.mx2_zt);
				holder.tvSxf = (TextView) v.findViewById(R.id.mx2_sxf);
				holder.tvSjdz = (TextView) v.findViewById(R.id.mx2_sjdz);
				holder.tvXflx = (TextView) v.findViewById(R.id.mx2_xflx);
				v.setTag(holder);
			} else
				holder = (ViewHolder) v.getTag();
			String[] s = data.get(p);
			// Field order: 0 time, 1 order number, 2 amount, 3 type, 4 status, 5 net received, 6
			// bank fee.
			if (s.length >= 7) {
				holder.tvTime.setText(s[0]);
				holder.tvDdh.setText("订单号：" + s[1]);
				holder.tvXflx.setText("消费类型：" + s[3]);
				holder.tvYjb.setText("赢家币：" + s[2]);
				holder.tvZt.setText("状态：" + s[4]);
				if (s.length >= 7) {
					holder.tvSjdz.setText("实际到帐：" + s[5] + "元");
					holder.tvSxf.setText("银行手续费：" + s[6] + "元");
				} else {
					holder.tvSjdz.setVisibility(View.GONE);
					holder.tvSxf.setVisibility(View.GONE);
				}
			}

			return v;
		}

		private class ViewHolder {
			TextView tvTime, tvDdh, tvYjb, tvXflx, tvZt, tvSjdz, tvSxf;
		}
	}

	/**
	 * Posts an empty message with the given id to handler. 4099 signals that account data arrived,
	 * and 4098 signals a withdrawal reply.
	 */
	protected void sendMessage(int MsgID) {
		Message message = new Message();
		message.what = MsgID;
		handler.sendMessage(message);
	}

}
