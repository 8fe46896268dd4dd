/*
 * Shows a ranked stock list for one market mode and lets the user sort it by code/name, latest
 * price or change rate. onCreate reads the intent extras into the shared query, builds the views
 * and picks the starting sort column, then sendRankRequest queues a GET whose URL is built from
 * query. ResponseListener keeps the returned text and posts MSG_RESPONSE to the handler.
 * parseResponse splits "|"-separated records of comma-separated fields into RankItem objects
 * appended to items, which RankingAdapter draws. query is shared by the sort headers, both URL
 * builders and the parser (through a snapshot), so readExtras must run before initViews, and the
 * sort must be chosen before a request is built.
 */
package com.soldanix.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.AppConstant;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;

import com.cf8.market.data.SettingsHolder;
import com.cf8.market.data.SettingsSnapshot;
import com.cf8.network.http.CacheMode;
import com.cf8.network.http.HttpCallback;
import com.cf8.network.http.HttpRequest;
import com.cf8.network.http.HttpTaskQueue;
import com.cf8.network.http.RequestMethod;
import com.cf8.network.http.ResponseType;

import java.util.StringTokenizer;
import java.util.concurrent.CopyOnWriteArrayList;

public class Rankinglist extends BaseActivity {

    /**
     * Created in onCreate before initViews, because initViews attaches it to the list.
     */
    RankingAdapter adapter = null;
    private static final int TEXT_SIZE = 15;

    /**
     * Array index matches the trend value: 0 is code/name, 1 latest price, 2 change rate;
     * updateTitleStyles restores plain labels by this index.
     */
    private ColumnHeader[] columnHeaders = new ColumnHeader[] {
            new ColumnHeader("代码名称"),
            new ColumnHeader("最新"),
            new ColumnHeader("涨跌幅")
    };

    private int trend = 2;// 当前排序列
    /**
     * Starts at 1 so that, with the default trend of 2, the first selectColumn(2) made by
     * initViews toggles it to 2 (descending).
     */
    private int sortOrder = 1;// 1 升序，2 降序，0 默认

    ListView listView = null;
    private TextView titleName = null;
    private TextView priceTitle = null;
    private TextView rateTitle = null;

    View loadMoreView = null;
    /**
     * Holds the footer's padding as inflated, read from loadMoreView in initViews.
     */
    Padding padding = new Padding();
    private AdapterView.OnItemClickListener itemClickListener = new RankingItemClickListener(this);

    /**
     * parseResponse appends here and the adapter reads size and entries; the copy-on-write list
     * gives each read a stable snapshot while records are added.
     */
    CopyOnWriteArrayList<RankItem> items = new CopyOnWriteArrayList<RankItem>();

    /**
     * One request object is reused: each sendRankRequest overwrites its fields before queueing it.
     */
    HttpRequest request = new HttpRequest();

    /**
     * Carries market mode, sort column (period), offset, direction flag, count and index; both URL
     * builders read it and selectColumn rewrites it.
     */
    SettingsHolder query = new SettingsHolder();
    /**
     * Guards loading and response, which ResponseListener writes before posting a message.
     */
    private Object lock = new Object();
    private boolean loading = false;
    private ResponseListener callback = new ResponseListener();
    String response = "";
    /**
     * Receives the MSG_RESPONSE posted by postMessage.
     */
    private Handler handler = new RankingHandler(this);

    private class ColumnHeader {
        public String label;// 默认标题文本 ： 标题名称
        public String upLabel;// 升序：标题名称上箭头
        public String downLabel;// 降序：标题名称下箭头

        /**
         * For example "最新" yields upLabel "最新▲" and downLabel "最新▼".
         */
        public ColumnHeader(String label) {
            this.label = label;
            this.upLabel = label + '▲';
            this.downLabel = label + '▼';
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RankingAdapter(this);

        // readExtras must come first, since initViews reads query's mode for the title and the
        // starting column; the request is sent last so its URL carries the sort chosen there.
        readExtras();
        initViews();
        bindListeners();

        // 请求行情
        sendRankRequest();
    }

    private void readExtras() {
        // Mode 0 and count 1 are the defaults; without extras the mode stays 0, and a missing
        // "classid" key also reads as 0.
        setQueryParams(0, 1);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            query.setMode(extras.getInt("classid"));
            // A trend from the extras changes the first selectColumn: if it equals the column
            // initViews picks, the order toggles instead of starting at 1.
            trend = extras.getInt("trend", 2);
        }
    }

