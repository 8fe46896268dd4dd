/*
 * Shows the add-WeChat dialog with the fragment's WeChat number, link and description after
 * logging an analytics event chosen by opinionType.
 */
package com.soldanix.cattleman;

import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OpinionRepairClickListener implements View.OnClickListener {
    final CattleManOpinionFragment fragment;

    OpinionRepairClickListener(CattleManOpinionFragment cattleManOpinionFragment) {
        fragment = cattleManOpinionFragment;
    }

    @Override
    public void onClick(View view) {
        // With no wxNumber, the tap is ignored and no event is logged.
        if (!TextUtils.isEmpty(fragment.wxNumber)) {
            // opinionType 1 logs one event name; every other type logs the other.
            if (fragment.opinionType == 1) {
                MobclickAgent.onEvent(fragment.hostActivity, "nrq_qb_wxzl");
            } else {
                MobclickAgent.onEvent(fragment.hostActivity, "nrq_jp_wxzl");
            }
            fragment.showAddWxDialog(fragment.hostActivity, fragment.wxNumber, fragment.wxLink, fragment.wxDesc);
        }
    }
}
