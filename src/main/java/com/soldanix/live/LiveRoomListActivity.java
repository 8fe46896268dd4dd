/*
 * Shows two tabbed lists of live rooms: a paged, ranked room list (mData, lvGrid, PopAdapter) and
 * the user's followed rooms (mData2, lv2, MyAdapter), with a sliding side menu and bottom tabs to
 * other screens. Each request goes through HttpHandler, and its callback only stores the raw text
 * in a field and posts a message ID (4099 rooms, 4105 followed list, 4112 unfollow result). The
 * handler then decodes the text into the matching list, updates the adapter and sets the
 * pull-to-refresh state. Tapping a row opens LiveRoomTabActivity with the row's fields as extras,
 * and a row's unfollow button sends a request whose result removes that row.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.soldanix.action.MyDialog;
import com.soldanix.data.NetworkConnected;
import com.soldanix.data.STDataManager;
import com.soldanix.market.MarketActivity;
import com.soldanix.personalcenter.SlidingMenuFragment;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MasterListActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.ImgLoader;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;
import com.soldanix.widget.XListView;
import com.soldanix.widget.XListView.IXListViewListener;
import com.soldanix.widget.slidingmenu.SlidingFragmentActivity;
import com.soldanix.widget.slidingmenu.SlidingMenu;

import java.util.LinkedList;
import java.util.StringTokenizer;

/**
 * 股市直播室 列表
 */
