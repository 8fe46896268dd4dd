/*
 * Shows a paged list of opinion posts, bundle-update notices, announcements and gift records, with
 * an optional header topic and an optional prompt dialog built from the wx fields.
 * onActivityCreated reads the list type, sets up views and listeners, then loadOpinions sends a
 * GET whose reply goes to an OpinionDataCallback made for this fragment. parseOpinions splits a
 * reply text on fixed delimiters into OpinionItem objects stored in opinionItems. MyAdapter
 * renders each of those items with one of three row layouts chosen by its type. lastOpinionId is
 * the paging cursor: while it is "0" a parse clears the list first, and reload puts it back to
 * "0".
 */
package com.soldanix.cattleman;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.NestedListview;
import com.soldanix.widget.TextViewFixTouchConsume;

import java.util.ArrayList;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

/**
 * 优质观点页面
 */

public class CattleManOpinionFragment extends BaseFragment{

    /**
     * Values for opinionType, which is sent to the server as the list type; within this class only
     * TYPE_TEACHER changes behaviour: no header, no bottom bar and no record button, and
     * teacherUid is sent in the request.
     */
    public static final int TYPE_DEFAULT = 1;
    public static final int TYPE_ALT = 2;
    //导师观点
    public static final int TYPE_TEACHER = 3;

    /**
     * Row layout kinds for MyAdapter. They must stay 0, 1 and 2, because getViewTypeCount returns
     * 3 and a ListView accepts view types only from 0 to that count minus one.
     */
    private static final int VIEW_TYPE_TRADING_INFO = 0;
    private static final int VIEW_TYPE_ANNOUNCEMENT = 1;
    private static final int VIEW_TYPE_GIFT = 2;


    /**
     * Bound in onCreateView; the list supplies the pull-to-refresh, load-more and header-view
     * calls used in initViews and parseOpinions.
     */
    @Bind(R.id.xlv_cattle_man)
    NestedListview xlvCattleMan;//观点列表
    /**
     * Made visible whenever opinionItems is empty, which MyAdapter.getCount checks, and after a
     * reply whose status is not "1".
     */
    @Bind(R.id.kc)
    TextView kc;//空层
    @Bind(R.id.loading)
    LinearLayout loading;//加载动画


    /**
     * Parsed rows in display order. parseOpinions appends to it and clears it, and MyAdapter reads
     * from it by position.
     */
    LinkedList<OpinionItem> opinionItems = new LinkedList<>();

    MyAdapter adapter;
    /**
     * Paging cursor, passed as the last argument of the list URL; "0" marks a first page, so
     * parseOpinions clears opinionItems before appending.
     */
    String lastOpinionId = "0";
    //list类型
    int opinionType = TYPE_DEFAULT;
    //导师id，类型为导师观点的时候有效
    int teacherUid = -1;

    /**
     * Created only for non-teacher lists. It stays null for TYPE_TEACHER, and the header steps in
     * bindListeners and parseOpinions skip it when null.
     */
    private HeaderView headerView;
    @Bind(R.id.rel_cattle_man_bottom)
    RelativeLayout relCattleManBottom;//底部按钮
    @Bind(R.id.lin_cattle_man_bottom_tips)
    LinearLayout linCattleManBottomTips;
    @Bind(R.id.lin_cattle_man_bottom_ask_stock)
    LinearLayout linCattleManBottomAskStock;
    @Bind(R.id.iv_back_top)
    ImageView ivBackTop;
    @Bind(R.id.iv_skip_record)
    ImageView ivSkipRecord;
    @Bind(R.id.iv_wx_zl)
    ImageView ivWxZl;


    /**
     * Holds the second header part from the most recent reply that had a header.
     */
    String topicLink = "";
    boolean pendingRefresh = false;
    boolean scrollToTopPending = false;//标记正在回到列表顶部
    /**
     * Guards addHeaderView so the header root is put into the list only once, however many replies
     * carry header data.
     */
    private boolean headerAdded = false;
    boolean hasMore;

    /**
     * These wx strings are filled from reply section 5. wxTemplate holds text with an <&>
     * placeholder, which showAddWxDialog fills with the account value it is given.
     */
    String wxNumber = "";//微信公众号
    private String wxTemplate = "";//微信模板
    String wxLink = "";//微信公众号跳转路径
    String wxDesc = "";//微信公众号描述
    Dialog addWxDialog;
    int loadedPages = 0;
    /**
     * Raised to true once the dialog is shown; showAddWxDialog does nothing while it is true.
     */
    boolean addWxDialogShown = false;//微信号弹框是否已显示

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens here, so every @Bind field is usable from onActivityCreated on;
        // inflateView belongs to BaseFragment.
        View view = inflateView(R.layout.fragment_cattle_man_list);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * opinionType and teacherUid must be read before initViews and loadOpinions, because both
     * branch on opinionType. If getArguments() is null or a key is missing, the defaults TYPE_DEFAULT and -1
     * stay.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(null != getArguments()) {
            opinionType = getArguments().getInt("opinionType", TYPE_DEFAULT);
            teacherUid = getArguments().getInt("teacherUid", -1);
        }

