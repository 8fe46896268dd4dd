/*
 * Red-gift dialog built from a single delimited info string. createView runs from the
 * MyNormalDialog constructor and splits apInfo into fields. It reads the name at 0, the type at 2,
 * the amount at 3, the threshold at 4, the time at 5, the gift name at 6 and a button flag at 7,
 * then fills the bound views. getInstance keeps a single cached instance, and dismiss clears it.
 * requestRedGift sends the claim request whose callback receives this dialog and the same apInfo.
 */
package com.soldanix.simulatetrade.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;

public class GetRedGiftDialog extends MyNormalDialog {
    public static final int TYPE_NEW2 = 1;
    public static final int TYPE_OPENED2 = 2;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_condition)
    TextView tvCondition;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_next)
    ImageView ivNext;
    /**
     * createView runs inside the superclass constructor, before this class's field initializers.
     * gravity, autoShow and style2 are therefore assigned only after it returns. The bound views
     * and rootLayout have no initializers, so they keep what createView set.
     */
    private int gravity=-1;
    private boolean autoShow=true;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.rela_root)
    RelativeLayout relaRoot;
    @Bind(R.id.tv_red_gift_name)
    TextView tvRedGiftName;
    private RelativeLayout rootLayout;
    private int style2 = TYPE_NEW2;

    public GetRedGiftDialog(@android.support.annotation.NonNull Context context, int themeResId, String contentStr) {
        super(context, themeResId, contentStr);
    }

    public GetRedGiftDialog(@android.support.annotation.NonNull Context context) {
        super(context);
    }

    private static GetRedGiftDialog instance = null;
    /**
     * Returns the cached dialog while one exists, ignoring the new context, theme and contentStr.
     * A fresh one is built only after dismiss has reset instance.
     */
    public static GetRedGiftDialog getInstance(@android.support.annotation.NonNull Context context, @android.support.annotation.StyleRes int themeResId, String contentStr) {
        if (instance == null) {
            synchronized (GetRedGiftDialog.class) {
                if (instance == null) {
                    instance = new GetRedGiftDialog(context, themeResId, contentStr);
                }
            }
        }

        return instance;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(Context context, String apInfo){
        View v = View.inflate(context, R.layout.dialog_red_gift, null);
        ButterKnife.bind(this,v);
        // The returned view becomes the base class's contentView, so the close button and the
        // enter animation act on rela_root, not on the whole inflated layout.
        rootLayout=(RelativeLayout)v.findViewById(R.id.rela_root);
        setContentView(v);
        int width= (int) DensityUtils.getScreenWidth(context);
        // The factor 1.0F makes the height equal to the screen width minus 76dp. On a 1080px
        // screen where dp2px gives 228, that is 852px.
        llRoot.getLayoutParams().height = (int) ((width - DensityUtils.dp2px(context, 76)) * 1.0F);

        String[] strings = ToolUtils.splitString(apInfo, "<\\^>");
        // apInfo must yield at least eight fields. Any type other than "1" or "2" leaves tvPrice
        // unchanged.
        switch (strings[2]){
            case "1":
                //现金或者元的时候
                String giftMoney="¥"+strings[3]+"元";
                SpannableString ss = new SpannableString(giftMoney);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) DensityUtils.dp2px(context, 24));
                // The span skips the leading "¥" and the trailing "元". For amount "50" the text
                // "¥50元" has length 4, so indices 1 to 3 cover "50".
                ss.setSpan(span, 1, (giftMoney.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan stylesSpan1 = new StyleSpan(Typeface.BOLD);
                ss.setSpan(stylesSpan1, 1, (giftMoney.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(ss);
                break;
            case "2":
                //折
                String zie = strings[3];
                String giftZhe=zie+" 折";
                SpannableString o = new SpannableString(giftZhe);
                AbsoluteSizeSpan spanZhe = new AbsoluteSizeSpan((int) DensityUtils.dp2px(context, 24));
                // The span covers all but the final "折". For "8" the text "8 折" has length 3, so
                // indices 0 to 2 enlarge "8 ".
                o.setSpan(spanZhe, 0, (giftZhe.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan stylesSpan2 = new StyleSpan(Typeface.BOLD);
                o.setSpan(stylesSpan2, 0, (giftZhe.length()-1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPrice.setText(o);
                break;
        }
        // A positive threshold gives "满100可用" for "100". Zero or a negative value shows "无门槛".
        if (ToolUtils.parseFloat(strings[4])>0){
            tvCondition.setText("满"+strings[4]+"可用");
        }else{
            tvCondition.setText("无门槛");
        }

        // A flag of "1" shows the lq_btn image, and any other value shows ck_btn.
        if (strings[7].equals("1")){
            ivNext.setImageResource(R.drawable.lq_btn);
        }else{
            ivNext.setImageResource(R.drawable.ck_btn);
        }
        tvRedGiftName.setText(strings[6]);
        tvTime.setText(strings[5]);
        tvName.setText(strings[0]);
        ivNext.setOnClickListener(new GiftClickListener(this,strings,context,apInfo));

        return rootLayout;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding nulls the views, and clearing instance lets the next getInstance build a new
        // dialog.
        ButterKnife.unbind(this);
        instance = null;
    }

    public void requestRedGift(LiveRoomTabActivity context, String apId, String apInfo) {
        int uId = AppSession.getInstance().getUser().getUid();
        // redGiftUrl is a format string that takes the current user's uid and then apId.
        String url = String.format(ApiUrls.redGiftUrl,uId,apId);
        context.getDataRequest().request(url, new GiftRequestCallback(this,context,apInfo));
    }
}
