/*
 * Shows a bottom-anchored sheet for sending a gift to one receiver. The sheet holds a four-column
 * grid of up to eight gifts, a count display with add and subtract buttons, the balance, and send
 * and recharge actions. build() inflates the views, attaches click objects that each receive this
 * dialog, and requests the gift list. The sheet appears only after a successful list response,
 * inside handleGiftListResponse. Sending posts the selected gift, its price, the receiver's uid
 * and a count, and handleSendResponse turns the reply into a message or a recharge prompt.
 */
package com.soldanix.action;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.model.Gift;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveGiftDialog {

    /**
     * These are the texts shown until a gift list arrives. Fields 3 and 4 of that response replace
     * them.
     */
    String balanceText = "0.00";
    String pointsText = "0";

    List<Gift> gifts = new ArrayList<Gift>();
	private GiftAdapter adapter;
    private RecyclerView giftList;
    private TextView sendView;
	private TextView payView;
	private TextView balanceView;


	private ImageView subtractButton;

	private ImageView addButton;

	private BaseActivity app;

    Dialog dialog;
    private LinearLayout bgLayout;
    TextView numView;

    TeacherProfile receiver;

	Context context;
    private Display display;

    /**
     * The gift that sendGift sends. It must be set before a send, because sendGift reads its id
     * and price.
     */
    Gift selectedGift;
    protected ProgressDialog progressDialog;

    public LiveGiftDialog(BaseActivity app, TeacherProfile receiver){
        this.app = app;
        this.context = app;
        this.receiver = receiver;

        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LiveGiftDialog build(){
        View view = LayoutInflater.from(context).inflate(R.layout.view_live_gift_dialog, null);
        view.setMinimumWidth(display.getWidth());
        bgLayout = (LinearLayout)view.findViewById(R.id.lin_live_gift_bg);
        giftList = (RecyclerView) view.findViewById(R.id.rv_live_gift);
		payView = (TextView)view.findViewById(R.id.tv_live_gift_pay);
        balanceView = (TextView)view.findViewById(R.id.tv_live_gift_balance);
        numView = (TextView)view.findViewById(R.id.tv_live_gift_num);
		sendView = (TextView)view.findViewById(R.id.tv_live_gift_send);
		subtractButton = (ImageView)view.findViewById(R.id.iv_live_gift_num_subtract);
		addButton = (ImageView)view.findViewById(R.id.iv_live_gift_num_add);

		adapter = new GiftAdapter();

        // With four columns, the eight-cell cap in getItemCount fills at most two rows.
        giftList.setLayoutManager(new GridLayoutManager(context, 4));
        giftList.setAdapter(adapter);

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM
                | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        bindListeners();

        loadGifts();

        return this;
    }

    private void bindListeners() {

		addButton.setOnClickListener(new GiftCountIncreaseClick(this));
		subtractButton.setOnClickListener(new GiftCountDecreaseClick(this));

        // 发送
        sendView.setOnClickListener(new GiftSendClick(this));

		payView.setOnClickListener(new GiftRechargeClick(this));
	}

	class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder>{
		final LiveGiftDialog dialog = LiveGiftDialog.this;
		/**
		 * -1 means no cell is highlighted.
		 */
		int selectedPosition = -1;

		@Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_gift_dialog, parent, false));
			return viewHolder;
		}

		@Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
			try {
				Gift gift = gifts.get(position);

                ImageLoader.loadStringIntoViewWithOptions(context, gift.getPicUrl(), holder.ivLiveGiftIcon, null, new int[]{R.drawable.no_img});
                holder.tvLiveGiftName.setText(gift.getName());
                holder.tvLiveGiftPrice.setText(""+gift.getPrice());
                holder.tvLiveGiftPriceUnit.setText(gift.getGiftUnit());
				// The selected cell gets a border background, and its icon grows to 1.2 times its
				// size about its center over 300 ms. It keeps that size after the animation ends.
				if(selectedPosition!=-1 && selectedPosition==position){
					holder.relLiveGiftRootView.setBackgroundResource(R.drawable.btn_yuanjiaoxian_gift);
					Animation a = new ScaleAnimation(1f,1.2f,1f,1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					a.setDuration(300);
					a.setFillAfter(true);
					holder.ivLiveGiftIcon.startAnimation(a);
				}else{
					// The background is reset and any enlargement is cleared.
					holder.relLiveGiftRootView.setBackgroundDrawable(null);
					holder.ivLiveGiftIcon.clearAnimation();
				}
				// Each bind attaches a fresh click object holding this adapter and the cell's
				// position.
				holder.itemView.setOnClickListener(new GiftItemClick(this, position));
			} catch (Exception e) {
				AppLogger.logException(e);
			}
		}

		@Override
		public int getItemCount() {
			// Caps the grid at eight cells: with eleven gifts loaded, only the first eight appear.
			return gifts.size()<=8?gifts.size():8;
		}

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.iv_live_gift_icon)
            ImageView ivLiveGiftIcon;
            @Bind(R.id.tv_live_gift_name)
            TextView tvLiveGiftName;
            @Bind(R.id.tv_live_gift_price)
            TextView tvLiveGiftPrice;
            @Bind(R.id.tv_live_gift_price_unit)
            TextView tvLiveGiftPriceUnit;
            @Bind(R.id.rel_live_gift_root_view)
            RelativeLayout relLiveGiftRootView;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
	}

    /**
     * note is the count sent as giftnum. giftprice is the selected gift's stored price, not
     * multiplied by note, and remarks is always empty.
     */
    void sendGift(int note) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("giftid", "" + selectedGift.getId());
        params.put("giftprice", "" + selectedGift.getPrice());
        params.put("revuid", ""+receiver.uid);
        params.put("giftnum", ""+note);
        params.put("remarks","");

        String url = String.format(ApiUrls.SEND_GIFT, AppSession.getInstance().getUser().getUserId());
        app.getDataRequest().requestPost(params, url, new GiftResponseCallback(this));
    }

    /**
     * Status "1" shows the server message with a button whose handler receives this dialog. Status
     * "-5" offers recharging, using field 1 as the message. Any other status shows the message
     * with a plain confirm. If the reply has fewer than two fields, the error is caught and logged
     * and no dialog appears.
     */
    void handleSendResponse(String response) {
		try {
			String[] result = ToolUtils.splitNonEmpty(response, "<\\|>");

			if(TextUtils.equals(result[0], "1")){
				AlertDialogBuilder d=new AlertDialogBuilder(context).build();
				d.setTitle("提示").setMessage(result[1])
						.setPositiveButton("我知道了", new GiftDialogDismissClick(this)).show();
			}else if(result[0].equals("-5")){
				showRechargeDialog(result[1]);
			}else{
				AlertDialogBuilder d=new AlertDialogBuilder(context).build();
				d.setTitle("提示").setMessage(result[1])
						.setPositiveButton("确认", null).show();
			}

		} catch (Exception e) {
			AppLogger.logException(e);
		}
	}

    /**
     * Creates a new indeterminate, cancelable progress dialog only when none is showing, so
     * repeated calls do not stack them.
     */
    protected void showProgress() {
        if(progressDialog==null || !progressDialog.isShowing()){
            progressDialog = ProgressDialog.show(context, "", "正在赠送...", true,true);
        }
    }

    /**
     * The positive button's handler receives this dialog, and the negative button has no handler.
     */
    final void showRechargeDialog(String msg){
	    new AlertDialogBuilder(context).build().setTitle("提示").setMessage(msg)
	            .setPositiveButton("充值", new RechargeLinkClick(this))
                .setNegativeButton("取消", null).show();
    }

	final void showPointsDialog(String msg){
	    new AlertDialogBuilder(context).build().setTitle("提示").setMessage(msg)
	            .setPositiveButton("获取积分", new IntegralTaskLinkClick(this))
                .setNegativeButton("取消", null)
	            .show();
    }

	/**
	 * The response goes to the callback object built around this dialog. build() calls this
	 * method, so each build issues one request.
	 */
	private void loadGifts() {
        String url = String.format(ApiUrls.GIFT_LIST, AppSession.getInstance().getUser().getUserId());
        app.getDataRequest().requestGet(url, new GiftErrorCallback(this));
	}

    /**
     * On success field 0 is "1", field 3 holds the balance, field 4 the points and field 5 the
     * gifts separated by <~>. With any other status, field 1 is toasted and the previous gifts and
     * texts remain.
     */
    final void handleGiftListResponse(String response) {
		if(!TextUtils.isEmpty(response)){
			try {
				// The -1 limit keeps trailing empty fields, so index 5 still exists when the gift
				// list is empty.
				String[] outerGroup = response.split("<\\|>", -1);
				if (outerGroup[0].equals("1")) {
					gifts.clear();
					balanceText = outerGroup[3];
                    pointsText = outerGroup[4];
					// Example: "7<^>Rose<^>1.5<^>pic<^>coin" becomes id 7, price 1.5 and the first
					// unit label. Any unit code other than coin gets the second label.
					for (String giftString:outerGroup[5].split("<~>")){
                        // A record that fails, such as one with fewer than five fields, is printed
                        // and skipped while the rest still load.
                        try {
                            String[] g = giftString.split("<\\^>");
                            Gift gift = new Gift();
                            gift.setId(ToolUtils.parseInt(g[0]));
                            gift.setName(g[1]);
                            gift.setPrice(ToolUtils.parseFloat(g[2]));
                            gift.setPicUrl(g[3]);
                            gift.setGiftUnit(g[4].equals("coin") ? "赢家币" : "积分");
                            gifts.add(gift);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
					}

                    balanceView.setText(balanceText);
                    // This runs on every successful load, and show() ignores the call when the
                    // sheet is already up.
                    show();
					adapter.notifyDataSetChanged();
				}else{
					ToastUtil.showShortToast(context, outerGroup[1]);
				}
			} catch (Exception e) {
				AppLogger.logException(e);
			}

		}
	}

	public void show(){
		if(dialog!=null && !dialog.isShowing()){
			dialog.show();
		}
	}

}