public class LiveRoomListActivity extends SlidingFragmentActivity implements
        OnClickListener {

    /**
     * lvGrid and popAdapter show the ranked room list backed by mData; lv2 and adapter show the
     * followed rooms backed by mData2.
     */
    private XListView lvGrid = null;
    private PopAdapter popAdapter = null;
    /**
     * Each element is one room record split on '~'; decode keeps only records with at least eight
     * fields, because PopAdapter and lvLis read indexes up to 7.
     */
    private volatile LinkedList<String[]> mData = new LinkedList<String[]>();
    /**
     * Followed-room records with at least six fields, kept unique by field 0; MyAdapter, the lv2
     * click handler and decodegz all index it by list position.
     */
    private volatile LinkedList<String[]> mData2 = new LinkedList<String[]>();
    /**
     * Empty-state view for the followed tab: shown when mData2 is empty and lv2 is on screen,
     * hidden otherwise.
     */
    private TextView kc;
    /**
     * resCon holds the last followed-list response from its callback until message 4105 decodes
     * it.
     */
    private String pwd = "", resCon;
    private TextView tvTab1, tvTab2;
    private XListView lv2;
    private Handler handler2 = new Handler();
    private MyAdapter adapter;
    /**
     * gzstr and id carry an unfollow response and the mData2 index of the tapped row until message
     * 4112 is handled.
     */
    private String gzstr;
    private int id;
    private OnItemClickListener lvLis = new OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int pos,
                long arg3) {
            // Subtracting one turns the list position into an index into mData.
            int position = pos - 1;
            try {
                if (position < mData.size()) {
                    String[] data = mData.get(position);
                    // A room row carries fields 1, 2, 3, 7 and, when present, 8, which are sent
                    // to LiveRoomTabActivity as lid, name, zt, txurl and uid (0 without it).
                    if (data.length >= 8) {
                        Intent intent = new Intent(LiveRoomListActivity.this,
                                LiveRoomTabActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", data[2]);
                        bundle.putString("txurl", data[7]);
                        bundle.putString("zt", data[3]);
                        bundle.putInt("lid", MyUtil.toInteger(data[1]));
                        bundle.putInt("uid", data.length > 8 ? MyUtil.toInteger(data[8]) : 0);
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 初始化 SlidingMenu
     */
    SlidingMenu sm;

    /**
     * Must run after setContentView in initUI; it fills the behind view with SlidingMenuFragment
     * and stores the menu in sm, which onKeyDown reads.
     */
    private void initSlidingMenu(Bundle savedInstanceState) {
        // set the Behind View
        setBehindContentView(R.layout.menu_frame);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.menu_frame, new SlidingMenuFragment()).commit();

        // customize the SlidingMenu
        sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.shadow_width);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        sm.setFadeDegree(0.7f);
        sm.setTouchModeAbove(1);
    }

    /**
     * PageId is the next room-list page to fetch: reset to 1 on refresh and advanced after each
     * non-empty decode. isRequest stays true from RequestData until message 4099 is handled, so
     * the list listener starts no second request meanwhile.
     */
    protected Object SyncObj = new Object();
    public int PageId = 1;
    private boolean isRequest = false;
    /**
     * Each room-list request reuses these two objects; only the URL changes with PageId.
     */
    private RequestParameter ReqParams = new RequestParameter();// 请求参数
    private DataResponseNotify ResponseNotify = new DataResponseNotify();// 响应数据通知接口
    private String responseContent = "";// 响应的数据

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // initObject must come before initUI, which attaches both adapters; initEvent comes after
        // so the views it wires up are already found.
        initObject();
        initUI();
        initSlidingMenu(savedInstanceState);
        initEvent();
        // Called last, once both lists have their listeners from initUI and initEvent.
        lvGrid.startLoadMore();
        lv2.startLoadMore();
    }

    private void initObject() {
        popAdapter = new PopAdapter(this);
        adapter = new MyAdapter();
    }

    private void initUI() {
        setContentView(R.layout.activity_livelist);
        setTitleText("股市直播室");
        registerReceiver();
        getTvTitle().setCompoundDrawables(null, null, null, null);
        kc = (TextView) findViewById(R.id.kc);
        // Hidden at start; only the 4105 and 4112 branches of handler and the tab clicks change
        // it.
        kc.setVisibility(View.GONE);
        tvTab1 = (TextView) findViewById(R.id.live_tab1);
        tvTab2 = (TextView) findViewById(R.id.live_tab2);
        lv2 = (XListView) findViewById(R.id.broadcast_list_item2);
        lv2.setPullLoadEnable(true);
        lv2.setAdapter(adapter);

        lvGrid = (XListView) findViewById(R.id.broadcast_list_item);
        lvGrid.setPullRefreshEnable(true);
        lvGrid.setPullLoadEnable(true);
        lvGrid.setXListViewListener(new ListViewListener());
        lvGrid.setAdapter(popAdapter);
        showGeren();

        findViewById(R.id.tab_jy).setOnClickListener(this);
        findViewById(R.id.tab_hq).setOnClickListener(this);
        findViewById(R.id.tab_gs).setOnClickListener(this);
        findViewById(R.id.tab_home).setOnClickListener(this);
        ((ImageView) findViewById(R.id.tab_ivzb))
                .setImageResource(R.drawable.f_zb_blue);
    }

    private void initEvent() {
        // 点击跳转
        lvGrid.setOnItemClickListener(lvLis);

        // On refresh, gzPage is reset to 0 so decodeMyRoom replaces mData2; load-more reuses the
        // gzPage that the last decode advanced. When offline, both stop lv2's animations and show
        // a toast instead.
        lv2.setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                if (!NetworkConnected
                        .isNetworkConnected(LiveRoomListActivity.this)) {
                    Toast.makeText(LiveRoomListActivity.this, "网络不给力",
                            Toast.LENGTH_SHORT).show();
                    lv2.stopRefresh();
                    lv2.stopLoadMore();
                } else {
                    // A zero delay still runs the request after the current callback returns, on
                    // the thread that created this Handler.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                            public void run() {
                            gzPage = 0;
                            requestGzList(gzPage);
                        }
                    }, 0);
                }
            }

            @Override
            public void onLoadMore() {
                if (!NetworkConnected
                        .isNetworkConnected(LiveRoomListActivity.this)) {
                    Toast.makeText(LiveRoomListActivity.this, "网络不给力",
                            Toast.LENGTH_SHORT).show();
                    lv2.stopRefresh();
                    lv2.stopLoadMore();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestGzList(gzPage);
                        }
                    }, 0);
                }
            }
        });

        lv2.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
                    long arg3) {
                try {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(LiveRoomListActivity.this,
                            LiveRoomTabActivity.class);
                    // Followed rows map differently from room rows: field 4 is sent as name, 2 as
                    // txurl, 5 as zt, 3 as lid and 0 as uid. An index out of range throws and is
                    // caught below, so nothing opens.
                    bundle.putString("name", mData2.get(pos - 1)[4]);
                    bundle.putString("txurl", mData2.get(pos - 1)[2]);
                    bundle.putString("zt", mData2.get(pos - 1)[5]);
                    bundle.putInt("lid",
                            MyUtil.toInteger(mData2.get(pos - 1)[3]));
                    bundle.putInt("uid",
                            MyUtil.toInteger(mData2.get(pos - 1)[0]));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows the room list and hides the followed list and its empty hint; no request is made.
        tvTab1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tvTab1.setTextColor(getResources().getColor(R.color.tvcolor));
                tvTab1.setBackgroundResource(R.drawable.img_ziti);
                tvTab2.setTextColor(getResources().getColor(R.color.tvcolor_w));
                tvTab2.setBackgroundResource(0);

                lvGrid.setVisibility(View.VISIBLE);
                lv2.setVisibility(View.GONE);
                kc.setVisibility(View.GONE);
            }
        });

        tvTab2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                tvTab2.setTextColor(getResources().getColor(R.color.tvcolor));
                tvTab2.setBackgroundResource(R.drawable.img_ziti);
                tvTab1.setTextColor(getResources().getColor(R.color.tvcolor_w));
                tvTab1.setBackgroundResource(0);

                lvGrid.setVisibility(View.GONE);
                lv2.setVisibility(View.VISIBLE);
                // The followed list is fetched on the first switch only: if it is loading or
                // already holds rows, nothing else happens and kc keeps its state; only an idle,
                // empty list hides kc and calls autoRefresh.
                if (!lv2.isLoadingMore()) {
                    if (mData2.size() != 0)
                        return;
                    kc.setVisibility(View.GONE);
                    lv2.autoRefresh();
                }
            }
        });
    }

    /**
     * 点击事件
     */
    @Override
    public void back(View v) {
        // Opens or closes the sliding menu.
        toggle();
    }

    private void requestGzList(int mPage) {
        RequestParameter Parameter = new RequestParameter();
        Parameter.postParams = null;
        Parameter.requestType = RequestType.GET;
        Parameter.responseDataType = ResponseDataType.TEXT;
        Parameter.serverResponseType = ServerResponseType.DYNAMIC;
        // The URL is filled with the user's server UID, a fixed 0 and the page number, in the
        // placeholder order of AppConfig.Url_MyGuanZhuList.
        Parameter.url = String.format(AppConfig.Url_MyGuanZhuList, STDataManager
                .getInstance(this).getUserData().getServerUID(), 0, mPage);
        AppLogger.error("url", Parameter.url);
        Parameter.responseNotify = new IResponseNotify() {
            @Override
            public void dataNotify(RequestParameter Parameter,
                    byte[] ResponseBinary, int StatsCode,
                    String ResponseContent) {
                // Only stores the text; the handler decodes it when message 4105 arrives.
                resCon = ResponseContent;
                AppLogger.error("resCon", resCon + "___");
                sendMessage(4105);
            }
        };

        HttpHandler.getInstance().requestData(Parameter);
    }

    private boolean decodeMyRoom() {
        synchronized (new byte[0]) {
            try {
                // A null or empty response returns false without touching mData2 or gzPage, so the
                // next load-more asks for the same page again.
                if (resCon == null || resCon.length() == 0)
                    return false;
                // Page 0 means a refresh, so old rows are dropped before the new ones are added.
                if (gzPage == 0) {
                    mData2.clear();
                }

                // Records are separated by '|' and fields by '~'. Unlike decode(), String.split
                // keeps empty fields, trailing ones too with the -1 limit.
                String[] DataSet = resCon.split("\\|");
                for (int n = 0; n < DataSet.length; n++) {
                    String[] item = DataSet[n].split("\\~", -1);
                    // Records with fewer than six fields are skipped; for example "7~a~b~c~d" has
                    // five and is dropped.
                    if (item.length < 6)
                        continue;
                    boolean tf = true;
                    // Linear scan on field 0: a record whose field 0 matches an existing row is
                    // dropped, so overlapping pages add no duplicates.
                    for (int j = 0; j < mData2.size(); j++) {
                        if (item[0].equals(mData2.get(j)[0])) {
                            tf = false;
                            break;
                        }
                    }
                    if (tf)
                        mData2.add(item);
                }

                // Advances after every successful parse, even when no rows were added.
                gzPage++;
            } catch (Exception e) {
                return false;
            }
            return true;
        }

    }

    /**
     * Builds the room-list request for PageId. RemoveQueue drops queued HTTP requests before this
     * one is queued, and isRequest makes ListViewListener's runnables skip further requests until
     * message 4099 clears it.
     */
    private void RequestData() {
        ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        ReqParams.postParams = null;
        ReqParams.requestType = RequestType.GET;
        ReqParams.responseDataType = ResponseDataType.TEXT;
        ReqParams.url = String.format(AppConfig.Live_RoomList, PageId);
        ReqParams.responseNotify = ResponseNotify;
        AppLogger.error("直播室列表", ReqParams.url + "___");
        HttpHandler.getInstance().RemoveQueue();
        HttpHandler.getInstance().requestData(ReqParams);
        isRequest = true;
    }

    /**
     * Stores the raw room-list text and posts message 4099, so parsing and adapter changes happen
     * in handler rather than in the HTTP callback.
     */
    class DataResponseNotify implements IResponseNotify {
        @Override
        public void dataNotify(RequestParameter Parameter,
                byte[] ResponseBinary, int StatsCode, String ResponseContent) {
            responseContent = ResponseContent;
            AppLogger.error("DataResponse", ResponseContent + "   ____");
            sendMessage(4099);
        }
    }

    /**
     * Created with the activity, so it runs on that thread and changes mData, mData2 and the list
     * views there. Message 4099 handles the room list, 4105 the followed list and 4112 an unfollow
     * result.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4099) {
                // The size before decode shows whether a load-more added any rows.
                int size = mData.size();
                if (decode(responseContent, mData)) {
                    // 刷新数据
                    popAdapter.notifyDataSetChanged();
                    // Only a successful decode that leaves mData non-empty advances PageId.
                    // Example: a refresh with PageId 1 clears mData and adds 10 rows, PageId
                    // becomes 2, and the next load-more fetches page 2.
                    if (mData.size() > 0)
                        PageId++;
                }

                // Load-more is switched off when a load-more added nothing or the list holds fewer
                // than 10 rows; a refresh that leaves 10 or more turns it back on. Example: a
                // first page of 7 rows gives 7 < 10, so pull-load goes off.
                if (lvGrid.isLoadingMore() && size == mData.size()) {
                    lvGrid.setPullLoadEnable(false);
                }
                if (popAdapter.getCount() < 10) {
                    lvGrid.setPullLoadEnable(false);
                } else if (lvGrid.isRefreshing()) {
                    lvGrid.setPullLoadEnable(true);
                }
                // Clearing isRequest and stopping the animations happen whether or not decode
                // succeeded, so a bad response does not block the next pull.
                isRequest = false;
                onLode();

            } else if (msg.what == 4105) {
                int size = mData2.size();
                if (decodeMyRoom())
                    adapter.notifyDataSetChanged();
                // The empty hint appears only when the followed list is empty and its tab is
                // showing.
                if (mData2.size() == 0 && lv2.getVisibility() == View.VISIBLE)
                    kc.setVisibility(View.VISIBLE);
                else
                    kc.setVisibility(View.GONE);

                // Same two rules as the room list: no rows added by a load-more, or fewer than 10
                // rows in total, turns pull-load off. No branch here turns it back on.
                if (lv2.isLoadingMore() && size == mData2.size()) {
                    lv2.setPullLoadEnable(false);
                }
                if (mData2.size() < 10) {
                    lv2.setPullLoadEnable(false);
                }
                lv2.stopLoadMore();
                lv2.stopRefresh();

            } else if (msg.what == 4112) {
                // decodegz removes the row on success, so the adapter is notified after it.
                MyDialog.dismissLoadingDialog();
                MyUtil.toastMessage(LiveRoomListActivity.this, decodegz());
                if (mData2.size() == 0)
                    kc.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Only what is set; handler picks its branch by this ID.
     */
    protected void sendMessage(int MsgID) {
        Message message = new Message();
        message.what = MsgID;
        handler.sendMessage(message);
    }

    /**
     * 解析携带的数据集
     * 
     * @param responseContent
     *            响应数据包
     */
    public boolean decode(String responseContent, LinkedList<String[]> aData) {
        // Returns false on blank input without changes. On page 1 it first empties mData through
        // removeData, then appends to aData each '|' record that has at least eight '~' tokens.
        synchronized (SyncObj) {
            try {
                if (responseContent == null
                        || responseContent.trim().equals(""))
                    return false;
                if (PageId == 1) {// 第1页
                    removeData();
                }
                // StringTokenizer skips empty tokens, so "1~~x" yields two tokens. An empty field
                // shifts the later fields left and can drop a record below eight.
                StringTokenizer st = new StringTokenizer(responseContent, "|");
                while (st.hasMoreTokens()) {
                    StringTokenizer sst = new StringTokenizer(st.nextToken(),
                            "~");
                    int size = sst.countTokens();
                    if (size < 8)
                        continue;
                    // The array is sized to the token count, so fields past the eighth are kept;
                    // lvLis reads a ninth as uid.
                    String[] item = new String[size];
                    int i = 0;
                    while (sst.hasMoreTokens()) {
                        item[i] = sst.nextToken();
                        i++;
                    }
                    aData.add(item);
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

    }

    /**
     * Pull handlers for the room list. Each request is posted through handler2 and skipped while
     * isRequest is true. Refresh first sets PageId to 1, so decode clears mData.
     */
    class ListViewListener implements IXListViewListener {

        @Override
        public void onRefresh() {
            if (!NetworkConnected.isNetworkConnected(LiveRoomListActivity.this)) {
                Toast.makeText(LiveRoomListActivity.this, "网络不给力",
                        Toast.LENGTH_SHORT).show();
                // Stopping the animations when offline keeps the pull indicator from spinning.
                onLode();
            } else {
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRequest) {
                            PageId = 1;
                            RequestData();
                        }
                    }
                }, 0);
            }
        }

        @Override
        public void onLoadMore() {
            if (!NetworkConnected.isNetworkConnected(LiveRoomListActivity.this)) {
                Toast.makeText(LiveRoomListActivity.this, "网络不给力",
                        Toast.LENGTH_SHORT).show();
                onLode();
            } else {
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRequest) {
                            RequestData();
                        }
                    }
                }, 0);
            }
        }
    }

    /**
     * Stops both the refresh and the load-more animation of lvGrid.
     */
    private void onLode() {
        lvGrid.stopRefresh();
        lvGrid.stopLoadMore();
    }

    /**
     * Empties mData; called by decode on page 1 and by onDestroy.
     */
    private void removeData() {
        if (mData != null) {
            for (int i = 0; i < mData.size(); i++)
                mData.remove(i);
            mData.clear();
        }
    }

    public class PopAdapter extends BaseAdapter {

        private ViewHolder holder;
        private LayoutInflater mInflater = null;

        public PopAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The count reads mData directly, so every change to mData needs notifyDataSetChanged
            // before the list redraws.
            return mData.size();
        }

        @Override
        public Object getItem(int pos) {
            return mData.size() == 0 ? null : mData.get(pos);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int positon, View view, ViewGroup parent) {
            // New rows get a holder kept in the view's tag; recycled rows reuse it.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_broadcast_list2, null);
                holder = new ViewHolder();
                holder.mc1 = (TextView) view.findViewById(R.id.mc1);
                holder.mc2 = (TextView) view.findViewById(R.id.mc2);
                holder.zt = (TextView) view.findViewById(R.id.zt);
                holder.gg = (TextView) view.findViewById(R.id.gg);
                holder.rq = (TextView) view.findViewById(R.id.rq);
                holder.sta = (TextView) view.findViewById(R.id.sta);
                holder.tx = (ImageView) view.findViewById(R.id.tx);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (mData.size() != 0) {
                // The top three get a red "第n名" rank and the rest a grey number; for example
                // position 2 shows "第3名" and position 3 shows "4".
                if (positon < 3) {
                    int pmval = positon + 1;
                    holder.mc1.setTextColor(Color.rgb(204, 0, 0));
                    holder.mc1.setText("第" + pmval + "名");
                } else {
                    holder.mc1.setText(String.valueOf(positon + 1));
                    holder.mc1.setTextColor(Color.rgb(204, 204, 204));
                }
                holder.mc2.setText(mData.get(positon)[2]);
                holder.zt.setText(mData.get(positon)[3]);
                holder.gg.setText(mData.get(positon)[4]);
                // Starting at -1 makes an unparsable field 5 (exception swallowed) or a negative
                // value show blank, while 0 shows "0".
                int rqval = -1;
                try {
                    rqval = MyUtil.toInteger(mData.get(positon)[5]);
                } catch (Exception e) {
                }

                if (rqval >= 0)
                    holder.rq.setText(String.valueOf(rqval));
                else
                    holder.rq.setText("");

                // Field 6 equal to "1" marks the room as live; any other value is shown as away in
                // grey.
                if (mData.get(positon)[6].equals("1")) {
                    holder.sta.setText("直播中");
                    holder.sta.setTextColor(Color.rgb(204, 0, 0));
                } else {
                    holder.sta.setText("离开");
                    holder.sta.setTextColor(Color.GRAY);
                }

                ImageLoader.getInstance().displayImage(mData.get(positon)[7],
                        holder.tx, ImgLoader.getTxOptions());
            }

            return view;
        }

        private final class ViewHolder {
            TextView mc1, mc2, zt, gg, rq, sta;
            ImageView tx;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back closes an open menu; otherwise it starts HomeActivity without finishing this one.
        // Returning true stops the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sm.isMenuShowing()) {
                sm.toggle();
            } else {
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Clears the room rows and drops queued HTTP requests before the activity is torn down.
        removeData();
        HttpHandler.getInstance().RemoveQueue();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Each bottom tab starts its screen with FLAG_ACTIVITY_CLEAR_TOP and then finishes this
        // activity.
        switch (v.getId()) {
            case R.id.tab_home:
                intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.tab_jy:
                intent = new Intent(this, MncgActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tab_hq:
                intent = new Intent(this, MarketActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.tab_gs:
                intent = new Intent(this, MasterListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Renders mData2 rows with field 1 as the name, field 2 as the avatar URL and field 5 as the
     * text. Its single holder field is reassigned on each getView call.
     */
    public class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mData2.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(LiveRoomListActivity.this)
                        .inflate(R.layout.item_myguanzhu, null);
                holder.tvCon = (TextView) convertView.findViewById(R.id.mgz_tv);
                holder.tvName = (TextView) convertView
                        .findViewById(R.id.mgz_name);
                holder.tvDel = (TextView) convertView
                        .findViewById(R.id.mgz_qxgz);
                holder.ivTx = (ImageView) convertView.findViewById(R.id.mgz_tx);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String[] row = mData2.get(position);
            holder.tvName.setText(row[1]);
            ImageLoader.getInstance().displayImage(row[2], holder.ivTx);
            holder.tvCon.setText(row[5]);
            // A new listener on each bind captures the current position. It stores that position
            // in id for decodegz, sends field 3 as uid with gzid 0, and shows a loading dialog
            // that message 4112 dismisses.
            holder.tvDel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    id = position;
                    cancleGuanZhu(MyUtil.toInteger(mData2.get(position)[3]), 0);
                    MyDialog.loadingDialog(LiveRoomListActivity.this, "取消关注...");
                }
            });
            return convertView;
        }

        private ViewHolder holder;

        private class ViewHolder {
            TextView tvName, tvCon, tvDel;
            ImageView ivTx;
        }
    }

    /**
     * Sends an unfollow request; the URL is filled with the server UID, pwd, 0, uid and gzid in
     * the placeholder order of AppConfig.Url_GuanZhu. The response lands in gzstr and is handled
     * by message 4112.
     */
    private void cancleGuanZhu(int uid, int gzid) {
        RequestParameter Parameter = new RequestParameter();
        Parameter.postParams = null;
        Parameter.requestType = RequestType.GET;
        Parameter.responseDataType = ResponseDataType.TEXT;
        Parameter.serverResponseType = ServerResponseType.DYNAMIC;
        Parameter.url = String.format(AppConfig.Url_GuanZhu, STDataManager
                .getInstance(LiveRoomListActivity.this).getUserData()
                .getServerUID(), pwd, 0, uid, gzid);
        AppLogger.error("url", Parameter.url);
        Parameter.responseNotify = new IResponseNotify() {
            @Override
            public void dataNotify(RequestParameter Parameter,
                    byte[] ResponseBinary, int StatsCode,
                    String ResponseContent) {
                gzstr = ResponseContent;
                AppLogger.error("gzstr", gzstr + "___");
                sendMessage(4112);
            }
        };
        HttpHandler.getInstance().requestData(Parameter);

    }

    /**
     * Next page of the followed list to fetch; 0 makes the next decode replace mData2.
     */
    private int gzPage;

    /**
     * Turns the numeric response into toast text: 1 removes the row at id and reports success, -2
     * and -4 have their own messages, and any other number reports failure with the raw response.
     * An empty response or an exception while parsing gives failure text.
     */
    private String decodegz() {
        synchronized (new byte[0]) {
            try {
                if (gzstr == null || gzstr.length() == 0)
                    return "取消失败";
                int val = MyUtil.toInteger(gzstr);
                String sa = null;
                switch (val) {
                    case 1:
                        sa = "取消成功";
                        mData2.remove(id);
                        break;
                    case -2:
                        sa = "用户不存在";
                        break;
                    case -4:
                        sa = "您已经取消了关注";
                        break;
                    default:
                        sa = "取消失败：" + gzstr;
                        break;
                }
                return sa;
            } catch (Exception e) {
                return "取消失败" + gzstr;
            }
        }
    }
}
