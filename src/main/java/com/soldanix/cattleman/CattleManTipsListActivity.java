/*
 * Shows a pull-to-refresh list of tips for one teacher, whose uid arrives in the launching Intent
 * through start(). onCreate binds the views, builds the adapter and attaches the listeners, then
 * calls loadData, which sends a GET for the current user, teacherUid and lastId with a callback
 * holding this activity. handleResponse parses the delimited reply into tipRows, a list of String
 * arrays shared with MyAdapter, and switches pull-to-load-more on or off from a flag in the reply.
 * The adapter turns each array into a row with a title badge, type icon, author and free-look
 * entry, and stopLoading ends both list animations.
 */
package com.soldanix.cattleman;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.soldanix.core.AppSession;
import com.soldanix.action.FaceUtils.CenteredImageSpan;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.LinkedList;

/**
 * 锦囊
 */
public class CattleManTipsListActivity extends BaseActivity {
    @Bind(R.id.xlv_cattle_man_tips_list)
    XListView xlvCattleManTipsList;//锦囊列表

    @Bind(R.id.kc)
    TextView kc;

    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * 锦囊列表数据
     */
    LinkedList<String[]> tipRows = new LinkedList<>();
    /**
     * lastId goes into the request URL; while it equals "0", handleResponse treats a reply as a
     * first page and clears tipRows before appending.
     */
    String lastId = "0";

    private MyAdapter adapter;

