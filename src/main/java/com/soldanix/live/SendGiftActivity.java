/*
 * Lets the user send a gift, with a quantity and an optional message, to the profile returned by
 * the application's getRoom. onCreate reads the Gift and score extras, fills the views, attaches
 * the count and send listener classes, and requests the account balance. onGiftInfoLoaded then
 * shows either the coin balance from the reply or the score extra, depending on the gift's unit.
 * sendGift posts the gift, receiver and quantity, and handleSendResult turns the "<|>"-separated
 * reply into a success, recharge or error dialog. onPause posts a BooleanWrapper event through
 * EventBus unless the user left with back.
 */
package com.soldanix.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.BooleanWrapper;
import com.soldanix.model.Gift;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SendGiftActivity extends BaseActivity {

    /**
     * Kept so showSendingDialog can tell whether a sending dialog is already on screen.
     */
    protected ProgressDialog progressDialog;
    /**
     * Set by back and onBackPressed, and read in onPause to tell a user exit from other pauses.
     */
    boolean exitedByUser;
    protected Object lock = new Object();
    Gift gift;
    EditText numberEdit, giftMessageEdit;
    private TextView giftBonusView;
    private ImageView minusButton;
    private ImageView addButton;
    TextView totalPriceView;
    private TextView unitTopView;
    private TextView unitBottomView;
    /**
     * Filled from field 3 of the balance reply; stays null until that reply succeeds.
     */
    String remainingBalance;
    String score;
    int quantity = 1;
    int step = 1;
    String pendingRemarks = null;
    TeacherProfile user = new TeacherProfile();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_gift);
        // Replaces the placeholder profile with the application's current room profile, whose uid
        // becomes the gift's receiver.
        user = ((MyApplication) getApplication()).getRoom();
        Intent intent = getIntent();
        // Must be a Gift. The bindings below and every later method dereference it without a
        // check.
        gift = (Gift) intent.getSerializableExtra("gift");
        score = intent.getStringExtra("score");

        setTitleText("赠送");
        TextView nameView = (TextView) findViewById(R.id.sg_gname);
        TextView priceView = (TextView) findViewById(R.id.sg_gprice);
        ImageView imageView = (ImageView) findViewById(R.id.sg_gpic);
        totalPriceView = (TextView) findViewById(R.id.sg_zongjia);
        unitTopView = (TextView) findViewById(R.id.top_unit);
        unitBottomView = (TextView) findViewById(R.id.bottom_unit);
        numberEdit = (EditText) findViewById(R.id.sg_num);
        giftMessageEdit = (EditText) findViewById(R.id.sg_zengyan);
        giftBonusView = (TextView) findViewById(R.id.sg_zengsong);
        minusButton = (ImageView) findViewById(R.id.sg_ivjian);
        addButton = (ImageView) findViewById(R.id.sg_ivadd);
        TextView userView = (TextView) findViewById(R.id.sg_rename);

        // 绑定数据
        ImageLoader3.getInstance().displayImage(gift.getPicUrl(), imageView, ImageLoaders.getNoImageOptions());
        nameView.setText(gift.getName());
        priceView.setText("" + gift.getPrice());
        // The total starts at one unit's price because quantity starts at 1.
        totalPriceView.setText("" + gift.getPrice());
        userView.setText(user.name);

        // 赠言输入框，过滤特殊字符并限制长度
        giftMessageEdit.setFilters(new InputFilter[]{
                new SpecialCharFilter(), new InputFilter.LengthFilter(100)
        });

        // set click listeners
        setListeners();

        // load info
        loadGiftInfo();

    }

    private void loadGiftInfo() {
        String url = String.format(ApiUrls.BALANCE_URL, AppSession.getInstance().getUser().getUid());

        getDataRequest().requestGet(url, new SendGiftCallback(this));
    }

    final void onGiftInfoLoaded(String url) {
        // Split without a limit, so trailing empty fields are dropped. Only status "1" continues;
        // any other status leaves the unit labels as they are.
        String[] param = url.split("<\\|>");
        if (!param[0].equals("1")) {
            return;
        }
        // balance
        remainingBalance = param[3];
        if (gift.getGiftUnit().equals("赢家币")) {
            unitTopView.setText("赢家币");
            SpannableString spannableString = new SpannableString(" 赢家币，剩余赢家币：" + remainingBalance);
            // 11 is the length of the prefix " 赢家币，剩余赢家币：" (a space, ten characters), so only the
            // balance after it is coloured red.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_red)), 11, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unitBottomView.setText(spannableString);
        } else {
            unitTopView.setText("积分");
            // The score comes from the intent extra, not from the balance reply. The span starts
            // at 9, the length of " 积分，剩余积分：".
            SpannableString spannableString = new SpannableString(" 积分，剩余积分：" + score);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_red)), 9, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            unitBottomView.setText(spannableString);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        // Returning to this screen, for example from the recharge page, re-requests the balance so
        // the labels are current.
        super.onRestart();
        // refresh balance info
        loadGiftInfo();
    }

    private void setListeners() {
        numberEdit.setOnFocusChangeListener(new GiftCountFocusListener(this));
        numberEdit.addTextChangedListener(new GiftCountWatcher(this));
        minusButton.setOnClickListener(new GiftCountDecrementListener(this));
        addButton.setOnClickListener(new GiftCountIncrementListener(this));
        giftBonusView.setOnClickListener(new SendGiftClickListener(this));
    }

    protected void showSendingDialog() {
        // Prevents stacking a second dialog when send is tapped twice. The dialog is indeterminate
        // and can be cancelled by the user.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = ProgressDialog.show(this, "", "正在赠送...", true, true);
    }

    /**
     * Numbers are sent as decimal strings. The receiver goes in the form parameters, while the
     * sender's uid goes in the URL below.
     */
    final void sendGift(int giftNum, String remarks) {
        Map<String, String> params = new HashMap<>();
        params.put("giftid", gift.getId() + "");
        params.put("giftprice", gift.getPrice() + "");
        params.put("revuid", user.uid + "");
        params.put("giftnum", giftNum + "");
        params.put("remarks", remarks);

        String url = String.format(ApiUrls.SEND_GIFT_URL, AppSession.getInstance().getUser().getUid());
        getDataRequest().requestPost(params, url, new SendGiftRequestCallback(this));

    }

    final void handleSendResult(String url) {
        String[] param = url.split("<\\|>");
        // Status "1" shows the server's message with a confirm button. "-5" offers recharge, and
        // any other status shows the message with a single confirm button.
        if (param[0].equals("1")) { // succeed

            new AlertDialogBuilder(this).build().
                    setTitle("提示").setMessage(param[1]).
                    setPositiveButton("确定", new SendGiftDoneListener(this)).
                    setNegativeButton("取消", null).show();


        } else {
            if (param[0].equals("-5")) {
                showRechargeDialog(param[1]);
            } else {
                new AlertDialogBuilder(this).build().
                        setTitle("提示").setMessage(param[1]).
                        setPositiveButton("确认", null).show();
            }

        }
    }

    final void showRechargeDialog(String msg) {
        new AlertDialogBuilder(this).build().
                setTitle("提示").setMessage(msg).
                setPositiveButton("充值", new RechargeClickListener(this)).
                setNegativeButton("取消", null).show();
    }

    /**
     * Offers a button that opens SendGiftIntegralTaskClickListener, the score counterpart of
     * showRechargeDialog.
     */
    final void showScoreDialog(String msg) {
        new AlertDialogBuilder(this).build().
                setTitle("提示").setMessage(msg).
                setPositiveButton("获取积分", new SendGiftIntegralTaskClickListener(this)).
                setNegativeButton("取消", null).show();
    }

    @Override
    public void back(View view) {
        super.back(view);
        // onPause runs after this method returns, so the flag is already set when onPause reads
        // it.
        exitedByUser = true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitedByUser = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause not caused by back, such as another screen covering this one, posts
        // BooleanWrapper(true) for subscribers.
        if (!exitedByUser) {
            EventBus.getDefault().post(new BooleanWrapper(true));
            exitedByUser = false;
        }
    }
}