    /**
     * Modes outside 0 to 9 give an empty title.
     */
    private String getMarketName(int mode) {
        String title = "";
        switch (mode) {
            case 0:// 沪指
                title = "沪指";
                break;
            case 1:// 深指
                title = "深指";
                break;
            case 2:// 沪深A股
                title = "沪深A";
                break;
            case 3:// 沪深B股
                title = "沪深B";
                break;
            case 4:// 沪A
                title = "沪A";
                break;
            case 5:// 深A
                title = "深A";
                break;
            case 6:// 沪B
                title = "沪B";
                break;
            case 7:// 深B
                title = "深B";
                break;

            case 8:// 创业
                title = "创业板";
                break;
            case 9:// 中小
                title = "中小板";
                break;
        }
        return title;
    }

    /**
     * Only the column named by trend gets the main color and an arrow; the other two are reset to
     * plain label, no drawable and col_tvColor1. A trend outside 0 to 2 changes nothing.
     */
    private void updateTitleStyles(int trend, int sortOrder) {
        Drawable up = getResources().getDrawable(R.drawable.ic_zdbs_tp3x);
        // setCompoundDrawables draws with the drawable's existing bounds, so bounds are set here
        // from the intrinsic size.
        up.setBounds(0, 0, up.getIntrinsicWidth(), up.getIntrinsicHeight()); // 设置矩形
        Drawable down = getResources().getDrawable(R.drawable.ic_zdbs_dw3x);
        down.setBounds(0, 0, down.getIntrinsicWidth(), down.getIntrinsicHeight());
        // 代码名称
        if (trend == 0) {
            // 升序
            if (sortOrder == 1) {
                titleName.setCompoundDrawables(null, null, up, null);
            } else if (sortOrder == 2) {
                // 降序
                titleName.setCompoundDrawables(null, null, down, null);
            } else if (sortOrder == 0) {
                // 默认
                titleName.setCompoundDrawables(null, null, null, null);
                // Order 0 also restores the plain label; for orders 1 and 2 the selected column's
                // text is left as it was.
                titleName.setText(columnHeaders[0].label);
            }

            titleName.setTextColor(getResources().getColor(R.color.col_mainColor));

            priceTitle.setCompoundDrawables(null, null, null, null);
            priceTitle.setText(columnHeaders[1].label);
            priceTitle.setTextColor(getResources().getColor(R.color.col_tvColor1));

            rateTitle.setCompoundDrawables(null, null, null, null);
            rateTitle.setText(columnHeaders[2].label);
            rateTitle.setTextColor(getResources().getColor(R.color.col_tvColor1));

        } else if (trend == 1) { // 最新
            if (sortOrder == 1) {
                priceTitle.setCompoundDrawables(null, null, up, null);
            } else if (sortOrder == 2) {
                priceTitle.setCompoundDrawables(null, null, down, null);
            } else if (sortOrder == 0) {
                // 默认
                priceTitle.setCompoundDrawables(null, null, null, null);
                priceTitle.setText(columnHeaders[1].label);
            }
            priceTitle.setTextColor(getResources().getColor(R.color.col_mainColor));

            titleName.setCompoundDrawables(null, null, null, null);
            titleName.setText(columnHeaders[0].label);
            titleName.setTextColor(getResources().getColor(R.color.col_tvColor1));

            rateTitle.setCompoundDrawables(null, null, null, null);
            rateTitle.setText(columnHeaders[2].label);
            rateTitle.setTextColor(getResources().getColor(R.color.col_tvColor1));

        } else if (trend == 2) { // 涨跌幅
            if (sortOrder == 1) {
                rateTitle.setCompoundDrawables(null, null, up, null);
            } else if (sortOrder == 2) {
                rateTitle.setCompoundDrawables(null, null, down, null);
            } else if (sortOrder == 0) {
                // 默认
                rateTitle.setCompoundDrawables(null, null, null, null);
                rateTitle.setText(columnHeaders[2].label);
            }
            rateTitle.setTextColor(getResources().getColor(R.color.col_mainColor));

            titleName.setCompoundDrawables(null, null, null, null);
            titleName.setText(columnHeaders[0].label);
            titleName.setTextColor(getResources().getColor(R.color.col_tvColor1));

            priceTitle.setCompoundDrawables(null, null, null, null);
            priceTitle.setText(columnHeaders[1].label);
            priceTitle.setTextColor(getResources().getColor(R.color.col_tvColor1));
        }
    }

    /**
     * 返回
     */
    @Override
    public void back(View v) {
        this.finish();
    }

    class Padding {
        public int left, top, right, bottom;

        private Padding() {
        }
    }

