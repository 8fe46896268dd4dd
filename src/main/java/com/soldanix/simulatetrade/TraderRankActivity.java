/*
 * Shows one trader ranking, or the filter results, as a pageable list chosen by an integer type.
 * onCreate reads the type and optional filter parameters. loadData then sends a POST for type 0
 * and a GET for every other type, each with the session user id, the offset and a page size of 20.
 * onSuccess replaces or appends records, creates the adapter on the first reply that carries a
 * record block, and for some types fills an optional header about a featured trader. onRefresh and
 * onLoadMore set the offset field that onSuccess checks, and the list is cleared whenever offset
 * is 0.
 */
package com.soldanix.simulatetrade;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RequestCallback;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * 操盘高手-榜单
 */
public class TraderRankActivity extends BaseActivity implements AdapterView.OnItemClickListener,
                NetworkRequester.ResponseCallback, RequestCallback.ResultListener, XListView.IXListViewListener
{
        // 控件
        XListView listView;
        
        // 适配器
        SimpleListAdapter<String[]> adapter;
        
        // 加载
        View loadingView;
        
        TextView emptyView;
        
        /**
         * Record index used by onResult; the onItemClick parameter with the same name does not
         * change this field.
         */
        int position;
        
        // 请求参数
        private HashMap<String, String> params;
        
        private View headerView;// 头视图
        
        private TextView presentText;
        
        private TextView titleText;
        
        private TextView type1Text;
        
        private TextView type2Text;
        
        private TextView type3Text;
        
        private TextView descText;
        
        private TextView moreText;
        
        private LinearLayout headerLayout;
        
        // 标题名字
        // 1:操盘等级、2:总收益榜、3:月收益榜、4:周收益榜、5:成功率、6:均笔收益、7:人气榜
        private String[] typeTitles = new String[]
                {
                "筛选结果", "操盘等级", "总收益榜",
                "月收益榜", "周收益榜", "成功率榜",
                "均笔收益", "人气榜", "我的关注"
                };
        
        // 类型标签
        String[] rateLabels = new String[]
                {
                "总收益率", "总收益率", "总收益率",
                "月收益率", "周收益率", "总收益率",
                "总收益率", "总收益率", "总收益率"
                };
        
        // 类型
        int type = -1;
        
        // 起始位置
        int offset = 0;
        
        // 数据源
        LinkedList<String[]> records = new LinkedList<String[]>();
        
        /**
         * Set only from the "isShow" intent extra, so a launch through a data URI never shows the
         * header.
         */
        private boolean showHeader = false;// 是否显示头部
        
        /**
         * Holds element 0 of the header block after bindHeader runs and stays empty until then.
         */
        String operateCode = ""; // 操作码
        
        @Override
        protected void onCreate(Bundle savedInstanceState)
        {
                super.onCreate(savedInstanceState);
                
                // 加载界面
                setContentView(R.layout.xlistview);
                
                // 获取上一界面通过Intent传递的参数
                Bundle args = getIntent().getExtras();
                if (args != null)
                {
                        // Filter parameters that loadData posts when type is 0; without extras
                        // they stay null.
                        params = (HashMap<String, String>) args.getSerializable("data");
                }
                
                Uri uri = getIntent().getData();
                if (uri != null)
                {
                        // A data URI takes priority: its "type" query parameter sets the type, and
                        // the extras are not read for type or isShow.
                        type = ToolUtils.parseInt(uri.getQueryParameter("type"));
                }
                else
                {
                        type = getIntent().getIntExtra("type", 0);
                        showHeader = getIntent().getBooleanExtra("isShow", false);
                }
                
                // typeTitles is indexed by type, so type must lie in 0..8, where 0 titles the
                // filter results and 8 the followed traders. rateLabels uses the same indexing,
                // with the month and week rate labels at 3 and 4.
                setTitleText(typeTitles[type]);
                
                // 初始化listview控件
                listView = (XListView) findViewById(R.id.xlv);
                loadingView = findViewById(R.id.loading);
                emptyView = (TextView) findViewById(R.id.kc);
                
                // 是否显示头部
                if (showHeader)
                {
                        // Header views are inflated only when the header is shown; otherwise
                        // headerView stays null and onSuccess skips binding.
                        initHeader();
                        listView.addHeaderView(headerView);
                }
                
                // listview控件相关属性
                // 设置是否可以在底部加载更多，以便在滚动到最后时调用相应的加载回调函数
                listView.setPullLoadEnable(true);
                listView.setOnItemClickListener(this);
                listView.setXListViewListener(this);
                
                // The loading view stays visible until onSuccess or onError2 hides it.
                loadingView.setVisibility(View.VISIBLE);
                
                loadData();
        }
        
        /**
         * 初始化listView头部
         */
        private void initHeader()
        {
                headerView = View.inflate(this, R.layout.operate_top, null);
                presentText = (TextView) headerView.findViewById(R.id.item_operator_tv_present);
                titleText = (TextView) headerView.findViewById(R.id.item_operator_tv_title);
                type1Text = (TextView) headerView.findViewById(R.id.item_operator_tv_type1);
                type2Text = (TextView) headerView.findViewById(R.id.item_operator_tv_type2);
                type3Text = (TextView) headerView.findViewById(R.id.item_operator_tv_type3);
                descText = (TextView) headerView.findViewById(R.id.item_operator_tv_des);
                moreText = (TextView) headerView.findViewById(R.id.tv_more);
                headerLayout = (LinearLayout) headerView.findViewById(R.id.operat_header_layout);
        }
        
        /**
         * Called from onSuccess only while adapter is null, so the adapter is built once, after
         * the first reply that contains a record block.
         */
        private void initAdapter()
        {
                // 初始化适配器
                adapter = new TraderRankAdapter(this, this, records, R.layout.item_trader);
        }
        
        /**
         * 根据盈利率字符串的正负返回文字颜色, 可用于盈利率和盈利值的颜色返回
         */
        final int getChangeColor(String changeStr)
        {
                // Uses the same sign rule: positive is red, zero neutral, negative green, so
                // "-0.8" gives green.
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
        
        @Override
        public void onRefresh()
        {
                offset = 0;
                loadData();
        }
        
        @Override
        public void onLoadMore()
        {
                if (records.size() == 0)
                {
                        offset = 0;
                }
                else
                {
                        // The next offset is parsed from element 1 of the last record, not from
                        // the record count.
                        offset = ToolUtils.parseInt(records.getLast()[1]);
                }
                loadData();
        }
        
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
                // Position 0 is ignored. Other positions are shifted by getHeaderViewsCount so
                // that the first record after the headers maps to index 0; for example, with two
                // header views counted, position 3 becomes index 1.
                if (position == 0)
                {
                        return;
                }
                position = position - listView.getHeaderViewsCount();
                Intent intent = null;
                intent = new Intent(this, MncgActivity.class);
                
                try
                {
                        UserInfo2 user = new UserInfo2();
                        // Fields used here: element 1 is the user id, element 2 the avatar url and
                        // element 3 the nickname. A short record or a bad index throws, the
                        // exception is only printed, and nothing opens.
                        user.uid = ToolUtils.parseInt(records.get(position)[1]);
                        user.nickName = records.get(position)[3];
                        user.txUrl = records.get(position)[2];
                        user.isMaster = true;
                        
                        intent.putExtra("user", user);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                }
                catch (Exception e)
                {
                        e.printStackTrace();
                }
        }
        
        @Override
        public void onSuccess(String data)
        {
                listView.stopRefresh();
                listView.stopLoadMore();
                // Indicators and the loading view are cleared before parsing, so they end whatever
                // the reply contains.
                loadingView.setVisibility(View.GONE);
                
                if (!TextUtils.isEmpty(data))
                {
                        // After splitNonEmpty on "<|>", the reply layout is: 0 status, 1 message,
                        // 2 load-more flag (0 disables it), 4 record block, 5 optional header
                        // block.
                        String[] recArr =
                                        ToolUtils
                                                        .splitNonEmpty(data, "<\\|>");
                        
                        if (TextUtils.equals(recArr[0], "1"))
                        {
                                // A fresh load drops old records. The adapter may not exist yet on
                                // the first reply, hence the null check.
                                if (offset == 0)
                                {
                                        records.clear();
                                        if (adapter != null)
                                        {
                                                adapter.notifyDataSetChanged();
                                        }
                                        listView.setPullLoadEnable(true);
                                }
                                
                                if (ToolUtils.parseInt(recArr[2]) == 0)
                                {
                                        listView.setPullLoadEnable(false);
                                }
                                
                                // Without element 4 no records are added and the adapter is not
                                // created, so the list has no adapter until a reply with records
                                // arrives.
                                if (recArr.length > 4)
                                {
                                        String[] list = recArr[4].split("<~>");
                                        for (String str : list)
                                        {
                                                // Records are split on "<~>" and fields on "<^>";
                                                // entries with two or fewer fields are skipped.
                                                String[] values = str.split("<\\^>");
                                                if (values.length > 2)
                                                {
                                                        records.add(values);
                                                }
                                        }
                                        
                                        if (adapter == null)
                                        {
                                                initAdapter();
                                                listView.setAdapter(adapter);
                                        }
                                        else
                                        {
                                                adapter.notifyDataSetChanged();
                                        }
                                }
                                
                                // Only these ranking types read a header block, and only when
                                // element 5 is present and the header views exist.
                                if (type == 1 || type == 5 || type == 3 || type == 7)
                                {
                                        if (recArr.length > 5 && headerView != null)
                                        {
                                                bindHeader(recArr[5]);
                                        }
                                }
                        }
                        else if (type == 8 && recArr[1].equals("失败"))
                        {
                                // For the followed list (type 8), a "失败" message disables
                                // load-more without a toast; any other failure shows element 1 as
                                // a toast.
                                listView.setPullLoadEnable(false);
                        }
                        else
                        {
                                // 提示错误
                                ToastUtil.showShortToast(this, recArr[1]);
                        }
                }
        }
        
        /**
         * An empty block removes the header from the list. Otherwise its fields are shown when
         * there are at least seven, and the more link and the header layout get click listeners in
         * either case.
         */
        private void bindHeader(String str)
        {
                if (TextUtils.isEmpty(str))
                {
                        // 移除头部
                        if (listView != null && headerView != null)
                        {
                                listView.removeHeaderView(headerView);
                        }
                }
                else
                {
                        // Header fields are split on "<~>": 0 operateCode, 1 title, 2 description,
                        // 3 to 5 three tags, 6 percentage. For example,
                        // "c<~>T<~>D<~>短线<~>稳健<~>强势<~>12.5" shows "12.5%".
                        String[] headerArray = ToolUtils.splitNonEmpty(str, "<~>");
                        if (headerArray.length > 6)
                        {
                                operateCode = headerArray[0];
                                titleText.setText(headerArray[1]);
                                descText.setText(headerArray[2]);
                                type1Text.setText(headerArray[3]);
                                type2Text.setText(headerArray[4]);
                                type3Text.setText(headerArray[5]);
                                
                                // First tag: two known values get their own backgrounds. Any other
                                // value is replaced by the text "长线" with the long background.
                                if (headerArray[3].equals("短线"))
                                {
                                        type1Text.setBackgroundResource(R.drawable.bg_type_short);
                                }
                                else if (headerArray[3].equals("中线"))
                                {
                                        type1Text.setBackgroundResource(R.drawable.bg_type_middle);
                                }
                                else
                                {
                                        type1Text.setText("长线");
                                        type1Text.setBackgroundResource(R.drawable.bg_type_long);
                                }
                                
                                // Second tag: three known values have their own backgrounds, and
                                // every other value falls back to bg_type_radical.
                                if (headerArray[4].equals("谨慎"))
                                {
                                        type2Text.setBackgroundResource(R.drawable.bg_type_cautious);
                                }
                                else if (headerArray[4].equals("稳健"))
                                {
                                        type2Text.setBackgroundResource(R.drawable.bg_type_strady);
                                        
                                }
                                else if (headerArray[4].equals("积极"))
                                {
                                        type2Text.setBackgroundResource(R.drawable.bg_type_positive);
                                }
                                else
                                {
                                        type2Text.setBackgroundResource(R.drawable.bg_type_radical);
                                }
                                
                                // Third tag sets a background only for the two matched values;
                                // other values keep whatever background the view already had.
                                if (headerArray[5].equals("强势"))
                                {
                                        type3Text.setBackgroundResource(R.drawable.bg_type_strong);
                                }
                                else if (headerArray[5].equals("2"))
                                {
                                        type3Text.setBackgroundResource(R.drawable.bg_type_shock);
                                }
                                presentText.setText(headerArray[6] + "%");
                        }
                        
                        // 更多榜单跳转
                        moreText.setOnClickListener(new MoreProductsClickListener(this));
                        
                        // 详情页面
                        headerLayout.setOnClickListener(new OperateDetailClickListener(this));
                }
        }
        
        // 榜单点击
        final void reportTypeClick(Context context, int type)
        {
                // Logs an analytics event only for types 1, 3, 5 and 7, the same types for which
                // onSuccess binds the header. Other types log nothing.
                switch (type)
                {
                // 操盘等级榜
                case 1:
                        com.umeng.analytics.MobclickAgent.onEvent(context, "wjnr_zxcpgg");
                        break;
                // 月收益榜
                case 3:
                        com.umeng.analytics.MobclickAgent.onEvent(context, "cpxx_zxcpgg");
                        break;
                // 成功率榜
                case 5:
                        com.umeng.analytics.MobclickAgent.onEvent(context, "csjj_zxcpgg");
                        break;
                // 人气榜
                case 7:
                        com.umeng.analytics.MobclickAgent.onEvent(context, "rqgg_zxcpgg");
                        break;
                
                default:
                        break;
                }
        }
        
        @Override
        public void onError2(VolleyError errCode)
        {
                listView.stopRefresh();
                listView.stopLoadMore();
                // Only loading state is cleared; records and offset are left as they were.
                loadingView.setVisibility(View.GONE);
        }
        
        public void loadData()
        {
                // 筛选结果
                if (type == 0)
                {
                        // Filter results post the params from the "data" extra to traderFilterUrl,
                        // filled with the user id, offset and 20. AppSession must hold a user,
                        // since getUserId is called on it.
                        String url = String.format(ApiUrls.traderFilterUrl, AppSession.getInstance().getUser().getUserId(), offset, 20);
                        getDataRequest().requestPost(params, url, this);
                }
                else
                {
                        // Rankings use traderRankUrl with type, user id, offset and page size 20,
                        // in that order.
                        String url = String.format(ApiUrls.traderRankUrl, type, AppSession
                                .getInstance().getUser().getUserId(), offset, 20);
                        getDataRequest().requestGet(url, this);
                }
        }
        
        @Override
        public void onResult(String result)
        {
                // Replaces element 12 of the record at the position field and refreshes the list.
                // This needs an existing adapter and a record with at least 13 fields.
                records.get(position)[12] = result;
                adapter.notifyDataSetChanged();
        }
}
