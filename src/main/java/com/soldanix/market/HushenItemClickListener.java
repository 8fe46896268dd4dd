/*
 * Opens the main quote screen when a row of the fragment's fiveMinutesData is tapped. The tapped
 * row becomes the current entity in MarketConfigCache, and the full list is converted row by row
 * into entities. These are sent as "datas" with "isxunhuan" set to true.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.soldanix.simulatetrade.utils.ToolUtils;

/**
 * 沪深五分钟点击事件监听器，点击后进入主流程
 */
class HushenItemClickListener implements AdapterView.OnItemClickListener {

    final MarketHushenFragment fragment;

    HushenItemClickListener(MarketHushenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KeyWizardStockEntity entity = new KeyWizardStockEntity();
        entity.code = ToolUtils.parseInt(fragment.fiveMinutesData.get(position)[0]);
        // A code that parses to 0 returns before the cache or the screen is touched.
        if (entity.code == 0) return;
        // Codes under 600000 are moved up by 1000000. For example, 2 becomes 1000002, so the
        // integer quotient gives market 1 and the remainder 2 is the in-market code passed to
        // getMarketFlag.
        if (entity.code < 600000) {
            entity.code += 1000000;
        }
        entity.market = (int) Math.floor(entity.code / 1000000);
        entity.name = fragment.fiveMinutesData.get(position)[1];
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
        MarketConfigCache.getInstance().setEntity(entity);
        //组成列表数据，跳转到行情首页
        KeyWizardStockEntity[] datas = new KeyWizardStockEntity[fragment.fiveMinutesData.size()];
        // The same 600000 adjustment is applied to every row, but zero codes are kept, and
        // resolveMarketAndIndex fills market and index.
        for (int k = 0; k < fragment.fiveMinutesData.size(); k++) {
            KeyWizardStockEntity en = new KeyWizardStockEntity();
            en.code = ToolUtils.parseInt(fragment.fiveMinutesData.get(k)[0]);
            if (en.code < 600000) {
                en.code += 1000000;
            }
            en.name = fragment.fiveMinutesData.get(k)[1];
            en.resolveMarketAndIndex();
            datas[k] = en;
        }
        Intent intent = new Intent(fragment.getContext(), QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("datas", datas);
        bundle.putBoolean("isxunhuan", true);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