    /**
     * -1 is kept when the Intent has no extras or no "teacherUid" key, and it is then sent in the
     * URL as is.
     */
    private int teacherUid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_tips_list);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null)
            teacherUid = getIntent().getExtras().getInt("teacherUid", -1);

        setTitleText("锦囊");

        // teacherUid is read before this point because loadData builds its URL from it. setupList
        // must also run before loadData, since handleResponse calls adapter.notifyDataSetChanged
        // and needs the adapter to exist.
        setupList();
        bindListeners();
        loadData();
    }

    private void setupList() {
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();

        xlvCattleManTipsList.setAdapter(adapter);
        // Load-more starts off; handleResponse turns it on only when tips[2] is not "0".
        xlvCattleManTipsList.setPullLoadEnable(false);
        xlvCattleManTipsList.setPullRefreshEnable(true);
    }

    private void bindListeners() {
        xlvCattleManTipsList.setXListViewListener(new CattleManTipsListRefreshListener(this));//刷新监听器
        xlvCattleManTipsList.setOnItemClickListener(new CattleManTipsListItemClickListener(this));//列表item点击监听
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // ApiUrls.CATTLE_MAN_TIPS_LIST_URL must take three arguments in this order: current user
        // id, teacherUid, lastId.
        String urlStr = String.format(ApiUrls.CATTLE_MAN_TIPS_LIST_URL,
                AppSession.getInstance().getUser().getUserId(),
                teacherUid,
                lastId);

        getDataRequest().requestGet(urlStr, new CattleManTipsListLoadCallback(this));
    }

    /**
     * Expects fields split on "<|>": [0] status, [1] message, [2] more-data flag, [3] rows. Rows
     * are split on "<~>" and each row's columns on "<^>". For example,
     * "1<|>ok<|>0<|>a<^>b<~>c<^>d" appends ["a","b"] and ["c","d"] and disables load-more. Any
     * exception, such as a success reply with fewer than three fields, is logged and skips
     * notifyDataSetChanged.
     */
    final void handleResponse(String _response) {

        try {
            String[] tips = ToolUtils.splitNonEmpty(_response, "<\\|>");

            // Any status other than "1" goes to the error branch, which reads tips[1]; if that
            // field is missing, the index error is caught and logged.
            if (TextUtils.equals(tips[0], "1")) {

                if (TextUtils.equals(lastId, "0")) {
                    tipRows.clear();
                }

                if (TextUtils.equals(tips[2], "0")) {
                    if (xlvCattleManTipsList != null)
                        xlvCattleManTipsList.setPullLoadEnable(false);
                } else {
                    if (xlvCattleManTipsList != null)
                        xlvCattleManTipsList.setPullLoadEnable(true);
                }

                // The rows field is optional, so a three-field success reply still refreshes the
                // adapter without adding rows.
                if (tips.length > 3) {
                    String[] rows = ToolUtils.splitNonEmpty(tips[3], "<~>");

                    for (String r : rows) {
                        String[] items = ToolUtils.splitNonEmpty(r, "<\\^>");
                        tipRows.add(items);
                    }
                }

                adapter.notifyDataSetChanged();
            } else {
                showToast(tips[1]);
                kc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Calls both stop methods, so it ends the indicator whether the request came from
     * pull-to-refresh or from load-more.
     */
    final void stopLoading() {
        if (xlvCattleManTipsList != null) {
            xlvCattleManTipsList.stopLoadMore();
            xlvCattleManTipsList.stopRefresh();
        }

    }

    //列表适配器
    class MyAdapter extends BaseAdapter {
        final CattleManTipsListActivity outer = CattleManTipsListActivity.this;

        @Override
        public int getCount() {

            // Besides returning the size, getCount shows kc while tipRows is empty and hides it
            // otherwise, so every data change re-evaluates it.
            if (tipRows != null & kc != null) {
                if (tipRows.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                } else {
                    kc.setVisibility(View.GONE);
                }
            }
            return tipRows.size();
        }

        @Override
        public Object getItem(int position) {
            return tipRows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;

            if (convertView == null) {
                // A newly inflated row gets its holder stored as the tag, so a recycled
                // convertView reuses that holder without new lookups.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cattle_man_tips_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Columns used: 2 title, 3 summary, 5 badge type, 6 icon type, 7 days, 11 name, 12
            // avatar, 13 free-look value. A shorter row throws; the exception is logged, and the
            // later views keep whatever the recycled view last showed.
            try {
                String[] item = tipRows.get(position);
                //标题
                viewHolder.tvCattleManTipsTitle.setText(buildTitleWithBadge(item[2], item[5]));
                viewHolder.tvCattleManTipsTitle.setTextColor(getResources().getColor(R.color.col_tvColor2));
                viewHolder.tvCattleManTipsTitle.getPaint().setFakeBoldText(true);

                viewHolder.tvCattleManTipsIntro.setText(item[3]);//摘要

                // This is reset on every bind because views are recycled; only type "4" makes it
                // visible again below.
                viewHolder.tvCattleManTipsFree.setVisibility(View.GONE);

                int imgType = -1;

                // Codes "1" to "4" map to 0..3 and then to icon drawables; any other code leaves
                // imgType at -1.
                switch (item[6]) {
                    case "1":
                        imgType = 0;
                        break;
                    case "2":
                        imgType = 1;
                        break;
                    case "3":
                        imgType = 2;
                        break;
                    case "4":
                        viewHolder.tvCattleManTipsFree.setVisibility(View.VISIBLE);
                        imgType = 3;
                        break;
                }
                // 类型转换为对应的图标资源
                switch (imgType) {
                    case 0:
                        imgType = R.drawable.icon_zs;
                        break;
                    case 1:
                        imgType = R.drawable.icon_ts;
                        break;
                    case 2:
                        imgType = R.drawable.icon_ys;
                        break;
                    case 3:
                        imgType = R.drawable.icon_tz;

                        break;
                }


                // App resource ids are positive, so this passes only when a code matched; for
                // example, item[6] "5" keeps -1 and hides the icon.
                if (imgType > 0) {
                    viewHolder.ivCattleManTipsType.setVisibility(View.VISIBLE);
                    viewHolder.ivCattleManTipsType.setImageDrawable(getResources().getDrawable(imgType));
                } else {
                    viewHolder.ivCattleManTipsType.setVisibility(View.GONE);
                }


                viewHolder.tvCattleManTipsDays.setText("已运行" + item[7] + "天");//运行天数

                //昵称
                viewHolder.tvCattleManTipsName.setText(item[11]);

                //头像
                ImageLoader.loadStringIntoViewWithOptions(mContext,
                        item[12],
                        viewHolder.civCattleManTipsTx,
                        null,
                        new int[]{ImageLoader.placeholderResId});

                // 有值且未显示免费标识时显示试看入口
                if (!TextUtils.isEmpty(item[13]) && viewHolder.tvCattleManTipsFree.getVisibility() == View.GONE) {
                    // A new listener gets the adapter and this row's array on each bind, so a
                    // recycled view never keeps an earlier row's item.
                    viewHolder.tvCattleManFreeLook.setVisibility(View.VISIBLE);

                    viewHolder.tvCattleManFreeLook.setOnClickListener(new TipsListAdapterClickListener(this, item));

                } else {
                    // Hidden when item[13] is empty or when the row is type "4", whose free badge
                    // is already showing.
                    viewHolder.tvCattleManFreeLook.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }


        /**
         * 在标题末尾追加标签图片
         */
        private CharSequence buildTitleWithBadge(String _strTitle, String ordType) {
            // Badge codes "1" to "5" pick a label drawable; any other code returns the title
            // unchanged as a plain String.
            CharSequence sequence = _strTitle;

            int type = -1;
            switch (ordType) {
                case "1":
                    type = R.drawable.bq_jn;
                    break;
                case "2":
                    type = R.drawable.bq_jy;
                    break;
                case "3":
                    type = R.drawable.bq_lj;
                    break;
                case "4":
                    type = R.drawable.bq_px;
                    break;
                case "5":
                    type = R.drawable.bq_rd;
                    break;
            }

            if (type != -1) {
                int width = DensityUtils.dp2px(mContext, 57);
                int height = DensityUtils.dp2px(mContext, 18);
                Drawable drawable = getResources().getDrawable(type);
                // A drawable needs bounds before an image span can draw it; these are 57 by 18 dp
                // converted to pixels.
                drawable.setBounds(0, 0, width, height);

                CenteredImageSpan img = new CenteredImageSpan(drawable);
                // Two spaces are appended and the span covers only the last one, leaving the other
                // as a gap. For example, "ABC" becomes "ABC  ", length 5, with the image over
                // index 4 to 5; the returned subSequence spans the whole text, so the span is
                // kept.
                _strTitle = _strTitle + "  ";
                int imgIndex = _strTitle.length();
                SpannableString spannableString = new SpannableString(_strTitle);
                spannableString.setSpan(img, imgIndex - 1, imgIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                sequence = spannableString.subSequence(0, _strTitle.length());
            }

            return sequence;
        }

        class ViewHolder {
            /**
             * 标题
             */
            @Bind(R.id.tv_cattle_man_tips_title)
            TextView tvCattleManTipsTitle;

            @Bind(R.id.iv_cattle_man_tips_type)
            ImageView ivCattleManTipsType;

            /**
             * 摘要
             */
            @Bind(R.id.tv_cattle_man_tips_intro)
            TextView tvCattleManTipsIntro;

            /**
             * 头像
             */
            @Bind(R.id.civ_cattle_man_tips_tx)
            CircleImageView civCattleManTipsTx;

            /**
             * 昵称
             */
            @Bind(R.id.tv_cattle_man_tips_name)
            TextView tvCattleManTipsName;

            /**
             * 运行天数
             */
            @Bind(R.id.tv_cattle_man_tips_days)
            TextView tvCattleManTipsDays;

            /**
             * 免费试看
             */
            @Bind(R.id.tv_cattle_man_free_look)
            TextView tvCattleManFreeLook;

            /**
             * 免费标识
             */
            @Bind(R.id.tv_cattle_man_tips_free)
            TextView tvCattleManTipsFree;

            /**
             * ButterKnife.bind fills the eight annotated fields through the holder's ViewBinder,
             * so the view passed in must come from item_cattle_man_tips_list.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Stores teacherUid in the Intent extras under the same "teacherUid" key that onCreate reads
     * back, with -1 as its default.
     */
    public static void start(Context context, int teacherUid) {
        Intent intent = new Intent(context, CattleManTipsListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("teacherUid", teacherUid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
