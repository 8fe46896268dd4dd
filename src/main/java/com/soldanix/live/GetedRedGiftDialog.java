/*
 * Shows a dialog telling the user that a coupon has been issued to their account. createView
 * inflates the layout, lets ButterKnife fill the annotated fields, sizes the list area to the
 * screen and builds the message from a delimited data string; dismiss releases the bindings
 * afterwards.
 */
package com.soldanix.live;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.MyNormalDialog;
import com.soldanix.simulatetrade.utils.ToolUtils;

public class GetedRedGiftDialog extends MyNormalDialog {


    private RelativeLayout contentRoot;
    Context context;

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.rela_root)
    RelativeLayout relaRoot;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_next)
    TextView ivNext;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;

    public GetedRedGiftDialog(@NonNull Context context) {
        super(context);
    }

    private String data;

    public GetedRedGiftDialog(@NonNull Context context, int themeResId, String data) {
        super(context, themeResId, data);
        this.data = data;
        this.context = context;
    }

    @Override
    public View createView(Context context, String data) {
        View view = View.inflate(context, R.layout.dialog_getted_red_gift, null);
        ButterKnife.bind(this, view);
        contentRoot = (RelativeLayout) view.findViewById(R.id.rela_root);
        setContentView(view);
        // The height is 88% of the screen height less 76dp, truncated. On a 1920px screen at
        // density 3, 76dp is 228px, so (1920 − 228) × 0.88 = 1488.96, which gives 1488px.
        llRoot.getLayoutParams().height = (int) (((int) DensityUtils.getScreenHeight(context)
                - DensityUtils.dip2px(context, 76.0F)) * 0.88);
        // data must split on "<^>" into at least four fields. Field 2 picks the wording, with "1"
        // for an amount in yuan and any other value for a discount, and field 3 is the value
        // shown.
        String[] str = ToolUtils.splitString(data, "<\\^>");
        //1-優惠   2-折扣

        if (str[2].equals("1")) {
            tvName.setText(str[3] + "元优惠券已发放至您的账户");
        } else {
            tvName.setText(str[3] + "折优惠券已发放至您的账户");
        }
        ivNext.setOnClickListener(new CouponClickListener(this));
        return contentRoot;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding after dismiss sets the view fields to null, so nothing may touch them once the
        // dialog is gone.
        ButterKnife.unbind(this);
    }
}
