/*
 * Turns a tap on the strategy stock list into a jump to the main quote screen. The tapped row
 * becomes the current entity in MarketConfigCache. Each row of the activity's items then becomes
 * an entity, taking its name and index from StockCodeTable when a match is found, and the array is
 * sent as "datas" with "isxunhuan" set.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class MarketStrategyStockItemClickListener implements AdapterView.OnItemClickListener {

    final MarketStrategyStockActivity activity;

    MarketStrategyStockItemClickListener(MarketStrategyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) //第一个headerview
            return;
        // Position 0 returns early; other positions are shifted down by 3 before indexing items,
        // so list position 3 reads items[0].
        position = position - 3;
        // Exceptions thrown inside, for example by an out-of-range items index, are logged through
        // AppLogger and the click simply does nothing more.
        try {
            KeyWizardStockEntity entity = new KeyWizardStockEntity();
            entity.code = ToolUtils.parseInt(activity.items.get(position)[0]);
            if (entity.code == 0) return;
            // No 600000 adjustment is made here; the millions part of the code is the market, so
            // 1000001 gives market 1.
            entity.market = (int) Math.floor(entity.code / 1000000);
            entity.name = activity.items.get(position)[1];
            //获取指数类型
            entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);
            MarketConfigCache.getInstance().setEntity(entity);
            //组成列表数据，跳转到行情首页
            KeyWizardStockEntity[] datas = new KeyWizardStockEntity[activity.items.size()];
            for (int k = 0; k < activity.items.size(); k++) {
                KeyWizardStockEntity en = new KeyWizardStockEntity();
                en.code = ToolUtils.parseInt(activity.items.get(k)[0]);
                en.resolveMarketAndIndex();
                Notice notice = StockCodeTable.getInstance().findEntry(en.code);
                // When StockCodeTable has no entry for the code, the entity keeps only what
                // resolveMarketAndIndex set and its name is not assigned.
                if (notice != null) {
                    en.name = notice.title;
                    en.index = notice.type;
                }
                datas[k] = en;
            }
            Intent intent = new Intent(activity, QM_MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("datas", datas);
            bundle.putBoolean("isxunhuan", true);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
