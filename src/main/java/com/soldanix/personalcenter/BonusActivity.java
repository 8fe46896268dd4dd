/*
 * Fetches and shows a paged list of level records for one user, rendering each row from a string
 * array. Each row shows a year and month, a percentage yield coloured by its sign, a level drawn
 * as up to 12 star icons, a bonus amount and an optional remark. onCreate works out which user to
 * show, builds the list and sends the first request. BonusListCallback is given this activity, and
 * the activity's protected items, adapter and pageOffset fields are reachable from it.
 * Pull-to-refresh resets the offset and requests again; load-more requests with the current
 * offset. The help icon opens a help page.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.other.HelpActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

//等级明细
public class BonusActivity extends BaseActivity {

    protected BonusAdapter adapter;

    /**
     * Each entry is one row. getView reads index 0 as a hyphenated date, 1 as a percentage yield,
     * 3 as an integer level, 5 as a bonus amount and 6 as an optional remark.
     */
    protected LinkedList<String[]> items = new LinkedList<String[]>();

    /**
     * Sent as the offset in every request. onRefresh sets it back to 0, and onLoadMore sends
     * whatever value it holds at the time.
     */
    protected int pageOffset;
    protected int uid;// 要查看的用户id
    private TextView emptyView;

    View loadingView;
    XListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlistview);
        setTitleText("等级明细");

        // 获取开始页面的用户ID
        uid = getIntent().getIntExtra("uid", -1);
        // -1 is the default when the intent carries no uid, and in that case the list shows the
        // logged-in user's own records.
        if (uid == -1) {
            uid = AppSession.getInstance().getUser().getUserId();
        }
        setCustomImg(R.drawable.ic_help);

        initViews();
        loadData();
    }

    //	获取帮助说明
    @Override
    public void customImg(View view) {
        Intent toHelp = new Intent(BonusActivity.this, HelpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("urlid", "http://" + ApiUrls.host + "/android/cpjj/");
        toHelp.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing HelpActivity in the task
        // instead of stacking a new one on top of them.
        toHelp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toHelp);
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.kc);
        emptyView.setText("暂无等级");

        listView = (XListView) findViewById(R.id.xlv);
        adapter = new BonusAdapter();
        listView.setAdapter(adapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new BonusRefreshListener());

        loadingView = findViewById(R.id.loading);
        // The loading indicator is made visible before onCreate sends the first request.
        loadingView.setVisibility(View.VISIBLE);
    }

    private void loadData() {
        // 当前用户id
        int loginUserId = AppSession.getInstance().getUser().getUserId();
        // Both the viewed uid and the logged-in user's id go into the URL; they differ only when
        // another user's id came in through the intent. The literals 1 and 20 fill the third and
        // fourth placeholders.
        String url = String.format(ApiUrls.BONUS_DETAIL_URL, uid, pageOffset, 1, 20,
            loginUserId);

        // The response is handled through the callback, which is handed this activity, rather than
        // returned here.
        getDataRequest().get(url, new BonusListCallback(this));
    }

    class BonusAdapter extends BaseAdapter {
        /**
         * Shared across getView calls. Each call reassigns it before reading it, so it always
         * refers to the holder of the row being bound.
         */
        BonusHolder holder = null;

        @Override
        public int getCount() {
            // The empty view is switched here, so it follows the list size each time the list asks
            // for the count, including after notifyDataSetChanged.
            if (items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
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
            if (convertView == null) {
                holder = new BonusHolder();
                convertView = LayoutInflater.from(BonusActivity.this).inflate(
                    R.layout.item_djmx, null);
                holder.timeView = (TextView) convertView.findViewById(R.id.mdlv_time);
                holder.yearView = (TextView) convertView.findViewById(R.id.mdlv_time_year);
                holder.yieldView = (TextView) convertView.findViewById(R.id.mdlv_syl);
                holder.priceView = (TextView) convertView.findViewById(R.id.mdlv_dj);
                holder.bonusView = (TextView) convertView.findViewById(R.id.mdlv_djjt);
                holder.remarkView = (TextView) convertView.findViewById(R.id.mdlv_bz);

                holder.levelIcon1 = (ImageView) convertView.findViewById(R.id.mdlv_dj1);
                holder.levelIcon2 = (ImageView) convertView.findViewById(R.id.mdlv_dj2);
                holder.levelIcon3 = (ImageView) convertView.findViewById(R.id.mdlv_dj3);
                holder.levelIcon4 = (ImageView) convertView.findViewById(R.id.mdlv_dj4);
                holder.levelIcon5 = (ImageView) convertView.findViewById(R.id.mdlv_dj5);
                holder.levelIcon6 = (ImageView) convertView.findViewById(R.id.mdlv_dj6);
                holder.levelIcon7 = (ImageView) convertView.findViewById(R.id.mdlv_dj7);
                holder.levelIcon8 = (ImageView) convertView.findViewById(R.id.mdlv_dj8);
                holder.levelIcon9 = (ImageView) convertView.findViewById(R.id.mdlv_dj9);
                holder.levelIcon10 = (ImageView) convertView.findViewById(R.id.mdlv_dj10);
                holder.levelIcon11 = (ImageView) convertView.findViewById(R.id.mdlv_dj11);
                holder.levelIcon12 = (ImageView) convertView.findViewById(R.id.mdlv_dj12);

                convertView.setTag(holder);

            } else {
                holder = (BonusHolder) convertView.getTag();
            }
            // The date is split on hyphens. Part 0 becomes the year, and part 1 is parsed to an
            // int so a leading zero is dropped: a second part of 03 shows as 3月.
            String[] date = items.get(position)[0].split("\\-");

            holder.yearView.setText(date[0] + "年");
            holder.timeView.setText(ToolUtils.parseInt(date[1]) + "月");
            holder.yieldView.setText(items.get(position)[1]);
            holder.yieldView.setTextColor(getProfitColor(items.get(position)[1]));
            int levelInt = ToolUtils.parseInt(items.get(position)[3]);

            ImageView[] icons = new ImageView[] { holder.levelIcon1, holder.levelIcon2,
                    holder.levelIcon3, holder.levelIcon4, holder.levelIcon5, holder.levelIcon6,
                    holder.levelIcon7, holder.levelIcon8, holder.levelIcon9, holder.levelIcon10,
                    holder.levelIcon11, holder.levelIcon12 };

            // The level is spent greedily across the 12 slots: a 25 icon while at least 25
            // remains, then a 5 icon, then a 1 icon. Leftover slots get resource 0, which clears
            // images left on a recycled row. For 37 the slots read 25, 5, 5, 1, 1, then seven
            // cleared slots. At most 300 can be shown.
            int bigStarCount = 25;
            int fcount = 5;
            for (int i = 0; levelInt >= 0 && i < icons.length; i++) {
                if (levelInt >= bigStarCount) {
                    icons[i].setImageResource(R.drawable.img_dj_25);
                    levelInt = levelInt - bigStarCount;
                } else if (levelInt >= fcount) {
                    icons[i].setImageResource(R.drawable.img_dj_5);
                    levelInt = levelInt - fcount;
                } else if (levelInt > 0) {
                    icons[i].setImageResource(R.drawable.img_dj_1);
                    levelInt--;
                } else {
                    icons[i].setImageResource(0);
                }
            }

            holder.bonusView.setText(items.get(position)[5] + "赢家币");
            // A row with fewer than seven fields throws on index 6, and the catch shows - instead.
            // A null or empty remark leaves the text unchanged.
            try {
                String remark = items.get(position)[6];
                if (remark != null && remark.length() > 0) {
                    holder.remarkView.setText(remark);
                }
            } catch (Exception e) {
                holder.remarkView.setText("-");
            }
            return convertView;
        }

        private class BonusHolder {
            // 时间, 收益率, 赏金, 备注
            TextView timeView, yieldView, priceView, bonusView, remarkView, yearView;
            ImageView levelIcon1, levelIcon2, levelIcon3, levelIcon4, levelIcon5, levelIcon6,
                    levelIcon7, levelIcon8, levelIcon9, levelIcon10, levelIcon11, levelIcon12;
        }
    }

    /**
     * Takes the text before the first % and compares the number with zero. Positive is red,
     * exactly zero is col_tvColor1 and negative is green; for "-2.5%" the value is -2.5, so the
     * text is green.
     */
    private int getProfitColor(String profitValue) {
        String valueString = profitValue.split("%")[0];

        float fvalue = ToolUtils.parseFloat(valueString);

        return fvalue > 0 ? getResources().getColor(R.color.col_tvColor_red) : fvalue == 0 ? getResources()
            .getColor(R.color.col_tvColor1) : getResources().getColor(R.color.col_tvColor_green);
    }

    private class BonusRefreshListener implements XListView.IXListViewListener {

        @Override
        public void onRefresh() {
            pageOffset = 0;
            loadData();
        }

        @Override
        public void onLoadMore() {
            // Requests again with the current pageOffset; this listener does not change the
            // offset.
            loadData();
        }

    }

}