    private void initViews() {
        setContentView(R.layout.hq_ranklist);

        listView = (ListView) findViewById(R.id.hq_ranklist_list);

        titleName = (TextView) findViewById(R.id.hq_ranklist_title_name);// 代码名称
        priceTitle = (TextView) findViewById(R.id.hq_ranklist_title_nowprice);// 最新
        rateTitle = (TextView) findViewById(R.id.hq_ranklist_title_changerate);// 涨跌幅
        // The title comes from the mode set in readExtras, so readExtras must run first.
        setTitleText(getMarketName(query.getMode()));

        loadMoreView = getLayoutInflater().inflate(R.layout.hq_loadmore_c, null);
        // Passing false makes the footer not selectable, so item clicks do not fire for it.
        listView.addFooterView(loadMoreView, null, false);

        padding.left = loadMoreView.getPaddingLeft();
        padding.top = loadMoreView.getPaddingTop();
        padding.right = loadMoreView.getPaddingRight();
        padding.bottom = loadMoreView.getPaddingBottom();

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        // Modes 0 and 1 start sorted by code/name, every other mode by change rate.
        if (query.getMode() == 0 || query.getMode() == 1) {
            selectColumn(0);// 沪指、深指按代码名称排序
        } else {
            selectColumn(2);// 其余按涨跌幅排序
        }
    }

    /**
     * 点击标题进行排序
     */
    final void selectColumn(int tr) {
        int order;
        // Clicking the sorted column again cycles the order: 0 becomes 1, 1 becomes 2, 2 or -1
        // becomes 1, any other value becomes 0.
        if (trend == tr) {
            if (sortOrder == 0) {
                order = 1;

            } else if (sortOrder == 1) {
                order = 2;

            } else if (sortOrder == 2 || sortOrder == -1) {
                order = 1;

            } else {
                order = 0;

            }

        } else {
            // A different column always starts at order 1, e.g. from trend 2, order 2,
            // selectColumn(1) gives trend 1, order 1.
            order = 1;

        }
        // 改变标题状态
        updateTitleStyles(tr, order);

        trend = tr;
        sortOrder = order;

        /*
         * Trend: 0 代码 1 最新 2 涨幅
         */

        query.setPeriod(trend + 1);
        // A new sort restarts the list from the first record.
        query.setOffset(0);

        // Order 1 sets the flag that the URL writes as "A", order 2 clears it for "D"; order 0
        // leaves the previous direction in place.
        if (sortOrder == 1) {
            query.setEnabled(true);
        } else if (sortOrder == 2) {
            query.setEnabled(false);
        }
    }

    /**
     * 市场代码为 1、5、7、8、9 时返回 1，否则返回 0
     */
    public int isSpecialBoard() {
        // Mode 1, 5, 7, 8 or 9 gives 1; every other mode, including unknown ones, gives 0.
        int value = 0;
        switch (query.getMode()) {
            case 1:
            case 5:
            case 7:
            case 8:
            case 9:
                value = 1;
                break;
        }
        return value;
    }

