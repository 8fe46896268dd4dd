/*
 * Shows a paged list of message rows for the current user, drawn in five row layouts, and updates
 * per-row like state locally while sending likes to the server. onCreateView binds views,
 * registers for EventBus and calls initViews then loadData, which requests page pageIndex through
 * the host activity with a callback holding this fragment. Each row is a String[] in rows, with a
 * type code in row[0] and a content string in row[6] that MyAdapter splits on the <^> separator to
 * pick fields for the chosen layout. likeStates is read by the same position as rows, and getView,
 * toggleLike and clickLike all share it.
 */
package com.soldanix.personalcenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.SuperTextView;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.XListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllFragment extends BaseFragment implements XListView.IXListViewListener {
    /**
     * The five layout types must stay the values 0 to 4, since getViewTypeCount returns 5 and
     * ListView uses the type as an index into arrays of that size.
     */
    private static final int TYPE_DISCUSS = 0;
    private static final int TYPE_TRADE = 1;
    /** 课程 */
    private static final int TYPE_COURSE = 2;
    /** 比赛 */
    private static final int TYPE_GAME = 3;
    /** 课程模拟操作 */
    private static final int TYPE_COURSE_DEAL = 4;

    private View rootView;

    MyAdapter adapter;

    /**
     * One-based page number sent in the list URL; onRefresh resets it to 1 and onLoadMore
     * increments it before each request.
     */
    int pageIndex = 1;

    @Bind(R.id.xlv)
    XListView xlv;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.loading)
    LinearLayout loading;
    /**
     * Created in initViews with the host activity and used by getView to render discussion titles
     * and bodies as clickable rich text.
     */
    private RichTextRenderer textHelper;

    /**
     * Feed rows: index 0 holds the numeric type code, 1 the time text, 2 the name text, 3 an image
     * URL, 5 a flag where "1" shows the v view, and 6 the <^>-joined content. likeStates is read
     * with the same position index, so both lists must keep the same length and order.
     */
    ArrayList<String[]> rows = new ArrayList<>();

    /** 每条内容的点赞状态 */
    ArrayList<LikeState> likeStates = new ArrayList<>();

    /** 点赞事件回调时要更新的位置，-1 表示无 */
    int pendingLikePosition = -1;

    /**
     * Order matters: ButterKnife must bind xlv, kc and loading before initViews configures them,
     * and initViews must run before loadData because loadData's not-logged-in branch touches xlv
     * and loading. The EventBus registration pairs with the unregister in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflateView(R.layout.fragment_msg);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initViews();
        loadData();
        return rootView;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes the binding and the EventBus registration made in onCreateView. EventBus throws if the same
     * subscriber registers twice, so the unregister here is required before onCreateView can run again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears xlv, kc and loading through the generated binder, so nothing that runs after
        // the view is destroyed may use them.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * When showLoginPrompt returns true, no request is made: the loading bar is hidden, any pull
     * refresh or load-more in progress is stopped and the list itself is hidden.
     */
    private void loadData() {
        if (DialogUtils.showLoginPrompt(getContext())) {
            loading.setVisibility(View.GONE);
            xlv.stopLoadMore();
            xlv.stopRefresh();
            xlv.setVisibility(View.GONE);
        } else {
            // The list URL is filled with the user id, a fixed 0 and pageIndex; the request below
            // casts getContext() to BaseActivity, so the host must be one or the cast throws.
            String url = String.format(
                    ApiUrls.MSG_LIST_URL,
                    AppSession.getInstance().getUser().getUserId(), 0, pageIndex);
            AppLogger.debug("url==" + url);
            ((BaseActivity) getContext()).getDataRequest().request(
                    url,
                    new AllFragmentLoadCallback(AllFragment.this));
        }
    }

    /**
     * Pull-to-refresh is on and pull-to-load-more off, so a pull-down reaching onRefresh is what
     * this setup enables. The loading bar is shown at start; within this class only loadData's
     * not-logged-in path hides it. The adapter is created empty and draws from rows, and item
     * clicks go to a listener holding this fragment.
     */
    private void initViews() {
        xlv.setPullLoadEnable(false);
        xlv.setPullRefreshEnable(true);
        xlv.setXListViewListener(this);
        loading.setVisibility(View.VISIBLE);
        adapter = new MyAdapter();
        xlv.setAdapter(adapter);
        xlv.setOnItemClickListener(new AllFragmentItemClickListener(AllFragment.this));
        textHelper = new RichTextRenderer(hostActivity);
    }

    /**
     * Restarts paging: after pages 1 to 3 have been loaded, a pull-down sets pageIndex back to 1
     * before requesting.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadData();
    }

    /**
     * pageIndex is advanced before the request, so from page 1 this asks for page 2; it is not
     * rolled back here if the request fails.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        loadData();
    }

    /**
     * Adapter over rows that picks one of five row layouts per item and fills it from the row's
     * fields and its <^>-split content; view holders are reused through view tags, and getCount
     * also toggles the empty-state text.
     */
    class MyAdapter extends BaseAdapter {
        final AllFragment fragment = AllFragment.this;

        /**
         * Maps the type code in row[0] to a layout: 1, 2 and 5 are discussion, 3 and 4 trade, 6,
         * 8, 10, 11, 13, 14 and 15 course, 9 game. Code 12 becomes a course row only when the
         * first content segment is "1", otherwise a course-deal row; e.g. content "1<^>..." gives
         * TYPE_COURSE, and "2<^>..." gives TYPE_COURSE_DEAL.
         */
        @Override
        public int getItemViewType(int position) {
            String[] row = rows.get(position);
            switch (ToolUtils.parseInt(row[0])) {
                case 1:
                case 2:
                case 5:
                    return TYPE_DISCUSS;
                case 3:
                case 4:
                    return TYPE_TRADE;
                case 6:
                case 8:
                case 10:
                case 11:
                case 13:
                case 14:
                case 15:
                    return TYPE_COURSE;
                case 9:
                    return TYPE_GAME;
                case 12:
                    // 类型 12 按内容首段区分课程与模拟操作
                    return row[6].split("<\\^>")[0].equals("1") ? TYPE_COURSE : TYPE_COURSE_DEAL;
            }
            // Any other code, such as 7, falls through to BaseAdapter's default of 0, which is
            // TYPE_DISCUSS, so it gets the discussion layout.
            return super.getItemViewType(position);
        }

        /**
         * Must equal the number of TYPE_ constants so that ListView keeps a separate recycle pool
         * for each layout and only hands back a convertView of the same type.
         */
        @Override
        public int getViewTypeCount() {
            return 5;
        }

        /**
         * Besides returning the row count, this shows the kc empty-state text and hides the list
         * when rows is empty, and the reverse otherwise; it runs each time the list queries its
         * size, and any exception from the view calls is printed and ignored.
         */
        @Override
        public int getCount() {
            try {
                if (rows.size() == 0) {
                    kc.setVisibility(View.VISIBLE);
                    xlv.setVisibility(View.GONE);
                } else {
                    kc.setVisibility(View.GONE);
                    xlv.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rows.size();
        }

        @Override
        public Object getItem(int i) {
            return rows.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Inflates or reuses the layout for the row's type, then sets the shared header fields and
         * the type-specific body from row and content. Reusing a holder via getTag works because
         * ListView only passes a convertView created for the same view type, and only the holder
         * matching viewType is non-null. Any exception, e.g. from a content string with too few
         * segments, is printed and the view is returned as far as it was filled.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            View view = convertView;
            DiscussHolder discussHolder = null;
            TradeHolder tradeHolder = null;
            CourseHolder courseHodler = null;
            GameHolder gameHodler = null;
            int viewType;
            CourseDealHolder courseDealHolder = null;
            try {
                viewType = getItemViewType(position);
                if (view == null) {
                    switch (viewType) {
                        case TYPE_DISCUSS:
                            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_discuss, null);
                            discussHolder = new DiscussHolder(view);
                            view.setTag(discussHolder);
                            break;
                        case TYPE_TRADE:
                            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_trade, null);
                            tradeHolder = new TradeHolder(view);
                            view.setTag(tradeHolder);
                            break;
                        case TYPE_COURSE:
                            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_course, null);
                            courseHodler = new CourseHolder(view);
                            view.setTag(courseHodler);
                            break;
                        case TYPE_GAME:
                            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_msg_game, null);
                            gameHodler = new GameHolder(view);
                            view.setTag(gameHodler);
                            break;
                        case TYPE_COURSE_DEAL:
                            view = LayoutInflater.from(hostActivity).inflate(R.layout.item_course_deal, null);
                            courseDealHolder = new CourseDealHolder(view);
                            view.setTag(courseDealHolder);
                            break;
                    }
                } else {
                    switch (viewType) {
                        case TYPE_DISCUSS:
                            discussHolder = (DiscussHolder) view.getTag();
                            break;
                        case TYPE_TRADE:
                            tradeHolder = (TradeHolder) view.getTag();
                            break;
                        case TYPE_COURSE:
                            courseHodler = (CourseHolder) view.getTag();
                            break;
                        case TYPE_GAME:
                            gameHodler = (GameHolder) view.getTag();
                            break;
                        case TYPE_COURSE_DEAL:
                            courseDealHolder = (CourseDealHolder) view.getTag();
                            break;
                    }
                }
                final String[] row = rows.get(position);
                // Splits on the literal <^>; the caret is escaped because split takes a regular
                // expression. E.g. "a<^>b<^>c" gives content[0]="a", content[1]="b",
                // content[2]="c", and trailing empty segments are dropped.
                String[] content = row[6].split("<\\^>");

                // Source label shown after 来自：; codes not listed below keep "-".
                String from = "-";
                switch (ToolUtils.parseInt(row[0])) {
                    case 1:
                        from = "社区";
                        break;
                    case 2:
                        from = "博客";
                        break;
                    case 3:
                        from = "模拟炒股";
                        tradeHolder.followBuy.setOnClickListener(new AllFragmentKeyWizardClickListener(this, content));
                        break;
                    case 4:
                        from = "模拟炒股";
                        tradeHolder.followBuy.setOnClickListener(new AllFragmentBuyClickListener(this, content));
                        break;
                    case 5:
                        from = "投资观点";
                        break;
                    case 6:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                        from = "课程";
                        break;
                    case 9:
                        from = "比赛";
                        break;
                    case 13:
                        from = "锦囊";
                        break;
                    case 14:
                        from = "尊享操盘";
                        break;
                    case 15:
                        // Code 15 shows 观点 only when a third segment exists and equals "1";
                        // shorter content falls back to 锦囊 instead of throwing.
                        if (content.length > 2 && content[2].equals("1")) {
                            from = "观点";
                        } else {
                            from = "锦囊";
                        }
                        break;
                }

                switch (viewType) {
                    // Discussion rows take the title and body from content[1] and content[2], the
                    // like count and state from likeStates at this position, and the comment count
                    // from content[5], so the content needs at least six segments.
                    case TYPE_DISCUSS:
                        discussHolder.cbpostsFrom.setText("来自：" + from);
                        ImageLoader2.displayImage(row[3], discussHolder.cbpostsTx, null,
                                new int[]{R.drawable.default_tx});
                        discussHolder.cbpostsName.setText(row[2]);
                        discussHolder.cbpostsTime.setText(row[1]);
                        textHelper.setClickableRichText(discussHolder.cbpostsTitle, content[1], 2);
                        textHelper.setClickableRichText(discussHolder.cbpostsContent, content[2], 2);
                        // A count of zero or below shows the word 赞 rather than a number; e.g.
                        // likeCount 3 shows "3".
                        if (likeStates.get(position).likeCount <= 0) {
                            discussHolder.cbpostsZan.setText("赞");
                        } else {
                            discussHolder.cbpostsZan.setText("" + likeStates.get(position).likeCount);
                        }
                        if (likeStates.get(position).liked) {
                            discussHolder.cbpostsZan.setButtonDrawable(R.drawable.ic_liked_2);
                        } else {
                            discussHolder.cbpostsZan.setButtonDrawable(R.drawable.ic_like_2);
                        }
                        discussHolder.cbpostsZan.setOnClickListener(new AllFragmentToggleClickListener(this, row, position, content));
                        // setCompoundDrawables draws the drawable with its own bounds, so they are
                        // set to 15dp square first; a new drawable's bounds are empty, and the
                        // icon would not show.
                        Drawable drawableComment = getResources().getDrawable(R.drawable.ic_comment);
                        drawableComment.setBounds(0, 0,
                                DensityUtils.dp2px(hostActivity, 15.0F),
                                DensityUtils.dp2px(hostActivity, 15.0F));
                        discussHolder.cbpostsComments.setCompoundDrawables(drawableComment, null, null, null);
                        // content[5] is parsed only for the comparison; a positive value is shown
                        // as the original string.
                        if (ToolUtils.parseInt(content[5]) <= 0) {
                            discussHolder.cbpostsComments.setText("评论");
                        } else {
                            discussHolder.cbpostsComments.setText("" + content[5]);
                        }
                        discussHolder.click.setOnClickListener(new AllFragmentHomeClickListener(this, row));
                        // row[5] equal to "1" shows the v view and any other value hides it; every
                        // row layout repeats this rule.
                        if (row[5].equals("1")) {
                            discussHolder.v.setVisibility(View.VISIBLE);
                        } else {
                            discussHolder.v.setVisibility(View.GONE);
                        }
                        break;
                    // Trade rows use content[0] to content[5]: name, number, price, the two
                    // position texts and the percentage, so six segments are needed.
                    case TYPE_TRADE:
                        tradeHolder.cbpostsFrom.setText("来自：" + from);
                        ImageLoader2.displayImage(row[3], tradeHolder.cbpostsTx, null,
                                new int[]{R.drawable.default_tx});
                        tradeHolder.cbpostsName.setText(row[2]);
                        tradeHolder.cbpostsTime.setText(row[1]);
                        tradeHolder.dealShoyyilv.setText(content[5]);
                        // The colour comes from the percentage with % removed: "-3.20%" becomes
                        // -3.20 and is green, while "0.00%" or "5%" is red.
                        tradeHolder.dealShoyyilv.setTextColor(getChangeColor(content[5].replace("%", "")));
                        tradeHolder.textCw.setText(content[3]);
                        tradeHolder.stockCw.setText(content[4]);
                        // Code 3 gets the red buy style and the 跟买 label; the only other trade
                        // code, 4, gets the blue sell style and the 行情 label, and stockCw is then
                        // coloured by the percentage as well.
                        if (row[0].equals("3")) {
                            tradeHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_red));
                            tradeHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                            tradeHolder.buySell.setText("买入");
                            tradeHolder.stockCw.setTextColor(getResources().getColor(R.color.col_tvColor1));
                            tradeHolder.followBuy.setText("跟买");
                            tradeHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbian_3));
                            tradeHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor));
                        } else {
                            tradeHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_blue));
                            tradeHolder.buySell.setText("卖出");
                            tradeHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_blue));
                            tradeHolder.stockCw.setTextColor(getChangeColor(content[5].replace("%", "")));
                            tradeHolder.followBuy.setText("行情");
                            tradeHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbianxian_cc));
                            tradeHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor2));
                        }
                        // The number in content[1] is cut to its last six digits and zero-padded:
                        // 2000123 becomes 000123 and 17 becomes 000017, shown as name(000123).
                        tradeHolder.dealStock.setText(String.format("%s(%06d)", content[0], ToolUtils.parseInt(content[1]) % 1000000));
                        tradeHolder.dealStock.setOnClickListener(new TradeActionClickListener(this, content));
                        tradeHolder.stockPrice.setText("¥ " + content[2]);
                        tradeHolder.followBuy.setOnClickListener(new AllFragmentBuyByPositionListener(this, row, content));
                        tradeHolder.click.setOnClickListener(new AllFragmentUserClickListener(this, row));
                        if (row[5].equals("1")) {
                            tradeHolder.v.setVisibility(View.VISIBLE);
                        } else {
                            tradeHolder.v.setVisibility(View.GONE);
                        }
                        break;
                    case TYPE_COURSE:
                        courseHodler.cbpostsFrom.setText("来自：" + from);
                        ImageLoader2.displayImage(row[3], courseHodler.cbpostsTx, null,
                                new int[]{R.drawable.default_tx});
                        courseHodler.cbpostsName.setText(row[2]);
                        courseHodler.cbpostsTime.setText(row[1]);
                        // The course text source depends on the code: 12 uses content[3], 11 and
                        // 13 content[2], 15 content[1] when present, and 6, 8 and 10 content[1];
                        // all but 14 are rendered as HTML.
                        if (ToolUtils.parseInt(row[0]) == 12) {
                            courseHodler.courseName.setText(Html.fromHtml(content[3]));
                        } else if (ToolUtils.parseInt(row[0]) == 11) {
                            courseHodler.courseName.setText(Html.fromHtml(content[2]));
                        } else if (ToolUtils.parseInt(row[0]) == 13) {
                            courseHodler.courseName.setText(Html.fromHtml(content[2]));
                        } else if (ToolUtils.parseInt(row[0]) == 14) {
                            // Code 14 needs at least seven segments; with fewer the text is
                            // cleared. Otherwise, e.g. content[1..6] = A, "1", C, D, E, F, it
                            // shows 【A】买入D(C)价格E元数量F股, and any content[2] other than "1" gives 卖出.
                            if (content.length < 7) {
                                courseHodler.courseName.setText("");
                            } else {
                                String dealTradeType = content[2].equals("1") ? "买入" : "卖出";
                                String dealTradeData = "【"+content[1]+"】"+ dealTradeType + content[4]+
                                        "("+content[3]+")价格"+content[5]+"元"+"数量"+content[6]+"股";
                                courseHodler.courseName.setText(dealTradeData);
                            }
                        } else if (ToolUtils.parseInt(row[0]) == 15) {
                            if (content.length > 1)
                                courseHodler.courseName.setText(Html.fromHtml(content[1]));
                        } else {
                            courseHodler.courseName.setText(Html.fromHtml(content[1]));
                        }
                        courseHodler.click.setOnClickListener(new AllFragmentMoreClickListener(this, row));
                        if (row[5].equals("1")) {
                            courseHodler.v.setVisibility(View.VISIBLE);
                        } else {
                            courseHodler.v.setVisibility(View.GONE);
                        }
                        break;
                    case TYPE_GAME:
                        gameHodler.cbpostsFrom.setText("来自：" + from);
                        ImageLoader2.displayImage(row[3], gameHodler.cbpostsTx, null,
                                new int[]{R.drawable.default_tx});
                        gameHodler.cbpostsName.setText(row[2]);
                        gameHodler.cbpostsTime.setText(row[1]);
                        // content[4] equal to "1" selects the bk_bf picture and anything else
                        // bk_bs; content[3] is the HTML body.
                        if (content[4].equals("1")) {
                            gameHodler.gamePic.setImageDrawable(getResources().getDrawable(R.drawable.bk_bf));
                        } else {
                            gameHodler.gamePic.setImageDrawable(getResources().getDrawable(R.drawable.bk_bs));
                        }
                        gameHodler.msgGameContent.setText(Html.fromHtml(content[3]));
                        gameHodler.click.setOnClickListener(new AllFragmentFollowClickListener(this, row));
                        if (row[5].equals("1")) {
                            gameHodler.v.setVisibility(View.VISIBLE);
                        } else {
                            gameHodler.v.setVisibility(View.GONE);
                        }
                        break;
                    case TYPE_COURSE_DEAL:
                        courseDealHolder.cbpostsFrom.setText("来自：" + from);
                        ImageLoader2.displayImage(row[3], courseDealHolder.cbpostsTx, null,
                                new int[]{R.drawable.default_tx});
                        courseDealHolder.cbpostsName.setText(row[2]);
                        courseDealHolder.cbpostsTime.setText(row[1]);
                        // Splits the deal details on the literal <*> with limit -1, which keeps
                        // trailing empty fields so indices stay fixed: "1<*>a<*><*><*>" yields
                        // five elements, where a plain split would yield two.
                        String[] dealData = content[3].split("<\\*>",-1);

                        String tvCourseName = content[2]+"模拟操作";
                        courseDealHolder.tvCourseName.setText(tvCourseName);
                        // dealData[0] equal to "1" gives the red buy style and 跟买, and any other
                        // value gives the blue sell style and 行情.
                        if (dealData[0].equals("1")) {
                            courseDealHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_red));
                            courseDealHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                            courseDealHolder.buySell.setText("买入");
                            courseDealHolder.followBuy.setText("跟买");
                            courseDealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbian_3));
                            courseDealHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor));
                        } else{
                            courseDealHolder.buySell.setStrokeColor(getResources().getColor(R.color.col_tvColor_blue));
                            courseDealHolder.buySell.setText("卖出");
                            courseDealHolder.buySell.setTextColor(getResources().getColor(R.color.col_tvColor_blue));
                            courseDealHolder.followBuy.setText("行情");
                            courseDealHolder.followBuy.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yuanbianxian_cc));
                            courseDealHolder.followBuy.setTextColor(getResources().getColor(R.color.col_btnTextColor2));
                        }
                        // Same six-digit zero-padded format as trade rows, here with the name from
                        // dealData[3] and the number from dealData[2].
                        courseDealHolder.dealStock.setText(String.format("%s(%06d)",
                                dealData[3], ToolUtils.parseInt(dealData[2]) % 1000000));
                        courseDealHolder.dealStock.setOnClickListener(new AllItemClickListener(this, dealData));
                        courseDealHolder.stockPrice.setText(dealData[4]);
                        courseDealHolder.followBuy.setOnClickListener(new AllFragmentActionClickListener(this, dealData, row));
                        courseDealHolder.click.setOnClickListener(new AllFragmentDetailClickListener(this, row));
                        if (row[5].equals("1")) {
                            courseDealHolder.v.setVisibility(View.VISIBLE);
                        } else {
                            courseDealHolder.v.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return view;
        }

        /**
         * Holds the discussion row's views; the constructor binds them through the generated
         * binder, which requires every annotated id in item_discuss. ButterKnife assigns the
         * fields directly, so they must not be private.
         */
        class DiscussHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            View v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.cbposts_title)
            TextView cbpostsTitle;
            @Bind(R.id.cbposts_content)
            TextViewFixTouchConsume cbpostsContent;
            @Bind(R.id.cbposts_sort)
            TextView cbpostsSort;
            @Bind(R.id.cbposts_zan)
            RadioButton cbpostsZan;
            @Bind(R.id.cbposts_comments)
            TextView cbpostsComments;
            @Bind(R.id.click)
            View click;

            DiscussHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Created only for item_trade rows; buySell is a SuperTextView because getView sets its
         * stroke colour.
         */
        class TradeHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            View v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.deal_shoyyilv)
            TextView dealShoyyilv;
            @Bind(R.id.lin)
            LinearLayout lin;
            @Bind(R.id.buy_sell)
            SuperTextView buySell;
            @Bind(R.id.deal_stock)
            TextView dealStock;
            @Bind(R.id.text_p)
            TextView textP;
            @Bind(R.id.stock_price)
            TextView stockPrice;
            @Bind(R.id.text_cw)
            TextView textCw;
            @Bind(R.id.stock_cw)
            TextView stockCw;
            @Bind(R.id.follow_buy)
            TextView followBuy;
            @Bind(R.id.huifu)
            RelativeLayout huifu;
            @Bind(R.id.click)
            View click;

            TradeHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Created for item_course rows; v is typed ImageView here, unlike in the discuss, trade
         * and game holders.
         */
        class CourseHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            ImageView v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.course_name)
            TextView courseName;
            @Bind(R.id.huifu)
            RelativeLayout huifu;
            @Bind(R.id.click)
            View click;

            CourseHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Created for item_msg_game rows; gamePic receives one of two drawables chosen by
         * content[4].
         */
        class GameHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            View v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.msg_game_content)
            TextView msgGameContent;
            @Bind(R.id.game_pic)
            ImageView gamePic;
            @Bind(R.id.click)
            View click;

            GameHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Created for item_course_deal rows, that is, code 12 items whose first content segment is
         * not "1".
         */
        class CourseDealHolder {
            @Bind(R.id.cbposts_tx)
            ImageView cbpostsTx;
            @Bind(R.id.cbposts_name)
            TextView cbpostsName;
            @Bind(R.id.v)
            ImageView v;
            @Bind(R.id.cbposts_time)
            TextView cbpostsTime;
            @Bind(R.id.cbposts_from)
            TextView cbpostsFrom;
            @Bind(R.id.tv_course_name)
            TextView tvCourseName;
            @Bind(R.id.buy_sell)
            SuperTextView buySell;
            @Bind(R.id.deal_stock)
            TextView dealStock;
            @Bind(R.id.deal_price)
            TextView dealPrice;
            @Bind(R.id.stock_price)
            TextView stockPrice;
            @Bind(R.id.follow_buy)
            TextView followBuy;
            @Bind(R.id.huifu)
            RelativeLayout huifu;
            @Bind(R.id.click)
            View click;

            CourseDealHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Starts UserHomeActivity with a UserInfo2 whose only set field is uid, under the extra key
     * "user"; UserInfo2 must be Serializable or Parcelable for this putExtra call to compile.
     */
    void openUserHome(int uid) {
        UserInfo2 user = new UserInfo2();
        user.uid = uid;
        Intent intent = new Intent(hostActivity, UserHomeActivity.class);
        intent.putExtra("user", user);
        startActivity(intent);
    }

    /**
     * Returns without a request when showLoginPrompt is true; otherwise it formats UNLIKE_URL with
     * the user id, 1 and the page number and sends it through getDataRequest2 with a refresh
     * callback holding this fragment.
     */
    private void loadPage(int pageIndex) {
        if (DialogUtils.showLoginPrompt(hostActivity)) return;
        String url = String.format(ApiUrls.UNLIKE_URL,
                AppSession.getInstance().getUser().getUserId(), 1, pageIndex);
        getDataRequest2().request(url, new AllFragmentRefreshCallback(AllFragment.this));
    }

    /** 收益率颜色判断 */
    private int getChangeColor(String change) {
        // Parses the number and returns red for zero or above and green below zero; e.g. "1.5" is
        // red and "-0.01" green.
        return ToolUtils.parseFloat(change) >= 0 ? hostActivity.getResources().getColor(
                R.color.col_tvColor_red) : hostActivity.getResources().getColor(
                R.color.col_tvColor_green);
    }

    /**
     * 本地切换点赞状态后提交到服务器
     * @param position 位置
     * @param id 点赞对应的id
     */
    void likeDiscuss(final int position, final int id, final View selector) {
        if (DialogUtils.showLoginPrompt(hostActivity)) return;
        // The row flips locally before the server is contacted, so the list updates at once, and
        // the callback is given the position.
        toggleLike(position, selector);
        String url = String.format(ApiUrls.LIKE_URL,
                AppSession.getInstance().getUser().getUserId(), 1, id);
        getDataRequest2().request(url, new AllFragmentNoticeCallback(AllFragment.this, position));
    }

    /**
     * 本地切换点赞状态后提交到服务器
     * @param position 位置
     * @param newsId 点赞对应的id
     */
    void unlikeDiscuss(final int position, final int newsId, final View selector) {
        if (DialogUtils.showLoginPrompt(hostActivity)) return;
        // Mirrors likeDiscuss with UNLIKE_URL: the local state flips first, then the request goes
        // out with a status callback for this position.
        toggleLike(position, selector);
        String url = String.format(ApiUrls.UNLIKE_URL,
                AppSession.getInstance().getUser().getUserId(), 1, newsId);
        getDataRequest2().request(url, new AllFragmentStatusCallback(AllFragment.this, position));
    }

    /**
     * Flips liked and moves likeCount with it: liked=false with count 3 becomes liked=true with
     * count 4, and a second call restores false and 3. position must index likeStates, and
     * notifyDataSetChanged redraws the row's text and icon.
     */
    private void toggleLike(final int position, final View selector) {
        likeStates.get(position).liked = !likeStates.get(position).liked;
        if (likeStates.get(position).liked) {
            likeStates.get(position).likeCount++;
        } else {
            likeStates.get(position).likeCount--;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 将点赞事件中的状态同步到 pendingLikePosition 对应的条目
     * @param discussItem
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickLike(DiscussItem discussItem) {
        // Applies the event only when a position is pending, copying liked and likeCount from it,
        // then resets pendingLikePosition to -1 so later events are ignored until a position is
        // set again. It runs on the main thread because it touches the adapter.
        if (pendingLikePosition >= 0) {
            likeStates.get(pendingLikePosition).liked = discussItem.liked;
            likeStates.get(pendingLikePosition).likeCount = discussItem.likeCount;
            adapter.notifyDataSetChanged();
            pendingLikePosition = -1;
        }
    }

    /**
     * Per-row like state, indexed like rows; liked and likeCount drive the discussion row's like
     * control.
     */
    class LikeState {
        boolean liked;
        int likeCount;
        boolean flagged;
    }
}
