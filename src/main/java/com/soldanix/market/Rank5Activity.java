/*
 * Hosts a stock list and turns a selection into a quote view. onCreate picks a title from the
 * intent's "type" extra (2 or 1; any other value leaves the title unset) and shows a single
 * SelectStockFragment created with that type. When the fragment reports a selection,
 * onStockSelected stores the chosen stock in MarketConfigCache and opens QM_MainActivity with the
 * whole list in a "datas" array.
 */
package com.soldanix.market;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.action.FragmentTabSwitcher;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.SelectCustomFragment;
import com.soldanix.simulatetrade.SelectStockFragment;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class Rank5Activity extends BaseActivity implements SelectCustomFragment.OnStockSelectedListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        int type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            setTitleText("5分钟涨幅");
        } else if (type == 1) {
            setTitleText("5日涨幅");
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(SelectStockFragment.newInstance(type));
        new FragmentTabSwitcher(this, fragments, android.R.id.tabcontent);
    }

    @Override
    public void onStockSelected(List<QuoteInfo> list,QuoteInfo info) {
        KeyWizardStockEntity entity = new KeyWizardStockEntity() ;
        entity.code = info.StockCode;
        // A zero code is ignored: nothing is stored and no screen is opened.
        if(entity.code==0){
            return;
        }
        // Codes below 600000 get 1000000 added before the market is taken as code / 1000000.
        // Example: 1 becomes 1000001, giving market 1 and local code 1, while 600000 is left
        // unchanged, giving market 0 and local code 600000.
        if (entity.code < 600000) {
            entity.code += 1000000;
        }
        entity.market = (int) Math.floor(entity.code / 1000000);
        entity.name = info.StockName;
        entity.index = MarketConfigCache.getInstance().getMarketFlag(entity.market, entity.code % 1000000);

        MarketConfigCache.getInstance().setEntity(entity);

        // The list entries keep their order and derive market and index through
        // resolveMarketAndIndex rather than the inline rule used for the chosen stock.
        KeyWizardStockEntity[] datas = new KeyWizardStockEntity[list.size()];
        for(int i = 0; i<list.size(); i++){
            KeyWizardStockEntity stockEntity = new KeyWizardStockEntity() ;
            stockEntity.code = list.get(i).StockCode;
            stockEntity.name = list.get(i).StockName;
            stockEntity.resolveMarketAndIndex();
            datas[i] = stockEntity;
        }
        Intent intent = new Intent(Rank5Activity.this,
                QM_MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // The flag "isxunhuan" is sent as true alongside the array.
        bundle.putParcelableArray("datas",datas);
        bundle.putBoolean("isxunhuan",true);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
