/*
 * Shows a pull-to-refresh list of records under a transparent status bar, with a header image,
 * back and share buttons, and a detail screen for each record. onCreate makes the status bar
 * transparent, sizes a placeholder to the bar's height, adds the header view and starts the first
 * load. loadRecords formats the URL with the current page and hands the reply to
 * RecordLoadCallback, which is given this activity. Rows are String[] read by index in MyAdapter
 * and again in onitemClick. onitemClick maps a list position, past the headers, to an entry of
 * records and opens HelpActivity with that entry's fields.
 */
package com.soldanix.cattleman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.soldanix.action.ShareDialog;
import com.soldanix.operate.adapter.BaseItemAdapter;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class CattleManRecordActicity extends BaseActivity implements XListView.IXListViewListener {


       @Bind(R.id.cattle_mane_record_xlv)
       XListView cattleManeRecordXlv;
          @Bind(R.id.loading)
      LinearLayout loading;
      @Bind(R.id.tv_no_data)
      TextView tvNoData;
      @Bind(R.id.head_back)
      ImageView headBack;
      @Bind(R.id.head_tv)
      TextView headTv;
      @Bind(R.id.head_share)
      ImageView headShare;
    MyAdapter adapter;

    /**
     * onitemClick indexes this list directly, so its order has to match the order of the rows on
     * screen.
     */
    List<String[]> records = new ArrayList<>();

    /**
     * The page number written into the URL. onRefresh resets it to 0, and onLoadMore sends its
     * current value.
     */
    int page = 0;
    int scrollPosition;
     @Bind(R.id.title_relay)
     LinearLayout titleRelay;
     int[] location = new int[2];
     int defaultImage = 0;

     ImageView headImage;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Making the status bar transparent lets the layout draw under it; the placeholder sized
        // below then reserves that space.
        setStatusBarTranslucent(this);
        setContentView(R.layout.activity_catttle_man_record);

        // This must come after setContentView, because the views are looked up in the content
        // view.
        ButterKnife.bind(this);
        //使用statusBarView占位，高度设为状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 on, the content extends under the status bar. The placeholder's height
            // is set to the bar's height so the title sits below it.
            View statusBarView = findViewById(R.id.view_status_bar_place);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = com.soldanix.simulatetrade.utils.DensityUtils.getStatusBarHeight(mContext);
            statusBarView.setLayoutParams(layoutParams);
        }
        headTv.setText("牛人战绩");
     // The header is inflated without a parent. addHeaderView puts it ahead of the records, which
     // shifts every item position by the number of header views.
     View headView = View.inflate(this, R.layout.head_view, null);
     headImage = (ImageView) headView.findViewById(R.id.head_img);
         cattleManeRecordXlv.setXListViewListener(this);
        cattleManeRecordXlv.setPullRefreshEnable(true);
        cattleManeRecordXlv.setPullLoadEnable(false);
        cattleManeRecordXlv.addHeaderView(headView);
        loading.setVisibility(View.VISIBLE);

        // The first request goes out with page 0.
        loadRecords();

        bindListeners();

    }
    /**
     * 设置透明状态栏
     */
    private void setStatusBarTranslucent(Activity activity) {
        // Does nothing below API 19. From API 21, the decor view is laid out fullscreen and
        // stable, and the window draws its own bar background, which is set to transparent. On API
        // 19 and 20, FLAG_TRANSLUCENT_STATUS is OR-ed into the window attributes instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                //设置透明状态栏
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN lets content draw behind the status bar. LAYOUT_STABLE keeps
                // the insets the same when the bars show or hide.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    private void bindListeners() {
        // Scroll events go to RecordScrollListener, which is given this activity.
        cattleManeRecordXlv.setOnScrollListener(new RecordScrollListener(this));
    }
    @OnClick({R.id.head_back, R.id.head_share})
    public void click(View v){
        switch (v.getId()){
            case R.id.head_back:
                finish();
                break;
            case R.id.head_share:
                // The share dialog opens only when DialogUtils.showLoginPrompt returns false.
                if (!DialogUtils.showLoginPrompt(mContext)) {
                    ShareDialog umengShare = getUmengShare();
                    // setSinaText is given the share link appended to its text, while setText gets
                    // text without the link.
                    umengShare.show().setTitle("牛人战绩").setTargetUrl(ApiUrls.CATTLE_MAN_RECORD_SHARE_URL)
                            .setSinaText("我分享了《牛人战绩》详细请点击" + ApiUrls.CATTLE_MAN_RECORD_SHARE_URL)
                            .setText("这里有最新，最全的牛人战绩！可第一时间了解牛人动向，查阅操作逻辑");
                    umengShare.setShareListener(new RecordNoOpCallback(this));
                }
                break;

        }
    }

    /**
     *  加载牛人战绩
     */
    private void loadRecords() {

        // The format arguments are the fixed value 1 and then page.
        String url = String.format(ApiUrls.CATTLE_MAN_RECORD_URL, 1, page);
        AppLogger.debug("url=" + url);
        getDataRequest().requestGet(url, new RecordLoadCallback(this));
    }
    /**
     * An inner class, so getCount can toggle the activity's tvNoData.
     */
    class MyAdapter extends  BaseItemAdapter<String[], BaseItemAdapter.ViewHolder>{
        public MyAdapter(Context context, List<String[]> items, int layoutId) {
            super(context, items, layoutId);
        }

        @Override
        public BaseItemAdapter.ViewHolder createViewHolder(View convertView) {

            return new CattleManRecordActicity.MyAdapter.MyHolder(convertView);
        }

        @Override
        public void bindView(int position, String[] record, BaseItemAdapter.ViewHolder holder) {
            BaseItemAdapter.ViewHolder holder1 = holder;
            // Index 9 is read, so a row needs at least 10 entries; null or shorter rows leave the
            // views as they are. For example, record[6]="A" and record[7]="B" give the title "A
            // B锦囊中推荐的", and record[9]="12.5" shows as "12.5%".
            if (record != null && record.length > 9) {
                ((MyHolder) holder1).itemRecordTvName.setText(record[2]);
                com.soldanix.simulatetrade.utils.ImageLoader.loadStringIntoViewWithOptions(context, record[3], ((MyHolder) holder1).itemRecordIvHead, null, new int[]{com.soldanix.simulatetrade.utils.ImageLoader.placeholderResId});
                ((MyHolder) holder1).itemRecordTvType.setText(record[4]);

                ((MyHolder) holder1).itemRecordTvTitle.setText(record[6] + " " + record[7] + "锦囊中推荐的");

                ((MyHolder) holder1).itemRecordTvProdectName.setText(record[8]);

                ((MyHolder) holder1).itemRecordTvPresent.setText(record[9] + "%");
            }
        }
        /**
         * Each call to getCount also sets the empty-state text: tvNoData is shown when items is
         * empty and hidden otherwise. AdapterView asks for the count whenever it lays out or its
         * data changes.
         */
        @Override
        public int getCount() {
            if (items.size() <= 0) {
                tvNoData.setVisibility(View.VISIBLE);
            } else {
                tvNoData.setVisibility(View.GONE);
            }
            return super.getCount();
        }

        class MyHolder implements BaseItemAdapter.ViewHolder {
            @Bind(R.id.item_record_iv_head)
            CircleImageView itemRecordIvHead;
            @Bind(R.id.item_record_tv_name)
            TextView itemRecordTvName;
            @Bind(R.id.item_record_tv_type)
            TextView itemRecordTvType;
            @Bind(R.id.item_record_tv_time)
            TextView itemRecordTvTime;
            @Bind(R.id.item_record_tv_title)
            TextView itemRecordTvTitle;
            @Bind(R.id.item_record_tv_prodect_name)
            TextView itemRecordTvProdectName;
            @Bind(R.id.item_record_tv_present)
            TextView itemRecordTvPresent;
            /**
             * The private constructor binds the seven row fields from the row view.
             */
            private MyHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }
    }
    /**
     * position includes the header views, so the header count is subtracted before indexing
     * records. With one header, position 1 maps to records.get(0).
     */
    @OnItemClick(R.id.cattle_mane_record_xlv)
    public void onitemClick(int position){
        try {
            // A click on a header gives a negative index, and a position past the end is out of
            // range. Both throw, end up in the catch and are only logged.
            String[] record = records.get(position - cattleManeRecordXlv.getHeaderViewsCount());
            // record[10] is passed as urlid, so at least 11 entries are needed; a shorter row
            // opens nothing.
            if (record.length > 10) {
                Intent intent = new Intent(this, HelpActivity.class);
                intent.putExtra("title", "战绩详情");
                intent.putExtra("urlid",record[10]);
                intent.putExtra("tag",2);
                intent.putExtra("user_name",record[2]);
                intent.putExtra("present",record[9]);
                intent.putExtra("time",record[5]);
                intent.putExtra("prodect_name",record[8]);
                startActivity(intent);
            }
        }catch (Exception e){
            AppLogger.logException(e);
        }
    }
    @Override
    public void onRefresh() {
        // A refresh starts again from page 0.
        page = 0;
        loadRecords();
    }

    @Override
    public void onLoadMore() {
        // Sends the current page unchanged.
        loadRecords();
    }
}
