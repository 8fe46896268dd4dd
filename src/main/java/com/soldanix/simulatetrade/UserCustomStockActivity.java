/*
 * Lists another user's watched stocks for the uid passed in the intent extra "uid". loadData runs
 * a CustomStockRequest for that uid and the current page, with a CustomStockLoadListener that
 * holds this activity, and onLoadMore increments page before requesting again. The inner adapter
 * renders the stocks list, and its getCount also toggles the empty-state text. Pull-to-refresh and
 * load-more are both disabled when the list is set up, and onRefresh does nothing.
 */
package com.soldanix.simulatetrade;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * 别人自选股
 * 
 */
public class UserCustomStockActivity extends BaseActivity implements XListView.IXListViewListener
{
        View loadingView;
        
        // 显示股票
        XListView listView;
        
        private TextView emptyText;
        
        CustomStockAdapter adapter;
        
        /**
         * Defaults to 0 when the launching intent has no "uid" extra.
         */
        private int uid;
        
        /**
         * Data source that the adapter reads by index in getCount, getItem and getView.
         */
        LinkedList<QuoteInfo> stocks = new LinkedList<QuoteInfo>();
        
        // Item Action
        private AdapterView.OnItemClickListener itemClickListener = new CustomStockItemClickListener(
                        this);
        
