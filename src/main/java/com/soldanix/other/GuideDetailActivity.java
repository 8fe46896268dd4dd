/*
 * Shows one help article chosen by the integer "id" extra. Each known id sets the title and loads
 * a string resource into the text view. Id 2 also reveals a table. Id 3 hides the text and shows
 * an image instead. GuideDealActivity sends ids 1, 2, 4, 5 and 6; ids 12 to 18 are also handled
 * here.
 */
package com.soldanix.other;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.soldanix.action.TitleBarActivity;
import com.soldanix.simulatetrade.R;

public class GuideDetailActivity extends TitleBarActivity {

	private TextView cont;
	private TableLayout biao;
	private ImageView kaihuimg;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_detail);
		cont=(TextView) findViewById(R.id.hb_a_con);
		biao=(TableLayout)findViewById(R.id.hb_a_biao);
		kaihuimg=(ImageView)findViewById(R.id.hb_a_kaihuimg);
		// registerReceiver is called before the content is chosen, as GuideDealActivity also does
		// after setting its layout.
		registerReceiver();
		// A missing extra reads as 0, which falls to the default: no title is set and the layout's
		// own defaults stay visible.
		int id=getIntent().getIntExtra("id", 0);
		switch (id) {
		case 1://新股民入市
			setTitleText("新股民入市");
			cont.setText(R.string.xinguminrushi);
			break;
		case 12:// 转户指南
			setTitleText("转户指南");
			cont.setText(R.string.zhuanhu);
			break;
		case 13:// 收不到验证码
			setTitleText("收不到验证码");
			cont.setText(R.string.nomsgcode);
			break;
		case 14:// 排行榜规则
			setTitleText("排行榜规则");
			cont.setText(R.string.paihangguizi);
			break;
		case 15:// 创业板开通指南
			setTitleText("创业板开通指南");
			cont.setText(R.string.opencyb);
			break;
		case 16:// 投诉券商及上市公司
			setTitleText("投诉券商和上市公司");
			cont.setText(R.string.tousu);
			break;
		case 17:// 模拟炒股交易费用说明
			setTitleText("模拟炒股交易费用说明");
			cont.setText(R.string.fysm);
			break;
		case 2://开户办理
			setTitleText("开户办理");
			// Only this case makes the table visible, and it still shows the text view as well.
			biao.setVisibility(View.VISIBLE);
			cont.setText(R.string.kaihu);
			break;
		case 3://证券公司开户流程
			setTitleText("证券公司开户流程");
			// Only this case hides the text view, leaving the image as the only content.
			cont.setVisibility(View.GONE);
			kaihuimg.setVisibility(View.VISIBLE);
			break;
		case 4:// 股东卡
			setTitleText("股东卡");
			cont.setText(R.string.gudongka);
			break;
		case 5:// 交易
			setTitleText("交易");
			cont.setText(R.string.jiaoyi);
			break;
		case 6:// 交易时间与涨跌幅
			setTitleText("交易时间与涨跌幅");
			cont.setText(R.string.jyshijian);
			break;
		case 18:// 手续费说明
			setTitleText("手续费说明");
			cont.setText(R.string.shouxufei);
			break;

		default:
			break;
		}
	}
}