    public int getPriceLimitType(int mode) {
        int ret = 0;
        // Strictly greater: 600001 gives 0 while 600000 gives 1.
        if (mode > 600000) {
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    public int getPriceLimitTypeWide(int mode) {
        int ret = 0;
        // Same rule with 900000 as the bound: 900001 gives 0, 900000 gives 1.
        if (mode > 900000) {
            ret = 0;
        } else {
            ret = 1;
        }
        return ret;
    }

    /**
     * 向服务器发起请求
     */
    final void requestRanking() {

        showProgress();// 显示一个进度条

        // RANK_LIST_URL has five slots; the sixth value (1: the list's codes) goes in "kind".
        String url = String.format(ApiUrls.RANK_LIST_URL + "&kind=%s", query.getMode(),
                // 市场代码
                query.getPeriod(),
                query.getOffset(),
                // 起始位置
                query.isEnabled() ? "A" : "D",
                // 升序A，降序D
                query.getCount(), // 请求数量
                1);

        // The reply goes to a new RankingResponseListener, not to the shared ResponseListener that
        // sendRankRequest uses.
        getDataRequest().request(url, new RankingResponseListener(this));
    }

    private void bindListeners() {
        findViewById(R.id.lin1).setOnClickListener(new RankingSortByNameClickListener(this));

        findViewById(R.id.lin2).setOnClickListener(new RankingSortByPriceClickListener(this));

        findViewById(R.id.lin3).setOnClickListener(new RankingSortByChangeClickListener(this));

        // Header clicks and scrolling are handled by separate listener classes that hold this
        // activity.
        listView.setOnScrollListener(new RankingScrollListener(this));
    }

    /**
     * 排序后重新显示列表
     */
    final void resetList() {
        // Detaching before clearing and then reattaching makes the list redraw from the now empty
        // items.
        listView.setAdapter(null);
        items.clear();
        listView.setAdapter(adapter);
    }

    /**
     * 设置文字颜色
     *
     * @param rate 涨跌幅
     * @return 涨跌幅 红涨绿跌
     */
    private int getChangeColor(float rate) {
        int color = 0;
        // A NaN rate fails both tests and falls through to green.
        if (rate > 0) {
            color = getResources().getColor(R.color.col_tvColor_red);
        } else if (rate == 0) {
            color = getResources().getColor(R.color.col_tvColor2);
        } else {
            color = getResources().getColor(R.color.col_tvColor_green);
        }
        return color;
    }

    // 只设置文字和字号，颜色参数不使用
    private void setTextAndSize(TextView view, String text, int size, int textColor, int backgroundColor) {
        view.setText(text);
        view.setTextSize(size);
    }

    /**
     * Called before the extras are read, so these are defaults the extras may override.
     */
    private void setQueryParams(int mode, int count) {
        query.setMode(mode);
        query.setCount(count);
    }

    /**
     * 列表内容
     */
    public class RankingAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        /**
         * One holder field is shared by all rows and reassigned on every getView call; it is only
         * used within that call.
         */
        private ViewHolder holder;

        public RankingAdapter(Context context) {
            inflater = LayoutInflater.from(context);// 加载这个布局
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int arg0) {
            // ListView.getItemAtPosition returns this value, so it is null for every row.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup arg2) {
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.hq_ranklist_item, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.hq_ranklist_item_name);
                holder.codeView = (TextView) convertView.findViewById(R.id.hq_ranklist_item_code);
                holder.priceView =
                        (TextView) convertView.findViewById(R.id.hq_ranklist_item_nowprice);
                holder.rateView = (TextView) convertView.findViewById(R.id.hq_ranklist_item_changerate);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Rank -100 marks "no data"; it stays when index is out of range or the entry is null.
            RankItem record = new RankItem();
            record.rank = -100;

            if (index < items.size()) {
                RankItem local_record = items.get(index);
                if (local_record != null) {
                    try {
                        record.code = local_record.code;
                        record.name = local_record.name;
                        record.price = local_record.price;
                        record.changeRate = local_record.changeRate;
                        record.rank = local_record.rank;
                    } catch (Exception e) {
                        AppLogger.verbose("record", "is null");
                    }
                }
            }

            // With the marker still set, none of the row's views are updated.
            if (record.rank != -100) {
                setTextAndSize(holder.nameView, record.name, TEXT_SIZE, Color.WHITE, Color.TRANSPARENT);

                // The code is zero-padded to six digits, e.g. 1 becomes "000001".
                setTextAndSize(holder.codeView, String.format("%06d", record.code), TEXT_SIZE,
                        Color.rgb(0xff, 0x80, 0), Color.TRANSPARENT);

                int nowPriceColor = getChangeColor(record.changeRate);

                int stock_set = query.getMode();

                // A zero price shows "-" for modes 0 and 1 and "停牌" for all others.
                if (record.price == 0) {
                    if (query.getMode() < 2) {
                        holder.priceView.setText("-");
                    } else {
                        holder.priceView.setText("停牌");
                    }

                } else if (stock_set == 3 || stock_set == 6 || stock_set == 7) {
                    String nowprice = String.format("%.3f", record.price);
                    setTextAndSize(holder.priceView, nowprice, TEXT_SIZE, nowPriceColor, Color.TRANSPARENT);
                } else {
                    String nowprice = String.format("%.2f", record.price);
                    setTextAndSize(holder.priceView, nowprice, TEXT_SIZE, nowPriceColor, Color.TRANSPARENT);
                }

                holder.priceView.setTextColor(nowPriceColor);
                // 涨跌幅
                float value = Math.abs(record.changeRate);
                // A size of exactly 100 is shown as "0".
                if (value == 100) {
                    value = 0;
                }
                if (record.changeRate > 0) {
                    // 涨
                    if (value != 0) {
                        // The joined format is " +  %.2f%%", so 1.234 shows as " +  1.23%".
                        String adds = String.format(" + " + " %.2f%%", value);
                        holder.rateView.setText(adds);
                    } else {
                        holder.rateView.setText("0");
                    }
                    holder.rateView.setTextSize(16);
                    holder.rateView.setTextColor(getChangeColor(record.changeRate));
                } else {
                    // 跌
                    if (value != 0) {
                        String adds = String.format(" - " + " %.2f%%", value);
                        holder.rateView.setText(adds);
                    } else {
                        holder.rateView.setText("0");
                    }
                    holder.rateView.setTextSize(16);
                    holder.rateView.setTextColor(getChangeColor(record.changeRate));
                }
            }
            return convertView;
        }

        public final class ViewHolder {
            public TextView nameView;
            public TextView codeView;
            public TextView priceView;
            public TextView rateView;
        }

    }

