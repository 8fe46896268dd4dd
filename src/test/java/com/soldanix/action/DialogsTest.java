package com.soldanix.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share dialog builds and shares through the share stand-in; the pay dialog ends unpaid. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	StandInServer server;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		ApiUrls.setHost(server.host());
		AppSession.getInstance().getUser().setUid(1001);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void shareDialogBuildsAndACancelledShareReachesTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final String[] outcome = new String[1];
		ShareDialog dialog = new ShareDialog(activity, new NetworkRequester(activity))
				.setTitle("标题").setContent("正文").setSummary("摘要").setLink("http://127.0.0.1/x");
		dialog.setShareListener(new ShareDialog.ShareDialogListener() {
			@Override
			public void onShareSuccess() {
				outcome[0] = "success";
			}

			@Override
			public void onShareError() {
				outcome[0] = "error";
			}

			@Override
			public void onShareCancel() {
				outcome[0] = "cancel";
			}
		});
		dialog.share();
		assertTrue(dialog.shareDialog.isShowing());
		// a sheet whose caller binds none of the bottom entries shows none of them
		assertFalse(dialog.shareDialog.findViewById(R.id.share_copy_url).isShown());
		assertFalse(dialog.shareDialog.findViewById(R.id.lin_services).isShown());
		View qq = dialog.shareDialog.findViewById(R.id.share_qq);
		qq.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("cancel", outcome[0]);
		assertFalse(dialog.shareDialog.isShowing());
	}

	// the article's sheet shows 设置字号 but not the lesson's 调整字体; its slider dragged to the end sets the largest size
	@Test
	public void articleSheetsTextSizeSliderSetsTheArticleTextSize() throws Exception {
		android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				com.soldanix.tzgd.TzgdContentActivity.class).putExtra("id", 41);
		Activity page = Robolectric.buildActivity(com.soldanix.tzgd.TzgdContentActivity.class, intent).setup().get();
		android.widget.LinearLayout content = (android.widget.LinearLayout) page.findViewById(R.id.tc_content);
		for (int i = 0; i < 300 && content.getChildCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		page.findViewById(R.id.tzgd_share).performClick();
		android.app.Dialog sheet = ShadowDialog.getLatestDialog();
		assertFalse(sheet.findViewById(R.id.lin_adjust_font).isShown());
		sheet.findViewById(R.id.share_set_text).performClick();
		android.widget.SeekBar slider = (android.widget.SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.rsv_size);
		slider.setProgress(slider.getMax());
		View text = content;
		while (!(text instanceof android.widget.TextView)) text = ((android.view.ViewGroup) text).getChildAt(0);
		assertEquals(20f, ((android.widget.TextView) text).getTextSize() / page.getResources().getDisplayMetrics().scaledDensity, 0.01f);
	}

	@Test
	public void payDialogWithAlipayEndsUnpaid() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		PayDialog pay = new PayDialog(host).setPayInfo("77", "9.90").build().setPayListener(null);
		pay.show();
		android.app.Dialog sheet = null;
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.findViewById(R.id.lin_pay_zfbmode) != null) {
				sheet = d;
			}
		}
		View alipay = sheet.findViewById(R.id.lin_pay_zfbmode);
		alipay.performClick();
		View payButton = sheet.findViewById(R.id.tv_to_pay);
		// a chosen mode turns 支付 white: it stays readable on its own background
		assertNotNull(payButton.getBackground());
		payButton.setClickable(true);
		payButton.performClick();
		// the pay flow's answer (on its own thread) comes back: an alert over the sheet, or the sheet closed
		final android.app.Dialog shown = sheet;
		java.util.function.BooleanSupplier answered = () -> !shown.isShowing()
				|| ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg) != null;
		for (int i = 0; i < 1500 && !answered.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(answered.getAsBoolean());
		assertFalse(pay.getPayStatus());

		// an order the server refuses also leaves it unpaid and the pay button usable again
		pay.handleOrderResult("订单不存在");
		assertFalse(pay.getPayStatus());
		assertTrue(payButton.isClickable());
	}
}
