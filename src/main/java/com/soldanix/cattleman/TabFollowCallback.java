/*
 * Handles the result of a follow toggle for CattleManTabActivity. A reply of "1" logs an analytics
 * event and shows one toast, and any other reply shows another. Either way, the raw reply goes to
 * updateFollowButton to redraw the custom button.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;

import com.soldanix.action.PaymentRequestHandler;
import com.soldanix.simulatetrade.utils.ToastUtil;

class TabFollowCallback implements PaymentRequestHandler.ResultCallback {
        final CattleManTabActivity activity;

        TabFollowCallback(CattleManTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String data) {

            if (TextUtils.equals(data, "1")) {
                com.umeng.analytics.MobclickAgent.onEvent(activity.mContext, "nrq_guanzhu");
                ToastUtil.showShortToast(activity, "关注成功");
            } else {
                ToastUtil.showShortToast(activity, "取消关注");
            }
            activity.updateFollowButton(activity.getCustomBtn(), data);
        }

    }
