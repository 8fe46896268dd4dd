/*
 * Shows a pageable list of traders under a header of ranking buttons. Each header button logs an
 * analytics event and opens TraderRankActivity with an integer type, while the custom button opens
 * TraderFilterActivity. loadData requests 20 records starting at the offset field. onRefresh
 * resets that offset to 0 and onLoadMore takes it from the last loaded record, and onSuccess then
 * either replaces or appends to records depending on whether offset is 0. Tapping a row builds a
 * UserInfo2 from that record and opens MncgActivity.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * 操盘高手
 */
public class TraderActivity extends BaseActivity implements
                View.OnClickListener, AdapterView.OnItemClickListener, NetworkRequester.ResponseCallback,
                XListView.IXListViewListener
{
        // 控件
        XListView listView;
        
        // 添加换头底部
        View headerView;
        
        // 适配器
        SimpleListAdapter<String[]> adapter;
        
        // 数据源
        LinkedList<String[]> records = new LinkedList<String[]>();
        
        // 起始位置
        int offset = 0;
        
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                
                setContentView(R.layout.xlistview);
                setTitleText("操盘高手");
                setCustomBtnText("筛选");
                
                // 初始化listview控件
                listView = (XListView) findViewById(R.id.xlv);
                
                // 代码生成头视图
                headerView = LayoutInflater.from(this).inflate(
                        R.layout.header_trader, null);
                headerView.findViewById(R.id.trader_level)
                        .setOnClickListener(this);
                headerView.findViewById(R.id.trader_zong)
                        .setOnClickListener(this);
                headerView.findViewById(R.id.trader_success)
                        .setOnClickListener(this);
                headerView.findViewById(R.id.trader_junbi)
                        .setOnClickListener(this);
                headerView.findViewById(R.id.trader_yue).setOnClickListener(this);
                headerView.findViewById(R.id.trader_zhou).setOnClickListener(this);
                headerView.findViewById(R.id.trader_renqi)
                        .setOnClickListener(this);
                headerView.findViewById(R.id.trader_follow)
                        .setOnClickListener(this);
                
                // 规则帮助
                headerView.findViewById(R.id.trader_gg).setOnClickListener(
                        new TraderHelpClickListener(this));
                
                // Before API 19, ListView requires addHeaderView to be called before setAdapter,
                // so the header is added first.
                listView.addHeaderView(headerView);
                
                // 初始化适配器
                adapter = new TraderListAdapter(this, this, records,
                        R.layout.item_home_jiao_yi);
                // The adapter reads the same records list that onSuccess fills, so each
                // notifyDataSetChanged redraws the list as it currently stands.
                listView.setAdapter(adapter);
                
                // listview控件相关属性
                // 设置是否可以在底部加载更多，以便在滚动到最后时调用相应的加载回调函数
                listView.setPullLoadEnable(true);
                listView.setOnItemClickListener(this);
                listView.setXListViewListener(this);
                
                // 加载数据
                loadData();
                
        }
        
        /**
         * 根据盈利率字符串的正负返回文字颜色, 可用于盈利率和盈利值的颜色返回
         */
        final int getChangeColor(String changeStr)
        {
                // Picks the color by the sign of the parsed value: "2.35" gives red, "0" the
                // neutral color and "-1.2" green.
                float change = ToolUtils.parseFloat(changeStr);
                if (change > 0)
                {
                        return getResources().getColor(R.color.col_tvColor_red);
                }
                else if (change == 0)
                {
                        return getResources().getColor(R.color.col_tvColor1);
                }
                else
                {
                        return getResources().getColor(R.color.col_tvColor_green);
                }
        }
        
        /**
         * 操盘高手筛选
         */
        @Override
        public void customBtn(View customView)
        {
                super.customBtn(customView);
                
                com.umeng.analytics.MobclickAgent.onEvent(mContext, "cpgs_sx");
                
                startActivity(new Intent(this, TraderFilterActivity.class));
        }
        
        @Override
        public void onClick(View v)
        {
                // Every branch that does not return falls through to logging the event and
                // starting TraderRankActivity with the chosen type. An id not listed here keeps
                // type 0 and logs the empty event name.
                String event = "";
                Intent intent = new Intent(this, TraderRankActivity.class);
                int type = 0;
                switch (v.getId())
                {
                // 操盘等级
                case R.id.trader_level:
                        type = 1;
                        event = "cpgs_caopandengji";
                        break;
                
                // 总收益榜
                case R.id.trader_zong:
                        type = 2;
                        event = "cpgs_zongshouyilv";
                        break;
                
                // 成功率
                case R.id.trader_success:
                        type = 5;
                        event = "cpgs_chenggonglv";
                        break;
                
                // 均笔收益
                case R.id.trader_junbi:
                        type = 6;
                        event = "cpgs_junbishouyi";
                        break;
                
                // 月收益率
                case R.id.trader_yue:
                        type = 3;
                        event = "cpgs_yueshouyilv";
                        break;
                
                // 周收益率
                case R.id.trader_zhou:
                        type = 4;
                        event = "cpgs_zhoushouyilv";
                        break;
                
                // 人气榜
                case R.id.trader_renqi:
                        type = 7;
                        event = "cpgs_renqibang";
                        break;
                
                // 我的关注
                case R.id.trader_follow:
                        // The event name is set before the login check. When showLoginPrompt
                        // returns true the method returns, so nothing is logged or opened. Type 8
                        // is set only after that check, and the missing break reaches default,
                        // which just breaks.
                        event = "cpgs_wodeguanzhu";
                        if (DialogUtils.showLoginPrompt(this))
                        {
                                return;
                        }
                        type = 8;
                default:
                        break;
                }
                com.umeng.analytics.MobclickAgent.onEvent(mContext, event);
                intent.putExtra("type", type);
                startActivity(intent);
        }
        
        @Override
        public void onRefresh()
        {
                // Offset 0 tells onSuccess to clear records and re-enable load-more before adding
                // the first page.
                offset = 0;
                loadData();
        }
        
        @Override
        public void onLoadMore()
        {
                try
                {
                        // With no records the next request starts at 0, which also makes onSuccess
                        // treat the reply as a fresh list.
                        if (records.size() == 0)
                        {
                                offset = 0;
                        }
                        else
                        {
                                // The next offset is read from element 9 of the last record, not
                                // counted from records.size(). A record with fewer than ten fields
                                // throws here; the exception is logged, offset keeps its previous
                                // value, and loadData still runs.
                                offset = ToolUtils.parseInt(records.getLast()[9]);
                        }
                }
                catch (Exception e)
                {
                        AppLogger.logException(e);
                }
                loadData();
                
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id)
        {
                Intent intent = null;
                // Positions 0 and 1 are not records. Position 2 maps to records index 0, so the
                // index is position minus 2.
                if (position >= 2)
                {
                        int temp = position - 2;
                        intent = new Intent(this, MncgActivity.class);
                        com.umeng.analytics.MobclickAgent
                                .onEvent(mContext, "cpgs_gsjy_zuixinmairu");
                        
                        try
                        {
                                UserInfo2 user = new UserInfo2();
                                // Record fields used here: element 0 is the user id, element 1 the
                                // avatar url and element 2 the nickname. isMaster is always set to
                                // true for users opened from this list.
                                user.uid = ToolUtils
                                        .parseInt(records.get(temp)[0]);
                                user.nickName = records.get(temp)[2];
                                user.txUrl = records.get(temp)[1];
                                user.isMaster = true;
                                
                                intent.putExtra("user", user);
                                // CLEAR_TOP means that if MncgActivity is already in the task, the
                                // activities above it are finished and that instance receives the
                                // intent.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                        }
                        catch (Exception e)
                        {
                                e.printStackTrace();
                        }
                }
        }
        
        /**
         * 加载数据
         */
        private void loadData()
        {
                // traderListUrl takes the current offset and then the page size 20, in that order
                // of format arguments.
                String url = String.format(ApiUrls.traderListUrl, offset, 20);
                
                // This activity is the callback, so the reply arrives in onSuccess or onError2.
                getDataRequest().requestGet(url, this);
        }
        
        @Override
        public void onSuccess(String data)
        {
                // Both indicators are stopped first, so they end even when the reply is empty or
                // reports an error.
                listView.stopRefresh();
                listView.stopLoadMore();
                
                if (!TextUtils.isEmpty(data))
                {
                        // The reply is split on "<|>". Element 0 is the status, element 1 the
                        // message shown when the status is not "1", element 2 a flag whose value 0
                        // disables load-more, and element 4 the record block.
                        String[] recArr = data.split("<\\|>");
                        if (recArr[0].equals("1"))
                        {
                                // Offset 0 means a refresh or first load, so old records are
                                // dropped and load-more is re-enabled before the new page is
                                // appended.
                                if (offset == 0)
                                {
                                        records.clear();
                                        adapter.notifyDataSetChanged();
                                        listView.setPullLoadEnable(true);
                                }
                                
                                if (ToolUtils.parseInt(recArr[2]) == 0)
                                {
                                        listView.setPullLoadEnable(false);
                                }
                                // Records are separated by "<~>" and fields by "<^>", and an entry
                                // with two or fewer fields is dropped. For example,
                                // "7<^>url<^>name<~>x" yields one record of three fields, while
                                // "x" splits into a single field and is skipped.
                                String[] list = recArr[4].split("<~>");
                                for (String str : list)
                                {
                                        String[] values = str.split("<\\^>");
                                        if (values.length > 2)
                                        {
                                                records.add(values);
                                        }
                                }
                                
                                adapter.notifyDataSetChanged();
                        }
                        else
                        {
                                // 提示错误
                                ToastUtil.showShortToast(this, recArr[1]);
                        }
                }
        }
        
        @Override
        public void onError2(VolleyError errCode)
        {
                // Only the indicators are stopped; records and offset stay as they were.
                listView.stopRefresh();
                listView.stopLoadMore();
        }
        
}