        initViews();
        bindListeners();
        loadOpinions();
    }

    private void initViews() {
        // Teacher lists get no header, no bottom bar and no record button. Other lists build the
        // header now but attach it to the list only when a reply brings header data.
        if(opinionType == TYPE_TEACHER){
            relCattleManBottom.setVisibility(View.GONE);
            ivSkipRecord.setVisibility(View.GONE);
        }else{
            headerView = new HeaderView();
            headerAdded = false;
            relCattleManBottom.setVisibility(View.VISIBLE);
            ivSkipRecord.setVisibility(View.VISIBLE);
        }
        loading.setVisibility(View.VISIBLE);

        adapter = new MyAdapter();

        // Load-more starts disabled and refresh enabled; parseOpinions later switches the
        // load-more text on or off from the reply's second section.
        xlvCattleMan.setAdapter(adapter);
        xlvCattleMan.setPullLoadEnable(false);
        xlvCattleMan.setPullRefreshEnable(true);
    }

    /**
     * 监听
     */
    private void bindListeners() {
        // Runs after initViews, so headerView is already either built or known to be null. Every
        // listener is built with this fragment.
        xlvCattleMan.setXListViewListener(new OpinionListLoadListener(this));//listview
        xlvCattleMan.setOnItemClickListener(new OpinionItemClickListener(this));//listview item
        linCattleManBottomTips.setOnClickListener(new OpinionTipsClickListener(this));//聊锦囊
        linCattleManBottomAskStock.setOnClickListener(new OpinionAskClickListener(this));//问股
        // The header click listener exists only for non-teacher lists, because only they have a
        // headerView.
        if(null != headerView)
            headerView.headerRoot.setOnClickListener(new OpinionHelpClickListener(this));//头部

        xlvCattleMan.setOnScrollListener(new OpinionScrollListener(this));

        ivBackTop.setOnClickListener(new OpinionBackTopClickListener(this));//返回顶部
        ivSkipRecord.setOnClickListener(new OpinionRecordClickListener(this));//跳转到历史记录页面
        ivWxZl.setOnClickListener(new OpinionRepairClickListener(this));//微信公众号提示框
    }


    /**
     * 滚动到列表顶部
     */
    public void scrollToTop() {
        // The flag is raised before the scroll and even when the list is null.
        // smoothScrollToPositionFromTop moves to row 0 at offset 0 over 100 ms.
        scrollToTopPending = true;
        if (null != xlvCattleMan)
            xlvCattleMan.smoothScrollToPositionFromTop(0, 0, 100);
    }

    /**
     * 刷新list
     */
    public void reload() {
        // Order matters: the cursor must be "0" before loadOpinions builds its URL, so the request
        // asks for a first page and the parse clears the old rows.
        scrollToTop();
        lastOpinionId = "0";
        loadOpinions();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 加载观点列表
     */
    final void loadOpinions() {
        // Arguments are user id, list type, third value and cursor. Example: user 42 on a teacher
        // list with teacherUid 7 and cursor "0" gives (42, 3, 7, "0"); any other list type passes
        // 1 as the third value.
        String cfgUrl = String.format(ApiUrls.OPINION_LIST_URL, AppSession.getInstance().getUser().getUserId(), opinionType, (opinionType == TYPE_TEACHER ? teacherUid : 1), lastOpinionId);
        // The reply is handed to an OpinionDataCallback holding this fragment.
        getDataRequest2().requestGet(cfgUrl, new OpinionDataCallback(this));
    }

    /**
     * 解析观点数据
     *
     * @param text
     */
    void parseOpinions(String text) {
        try {
            // Reply sections by index: 0 status, 1 error message, 2 more flag, 3 header, 4 opinion
            // list, 5 wx data. Reading past the end of the split array throws and ends in the
            // catch below.
            String[] respSection = ToolUtils.splitNonEmpty(text, "<\\|>");
            // Only status "1" is parsed further. Any other status shows section 1 as a toast and
            // reveals the empty layer, leaving the current rows as they are.
            if (TextUtils.equals(respSection[0], "1")) {
                if (TextUtils.equals(lastOpinionId, "0")) {//lastOpinionId = 0 表示第一次加载，list做清空处理
                    // Clearing happens only on a first page, so later pages are appended after the
                    // rows already shown.
                    opinionItems.clear();
                }
                //是否结束下拉刷新，上拉加载
                if (TextUtils.equals(respSection[2], "0")) {
                    // Section 2 equal to "0" turns the load-more text off; any other value turns
                    // it on.
                    if (null != xlvCattleMan) xlvCattleMan.setPullLoadEnableShowText(false);
                } else {
                    if (null != xlvCattleMan) xlvCattleMan.setPullLoadEnableShowText(true);
                }

                String[] headers = ToolUtils.splitNonEmpty(respSection[3], "<\\^>");//头部
                // A header needs at least a theme and a link. With fewer than two parts, or on a
                // teacher list, the header is left as it was.
                if (null != headerView && headers.length >= 2) {
                    headerView.tvOpinionTheme.setText(headers[0]);
                    topicLink = headers[1];

                    if (!headerAdded) {
                        // Added only once real header data arrives, and only once overall thanks
                        // to headerAdded; adding it twice would show the header twice.
                        xlvCattleMan.addHeaderView(headerView.headerRoot);
                        headerAdded = true;
                    }

                }

                // Opinions are separated by <~>. Each one is split on <^> into 20 positional
                // fields, read in fixed order through j. Adding or removing a field shifts every
                // later one. An item with fewer than 20 fields throws and stops the loop, and the
                // catch below notifies the adapter. Items already appended stay in the list.
                String[] opinions = ToolUtils.splitNonEmpty(respSection[4], "<~>");
                for (int i = 0; i < opinions.length; i++) {
                    OpinionItem item = new OpinionItem();
                    String[] lefts = ToolUtils.splitNonEmpty(opinions[i], "<\\^>");
                    int j = 0;
                    item.opinionId = ToolUtils.parseInt(lefts[j++]);//id
                    item.type = ToolUtils.parseInt(lefts[j++]);//type 类型
                    // Only the exact string "1" counts as subscribed; any other value gives false.
                    item.subscribed = TextUtils.equals(lefts[j++], "1");//是否对当前用户定制
                    item.avatarUrl = lefts[j++];//头像
                    item.userName = lefts[j++];//name
                    item.position = ToolUtils.parseInt(lefts[j++]);
                    item.theme = lefts[j++];//题目
                    item.dateText = lefts[j++];//时间
                    item.lookCount = lefts[j++];//查看数量
                    item.title = lefts[j++];//标题
                    item.content = lefts[j++];//内容

                    //更新了锦囊item进行判断，当类型为2时为更新锦囊
                    String[] tmp_lefts = ToolUtils.splitNonEmpty(lefts[j++], "<\\*>");
                    // Field 11 is always consumed so later fields keep their positions. Its four
                    // <*> parts are kept only for a type 2 item with at least four parts;
                    // otherwise all four update strings are set to empty.
                    if (item.type == 2 && tmp_lefts.length >= 4) {
                        item.updateTitle = tmp_lefts[0];
                        item.updateTip = tmp_lefts[1];
                        item.updateDescription = tmp_lefts[2];
                        item.freeTasteUrl = tmp_lefts[3];
                    } else {
                        item.updateTitle = item.updateDescription = item.updateTip = item.freeTasteUrl = "";
                    }

                    //item的类型为4时，礼物的内容进行赋值
                    String[] tmp_lefts2 = ToolUtils.splitNonEmpty(lefts[j++], "<\\*>");
                    // Field 12 works the same way for gifts: its parts fill the four gift strings
                    // only for a type 4 item with at least four parts.
                    if (item.type == 4 && tmp_lefts2.length >= 4) {
                        item.giftType = tmp_lefts2[0];
                        item.giftInfo = tmp_lefts2[1];
                        item.giftTime = tmp_lefts2[2];
                        item.giftExtra = tmp_lefts2[3];
                    } else {
                        item.giftType = item.giftInfo = item.giftTime = item.giftExtra = "";
                    }

                    // At most three pictures are kept. For example, five <*> parts keep the first
                    // three, and two parts keep both.
                    String[] pics = ToolUtils.splitNonEmpty(lefts[j++], "<\\*>");
                    item.pictures.clear();
                    if (pics.length > 0) item.pictures.add(pics[0]);
                    if (pics.length > 1) item.pictures.add(pics[1]);
                    if (pics.length > 2) item.pictures.add(pics[2]);
                    // Stocks are capped at three the same way, matching the three stock text views
                    // of a trading row.
                    String[] stocks = ToolUtils.splitNonEmpty(lefts[j++], "<\\*>");
                    item.stocks.clear();
                    if (stocks.length > 0) item.stocks.add(stocks[0]);
                    if (stocks.length > 1) item.stocks.add(stocks[1]);
                    if (stocks.length > 2) item.stocks.add(stocks[2]);
                    // Counts stay strings; the adapter compares them with "0" only to blank out
                    // zero counts.
                    item.subscribeNum = lefts[j++];
                    item.commentNum = lefts[j++];
                    item.favorNum = lefts[j++];
                    // As with subscribed, only "1" means the user has already liked the item.
                    item.favored = TextUtils.equals("1", lefts[j++]);
                    // Each comment is split on <#>. The adapter reads part 0 as the author and
                    // part 1 as the text, so a comment needs both parts to render.
                    String[] comments = ToolUtils.splitNonEmpty(lefts[j++], "<\\*>");
                    item.comments.clear();
                    for (String co : comments) {
                        String[] cdetail = ToolUtils.splitNonEmpty(co, "<\\#>");
                        item.comments.add(cdetail);//对于每个评论，都有个数组来存放
                    }
                    opinionItems.add(item);
                }
                // The adapter is notified once after the whole loop, not once per item.
                adapter.notifyDataSetChanged();

                //更新微信公众号信息
                if (!TextUtils.isEmpty(respSection[5])) {
                    String[] wxs = ToolUtils.splitNonEmpty(respSection[5], "<\\^>");
                    wxNumber = wxs[1];
                    wxLink = wxs[2];
                    wxDesc = wxs[3];
                    wxTemplate = wxs[0];
                    ivWxZl.setVisibility(View.VISIBLE);
                } else {
                    ivWxZl.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShortToast(getActivity(), respSection[1]);
                kc.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            // Parse errors are logged and the adapter is notified. Items appended before the error
            // stay in opinionItems.
            AppLogger.logException(e);
            if (null != adapter) adapter.notifyDataSetChanged();
        }
    }

    /**
     * 结束加载
     */
    final void stopLoading() {
        // Ends both the load-more and the refresh indicator, because one reply can answer either
        // gesture.
        if (null != xlvCattleMan) {
            xlvCattleMan.stopLoadMore();
            xlvCattleMan.stopRefresh();
        }
    }


    /**
     * 对观点发起请求
     *
     * @param item 观点item
     */
    void requestOpinionDetail(OpinionItem item) {
        // When DialogUtils.showLoginPrompt returns true, no request is sent.
        if (DialogUtils.showLoginPrompt(getActivity()))
            return;
        // The fixed 1 is the second template argument, between the user id and the opinion id. The
        // reply goes to an OpinionLikeCallback that also keeps the item.
        String opinionDetail = String.format(ApiUrls.OPINION_DETAIL_URL, AppSession.getInstance().getUser().getUserId(), 1, item.opinionId);
        getDataRequest2().requestGet(opinionDetail, new OpinionLikeCallback(this, item));
    }

    void hideBottomBar(View bottom) {
        // Slides the bar 300 px down over 200 ms; showBottomBar moves it back to translation 0.
        // Each method sets its own listener because view.animate() returns the view's single
        // shared animator, which keeps the last listener set.
        ViewPropertyAnimator animator = bottom.animate().translationY(300.0F).setDuration(200);
        animator.setListener(new OpinionAnimShowListener(this, bottom));
        animator.start();
    }

    void showBottomBar(View bottom) {
        ViewPropertyAnimator animator = bottom.animate().translationY(0).setDuration(200);
        animator.setListener(new OpinionAnimHideListener(this, bottom));
        animator.start();
    }


    /**
     * 微信公众号提示框
     */
    void showAddWxDialog(Context context, final String wxCount, String title, String btnStr) {
        // While addWxDialogShown is true this method does nothing, so repeated taps open at most
        // one dialog.
        if (!addWxDialogShown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View view = View.inflate(context, R.layout.dialog_add_wx, null);
            ImageView close = (ImageView) view.findViewById(R.id.dialog_wx_close);
            TextView des = (TextView) view.findViewById(R.id.dialog_wx_des);
            TextView tvTitle = (TextView) view.findViewById(R.id.dialog_title);
            Button bulletCopy = (Button) view.findViewById(R.id.dialog_wx_add);
            builder.setView(view);
            // An empty or null btnStr or title keeps the text from the dialog layout.
            if (!TextUtils.isEmpty(btnStr))
                bulletCopy.setText(btnStr);
            if (!TextUtils.isEmpty(title))
                tvTitle.setText(title);
            // Every <&> in the template is replaced by wxCount; for example, "Add <&> now" with
            // "abc" gives "Add abc now". SubscribeActivity.highlightMatches then receives the
            // filled text, wxCount and a fixed colour.
            String full_text = wxTemplate.replace("<&>", wxCount);
            CharSequence ssb = com.soldanix.operate.SubscribeActivity.highlightMatches(Color.parseColor("#f65c59"), full_text, wxCount);
            des.setText(ssb);
            builder.setOnDismissListener(new OpinionDismissListener(this));
            // The dialog window is styled only after show(), because builder.show() is what
            // creates the dialog this code reads the window from.
            addWxDialog = builder.show();
            Window window = addWxDialog.getWindow();
            // ColorDrawable(0) is fully transparent and replaces the window's default background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Width is 84% of the screen width; for example, 1080 px gives (int) 907.2, which is
            // 907.
            lp.width = (int) (DensityUtils.getScreenWidth(context) * 0.84);
            window.setAttributes(lp);
            addWxDialogShown = true;
            close.setOnClickListener(new OpinionDialogCloseClickListener(this));
            //添加微信按钮
            bulletCopy.setOnClickListener(new WeChatCopyClickListener(this,wxCount));

        }
    }

    /**
     * 临时存储的每篇观点，锦囊，礼物数据
     */
    class OpinionItem {
        /**
         * type picks the row: 1 and 2 use the trading layout, 3 the announcement layout and 4 the
         * gift layout. Any other value falls back to the trading layout with only its header
         * fields filled.
         */
        int opinionId;
        int type;
        int position;
        private boolean subscribed = false;//是否定制
        private String avatarUrl = "";//观点头像
        private String userName = "";//观点名称
        private String theme = "";//题目
        private String dateText = "";//时间
        private String lookCount = "";//阅读次数
        private String title = "";//标题
        private String content = "";//内容

        private String updateTitle = "";//锦囊更新标题
        private String updateDescription = "";//锦囊更新描述
        /**
         * Never displayed; the adapter only checks that it is non-empty before showing a type 2
         * update.
         */
        String updateTip = "";
        String freeTasteUrl = "";//免费体验链接

        private String giftType = "";//礼物图片
        private String giftInfo = "";//礼物描述
        private String giftTime = "";//礼物时间
        String giftExtra = "";

        private ArrayList<String> pictures = new ArrayList<String>();//图片
        private ArrayList<String> stocks = new ArrayList<>();//股票
        private String subscribeNum = "";//订阅数
        private String commentNum = "";//评论数
        String favorNum = "";//赞数量
        boolean favored = false;//是否赞过
        /**
         * Each entry is one comment split on <#>: index 0 is the author and index 1 the text.
         */
        private ArrayList<String[]> comments = new ArrayList<String[]>();//评论数据

        /**
         * Being private, the constructor can be called only from code inside
         * CattleManOpinionFragment; here that is parseOpinions.
         */
        private OpinionItem() {
        }
    }

    /**
     * 列表的头部item
     */
    class HeaderView {

        /**
         * Inflated with no parent; parseOpinions attaches it through addHeaderView.
         */
        View headerRoot;
        @Bind(R.id.tv_opinion_theme)
        TextView tvOpinionTheme;

        HeaderView() {

            // Uses getActivity(), which is set by the time initViews runs from onActivityCreated.
            headerRoot = LayoutInflater.from(getActivity()).inflate(R.layout.header_cattle_man_opinion, null);
            ButterKnife.bind(this, headerRoot);
        }
    }


    /**
     * Turns opinionItems into rows, choosing one of three layouts per item and keeping a holder
     * object in each row's tag for reuse.
     */
    class MyAdapter extends BaseAdapter {
        final CattleManOpinionFragment fragment = CattleManOpinionFragment.this;

        private final int pageSize = 6;

        MyAdapter() {

        }


        @Override
        public int getCount() {
            // getCount also toggles the empty layer. A ListView asks for the count after each
            // notifyDataSetChanged, so the layer follows the list size.
            if (null != opinionItems & null != kc) {
                if (opinionItems.size() == 0)
                    kc.setVisibility(View.VISIBLE);
                else kc.setVisibility(View.GONE);
            }

            return null != opinionItems ? opinionItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // LinkedList.get walks the list, so each lookup costs time in proportion to the
            // position.
            return opinionItems.get(position);
        }

        @Override
        public int getItemViewType(int position) {
            // Defaults to the trading layout, so both unknown types and a failed lookup give
            // layout 0.
            int result = VIEW_TYPE_TRADING_INFO;
            try {
                switch (opinionItems.get(position).type) {
                    case 1:
                    case 2:
                        result = VIEW_TYPE_TRADING_INFO;
                        break;
                    case 3:
                        result = VIEW_TYPE_ANNOUNCEMENT;
                        break;
                    case 4:
                        result = VIEW_TYPE_GIFT;
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AnnouncementHolder announcementHolder = null;
            TradingInfoHolder tradingInfoHolder = null;
            GiftHolder giftHolder = null;
            int viewType = getItemViewType(position);
            // New row: inflate the layout for its type and keep the holder in the tag. Only
            // trading rows get a RichTextRenderer, set to text size 16 with 6 dp line spacing, and
            // it stays with that row from then on.
            if (convertView == null) {
                switch (viewType) {
                    case VIEW_TYPE_ANNOUNCEMENT:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_list_announcement, null);
                        announcementHolder = new AnnouncementHolder(convertView);
                        convertView.setTag(announcementHolder);
                        break;
                    case VIEW_TYPE_TRADING_INFO:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_list_trading_info, null);
                        tradingInfoHolder = new TradingInfoHolder(convertView);
                        tradingInfoHolder.contentHelper = new RichTextRenderer(getActivity());
                        tradingInfoHolder.contentHelper.setTextSize(16);//设置内容的字体大小
                        tradingInfoHolder.contentHelper.setLineSpacingDp(6);//设置内容的间距
                        convertView.setTag(tradingInfoHolder);
                        break;
                    case VIEW_TYPE_GIFT:
                        convertView = LayoutInflater.from(hostActivity).inflate(R.layout.item_cattle_man_list_gift, null);
                        giftHolder = new GiftHolder(convertView);
                        convertView.setTag(giftHolder);
                        break;
                }
            } else {
                // Reused row: because getViewTypeCount and getItemViewType are given, the ListView
                // hands back only a row of the same type, so the cast of the tag matches.
                switch (viewType) {
                    case VIEW_TYPE_ANNOUNCEMENT:
                        announcementHolder = (AnnouncementHolder) convertView.getTag();
                        break;
                    case VIEW_TYPE_TRADING_INFO:
                        tradingInfoHolder = (TradingInfoHolder) convertView.getTag();
                        break;
                    case VIEW_TYPE_GIFT:
                        giftHolder = (GiftHolder) convertView.getTag();
                        break;
                }
            }

            // Binding errors, such as a comment with only one part, are logged, and the row is
            // returned partly filled.
            try {
                OpinionItem opinionItem = opinionItems.get(position);
                switch (viewType) {
                    case VIEW_TYPE_ANNOUNCEMENT:
                        // Announcement rows always show a fixed avatar image and never show a read
                        // count.
                        announcementHolder.civCattleManTx.setImageResource(R.drawable.icon_nrq_dgg);
                        announcementHolder.tvCattleManName.setText(opinionItem.userName);
                        announcementHolder.tvCattleManDate.setText(opinionItem.dateText);
                        announcementHolder.tvCattleManLookCount.setVisibility(View.GONE);
                        announcementHolder.tvCattleManAnnouncementCon.setText(opinionItem.content);
                        break;
                    case VIEW_TYPE_TRADING_INFO:
                        // Recycled trading rows keep the previous item's visibility and texts, so
                        // every optional block is hidden first. For example, a row that showed
                        // three stocks and is reused for an item with one stock would otherwise
                        // keep the old second and third codes.
                        resetTradingInfoViews(tradingInfoHolder);
                        tradingInfoHolder.tvCattleManDate.setText(opinionItem.dateText);
                        tradingInfoHolder.tvCattleManName.setText(opinionItem.userName);
                        tradingInfoHolder.tvCattleManTheme.setText(opinionItem.theme);
                        ImageLoader.loadStringIntoViewWithOptions(getActivity(), opinionItem.avatarUrl, tradingInfoHolder.civCattleManTx, null, new int[]{ImageLoader.placeholderResId});
                        // The avatar listener is recreated on each bind so it carries the current
                        // item.
                        tradingInfoHolder.civCattleManTx.setOnClickListener(new OpinionAdapterHomeClickListener(this, opinionItem));

                        // Type 1 is a full opinion. Type 2 shows only the update block, and only
                        // when updateTip is non-empty. Other types stop after the header fields.
                        if (opinionItem.type == 1) {
                            tradingInfoHolder.tvCattleManLookCount.setVisibility(View.VISIBLE);
                            // lookCount gets a fixed suffix; for example, "15" becomes "15次阅读".
                            tradingInfoHolder.tvCattleManLookCount.setText(opinionItem.lookCount + "次阅读");
                            if (!TextUtils.isEmpty(opinionItem.title)) {
                                tradingInfoHolder.relCattleManTitle.setVisibility(View.VISIBLE);
                                tradingInfoHolder.tvCattleManTitle.setText(opinionItem.title);
                            }
                            if (!TextUtils.isEmpty(opinionItem.content)) {
                                tradingInfoHolder.tvCattleManContent.setVisibility(View.VISIBLE);
                                tradingInfoHolder.contentHelper.setRichText(tradingInfoHolder.tvCattleManContent, opinionItem.content, 2);
                            }
                            // The stock bar appears when there is at least one stock; slots two
                            // and three keep the empty text from the reset when those stocks are
                            // absent.
                            if (opinionItem.stocks.size() > 0) {
                                tradingInfoHolder.linCattleManStock.setVisibility(View.VISIBLE);
                                tradingInfoHolder.tvCattleManStock1.setText(opinionItem.stocks.get(0));
                            }
                            if (opinionItem.stocks.size() > 1)
                                tradingInfoHolder.tvCattleManStock2.setText(opinionItem.stocks.get(1));
                            if (opinionItem.stocks.size() > 2)
                                tradingInfoHolder.tvCattleManStock3.setText(opinionItem.stocks.get(2));
                            bindPictures(tradingInfoHolder, opinionItem.pictures);
                            // Subscribed items add the subscribe block with its count and push the
                            // like block to the right; other items hide the subscribe block and
                            // centre the like block.
                            if (opinionItem.subscribed) {
                                tradingInfoHolder.linCattleManComment.setVisibility(View.VISIBLE);
                                tradingInfoHolder.linCattleManFavor.setVisibility(View.VISIBLE);
                                tradingInfoHolder.linCattleManSubscribe.setVisibility(View.VISIBLE);
                                tradingInfoHolder.tvCattleManSubscribeNum.setText(opinionItem.subscribeNum);
                                tradingInfoHolder.linCattleManFavor.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                            } else {
                                tradingInfoHolder.linCattleManSubscribe.setVisibility(View.GONE);
                                tradingInfoHolder.linCattleManComment.setVisibility(View.VISIBLE);
                                tradingInfoHolder.linCattleManFavor.setVisibility(View.VISIBLE);
                                tradingInfoHolder.linCattleManFavor.setGravity(Gravity.CENTER);
                            }

                            // Zero counts are shown blank, and the like label changes with the
                            // count: favorNum "0" gives "点赞" and no number, while "12" gives "赞"
                            // and "12".
                            tradingInfoHolder.tvCattleManCommentNum.setText(TextUtils.equals(opinionItem.commentNum, "0") ? "" : opinionItem.commentNum);
                            tradingInfoHolder.tvCattleManFavorNum.setText(TextUtils.equals(opinionItem.favorNum, "0") ? "" : opinionItem.favorNum);
                            tradingInfoHolder.tvCattleManFavor.setText(TextUtils.equals(opinionItem.favorNum, "0") ? "点赞" : "赞");
                            // favored picks the highlighted or the plain icon, and the matching
                            // colour for both like texts.
                            if (opinionItem.favored) {
                                tradingInfoHolder.ivCattleManFavor.setImageResource(R.drawable.icon_nrq_like_hov);
                                tradingInfoHolder.tvCattleManFavorNum.setTextColor(getResources().getColor(R.color.col_mainColor));
                                tradingInfoHolder.tvCattleManFavor.setTextColor(getResources().getColor(R.color.col_mainColor));
                            } else {
                                tradingInfoHolder.ivCattleManFavor.setImageResource(R.drawable.icon_nrq_like);
                                tradingInfoHolder.tvCattleManFavorNum.setTextColor(getResources().getColor(R.color.col_tvColor2));
                                tradingInfoHolder.tvCattleManFavor.setTextColor(getResources().getColor(R.color.col_tvColor2));
                            }

                            // Listeners are recreated on every bind, so a recycled row never acts
                            // on the item it showed before.
                            tradingInfoHolder.linCattleManComment.setOnClickListener(new OpinionAdapterDetailClickListener(this, opinionItem));
                            tradingInfoHolder.linCattleManFavor.setOnClickListener(new OpinionAdapterLikeClickListener(this, opinionItem));

                            tradingInfoHolder.linCattleManBottomInfo.setVisibility(View.VISIBLE);
                            tradingInfoHolder.viewCattleManBottomInfoDividingLine2.setVisibility(View.VISIBLE);


                            // Up to three comment previews, each shown as author + ": " + text.
                            // FaceUtils replaces matching face tags, then a colour span covers the
                            // author; for example, author "abc" colours indexes 0 to 3. The
                            // comment block's click listener is attached only when a comment
                            // exists.
                            if(opinionItem.comments.size() > 0) {
                                tradingInfoHolder.linCattleManCommentInfo.setVisibility(View.VISIBLE);
                                tradingInfoHolder.viewCattleManCommentInfoDividingLine.setVisibility(View.VISIBLE);


                                tradingInfoHolder.tvCattleManCommentInfo1.setVisibility(View.VISIBLE);
                                String[] com1 = opinionItem.comments.get(0);
                                String final_text = com1[0] + ": " + com1[1];
                                final SpannableStringBuilder sb = FaceUtils.replaceFaceTags(getActivity(), final_text, "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
                                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_457ebe)), 0, com1[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tradingInfoHolder.tvCattleManCommentInfo1.setText(sb);
                                tradingInfoHolder.linCattleManCommentInfo.setOnClickListener(new OpinionAdapterDetailsClickListener(this, opinionItem));

                            }


                            if(opinionItem.comments.size() > 1){
                                tradingInfoHolder.tvCattleManCommentInfo2.setVisibility(View.VISIBLE);
                                String[] com2 = opinionItem.comments.get(1);
                                String final_text = com2[0] + ": " + com2[1];
                                final SpannableStringBuilder sb = FaceUtils.replaceFaceTags(getActivity(), final_text, "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
                                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_457ebe)), 0, com2[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tradingInfoHolder.tvCattleManCommentInfo2.setText(sb);
                            }

                            if(opinionItem.comments.size() > 2) {
                                // The see-all line appears only when there are three or more
                                // comments; even with more than three, only three previews are
                                // shown.
                                tradingInfoHolder.tvCattleManCommentInfoAll.setVisibility(View.VISIBLE);

                                tradingInfoHolder.tvCattleManCommentInfo3.setVisibility(View.VISIBLE);
                                String[] com3 = opinionItem.comments.get(2);
                                String final_text = com3[0] + ": " + com3[1];
                                final SpannableStringBuilder sb = FaceUtils.replaceFaceTags(getActivity(), final_text, "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
                                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.col_tvColor_457ebe)), 0, com3[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tradingInfoHolder.tvCattleManCommentInfo3.setText(sb);
                            }
                        }
                        else if(opinionItem.type == 2 && !TextUtils.isEmpty(opinionItem.updateTip)) {
                            tradingInfoHolder.linCattleManInfoUpdate.setVisibility(View.VISIBLE);
                            tradingInfoHolder.relCattleManTitle.setVisibility(View.VISIBLE);
                            tradingInfoHolder.tvCattleManTitle.setText("更新了一条锦囊");
                            tradingInfoHolder.tvCattleManInfoUpdateTitle.setText(opinionItem.updateTitle);
                            tradingInfoHolder.tvCattleManInfoUpdateDescription.setText(opinionItem.updateDescription);
                            // The free trial link appears only when the update carries a URL.
                            if (!TextUtils.isEmpty(opinionItem.freeTasteUrl)) {
                                tradingInfoHolder.tvFreeTaste.setVisibility(View.VISIBLE);
                                tradingInfoHolder.tvFreeTaste.setOnClickListener(new OpinionFreeTasteClickListener(this, opinionItem));
                            }
                        }
                        break;
                    case VIEW_TYPE_GIFT:
                        int textColorRes;
                        // giftType "1", "2" and "3" each pick an icon and a text colour; any other
                        // value, including empty, looks the same as "1".
                        switch (opinionItem.giftType) {
                            case "1":
                                giftHolder.ivGiftIcon.setImageResource(R.drawable.icon_nrq_yb);
                                textColorRes = R.color.col_tvColor_ff0c00;
                                break;
                            case "2":
                                giftHolder.ivGiftIcon.setImageResource(R.drawable.icon_nrq_fx);
                                textColorRes = R.color.col_tvColor_218DE0;
                                break;
                            case "3":
                                giftHolder.ivGiftIcon.setImageResource(R.drawable.icon_nrq_yqs);
                                textColorRes = R.color.col_tvColor_ff7200;
                                break;
                            default:
                                giftHolder.ivGiftIcon.setImageResource(R.drawable.icon_nrq_yb);
                                textColorRes = R.color.col_tvColor_ff0c00;
                                break;
                        }
                        giftHolder.tvGiftInfo.setText(opinionItem.giftInfo);
                        giftHolder.tvGiftInfo.setTextColor(getResources().getColor(textColorRes));
                        giftHolder.tvGiftTime.setText(opinionItem.giftTime);
                        break;
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
            return convertView;
        }

        /**
         * Puts every optional part of a trading row back into its hidden state. Pictures become
         * INVISIBLE rather than GONE, so a row showing one picture still keeps the space of all
         * three slots.
         */
        private void resetTradingInfoViews(TradingInfoHolder holder) {
            if (null == holder) return;
            holder.tvCattleManLookCount.setVisibility(View.GONE);
            holder.relCattleManTitle.setVisibility(View.GONE);
            holder.tvCattleManContent.setVisibility(View.GONE);
            holder.linCattleManStock.setVisibility(View.GONE);
            holder.tvCattleManStock1.setText("");
            holder.tvCattleManStock2.setText("");
            holder.tvCattleManStock3.setText("");

            holder.linCattleManInfoUpdate.setVisibility(View.GONE);

            holder.linCattleManPic.setVisibility(View.GONE);
            holder.ivCattleManPic1.setVisibility(View.INVISIBLE);
            holder.ivCattleManPic2.setVisibility(View.INVISIBLE);
            holder.ivCattleManPic3.setVisibility(View.INVISIBLE);

            holder.linCattleManBottomInfo.setVisibility(View.GONE);
            holder.viewCattleManBottomInfoDividingLine2.setVisibility(View.GONE);

            holder.linCattleManCommentInfo.setVisibility(View.GONE);
            holder.viewCattleManCommentInfoDividingLine.setVisibility(View.GONE);
            holder.tvCattleManCommentInfo1.setVisibility(View.GONE);
            holder.tvCattleManCommentInfo2.setVisibility(View.GONE);
            holder.tvCattleManCommentInfo3.setVisibility(View.GONE);
            holder.tvCattleManCommentInfoAll.setVisibility(View.GONE);

            holder.tvFreeTaste.setVisibility(View.GONE);
        }

        /**
         * Shows up to three thumbnails and does nothing for a null or empty list. String.replace
         * changes every "origin" in the URL to "360_360"; for example, ".../origin/a.jpg" becomes
         * ".../360_360/a.jpg". Each image click listener receives the whole list.
         */
        private void bindPictures(TradingInfoHolder holder, final ArrayList<String> pics) {
            if (null != holder && null != pics && pics.size() != 0) {
                holder.linCattleManPic.setVisibility(View.VISIBLE);
                if (pics.size() >= 1) {
                    holder.ivCattleManPic1.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringIntoViewWithOptions(getActivity(), pics.get(0).replace("origin","360_360"), holder.ivCattleManPic1, null, new int[]{ImageLoader.noImageResId});
                    holder.ivCattleManPic1.setOnClickListener(new OpinionFirstImageClickListener(this, pics));
                }
                if (pics.size() >= 2) {
                    holder.ivCattleManPic2.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringIntoViewWithOptions(getActivity(), pics.get(1).replace("origin","360_360"), holder.ivCattleManPic2, null, new int[]{ImageLoader.noImageResId});
                    holder.ivCattleManPic2.setOnClickListener(new OpinionSecondImageClickListener(this, pics));
                }
                if (pics.size() >= 3) {
                    holder.ivCattleManPic3.setVisibility(View.VISIBLE);
                    ImageLoader.loadStringIntoViewWithOptions(getActivity(), pics.get(2).replace("origin","360_360"), holder.ivCattleManPic3, null, new int[]{ImageLoader.noImageResId});
                    holder.ivCattleManPic3.setOnClickListener(new OpinionThirdImageClickListener(this, pics));
                }
            }
        }

        class AnnouncementHolder {
            @Bind(R.id.civ_cattle_man_tx)
            CircleImageView civCattleManTx;//头像
            @Bind(R.id.tv_cattle_man_name)
            TextView tvCattleManName;//博主名称
            @Bind(R.id.tv_cattle_man_date)
            TextView tvCattleManDate;//发布时间
            @Bind(R.id.tv_cattle_man_look_count)
            TextView tvCattleManLookCount;//阅读数
            @Bind(R.id.tv_cattle_man_announcement_con)
            TextView tvCattleManAnnouncementCon;//公告或提示

            AnnouncementHolder(View itemView) {
                // Filled by its ViewBinder from the inflated announcement row; a missing id throws
                // here.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * 优质观点评论部分
         */
        class TradingInfoHolder {

            @Bind(R.id.civ_cattle_man_tx)
            CircleImageView civCattleManTx;//头像
            @Bind(R.id.tv_cattle_man_name)
            TextView tvCattleManName;//专家昵称
            @Bind(R.id.tv_cattle_man_date)
            TextView tvCattleManDate;//日期
            @Bind(R.id.tv_cattle_man_theme)
            TextView tvCattleManTheme;//观点的题目
            @Bind(R.id.tv_cattle_man_look_count)
            TextView tvCattleManLookCount;//观点的阅读数

            @Bind(R.id.tv_cattle_man_title)
            TextView tvCattleManTitle;//观点的标题
            @Bind(R.id.rel_cattle_man_title)
            RelativeLayout relCattleManTitle;//标题的一块

            @Bind(R.id.tv_cattle_man_content)
            TextViewFixTouchConsume tvCattleManContent;//观点的内容
            @Bind(R.id.tv_cattle_man_stock_1)
            TextView tvCattleManStock1;//股票1
            @Bind(R.id.tv_cattle_man_stock_2)
            TextView tvCattleManStock2;//股票2
            @Bind(R.id.tv_cattle_man_stock_3)
            TextView tvCattleManStock3;//股票3
            @Bind(R.id.lin_cattle_man_stock)
            LinearLayout linCattleManStock;//股票一栏的部分

            @Bind(R.id.tv_cattle_man_info_update_title)
            TextView tvCattleManInfoUpdateTitle;//锦囊的更新标题
            @Bind(R.id.tv_cattle_man_info_update_description)
            TextView tvCattleManInfoUpdateDescription;//锦囊的更新描述
            @Bind(R.id.tv_cattle_free_taste)
            TextView tvFreeTaste;//免费体验
            @Bind(R.id.lin_cattle_man_info_update)
            LinearLayout linCattleManInfoUpdate;//锦囊的一栏

            @Bind(R.id.iv_cattle_man_pic_1)
            ImageView ivCattleManPic1;//图片
            @Bind(R.id.iv_cattle_man_pic_2)
            ImageView ivCattleManPic2;
            @Bind(R.id.iv_cattle_man_pic_3)
            ImageView ivCattleManPic3;
            @Bind(R.id.lin_cattle_man_pic)
            LinearLayout linCattleManPic;

            @Bind(R.id.iv_cattle_man_subscribe)
            ImageView ivCattleManSubscribe;//定制
            @Bind(R.id.tv_cattle_man_subscribe)
            TextView tvCattleManSubscribe;
            @Bind(R.id.tv_cattle_man_subscribe_num)
            TextView tvCattleManSubscribeNum;
            @Bind(R.id.lin_cattle_man_subscribe)
            LinearLayout linCattleManSubscribe;
            @Bind(R.id.iv_cattle_man_comment)
            ImageView ivCattleManComment;//评论
            @Bind(R.id.tv_cattle_man_comment)
            TextView tvCattleManComment;
            @Bind(R.id.tv_cattle_man_comment_num)
            TextView tvCattleManCommentNum;
            @Bind(R.id.lin_cattle_man_comment)
            LinearLayout linCattleManComment;
            @Bind(R.id.iv_cattle_man_favor)
            ImageView ivCattleManFavor;//赞
            @Bind(R.id.tv_cattle_man_favor)
            TextView tvCattleManFavor;
            @Bind(R.id.tv_cattle_man_favor_num)
            TextView tvCattleManFavorNum;
            @Bind(R.id.lin_cattle_man_favor)
            LinearLayout linCattleManFavor;
            @Bind(R.id.lin_cattle_man_bottom_info)
            LinearLayout linCattleManBottomInfo;

            @Bind(R.id.tv_cattle_man_comment_info_1)
            TextView tvCattleManCommentInfo1;//评论
            @Bind(R.id.tv_cattle_man_comment_info_2)
            TextView tvCattleManCommentInfo2;
            @Bind(R.id.tv_cattle_man_comment_info_3)
            TextView tvCattleManCommentInfo3;
            @Bind(R.id.tv_cattle_man_comment_info_all)
            TextView tvCattleManCommentInfoAll;
            @Bind(R.id.lin_cattle_man_comment_info)
            LinearLayout linCattleManCommentInfo;

            @Bind(R.id.view_cattle_man_bottom_info_dividing_line_2)
            View viewCattleManBottomInfoDividingLine2;
            @Bind(R.id.view_cattle_man_comment_info_dividing_line)
            View viewCattleManCommentInfoDividingLine;


            /**
             * Not taken from the layout; getView creates it once for each new trading row and
             * reuses it on every later bind of that row.
             */
            public RichTextRenderer contentHelper;

            TradingInfoHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }

        class GiftHolder {
            @Bind(R.id.iv_gift_icon)
            ImageView ivGiftIcon;
            @Bind(R.id.tv_gift_info)
            TextView tvGiftInfo;
            @Bind(R.id.tv_gift_time)
            TextView tvGiftTime;

            GiftHolder(View itemView) {
                // Filled by its ViewBinder from the inflated gift row.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
