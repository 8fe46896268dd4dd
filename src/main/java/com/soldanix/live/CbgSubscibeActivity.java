/*
 * Shows the payment summary for a course subscription and sends the subscribe request. onCreate
 * fills the views from the string array passed in the intent, and onResume reloads the coupon data
 * each time the screen returns. The buy tap encrypts the user id with the subscription id and
 * posts it. onSuccess reads the status code and shows a success dialog, a recharge prompt or a
 * toast.
 */
package com.soldanix.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;

import java.util.HashMap;
import java.util.Map;

/**
 * 订阅详情——课程
 *
 */
public class CbgSubscibeActivity extends BaseActivity implements NetworkRequester.ResponseCallback{


    @Bind(R.id.dy_tx)
    ImageView dyTx;
    @Bind(R.id.dy_name)
    TextView dyName;
    @Bind(R.id.dy_fuwudate)
    TextView dyFuwudate;
    @Bind(R.id.dy_price)
    TextView dyPrice;
    @Bind(R.id.dy_yue)
    TextView dyYue;
    @Bind(R.id.dy_chongzhi)
    TextView dyChongzhi;
    @Bind(R.id.dy_buy)
    Button dyBuy;

    /**
     * Course fields from the launching intent; indices 2, 4, 6, 10 and 11 fill the views as in
     * CBGInfoActivity, and index 5 is the subscription id sent when buying.
     */
    String[] itemInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cbg_subscibe);
        setTitleText("支付");
        ButterKnife.bind(this);
        // The intent must carry a "data" array with at least 12 entries, or the reads below fail.
        itemInfo = getIntent().getStringArrayExtra("data");
        ImageLoader3.getInstance().displayImage(itemInfo[2],dyTx, ImageLoaders.getAvatarOptions());
        dyName.setText(Html.fromHtml("<font color='#3aa4f5'>"+itemInfo[4]+"</font>|"+itemInfo[6]));
        dyFuwudate.setText(itemInfo[11]);
        dyPrice.setText(itemInfo[10]);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from the recharge screen reloads the
        // coupon data.
        new CbgSubscribeSliderListener(this).loadCouponInfo(mContext,getDataRequest());
    }

    @OnClick({R.id.dy_chongzhi, R.id.dy_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            //充值
            case R.id.dy_chongzhi:
                startActivity(new Intent(mContext,ChongzhiActivity.class));

                break;
            //购买
            case R.id.dy_buy:
                purchase();

                break;
        }
    }

    private void purchase()
    {
        // If encryption throws, content stays null and the request still goes out with that null
        // value.
        String content = null;
        try {
            AesCipher cipher=new AesCipher();
            content=cipher.encrypt(AppSession.getInstance().getUser().getUserId()+","+itemInfo[5]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //0 用户id<,>1 订阅ID

        Map<String,String> params = new HashMap<String,String>();
        params.put("content",content);

        // The reply arrives in onSuccess or onError2 on this activity.
        getDataRequest().requestPost(params, ApiUrls.SUBSCRIBE_COURSE_URL,this);
    }


    @Override
    public void onSuccess(String data) {

        if(!TextUtils.isEmpty(data)) {
            // Field 0 is the status: "1" shows the success dialog, "-6" shows field 1 with a
            // button that runs the recharge listener, and any other code shows field 1 as a toast,
            // so those replies need a second field.
            String[] splits = data.split("<\\|>");
            if (splits[0].equals("1")) {
                new AlertDialogBuilder(mContext).build().setPositiveButton("确认",new CbgSubscribeOpenCbgClickListener(CbgSubscibeActivity.this)).setTitle("提示").setMessage("订阅成功").show();
            } else if(splits[0].equals("-6")){
                new AlertDialogBuilder(mContext).build().setPositiveButton("确认",new CbgSubscribeRechargeClickListener(CbgSubscibeActivity.this)).setNegativeButton("取消",null).setTitle("提示").setMessage(splits[1]).show();
            }else
            {
                showToast(splits[1]);
            }
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {

    }
}