        /**
         * Pages are numbered from 1, and onLoadMore advances the number by one per request.
         */
        int page = 1;
        
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_user_custom_stock);
                setTitleText("Ta的自选股");
                
                uid = getIntent().getIntExtra("uid", 0);
                
                listView = (XListView) this.findViewById(R.id.lvCustomStockGrid);
                listView.setPullLoadEnable(false);
                listView.setPullRefreshEnable(false);
                listView.setXListViewListener(this);
                listView.setOnItemClickListener(itemClickListener);
                
                emptyText = (TextView) this.findViewById(R.id.kc);
                emptyText.setText("Ta还没有自选股");
                
                // setCompoundDrawables draws with the drawable's existing bounds, so the bounds
                // are set to its intrinsic size first; with empty bounds the image would not show.
                Drawable emptyImg = getResources()
                        .getDrawable(R.drawable.no_data);
                emptyImg.setBounds(0, 0,
                        emptyImg.getIntrinsicWidth(),
                        emptyImg.getIntrinsicHeight());
                emptyText.setCompoundDrawables(null, emptyImg, null, null);
                
                adapter = new CustomStockAdapter();
                listView.setAdapter(adapter);
                
                loadingView = findViewById(R.id.loading);
                loadingView.setVisibility(View.VISIBLE);
                
                // 加载数据
                loadData();
        }
        
        public void loadData()
        {
                // Each call builds and executes a new CustomStockRequest, so repeated load-more
                // calls issue separate requests for successive pages.
                new CustomStockRequest(this, this,
                        getDataRequest(), uid, 0, page,
                        new CustomStockLoadListener(this)).execute();
        }
        
        @Override
        public void onRefresh()
        {
        }
        
        @Override
        public void onLoadMore()
        {
                // Page advances before the request, so the first load-more asks for page 2.
                page++;
                loadData();
        }
        
        /**
         * 自选股列表适配器
         * 
         */
        class CustomStockAdapter extends BaseAdapter
        {
                /**
                 * One holder field is shared across getView calls and reassigned on every call, so
                 * it refers only to the row being bound at that moment.
                 */
                private StockViewHolder holder = null;
                
                private CustomStockAdapter()
                {
                        
                }
                
                @Override
                public Object getItem(int pos)
                {
                        // Delegates to getStock, which indexes the list directly and throws for a
                        // position outside it.
                        return getStock(pos);
                }
                
                @Override
                public int getCount()
                {
                        // Besides returning the count, this shows the empty text when there are no
                        // stocks and hides it otherwise, so visibility follows every count query
                        // the list makes.
                        if (stocks.size() == 0)
                        {
                                emptyText.setVisibility(View.VISIBLE);
                                return 0;
                        }
                        else
                        {
                                emptyText.setVisibility(View.GONE);
                                return stocks.size();
                        }
                }
                
                public QuoteInfo getStock(int location)
                {
                        return stocks.get(location);
                }
                
                @Override
                public long getItemId(int position)
                {
                        return position;
                }
                
                @Override
                public View getView(int position, View convertView,
                        ViewGroup parent)
                {
                        // Rows are inflated once and their child views cached in a StockViewHolder
                        // stored as the tag; recycled rows reuse that tag.
                        if (convertView == null)
                        {
                                holder = new StockViewHolder();
                                convertView = getLayoutInflater().inflate(
                                        R.layout.item_custom_stock_user, null);
                                holder.stockName = (TextView) convertView.findViewById(R.id.zxg_name);
                                holder.priceText = (TextView) convertView.findViewById(R.id.zxg_price);
                                holder.changeText = (TextView) convertView.findViewById(R.id.zxg_zhangdie);
                                holder.codeText = (TextView) convertView.findViewById(R.id.zxg_code);
                                
                                convertView.setTag(holder);
                        }
                        else
                        {
                                holder = (StockViewHolder) convertView
                                        .getTag();
                        }
                        QuoteInfo stockInfo = stocks.get(position);
                        holder.stockName.setText(stockInfo.StockName);
                        // Keeps the last six digits and pads with leading zeros: StockCode 1000001
                        // gives "000001", and 600000 gives "600000".
                        holder.codeText.setText(String.format("%06d",
                                (stockInfo.StockCode % 1000000)));
                        
                        // markupRate values -100 and -200 are sentinels compared exactly. -100
                        // shows the qm_tingpai string and -200 shows "-", both on gray with the
                        // price still shown.
                        if (stockInfo.markupRate == -100.0f)
                        {
                                holder.changeText
                                        .setText(getString(R.string.qm_tingpai));
                                holder.priceText.setText(String.format("%.2f",
                                        stockInfo.NowPrice));
                                holder.changeText
                                        .setBackgroundResource(R.drawable.btn_gray);
                        }
                        else if (stockInfo.markupRate == -200.0f)
                        {
                                holder.changeText.setText("-");
                                holder.priceText.setText(String.format("%.2f",
                                        stockInfo.NowPrice));
                                holder.changeText
                                        .setBackgroundResource(R.drawable.btn_gray);
                        }
                        else
                        {
                                // Background follows the sign: red above zero, gray at zero, green
                                // below.
                                if (stockInfo.markupRate > 0)
                                {
                                        holder.changeText
                                                .setBackgroundResource(R.drawable.btn_red);
                                }
                                else if (stockInfo.markupRate == 0)
                                {
                                        holder.changeText
                                                .setBackgroundResource(R.drawable.btn_gray);
                                }
                                else
                                {
                                        holder.changeText
                                                .setBackgroundResource(R.drawable.btn_green);
                                }
                                holder.priceText.setText(String.format("%.2f",
                                        stockInfo.NowPrice));
                                
                                String temp;
                                // The sign is written explicitly before the absolute value: 1.234
                                // gives " + 1.23%", -0.5 gives " - 0.50%", and zero shows as " +
                                // 0.00%".
                                if (stockInfo.markupRate >= 0)
                                {
                                        temp = String.format(" + %.2f%%",
                                                Math.abs(stockInfo.markupRate));
                                }
                                else
                                {
                                        temp = String.format(" - %.2f%%",
                                                Math.abs(stockInfo.markupRate));
                                }
                                holder.changeText.setText(temp);
                        }
                        return convertView;
                        
                }
                
                /**
                 * 每行显示数据
                 * 
                 */
                private class StockViewHolder
                {
                        public TextView stockName;
                        
                        public TextView priceText;
                        
                        public TextView changeText;
                        
                        public TextView codeText;
                }
        }
        
}
