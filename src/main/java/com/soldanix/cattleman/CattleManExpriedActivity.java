/*
 * Shows a pull-to-refresh list of expired products for the signed-in user. onCreate binds views,
 * shows the loading bar and calls loadData, which builds a GET URL and hands the response to
 * ExprieDataCallback. A pull refresh resets offset before reloading, while load-more reloads with
 * the current values. Each row is a String array in data; row clicks index into that list, and
 * ExprieAdapter renders rows, choosing the time column by type.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.other.HelpActivity;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CattleManExpriedActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Each entry holds one row's columns, and item clicks index into it by list position minus
     * header rows.
     */
    List<String[]> data = new ArrayList<>();
    int offset = 0;
    @Bind(R.id.exprie_xlv)
    XListView exprieXlv;
    @Bind(R.id.exprie_tv_empty)
    TextView exprieTvEmpty;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Fixed at 4 in this code; it is sent in the request URL, and it makes bindView read the time
     * from column 8.
     */
    private int type = 4;
    private int page = 1;
    ExprieAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_expried);
        ButterKnife.bind(this);
        setTitleText("过期产品");
        exprieXlv.setXListViewListener(this);
        exprieXlv.setPullRefreshEnable(true);
        exprieXlv.setPullLoadEnable(false);
        loading.setVisibility(View.VISIBLE);
        loadData();
    }
    @OnItemClick(R.id.exprie_xlv) public void itemClick(int position){
        // XListView counts its header rows in position, so with one header a tap at position 1
        // reads data.get(0).
        String[] info=data.get(position-exprieXlv.getHeaderViewsCount());
        // Rows with four or fewer columns carry no detail content, so a tap on them does nothing.
        if(info.length>4){
            HelpActivity.launch(this,"锦囊详情",info[4]);
        }
    }
    private void loadData() {
        // Fills the dB template with user id, type, page, offset and 20, in that order; page stays
        // 1 here, so only offset can differ between requests.
        String url = String.format(ApiUrls.dB, AppSession.getInstance().getUser().getUserId(), type,page,offset,20);
        AppLogger.debug("url==" + url);
        getDataRequest().requestGet(url, new ExprieDataCallback(this));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @Override
    public void onRefresh() {
        // A refresh restarts from offset 0; load-more keeps the current offset.
        offset = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    class ExprieAdapter extends BaseItemAdapter<String[],ExprieAdapter.ExprieHolder> {

        public ExprieAdapter(Context context, List<String[]> items, int layoutResID) {
            super(context, items, layoutResID);
        }


        @Override
        public int getCount() {
            // Sets the empty text's visibility as a side effect of each count query, so it follows
            // the item list whenever the list view asks for the count.
            if(items.size()<=0){
                exprieTvEmpty.setVisibility(View.VISIBLE);
            }else{
                exprieTvEmpty.setVisibility(View.GONE);
            }
            return super.getCount();
        }

        @Override
        public ExprieHolder createViewHolder(View root) {
            return new ExprieHolder(root);
        }

        @Override
        public void bindView(int position, String[] item, ExprieHolder holder) {
            // Null rows, and rows with seven or fewer columns, are left unrendered.
            if(item!=null&&item.length>6) {
                ImageLoader.loadStringIntoView(item[3],holder.ivHead,null,com.soldanix.simulatetrade.R.drawable.default_tx,com.soldanix.simulatetrade.R.drawable.default_tx);
                holder.tvTime.setText("20160202");
                holder.tvName.setText(item[2]);
                holder.tvNotice.setText(item[5]);
                // With type 4 the time comes from column 8 when that column exists, and otherwise
                // the text set above stays; other types use column 6, which the length check
                // guarantees.
                if(type==4){
                    if(item.length>8){
                        holder.tvTime.setText(item[8]);
                    }
                }else{
                    holder.tvTime.setText(item[6]);
                }
            }
        }

        class ExprieHolder implements BaseItemAdapter.ViewHolder{
            @Bind(R.id.iv_head)
            ImageView ivHead;
            @Bind(R.id.tv_time)
            TextView tvTime;
            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.tv_notice)
            TextView tvNotice;
            public ExprieHolder(View root) {
                ButterKnife.bind(this, root);
            }
        }
    }
}
