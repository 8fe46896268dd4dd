/*
 * Shows a grid of recommended stocks the user can mark, then submits the marked codes to the
 * server. onCreate binds the views, shows the loading panel, fires the list request and attaches
 * the adapter. For each cell the adapter reads stockList, and it reads selectedMap for the cell's
 * check icon; both collections are shared with listener and callback objects built with this
 * activity. submitSelection walks selectedMap to build a comma-separated code list and posts it
 * with the user's uid. Both back paths open HomeActivity.
 */
package com.soldanix.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 推荐股票
 */
public class RecommendGuPiaoActivity extends BaseActivity {

    @Bind(R.id.head_back)
    ImageView headBack;
    @Bind(R.id.head_tv)
    TextView headTv;
    @Bind(R.id.gv_gp)
    GridView gvGp;
    MyAdapter adapter;
    @Bind(R.id.gp_add)
    RelativeLayout gpAdd;
    @Bind(R.id.loading)
    LinearLayout loading;

    //存放推荐的股票名字和简码的List
    ArrayList<String[]> stockList = new ArrayList<String[]>();
    //记录每只股票的选择状态
    HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_gp);
        ButterKnife.bind(this);

        setTitleText("热门股票推荐");
        loading.setVisibility(View.VISIBLE);
        // The adapter keeps no copy of the data: getCount and getView read stockList each time the
        // grid asks. Entries stored after this point therefore appear once the adapter is
        // notified.
        loadRecommendations();

        adapter = new MyAdapter();
        gvGp.setAdapter(adapter);

        gvGp.setOnItemClickListener(new RecommendGuPiaoItemClickListener(this));
        gpAdd.setOnClickListener(new RecommendGuPiaoHomeClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity in the default case. HomeActivity is then
        // started explicitly and finish is called as well.
        super.onBackPressed();
        Intent intent = new Intent(RecommendGuPiaoActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 响应head之返回
     */
    @Override
    public void back(View v) {
        super.back(v);
        Intent intent = new Intent(RecommendGuPiaoActivity.this, HomeActivity.class);
        startActivity(intent);
    }

    /**
     * Joins element 1 of each entry whose flag is true into one comma-separated string, in the
     * map's iteration order. Example: {0=true, 1=false, 2=true} with codes "A" at 0 and "C" at 2
     * gives "A,C". The first match is taken as-is, so no leading comma appears. If no flag is
     * true, stockcode stays null and is put into params that way. Keys are positions in stockList,
     * so the two collections must stay aligned.
     */
    final void submitSelection() {
        //传输被选择的股票
        String stockcode = null;
        for (Map.Entry<Integer, Boolean> entry : selectedMap.entrySet()) {
            if (entry.getValue()) {
                String code = stockList.get(entry.getKey())[1];
                if (stockcode == null) {
                    stockcode = code;
                } else {
                    stockcode = stockcode + "," + code;
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("stockcode", stockcode);
        params.put("uid", "" + AppSession.getInstance().getUser().getUid());
        String url = String.format(ApiUrls.ADD_STOCKS_URL);
        getDataRequest().requestPost(params, url, new RecommendGuPiaoEmptyCallback(this));
    }

    /**
     * 请求服务器，获取推荐股票列表
     */
    private void loadRecommendations() {
        String url = String.format(ApiUrls.RECOMMEND_STOCKS_URL, AppSession.getInstance().getUser().getUid(), 2);
        getDataRequest().requestGet(url, new RecommendGuPiaoDataCallback(this));
    }

    /**
     * 辅助类
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return stockList.size();
        }

        /**
         * getItem and getItemId return placeholders, so grid click handling has to go by position
         * into stockList rather than ask the adapter for the item.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each entry is read by index: 0 name, 1 code, 2 to 4 the texts for gpPrice, gpZhangfu
            // and gpZhangfubi. Every entry therefore needs at least five elements.
            final String[] gpName_gpID = stockList.get(position);

            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(RecommendGuPiaoActivity.this, R.layout.item_recommend_gp,
                        null);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.gpName.setText(gpName_gpID[0]);
            viewHolder.gpPrice.setText(gpName_gpID[2]);
            viewHolder.gpZhangfu.setText(gpName_gpID[3]);
            viewHolder.gpZhangfubi.setText(gpName_gpID[4]);

            // A seven-character code is shown without its first character, so "x123456" displays
            // as "123456". Codes of any other length are shown unchanged.
            if (gpName_gpID[1].length() == 7) {
                viewHolder.gpId.setText(gpName_gpID[1].substring(1));
            } else {
                viewHolder.gpId.setText(gpName_gpID[1]);
            }

            // Element 3 is parsed as a float to pick the background: negative gives btn_green,
            // zero btn_gray, positive btn_red. A value such as "NaN" matches none of the branches,
            // so a recycled cell keeps its previous background.
            if (Float.valueOf(gpName_gpID[3]) < 0) {
                viewHolder.linGpBuJu.setBackgroundResource(R.drawable.btn_green);
            } else if (Float.valueOf(gpName_gpID[3]) == 0) {
                viewHolder.linGpBuJu.setBackgroundResource(R.drawable.btn_gray);
            } else if (Float.valueOf(gpName_gpID[3]) > 0) {
                viewHolder.linGpBuJu.setBackgroundResource(R.drawable.btn_red);
            }

            // The Boolean is unboxed, so selectedMap needs an entry for every position shown.
            if (selectedMap.get(position)) {
                viewHolder.ivSelect.setImageResource(R.drawable.icon_xz);
            } else {
                viewHolder.ivSelect.setImageResource(R.drawable.icon_wxz);
            }

            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.lin_gp)
            LinearLayout linGp;
            @Bind(R.id.item_gp)
            RelativeLayout itemGp;
            @Bind(R.id.gp_name)
            TextView gpName;
            @Bind(R.id.gp_id)
            TextView gpId;
            @Bind(R.id.gp_price)
            TextView gpPrice;
            @Bind(R.id.gp_zhangfu)
            TextView gpZhangfu;
            @Bind(R.id.gp_zhangfubi)
            TextView gpZhangfubi;
            @Bind(R.id.lin_gpbuju)
            LinearLayout linGpBuJu;
            @Bind(R.id.iv_select)
            ImageView ivSelect;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

        }
    }
}
