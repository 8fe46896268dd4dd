/*
 * Shows a paged, pull-to-refresh list of trade records for the signed-in user. onCreateView binds
 * the views, sets up the XListView and adapter, and requests page 1. Refresh and load-more change
 * pageNo and request again through TradeFragmentCallback. Each record is a String array whose
 * field 6 holds <^>-separated deal values, which getView turns into a trade card with buy or sell
 * styling, while getCount switches between the list and the empty text kc.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

public class TradeFragment extends BaseFragment implements XListView.IXListViewListener {
    private View rootView;
    MyAdapter adapter;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * These are the records shown by MyAdapter; getView reads fields 0, 1, 2, 3, 5 and 6 of each
     * entry.
     */
    ArrayList<String[]>items=new ArrayList<String[]>();
    /**
     * Page numbers start at 1. Refresh resets the page to 1, and load-more advances it before
     * requesting; a failed request steps it back.
     */
    int pageNo=1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void loadTrades() {
        // The URL takes the current user id, a fixed 1 and pageNo, in that order. The host must be
        // a BaseActivity, because the request goes through its getDataRequest.
        String url= String.format(ApiUrls.TRADE_LIST_URL,AppSession.getInstance().getUser().getUserId(),1,pageNo);
        ((BaseActivity) getContext())
                .getDataRequest()
                .request(url, new TradeFragmentCallback(this));
    }

    private void initView() {
        // Load-more starts off and pull-to-refresh is on, and this fragment receives both events.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new TradeFragmentItemClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflateView(R.layout.fragment_msg);
        // Views must be bound before initView, which uses xlv and loading right away;
        // onDestroyView unbinds them.
        ButterKnife.bind(this, rootView);
        initView();
        loadTrades();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    class MyAdapter extends BaseAdapter {
        /**
         * This exposes the owning fragment to the row listeners, which receive this adapter.
         */
        final TradeFragment fragment = TradeFragment.this;
        @Override
        public int getCount() {
            // getCount also acts as the empty-state switch: with no rows kc shows and the list
            // hides, and otherwise the reverse. Exceptions are caught, so a call made while the
            // views are null still returns the count.
            try {
                if(items.size()==0){
                    kc.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
                }else{
                    kc.setVisibility(View.GONE);
                    xlv.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TradeHolder holder;
            try {
                // Rows are recycled: a reused convertView carries its TradeHolder as its tag, so
                // the lookups by id run once per inflated row.
                if (convertView != null) {
                    holder = (TradeHolder) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_trade,null);
                    holder = new TradeHolder(convertView);
                    convertView.setTag(holder);
                }
                // Record fields: 0 is the trade type, 1 goes to the time view, 2 to the name, and
                // 3 is the avatar URL. Deal values: 0 is the stock name, 1 the code, 2 the price,
                // 3 and 4 the position texts, and 5 the return with a percent sign.
                String[] items_=items.get(position);
                String[] deal=items_[6].split("<\\^>");
                holder.cbpostsFrom.setText("来自：模拟炒股");
                ImageLoader2.loadImage(items_[3], holder.cbpostsTx, null, new int[]{R.drawable.default_tx});
                holder.cbpostsName.setText(items_[2]);
                holder.cbpostsTime.setText(items_[1]);
                holder.dealShoyyilv.setText(deal[5]);
                // The percent sign is stripped so that getChangeColor receives a plain number.
                holder.dealShoyyilv.setTextColor(getChangeColor(deal[5].replace("%","")));
                holder.textCw.setText(deal[3]);
                holder.stockCw.setText(deal[4]);
               // Type "3" is styled as a buy with a follow-buy button; any other value is treated
               // as a sell with a quote button.
               if(items_[0].equals("3")){
                   holder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_red));
                   holder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                   holder.buySell.setText("买入");
                   holder.stockCw.setTextColor(getResources().getColor(R.color.col_tvColor1));
                   holder.followBuy.setText("跟买");
                   holder.followBuy.setOnClickListener(new TradeFragmentBuyClickListener(this, deal));
                   holder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbian_3));
                   holder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor));
                }else{
                   holder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_blue));
                    holder.buySell.setText("卖出");
                   holder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_blue));
                    holder.followBuy.setText("行情");
                   holder.followBuy.setOnClickListener(new TradeStockClickListener(this,deal));
                   holder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbianxian_cc));
                   holder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor2));
                }
                holder.dealStock.setOnClickListener(new TradeRawClickListener(this,deal));
                // Only the last six digits of the code are kept, padded with zeros; for example,
                // "1600519" shows as 600519 and "1" as 000001.
                holder.dealStock.setText(String.format("%s(%06d)",deal[0],ToolUtils.parseInt(deal[1])%1000000));
                holder.stockPrice.setText("¥ " + deal[2]);
                holder.click.setOnClickListener(new TradeUserClickListener(this,items_));

                if (items_[5].equals("1")) {
                    holder.v.setVisibility(View.VISIBLE);
                } else {
                    holder.v.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Holds one row's views, bound by id from the inflated item_trade layout.
         */
        class TradeHolder{
            @Bind(R.id.cbposts_tx) ImageView cbpostsTx;//头像
            @Bind(R.id.cbposts_name) TextView cbpostsName;
            @Bind(R.id.cbposts_time) TextView cbpostsTime;//交易时间
            @Bind(R.id.cbposts_from) TextView cbpostsFrom;//来自
            @Bind(R.id.deal_shoyyilv) TextView dealShoyyilv;//收益率
            @Bind(R.id.lin) LinearLayout lin;
            @Bind(R.id.buy_sell) SuperTextView buySell;//买卖字段
            @Bind(R.id.deal_stock) TextView dealStock;//股票代码
            @Bind(R.id.text_p) TextView textP;//价格text
            @Bind(R.id.stock_price) TextView stockPrice;//价格
            @Bind(R.id.text_cw) TextView textCw;//持仓
            @Bind(R.id.stock_cw) TextView stockCw;//持仓值
            @Bind(R.id.follow_buy) TextView followBuy;//跟买按钮
            @Bind(R.id.huifu) RelativeLayout huifu;//评论
            @Bind(R.id.click) View click;
            @Bind(R.id.v) View v;
            TradeHolder(View view){
                ButterKnife.bind(this, view);
            }
        }

    }



    @Override
    public void onRefresh() {
        // Refresh starts again from page 1.
        pageNo=1;
        loadTrades();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; for example, from page 1 this requests page 2.
        pageNo++;
        loadTrades();
    }
    /**
     * For example, "-2.5" parses to -2.5 and gives green, while "0" or any positive value gives
     * red.
     */
    private int getChangeColor(String result){
        return ToolUtils.parseFloat(result)>=0?hostActivity.getResources().getColor(R.color.col_tvColor_red):hostActivity.getResources().getColor(R.color.col_tvColor_green);
    }
}
