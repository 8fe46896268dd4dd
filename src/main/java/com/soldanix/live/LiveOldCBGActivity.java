/*
 * Lists subscription rows for the current user and reloads the whole list on each onResume through
 * onRefresh and loadList. The reply reaches onSuccess, which splits the delimited text into
 * String[] rows in items, and the inner ItemAdapter renders those rows through the shared holder
 * field. Item clicks, long clicks and tvBottom clicks go to listener classes that are given this
 * activity. deleteCourse issues a separate request under a progress dialog, and its reply goes to
 * LiveOldCBGRequestCallback instead of onSuccess. ButterKnife.bind precedes initViews in onCreate
 * because initViews uses the bound views.
 */
package com.soldanix.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.NetworkRequester;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名 称：旧的CBG课程列表
 */
public class LiveOldCBGActivity extends BaseActivity implements
        NetworkRequester.ResponseCallback, XListView.IXListViewListener {

    @Bind(R.id.kc)
    LinearLayout kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.tv_top)
    TextView tvTop;
    @Bind(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Each entry is one row's fields split on "<^>", with at least thirteen elements so that
     * getView can read up to index 12.
     */
    List<String[]> items = new ArrayList<>();
    ItemAdapter adapter;
    int page;
    /**
     * getView reassigns this on every call, so it refers to the row currently being filled rather
     * than to any fixed row.
     */
    ViewHolder holder;

    public static void start(Context cxt) {
        cxt.startActivity(new Intent(cxt, LiveOldCBGActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_my_cbg);
        ButterKnife.bind(this);
        setTitleText("课程列表");
        initViews();
    }

    private void initViews() {
        tvTop.setText("暂时没有订阅藏宝阁");
        loading.setVisibility(View.VISIBLE);
        // Both pull gestures are disabled, and the list is loaded from onResume instead.
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(false);
        xlv.setDivider(null);
        // setDivider(null) resets the divider height to zero, so the 15dp gap has to be set after
        // it.
        xlv.setDividerHeight(DensityUtils.dp2px(mContext, 15.0F));
        xlv.setXListViewListener(this);
        this.adapter = new ItemAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new LiveOldCBGItemClickListener(this));
        xlv.setOnItemLongClickListener(new LiveOldCBGItemLongClickListener(this));
        tvBottom.setOnClickListener(new LiveRoomListClickListener(this));
    }

    /**
     * The int parameter is formatted into ApiUrls.cbgItem after the user id, and the reply is
     * handled by LiveOldCBGRequestCallback rather than this activity's onSuccess.
     */
    void deleteCourse(int page) {
        DialogUtils.showProgress(this, "请稍后...");
        String url = String.format(ApiUrls.cbgItem,
                AppSession.getInstance().getUser().getUserId(), page);
        getDataRequest().requestGet(url,
                new LiveOldCBGRequestCallback(this));
    }

    private void loadList() {
        // The format receives 14, the user id and 2 in that order; the page field is not used, so
        // onRefresh and onLoadMore send the same request.
        String url = String.format(ApiUrls.subscriptionList, 14, AppSession
                .getInstance().getUser().getUserId(), 2);
        getDataRequest().requestGet(url, this);
    }

    @Override
    public void onSuccess(String json) {
        loading.setVisibility(View.GONE);
        // Both stop calls run on every reply, so any pull indicator is cleared whatever the
        // content.
        xlv.stopRefresh();
        xlv.stopLoadMore();
        // An empty reply leaves both items and kc unchanged.
        if (!TextUtils.isEmpty(json)) {
            String[] strArray = json.split("<\\|>");
            if (strArray[0].equals("1")) {
                // items is cleared only when a success reply has a third segment, so a success
                // with fewer segments keeps the previous rows. For example, "1<|>x<|>r1<~>r2"
                // yields two candidate rows.
                if (strArray.length > 2) {
                    String[] strarr = strArray[2].split("<~>");
                    items.clear();
                    for (int i = 0; i < strarr.length; i++) {
                        String[] tmp = strarr[i].split("<\\^>");
                        // Rows with fewer than thirteen fields are skipped.
                        if (tmp.length > 12) {
                            items.add(tmp);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else if (strArray.length > 1) {
                ToastUtil.show(mContext, strArray[1]);
            }
            if (items.size() == 0) {
                kc.setVisibility(View.VISIBLE);
            } else
                kc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(com.android.volley.VolleyError error) {
        // An error only hides the loading view and stops the indicators, leaving items and kc as
        // they were.
        loading.setVisibility(View.GONE);
        xlv.stopRefresh();
        xlv.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public void onLoadMore() {
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    class ViewHolder {
        TextView name, type, startTime, endTime, updateTime;
        ImageView avatar, newBadge;
    }

    class ItemAdapter extends BaseAdapter {
        private ItemAdapter() {
        }

        @Override
        public int getCount() {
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.item_dingyue, null);
                holder.startTime = (TextView) convertView.findViewById(R.id.dy_fuwustart);
                holder.endTime = (TextView) convertView.findViewById(R.id.dy_fuwuend);
                holder.updateTime = (TextView) convertView.findViewById(R.id.dy_gengxin);
                holder.name = (TextView) convertView.findViewById(R.id.dy_name);
                holder.type = (TextView) convertView.findViewById(R.id.dy_type);
                holder.avatar = (ImageView) convertView.findViewById(R.id.touxiang);
                holder.newBadge = (ImageView) convertView.findViewById(R.id.dy_new);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String[] item = items.get(position);
            // Field 2 is drawn in blue, followed by "|" and field 5.
            holder.name.setText(Html.fromHtml("<font color='#3aa4f5'>" + item[2] + "</font>" + "|" + item[5]));
            holder.type.setText(item[7]);
            holder.startTime.setText(item[8] + "至");
            holder.endTime.setText(item[9]);
            holder.updateTime.setText(item[12] + "更新");
            // Field 3 serves both as the avatar image address and as the suffix of the "cbg"
            // preference key read below.
            ImageLoader3.getInstance().display(item[3], holder.avatar, ImageLoaders.getAvatarOptions());
            // 按类型选择标签背景
            int back = item[7].equals("课程类") ? R.drawable.bg_cbg_zixuan
                    : item[7].equals("课程类") ? R.drawable.bg_cbg_zixuan
                    : item[7].equals("指标类") ? R.drawable.bg_cbg_zhibiao
                    : item[7].equals("战法类") ? R.drawable.bg_cbg_zhanfa : 0;
            // A type that matches no case yields 0, which removes any background left over from a
            // recycled row.
            holder.type.setBackgroundResource(back);
            // The new badge shows only when the boolean preference "cbg" plus field 3 is true, and
            // a missing key defaults to false.
            if (PrefUtils.getUserPrefs().getBoolean("cbg" + item[3], false)) {
                holder.newBadge.setVisibility(View.VISIBLE);
            } else
                holder.newBadge.setVisibility(View.GONE);
            return convertView;
        }

    }

}