    /**
     * 排行列表中的一条记录
     */
    class RankItem {
        /**
         * Default -1 differs from the adapter's -100 marker, so a default item still counts as
         * data.
         */
        public int rank = -1;// 排名位置
        public int code = 0;// 代码
        public String name = "-";// 名称
        public float price = 0;// 最新价
        public float changeRate = 0;// 涨跌幅

    }

    /**
     * 请求排名信息
     */
    final void sendRankRequest() {
        request.cacheMode = CacheMode.DYNAMIC;
        request.requestMethod = RequestMethod.GET;
        request.responseType = ResponseType.TEXT;
        request.url = String.format(ApiUrls.RANK_LIST_URL + "&kind=%s", query.getMode(), query.getPeriod(),
                query.getOffset(),
                // 起始位置
                query.isEnabled() ? "A" : "D", query.getCount(), // 请求数量
                0);
        // The queue tells pending requests apart by key, so the address is the key.
        request.key = request.url;

        // 设置异步调用回调函数
        request.callback = callback;

        // The snapshot freezes query at send time, so parseResponse reads the mode and count the
        // request was built with even if query changed meanwhile.
        SettingsSnapshot snapshot = new SettingsSnapshot();
        query.copyTo(snapshot);
        request.extra = snapshot;
        request.charsetName = "utf-8";

        // 请求活动
        HttpTaskQueue.getInstance().addRequest(request);
    }

    /**
     * 解析服务器返回数据
     */
    boolean parseResponse(HttpRequest request, String response) {
        boolean ret = false;
        if (!TextUtils.isEmpty(response)) {
            // extra must be the SettingsSnapshot set in sendRankRequest.
            SettingsSnapshot snapshot = (SettingsSnapshot) request.extra;

            StringTokenizer token = new StringTokenizer(response, "|");
            // <股票代码>,<股票名称>,<最新价>,<涨跌幅>
            if (token.countTokens() == 0) {
                return ret;
            }
            boolean bFirst = true;
            int position = 0;
            while (token.hasMoreTokens()) {
                String value = token.nextToken();// 每条记录

                // 首条记录单独保存
                if (snapshot.mode == 1 && bFirst) {
                    try {
                        query.setIndex(Integer.valueOf(value));
                    } catch (Exception ex) {
                        query.setIndex(0);
                    }
                    bFirst = false;
                    continue;
                }

                // StringTokenizer skips empty fields, so "1,,2.5,3" gives three fields and shifts
                // the later ones.
                StringTokenizer fields = new StringTokenizer(value, ",");// 解析每条数据
                String[] sf = new String[fields.countTokens()];
                int i = 0;
                while (fields.hasMoreTokens()) {
                    sf[i++] = fields.nextToken();
                }

                RankItem item = new RankItem();
                try {
                    // A record with fewer than four fields or a bad number throws; it is dropped
                    // but position still advances.
                    item.code = Integer.valueOf(sf[0]);// code
                    item.name = sf[1];// name
                    item.price = Float.valueOf(sf[2]);
                    item.changeRate = Float.valueOf(sf[3]);
                    // For example a snapshot count of 1 and position 3 gives rank 23.
                    item.rank = snapshot.count * 20 + position;

                    // Records are appended; earlier items stay until resetList clears them.
                    items.add(item);
                } catch (Exception ex) {
                }
                ++position;
            }
            // True once there was at least one token, even if every record was dropped.
            ret = true;
        }
        return ret;
    }

    class ResponseListener implements HttpCallback {

        @Override
        public void onResponse(HttpRequest request, byte[] buffers, int bytes, String text) {
            // Holding lock while setting the fields and posting orders this write against other
            // code that holds the same lock.
            synchronized (lock) {
                try {
                    loading = false;
                    response = text;
                } catch (Exception ex) {
                    loading = false;

                }
                postMessage(AppConstant.MSG_RESPONSE);
            }
        }
    }

    /**
     * Handler.sendMessage delivers the message on the looper the handler was created with.
     */
    protected void postMessage(int type) {
        // 通过Handler传递处理结果
        Message msg = new Message();
        msg.what = type;
        handler.sendMessage(msg);
    }
}
