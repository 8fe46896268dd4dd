package com.soldanix.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.core.UserManager;
import com.soldanix.other.LoginActivity;
import com.soldanix.other.RegisterPhoneActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.testing.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Against the server stand-in: check-in adds points once a day; a top-up ends unpaid, the balance unchanged; a coupon
 * redeems once; a verified phone opens the invitation code; avatars (system and uploaded) are served back; my posts and
 * replies; sent gifts; the message centre: the follow feeds, replies, notices and private messages with their unread counts. */
@RunWith(RobolectricTestRunner.class)
public class PointsServerTest {
	interface Cond {
		boolean ok();
	}

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// ApiUrls reads the host setting through a prefs singleton that outlives one test's application
		ApiUrls.setHost(AppServer.start(app).host());
	}

	@After
	public void guestAgain() {
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
	}

	private static void await(Cond c) throws InterruptedException {
		for (int i = 0; i < 600 && !c.ok(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("condition not reached", c.ok());
	}

	private static String dialogText(int id) {
		Dialog d = ShadowDialog.getLatestDialog();
		TextView t = d == null ? null : (TextView) d.findViewById(id);
		return t == null ? "" : t.getText().toString();
	}

	/** Registers a phone on the register screen and logs in with the password the reply gives, which it returns. */
	private String signUp(String phone) throws InterruptedException {
		Activity reg = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
		((TextView) reg.findViewById(R.id.reg_phonenum)).setText(phone);
		reg.findViewById(R.id.btnRegistry).performClick();
		await(new Cond() {
			public boolean ok() {
				return dialogText(R.id.txt_msg).matches("(?s).*\\d{4,}\\s*");
			}
		});
		String password = lastNumber(dialogText(R.id.txt_msg));
		logIn(phone, password);
		return password;
	}

	private void logIn(String name, String password) throws InterruptedException {
		AppSession.getInstance().getUser().setUid(UserManager.DEFAULT_UID);
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.edUser)).setText(name);
		((TextView) login.findViewById(R.id.edPassword)).setText(password);
		login.findViewById(R.id.btUrl_Login).performClick();
		await(new Cond() {
			public boolean ok() {
				return !AppSession.getInstance().getUser().isGuest();
			}
		});
	}

	/** The old message centre's follow page: its next page adds to the rows shown, and a tap on its footer row off the button opens nothing. */
	@Test
	public void theFollowPagesNextPageAddsToItsRows() throws Exception {
		signUp("13912347701");
		final int a = AppSession.getInstance().getUser().getUid();
		for (int i = 1; i <= 21; i++) assertTrue(post(String.format(ApiUrls.publishUrl, a, 0), "type=5&title=T" + i + "&content=abc").startsWith("1<|>"));
		signUp("13912347702");
		assertTrue(post(String.format(ApiUrls.FOLLOW_URL, a, AppSession.getInstance().getUser().getUid()), "").startsWith("1<|>"));
		final MessageActivity old = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final MsgGuanzhuFragment follows = fragment(old.getSupportFragmentManager(), MsgGuanzhuFragment.class);
		await(() -> follows.dataList.size() == 20);
		follows.listView.startLoadMore();
		await(() -> !follows.listView.isLoadingMore());
		assertEquals(21, follows.dataList.size());
		shadowOf(old).clearNextStartedActivities();
		follows.listView.performItemClick(null, follows.listView.getHeaderViewsCount() + 21, 0);
		assertEquals(null, shadowOf(old).getNextStartedActivity());
	}

	/** The 通知 page's next page adds to the rows shown: 20 fans' notices, then the welcome. */
	@Test
	public void theNoticesNextPageAddsToItsRows() throws Exception {
		signUp("13912347703");
		final int me = AppSession.getInstance().getUser().getUid();
		for (int fan = 1; fan <= 20; fan++) assertTrue(post(String.format(ApiUrls.FOLLOW_URL, me, 20000 + fan), "").startsWith("1<|>"));
		final MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.msg_tongzhi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final MsgTongzhiFragment notices = fragment(centre.getSupportFragmentManager(), MsgTongzhiFragment.class);
		await(() -> notices.dataList.size() == 20);
		notices.listView.startLoadMore();
		await(() -> !notices.listView.isLoadingMore());
		assertEquals(21, notices.dataList.size());
		assertEquals("欢迎加入，注册赠送100积分", notices.dataList.get(20)[3].split("<\\^>")[3]);
	}

	/** A long press marks an unread row of the message centre read: its badge goes. */
	@Test
	public void aLongPressedUnreadRowLosesItsBadge() throws Exception {
		signUp("13912347705");
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		centre.onClick(centre.findViewById(R.id.msg_sixin));
		shadowOf(Looper.getMainLooper()).idle();
		final NewMeassageFragment inbox = fragment(centre.getSupportFragmentManager(), NewMeassageFragment.class);
		await(() -> inbox.messages.size() == 1);
		assertEquals(View.VISIBLE, inbox.adapter.getView(0, null, inbox.listView).findViewById(R.id.user_num).getVisibility());
		assertTrue(inbox.listView.getOnItemLongClickListener().onItemLongClick(inbox.listView, null, 1, 1));
		assertEquals(View.GONE, inbox.adapter.getView(0, null, inbox.listView).findViewById(R.id.user_num).getVisibility());
	}

	/** A cancelled camera opens no crop of the photo an earlier one left. */
	@Test
	public void aCancelledCameraOpensNoCrop() throws Exception {
		signUp("13912347706");
		PersonalInformationActivity profile = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
		java.nio.file.Files.write(new java.io.File(profile.getCropImageUri().getPath()).toPath(), new byte[]{1});
		shadowOf(profile).clearNextStartedActivities();
		profile.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadowOf(profile).getNextStartedActivity());
	}

	/** A pull on the past coupons ends its refresh when the reply comes. */
	@Test
	public void pastCouponsStopRefreshingOnTheReply() throws Exception {
		signUp("13912347704");
		final PastCouponActivity past = Robolectric.buildActivity(PastCouponActivity.class).setup().get();
		past.xlv.autoRefresh();
		await(() -> !past.xlv.isRefreshing());
	}

	/** The side menu's 登录 opens the login screen once. */
	@Test
	public void theSideMenusLoginOpensOnce() throws Exception {
		android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
		SlidingMenuFragment menu = new SlidingMenuFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commitNow();
		menu.getView().findViewById(R.id.cen_login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(host).getNextStartedActivity());
	}

	/** The Me tab's 我的自选股 opens the watchlist once. */
	@Test
	public void theWatchlistItemOpensOnce() throws Exception {
		AppSession.getInstance().getUser().setUid(3001);
		PersonalCenterActivity me = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
		ListView list = ((com.soldanix.widget.pulltozoomview.PullToZoomListViewEx) me.findViewById(R.id.cen_scrollview)).getPullRootView();
		list.getAdapter().getView(1, null, list).findViewById(R.id.cen_zxg).performClick();
		assertEquals(com.soldanix.customStock.CustomStockActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(me).getNextStartedActivity());
	}

	@Test
	public void checkInAddsPointsOnceADay() throws Exception {
		signUp("13912340002");
		final IntegralTaskActivity tasks = Robolectric.buildActivity(IntegralTaskActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return !tasks.tasks.isEmpty();
			}
		});
		String checkIn = tasks.tasks.get(0)[7];
		tasks.openByType(checkIn);
		await(new Cond() {
			public boolean ok() {
				return dialogText(R.id.txt_title).startsWith("积分+");
			}
		});
		ShadowToast.reset();
		tasks.openByType(checkIn);
		await(new Cond() {
			public boolean ok() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("今天已经签到", ShadowToast.getTextOfLatestToast());
		// the wallet's 明细 lists the check-in's points
		String[] deal = newestDeal();
		assertEquals("每日签到（积分）", deal[1]);
		assertEquals("5", deal[3]);
	}

	@Test
	public void aNewAccountsLedgerStartsOnTheDayItWasMade() throws Exception {
		signUp("13912340040");
		final IntegralDetailActivity ledger = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
		final ListView list = ledger.findViewById(R.id.xlv);
		await(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("注册赠送", ((TextView) row.findViewById(R.id.txt_lx)).getText().toString());
		String made = ((TextView) row.findViewById(R.id.txt_time)).getText().toString();
		assertTrue(made.startsWith(com.soldanix.standin.Market.TODAY + " "));
		// the message centre's welcome notice, the same registration, reads that time (to the minute, as it shows times)
		final String[] notice = new String[2];
		firstNoticeOpened(1, notice);
		assertEquals(made.substring(0, 16), notice[1]);
	}

	/** A fan's 关注了您 notice, the newest, reads when he followed, after the account was made (its welcome). */
	@Test
	public void aFollowNoticeReadsWhenTheFollowCame() throws Exception {
		signUp("13912340131");
		final int me = AppSession.getInstance().getUser().getUid();
		final java.time.format.DateTimeFormatter seconds = java.time.format.DateTimeFormatter.ofPattern("HH:mm:ss");
		final String made = java.time.LocalTime.now().format(seconds);
		// the clock's second turns, then a fan follows him
		await(() -> !made.equals(java.time.LocalTime.now().format(seconds)));
		assertTrue(post(String.format(ApiUrls.FOLLOW_URL, me, 20001), "").startsWith("1<|>"));
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		centre.onClick(centre.findViewById(R.id.msg_sixin));
		shadowOf(Looper.getMainLooper()).idle();
		final NewMeassageFragment inbox = fragment(centre.getSupportFragmentManager(), NewMeassageFragment.class);
		await(() -> inbox.messages.size() == 1);
		inbox.listView.performItemClick(null, 1, 1);
		final MsgCommentListActivity notices = Robolectric.buildActivity(MsgCommentListActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		await(() -> notices.messages.size() == 2);
		assertEquals("user20001关注了您", notices.messages.get(0)[2].split("<\\^>")[3]);
		assertTrue(notices.messages.get(0)[1] + " after " + notices.messages.get(1)[1], notices.messages.get(0)[1].compareTo(notices.messages.get(1)[1]) > 0);
	}

	@Test
	public void topUpEndsUnpaid() throws Exception {
		signUp("13912340003");
		final PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("price", 10))
				.setup().get();
		// the fee reply enables the pay button; the Alipay stand-in then answers unpaid
		await(new Cond() {
			public boolean ok() {
				return pay.payStartpay.isClickable();
			}
		});
		final Dialog before = ShadowDialog.getLatestDialog();
		// the ButterKnife-bound handler, called directly (its debouncing flag is static across tests)
		pay.onClick(pay.findViewById(R.id.pay_zfbmode));
		pay.onClick(pay.payStartpay);
		// the pay flow reports back: anything but a paid answer is shown in an alert and keeps the screen
		await(new Cond() {
			public boolean ok() {
				Dialog d = ShadowDialog.getLatestDialog();
				return d != before && d != null && "提示".equals(dialogText(R.id.txt_title));
			}
		});
		// the order was created on the server (PRICE_ORDER) and the Alipay stand-in cancelled it
		assertEquals("取消支付", dialogText(R.id.txt_msg));
		assertTrue(!pay.isFinishing());
		assertTrue(pay.payStartpay.isClickable());
		// the wallet shows the server's balance, still none (a stale local figure is replaced)
		com.soldanix.simulatetrade.utils.PrefUtils.putUserData("yjb", (Object) 99f);
		final MyTreasureActivity wallet = Robolectric.buildActivity(MyTreasureActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return "0.00".equals(wallet.caifuYjb.getText().toString());
			}
		});
		// the unpaid top-up is listed under 我的订单 and opens its detail
		wallet.onClick(wallet.findViewById(R.id.caifu_order));
		final MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
				shadowOf(wallet).getNextStartedActivity()).setup().get();
		await(() -> orders.orders.size() == 1);
		assertEquals("10.00", orders.orders.get(0)[8]);
		orders.xlvOrder.performItemClick(null, 1, 1);
		final OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
				shadowOf(orders).getNextStartedActivity()).setup().get();
		await(() -> "等待支付".equals(detail.tvOrderDetailsState.getText().toString()));
		assertEquals(orders.orders.get(0)[0], detail.tvOrderDetailsOrderId.getText().toString());
		// 取消订单 (tap-sized) cancels it on the server and the detail reloads
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(tapSized(detail.findViewById(R.id.tv_order_details_cancel_order)));
		detail.onClick(detail.findViewById(R.id.tv_order_details_cancel_order));
		await(() -> "订单已取消".equals(detail.tvOrderDetailsState.getText().toString()));
	}

	@Test
	public void aCouponCodeRedeemsOnce() throws Exception {
		signUp("13912340004");
		final CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
		// The list the screen loads first must land before the redeem, or it replaces the list after it.
		await(new Cond() {
			public boolean ok() {
				return coupons.loading.getVisibility() == android.view.View.GONE;
			}
		});
		coupons.headHolder.etCoupon.setText("GIFT2026");
		coupons.headHolder.tvGet.performClick();
		await(new Cond() {
			public boolean ok() {
				return !coupons.coupons.isEmpty() && "GIFT2026".equals(coupons.coupons.get(0)[0]);
			}
		});
		final int redeemed = coupons.coupons.size();
		coupons.errorText.setText("");
		coupons.headHolder.tvGet.performClick();
		await(new Cond() {
			public boolean ok() {
				return coupons.errorText.getText().length() > 0;
			}
		});
		assertEquals(redeemed, coupons.coupons.size());
	}

	/** POSTs a form to an app API URL the way the app's screens do, returning the reply. */
	static String post(String url, String form) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes("UTF-8"));
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	private static boolean tapSized(View v) {
		return v.getHeight() >= 44 * v.getResources().getDisplayMetrics().density;
	}

	private static String lastNumber(CharSequence text) {
		return String.valueOf(text).replaceAll("(?s).*?(\\d+)\\s*$", "$1");
	}

	@Test
	public void aVerifiedPhoneAndAnInvitationCodeAFriendEnters() throws Exception {
		signUp("13912340005");
		final int uid = AppSession.getInstance().getUser().getUid();
		final ApprovePhoneActivity approve = Robolectric.buildActivity(ApprovePhoneActivity.class).setup().get();
		approve.phoneInput.setText("13612340005");
		// 获取验证码 and 提交 are tap-sized
		assertTrue(tapSized(approve.codeButton) && tapSized(approve.findViewById(R.id.rzp_tijiao)));
		approve.codeButton.performClick();
		await(new Cond() {
			public boolean ok() {
				return String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送");
			}
		});
		approve.codeInput.setText(lastNumber(ShadowToast.getTextOfLatestToast()));
		approve.findViewById(R.id.rzp_tijiao).performClick();
		await(new Cond() {
			public boolean ok() {
				return "认证成功".equals(dialogText(R.id.txt_msg));
			}
		});
		final MyInvitationActivity mine = Robolectric.buildActivity(MyInvitationActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return mine.codeText.getText().toString().equals("邀请码：" + uid);
			}
		});
		assertTrue(mine.stateText.getText().toString().startsWith("已邀请0位好友"));
		// a new friend taps 输入邀请码 on his invitation screen and enters the code
		String password = signUp("13912340006");
		View entry = Robolectric.buildActivity(MyInvitationActivity.class).setup().get().findViewById(R.id.inv_input);
		assertEquals(View.VISIBLE, entry.getVisibility());
		assertTrue(tapSized(entry));
		entry.performClick();
		Dialog input = ShadowDialog.getLatestDialog();
		((TextView) input.findViewById(R.id.inv_et)).setText(String.valueOf(uid));
		input.findViewById(R.id.inv_ok).performClick();
		await(new Cond() {
			public boolean ok() {
				return "邀请码填写成功".equals(dialogText(R.id.txt_msg));
			}
		});
		// the entry stays off from the next log-in
		logIn("13912340006", password);
		entry = Robolectric.buildActivity(MyInvitationActivity.class).setup().get().findViewById(R.id.inv_input);
		assertEquals(View.GONE, entry.getVisibility());
	}

	/** The avatar the server holds for the session user, as the profile screen reads it. */
	private String serverAvatar() throws Exception {
		final String[] url = new String[1];
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		AppSession.getInstance().getUser().requestUserInfo(AppSession.getInstance().getUser().getUid(),
				new com.soldanix.action.NetworkRequester(screen), null);
		AppSession.getInstance().getUser().setPhotoUrl("?");
		await(new Cond() {
			public boolean ok() {
				return !"?".equals(url[0] = AppSession.getInstance().getUser().getPhotoUrl());
			}
		});
		return url[0];
	}

	@Test
	public void aSystemAvatarAndAnUploadedOneAreServedBack() throws Exception {
		signUp("13912340007");
		final ChangeHeadimgActivity pick = Robolectric.buildActivity(ChangeHeadimgActivity.class).setup().get();
		android.widget.GridView grid = (android.widget.GridView) pick.findViewById(R.id.change_gv);
		grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
		await(new Cond() {
			public boolean ok() {
				return pick.isFinishing();
			}
		});
		assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
		String system = serverAvatar();
		assertTrue(system, system.endsWith("/files/tx3"));
		assertTrue(new java.net.URL(system).openStream().readAllBytes().length > 0);

		// a cropped picture: the crop screen's save step uploads the file and sets it as the avatar
		byte[] picture = {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9};
		final CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class,
				new Intent().setData(android.net.Uri.parse("file:///none.jpg"))).setup().get();
		java.nio.file.Files.write(new java.io.File(crop.saveDir, crop.outputFileName).toPath(), picture);
		new CropSaveCallback(crop).onSuccess(crop.getOutputUri());
		await(new Cond() {
			public boolean ok() {
				return crop.isFinishing();
			}
		});
		String uploaded = serverAvatar();
		assertTrue(uploaded, !uploaded.equals(system));
		assertTrue(java.util.Arrays.equals(picture, new java.net.URL(uploaded).openStream().readAllBytes()));
	}

	@Test
	public void myPostsAndRepliesListWhatIWrote() throws Exception {
		signUp("13912340008");
		final int uid = AppSession.getInstance().getUser().getUid();
		assertTrue(post(String.format(ApiUrls.publishUrl, uid, 0), "type=5&title=%E5%A4%8D%E7%9B%98" + uid + "&content=abc").startsWith("1<|>"));
		final MyPostsActivity posts = Robolectric.buildActivity(MyPostsActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return posts.postAdapter.getCount() == 1;
			}
		});
		com.soldanix.model.Post mine = posts.postAdapter.getPost(0);
		assertEquals("复盘" + uid, mine.title);
		assertTrue(post(String.format(ApiUrls.POST_COMMENT_URL, uid, 0), "id=" + mine.id + "&userId=" + uid + "&content=reply" + uid + "&rid=0")
				.startsWith("1<|>"));
		final MyResponseActivity replies = Robolectric.buildActivity(MyResponseActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return replies.responses.size() == 1;
			}
		});
		assertEquals("reply" + uid, replies.responses.get(0)[2]);
		assertEquals(String.valueOf(mine.id), replies.responses.get(0)[1]);
	}

	@Test
	public void aGiftSentInALiveRoomIsListed() throws Exception {
		signUp("13912340009");
		// in a live room, the gift icon opens the gift dialog; two flowers are sent from it
		Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("demo://demo.example/live?lid=2"))
				.setClass(app, com.soldanix.live.LiveRoomTabActivity.class);
		Activity room = Robolectric.buildActivity(com.soldanix.live.LiveRoomTabActivity.class, link).setup().get();
		await(() -> com.soldanix.simulatetrade.application.MyApplication.getInstance().getRoom().uid != 0);
		room.findViewById(R.id.iv_live_room_gift_or_face).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_gift) != null
				&& ((android.support.v7.widget.RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_live_gift)).getAdapter().getItemCount() > 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) dialog.findViewById(R.id.rv_live_gift);
		android.support.v7.widget.RecyclerView.ViewHolder flower = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
		list.getAdapter().bindViewHolder(flower, 0);
		flower.itemView.performClick();
		((TextView) dialog.findViewById(R.id.tv_live_gift_num)).setText("2");
		dialog.findViewById(R.id.tv_live_gift_send).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		await(() -> "赠送成功".equals(dialogText(R.id.txt_msg).trim()));
		final MyGiftActivity gifts = Robolectric.buildActivity(MyGiftActivity.class).setup().get();
		await(new Cond() {
			public boolean ok() {
				return findText(gifts.getWindow().getDecorView(), "数量：2") != null;
			}
		});
		assertTrue(findText(gifts.getWindow().getDecorView(), "鲜花") != null);
		// the wallet's 明细 lists the flowers' 20 points
		String[] deal = newestDeal();
		assertEquals("赠送鲜花（积分）", deal[1]);
		assertEquals("-20", deal[3]);
	}

	/** The newest row of the wallet's 明细, opened from the wallet as a user does. */
	private static String[] newestDeal() throws Exception {
		MyTreasureActivity wallet = Robolectric.buildActivity(MyTreasureActivity.class).setup().get();
		wallet.findViewById(R.id.head_btn).performClick();
		final DealDetailActivity ledger = Robolectric.buildActivity(DealDetailActivity.class,
				shadowOf(wallet).getNextStartedActivity()).setup().get();
		await(() -> !ledger.deals.isEmpty());
		return ledger.deals.get(0);
	}

	private static android.view.View findText(android.view.View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				android.view.View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T fragment(android.support.v4.app.FragmentManager fm, Class<T> type) {
		for (android.support.v4.app.Fragment f : fm.getFragments()) {
			if (type.isInstance(f)) return (T) f;
			T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
			if (inner != null) return inner;
		}
		return null;
	}

	@Test
	public void aNoticeOpensAsABlogWithItsText() throws Exception {
		signUp("13912340120");
		final Activity blog = firstNoticeOpened(1, new String[2]);
		await(() -> shows(blog.getWindow().getDecorView(), "欢迎加入，注册赠送100积分"));
	}

	/** A user's 19th notice (18 fans and the welcome) opens as itself, not as blog 19 (周末复盘). */
	@Test
	public void aNineteenthNoticeOpensItselfNotTheBlogOfThatNumber() throws Exception {
		signUp("13912340121");
		final int me = AppSession.getInstance().getUser().getUid();
		for (int fan = 1; fan <= 18; fan++) assertTrue(post(String.format(ApiUrls.FOLLOW_URL, me, 20000 + fan), "").startsWith("1<|>"));
		final String[] text = new String[2];
		final Activity blog = firstNoticeOpened(19, text);
		await(() -> shows(blog.getWindow().getDecorView(), text[0]));
		assertTrue(text[0], shows(blog.getWindow().getDecorView(), text[0]));
	}

	/** The message centre's 通知 page once it lists count notices: the first one tapped, the blog screen it opens; text[0] its text, text[1] its time. */
	private static Activity firstNoticeOpened(int count, String[] text) throws Exception {
		final MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
		centre.findViewById(R.id.msg_tongzhi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final MsgTongzhiFragment notices = fragment(centre.getSupportFragmentManager(), MsgTongzhiFragment.class);
		await(() -> notices.dataList.size() == count);
		text[0] = notices.dataList.get(0)[3].split("<\\^>")[3];
		text[1] = notices.dataList.get(0)[1];
		notices.listView.performItemClick(null, notices.listView.getHeaderViewsCount(), 0);
		return Robolectric.buildActivity(com.soldanix.blog.BlogActivity.class, shadowOf(centre).getNextStartedActivity()).setup().get();
	}

	private static boolean shows(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
		for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
			if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
		}
		return false;
	}

	@Test
	public void theMessageCentreFollowsWhatHappened() throws Exception {
		signUp("13912340010");
		final int a = AppSession.getInstance().getUser().getUid();
		assertTrue(post(String.format(ApiUrls.publishUrl, a, 0), "type=5&title=T" + a + "&content=abc").startsWith("1<|>"));
		// A buys at the market price (filled at once)
		assertTrue(post(String.format(ApiUrls.SUBMIT_ORDER_URL, a, 0), "stockcode=600000&prize=0&buycount=100").contains("\"rc\":\"1\""));
		signUp("13912340011");
		final int b = AppSession.getInstance().getUser().getUid();
		assertTrue(post(String.format(ApiUrls.FOLLOW_URL, a, b), "").startsWith("1<|>"));

		// B's follow feed (全部) names A's thread and opens it
		final NewMeassageActivity feedScreen = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		final AllFragment all = fragment(feedScreen.getSupportFragmentManager(), AllFragment.class);
		await(new Cond() {
			public boolean ok() {
				return all.rows.size() == 2;
			}
		});
		// the tab's list takes the page, so its rows are on screen
		assertTrue(all.xlv.getHeight() > 0);
		// A's buy (type 3, the stock and its price) and A's thread (type 1)
		int thread = all.rows.get(0)[0].equals("1") ? 0 : 1;
		String[] buy = all.rows.get(1 - thread)[6].split("<\\^>");
		assertEquals("3", all.rows.get(1 - thread)[0]);
		assertEquals("600000", buy[1]);
		assertEquals("user" + a, all.rows.get(thread)[2]);
		String tid = all.rows.get(thread)[6].split("<\\^>")[0];
		all.xlv.performItemClick(null, thread + 1, thread + 1);
		Intent open = shadowOf(feedScreen).getNextStartedActivity();
		assertEquals(com.soldanix.bbs.PostContentActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(Integer.parseInt(tid), open.getIntExtra("tid", 0));
		// the old message centre's follow page too
		final MessageActivity old = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final MsgGuanzhuFragment follows = fragment(old.getSupportFragmentManager(), MsgGuanzhuFragment.class);
		await(new Cond() {
			public boolean ok() {
				return follows.dataList.size() == 2;
			}
		});
		assertEquals(tid, follows.dataList.get(thread)[5]);
		// its trade row offers to buy the stock it names
		ListView rows = follows.listView;
		rows.getAdapter().getView(2 - thread, null, rows).findViewById(R.id.msg_gz_buy).performClick();
		Intent buyIt = shadowOf(old).getNextStartedActivity();
		assertEquals("600000", buyIt.getStringExtra("code"));
		assertEquals("浦发银行", buyIt.getStringExtra("name"));

		// B replies and writes to A
		assertTrue(post(String.format(ApiUrls.POST_COMMENT_URL, b, 0), "id=" + tid + "&userId=" + b + "&content=nice&rid=0").startsWith("1<|>"));
		assertTrue(post(ApiUrls.SEND_PRIVATE_MSG_URL, "uid=" + b + "&revuid=" + a + "&content=hello").startsWith("1<|>"));

		// A's messages: the reply, the notices (welcome, B's follow) and B's message, each unread
		AppSession.getInstance().getUser().setUid(a);
		NewMeassageActivity centre = Robolectric.buildActivity(NewMeassageActivity.class).setup().get();
		centre.onClick(centre.findViewById(R.id.msg_sixin));
		shadowOf(Looper.getMainLooper()).idle();
		final NewMeassageFragment inbox = fragment(centre.getSupportFragmentManager(), NewMeassageFragment.class);
		await(new Cond() {
			public boolean ok() {
				return inbox.messages.size() == 3;
			}
		});
		java.util.Map<String, String> unread = new java.util.HashMap<String, String>();
		for (String[] m : inbox.messages) unread.put(m[0], m[2]);
		assertEquals("{1=1, 6=2, 7=1}", new java.util.TreeMap<String, String>(unread).toString());
		// each row opens what it names: the chat with B, the notices, the replies
		inbox.listView.performItemClick(null, 3, 3);
		Intent chat = shadowOf(centre).getNextStartedActivity();
		assertEquals(com.soldanix.live.PrivateMessageActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(b, chat.getIntExtra("revuid", 0));
		inbox.listView.performItemClick(null, 2, 2);
		assertEquals("系统公告", shadowOf(centre).getNextStartedActivity().getStringExtra("title"));
		inbox.listView.performItemClick(null, 1, 1);
		// the reply list names who replied, reads them, and opens the thread at the reply
		final MsgCommentListActivity replies = Robolectric.buildActivity(MsgCommentListActivity.class,
				shadowOf(centre).getNextStartedActivity()).setup().get();
		await(new Cond() {
			public boolean ok() {
				return replies.messages.size() == 1;
			}
		});
		assertEquals("user" + b, replies.messages.get(0)[2].split("<\\^>")[1]);
		inbox.onRefresh();
		await(new Cond() {
			public boolean ok() {
				return inbox.messages.size() == 3 && "0".equals(inbox.messages.get(0)[2]);
			}
		});
		replies.xlv.performItemClick(null, 1, 1);
		assertEquals(Integer.parseInt(tid), shadowOf(replies).getNextStartedActivity().getIntExtra("tid", 0));
		// the old message centre's private messages
		final MessageActivity mine = Robolectric.buildActivity(MessageActivity.class).setup().get();
		final MsgSixinFragment talks = fragment(mine.getSupportFragmentManager(), MsgSixinFragment.class);
		await(new Cond() {
			public boolean ok() {
				return talks.messages.size() == 1;
			}
		});
		assertEquals(String.valueOf(b), talks.messages.get(0)[0]);
		assertEquals("hello", talks.messages.get(0)[6]);
		// its 通知 tab lists A's notices, B's follow the newest
		mine.findViewById(R.id.msg_tongzhi).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final MsgTongzhiFragment notices = fragment(mine.getSupportFragmentManager(), MsgTongzhiFragment.class);
		await(() -> notices.dataList.size() == 2);
		assertEquals("user" + b + "关注了您", notices.dataList.get(0)[3].split("<\\^>")[3]);
		// deleted, the conversation stays off the list
		talks.selectedIndex = 0;
		talks.deleteMessage(b);
		await(new Cond() {
			public boolean ok() {
				return talks.messages.isEmpty();
			}
		});
		final MsgSixinFragment again = fragment(Robolectric.buildActivity(MessageActivity.class).setup().get()
				.getSupportFragmentManager(), MsgSixinFragment.class);
		await(new Cond() {
			public boolean ok() {
				return again.loadingView.getVisibility() == android.view.View.GONE;
			}
		});
		assertTrue(again.messages.isEmpty());
	}
}
