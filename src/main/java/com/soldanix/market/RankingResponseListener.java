/*
 * Turns a ranking reply into a stock array and opens QM_MainActivity with it. The first field must
 * be "1", and the fifth holds comma-separated codes. Each code is given a market and index by
 * query mode, then corrected from the code table. Both success and error dismiss the progress
 * indicator first.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;

import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ToolUtils;

class RankingResponseListener implements NetworkRequester.ResponseCallback {

    final Rankinglist rankinglist;

    RankingResponseListener(Rankinglist rankinglist) {
        this.rankinglist = rankinglist;
    }

    @Override
    public void onSuccess(String resData) {
        rankinglist.dismissProgress();
        String[] data = resData.split("<\\|>");
        if (data[0].equals("1")) {
            // For example, "1<|>a<|>b<|>c<|>600000,000001" yields two entities. A reply with fewer
            // than five fields throws here.
            String[] codes = data[4].split(",");

            KeyWizardStockEntity[] entitys = new KeyWizardStockEntity[codes.length];
            for (int i = 0; i < codes.length; i++) {
                KeyWizardStockEntity entity = new KeyWizardStockEntity();

                entity.code = ToolUtils.parseInt(codes[i]);
                // A zero code, such as from unparseable text, returns at once: no activity is
                // opened, even for codes already built.
                if (entity.code == 0) {
                    return;
                }
                // Uses the same mode mapping as RankingItemClickListener. Mode 1 and any market-1
                // result get the 1000000 offset, so 600000 becomes 1600000.
                int queryType = rankinglist.query.getMode();
                if (queryType == 0) {
                    entity.market = 0;
                    entity.index = 19;
                } else if (queryType == 1) {
                    entity.market = 1;
                    entity.index = 9;
                    entity.code = ToolUtils.parseInt(codes[i]) + 1000000;
                } else if (queryType == 2) {
                    entity.market = rankinglist.getPriceLimitType(entity.code);
                    entity.index = 0;
                } else if (queryType == 3) {
                    entity.market = rankinglist.getPriceLimitTypeWide(entity.code);
                    entity.index = 0;
                } else {
                    entity.market = rankinglist.isSpecialBoard();
                    entity.index = 0;
                }

                if (entity.market == 1) {
                    entity.code = ToolUtils.parseInt(codes[i]) + 1000000;
                }

                entity.resolveMarketAndIndex();

                // A code-table match overrides the name and the index. Without one the entity
                // keeps no name and the code is only logged.
                Notice record = StockCodeTable.getInstance().findEntry(entity.code);
                if (null != record) {
                    entity.name = record.title;
                    entity.index = record.type;
                } else {
                    AppLogger.debug(entity.code + "  ====");
                }
                entitys[i] = entity;
            }
            Intent intent = new Intent(rankinglist, QM_MainActivity.class);
            // CLEAR_TOP reuses a QM_MainActivity already in the task. "isxunhuan" is false here,
            // while OpenDataListClickListener sets it to true.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putParcelableArray("datas", entitys);
            bundle.putBoolean("isxunhuan", false);
            intent.putExtras(bundle);
            rankinglist.startActivity(intent);
        }

    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        rankinglist.dismissProgress();
    }
}
