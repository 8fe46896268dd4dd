/*
 * Shows one article with its comment thread. onCreate reads the article id and builds the header
 * and list, then loadDetail requests the detail; renderDetail splits the reply on "<|>" into
 * author, header, payment, comment and flag sections. The header sections are rendered only while
 * pageCursor is "0", and comments are added to commentList, which MyAdapter reads directly, so
 * every list change must be followed by notifyDataSetChanged. Payment state sets canComment and
 * the visibility of the comment box, and renderHeader must run before renderPayInfo because
 * renderPayInfo reads articleType. Posting a comment sends the newest comment id, prepends the
 * returned comments and sets hasNewComment, which makes both exit paths finish with result 273.
 */
package com.soldanix.cattleman;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.action.ShareDialog;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.CircleImageView;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.video.VideoBuyActivity;
import com.soldanix.widget.NoScrollListView;
import com.soldanix.widget.TextViewFixTouchConsume;
import com.soldanix.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * mContext, getDataRequest, the title helpers, getUmengShare and the overridden customImg and back
 * callbacks come from BaseActivity or its ancestors.
 */
public class CattleManDetailsActivity extends BaseActivity {

    HeadView headView;
    MyAdapter commentAdapter;
    private View morePopupView;
    PopupWindow morePopup;
    TextView collectText;
    private TextView shareText;
    /**
     * Adapters over tipsStocks, opinionStocks and vipInfos. Those lists are cleared and refilled
     * in place, so each adapter keeps the same backing object.
     */
    private SimpleListAdapter<String[]> tipsStockAdapter, opinionStockAdapter, vipInfoAdapter;
    private RichTextRenderer contentRenderer;
    @Bind(R.id.xlv_cattle_man_details_comment)
    XListView xlvCattleManDetailsComment;
    @Bind(R.id.loading)
    LinearLayout loading;
    @Bind(R.id.kc)
    TextView kc;
    @Bind(R.id.iv_cattle_man_tips_info_flag)
    ImageView ivCattleManTipsInfoFlag;
    @Bind(R.id.iv_cattle_man_details_face)
    ImageView ivCattleManDetailsFace;
    @Bind(R.id.met_cattle_man_details_input_box)
    EditText metCattleManDetailsInputBox;
    @Bind(R.id.bt_cattle_man_details_send)
    Button btCattleManDetailsSend;
    @Bind(R.id.lin_cattle_man_details_input)
    LinearLayout linCattleManDetailsInput;
    /**
     * Holds one String[] per comment, split on "<^>". It is a LinkedList so that new comments can
     * be prepended with addFirst and the newest id read with getFirst.
     */
    LinkedList<String[]> commentList = new LinkedList<>();
    ArrayList<String[]> tipsStocks = new ArrayList<>(), opinionStocks = new ArrayList<>(),
            vipInfos = new ArrayList<>();
    /**
     * articleId defaults to "-1" when the extras lack it. pageCursor is sent with each detail
     * request, and "0" marks the first page. payPrice keeps the raw price from the pay block.
     */
    String articleId = "-1", articleTitle = "", contentSummary = "", pageCursor = "0", extraInfo = "", payPrice;
    /**
     * Overwritten from the header block. TYPE_DEFAULT equals TYPE_FREE, so if the header fails
     * before setting articleType, renderPayInfo treats the article as free.
     */
    int articleType = TYPE_DEFAULT;
    /**
     * Set when a comment post succeeds and never cleared in this class, so both exit paths report
     * 273 for the rest of this screen's life.
     */
    boolean hasNewComment = false;
    /**
     * A value of 1 asks renderComments to act on the comment input after the first page loads. It
     * is reset to 0 there so that reloads don't repeat the action.
     */
    private int skipTag = 0;
    /**
     * False while unpaid; decides whether a skipTag request focuses the input or shows a purchase
     * toast.
     */
    private boolean canComment = true;
    /**
     * Remaining free shares parsed from the pay block; any value above zero enables the share-now
     * button.
     */
    private int remainingShares;
    /**
     * Filled from the four "<^>" pieces at response index 10. zlTemplate is the dialog text, with
     * "<&>" marking where the author name goes.
     */
    String zlName = "", zlUrl = "", zlCode = "";
    private String zlTemplate = "";
    Dialog wxDialog;
    /**
     * Guards showWxDialog and is set to true just before the dialog is shown.
     */
    boolean wxDialogShown = false;

    public static final int TYPE_DEFAULT = 1, TYPE_FREE = 1, TYPE_VIP = 2;

    private ShareDialog umengShare;
    /**
     * Filled from response index 9 on the first page only.
     */
    String[] relatedStocks;
    /**
     * Author record built on the first page. openBuyPage substitutes an empty UserInfo2 if this is
     * still null.
     */
    UserInfo2 authorInfo;

    /**
     * Opens the article with skipTag 0, meaning no action on the comment box after loading.
     */
    public static void start(Context context, String articleId) {
        startWithSkipTag(context, articleId, 0);
    }

    /**
     * A skipTag of 1 makes the first page load focus the comment input, or show a toast if the
     * user hasn't paid.
     */
    public static void startWithSkipTag(Context context, String articleId, int skipTag) {
        Intent intent = new Intent(context, CattleManDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleId", articleId);
        bundle.putInt("skipTag", skipTag);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cattle_man_details);
        ButterKnife.bind(this);
        // Sets the title "详情页" and the more icon; taps on the icon arrive in customImg, which
        // opens the popup.
        setTitleText("详情页");
        setCustomImg(R.drawable.ic_more_dark);
        // A launching URI takes precedence over extras: its "id" query parameter becomes
        // articleId. Uri.getQueryParameter returns null when the parameter is absent, which leaves
        // articleId null rather than "-1", and skipTag stays 0.
        Uri data = getIntent().getData();
        Bundle intentExtra = getIntent().getExtras();
        if (data != null) {
            articleId = data.getQueryParameter("id");
        } else if (intentExtra != null) {
            articleId = intentExtra.getString("articleId", "-1");
            skipTag = intentExtra.getInt("skipTag", 0);
        }
        // Order matters: initViews creates headView and the adapters that bindListeners attaches
        // to, and both must exist before loadDetail's reply is rendered.
        initViews();
        bindListeners();
        loadDetail();
    }

    @Override
    public void customImg(View v) {
        showMorePopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code. A 100 or 273 from any screen started
        // from here resets to the first page and reloads everything, including the header and pay
        // state.
        switch (resultCode) {
            case 100:
            case 273:
                pageCursor = "0";
                loadDetail();
                break;
        }
    }


    private void initViews() {
        loading.setVisibility(View.VISIBLE);
        headView = new HeadView();
        commentAdapter = new MyAdapter();
        contentRenderer = new RichTextRenderer(mContext);
        contentRenderer.setTextSize(16);
        contentRenderer.setLineSpacingDp(6.0F);
        initMorePopup();
        // 列表视图
        headView.rootView.setVisibility(View.GONE);
        // Pull-to-load starts off; renderDetail turns it on when response index 2 is not "0". The
        // header, hidden on the line above, appears only after a successful reply.
        xlvCattleManDetailsComment.setPullLoadEnable(false);
        xlvCattleManDetailsComment.setPullRefreshEnable(true);
        // Added as a list header, so the first comment sits at position getHeaderViewsCount(),
        // which is where handleCommentResult scrolls.
        xlvCattleManDetailsComment.addHeaderView(headView.rootView);
        xlvCattleManDetailsComment.setAdapter(commentAdapter);

        // 相关股票
        tipsStockAdapter = new CattleManTipsAdapter(this, this, tipsStocks, R.layout.item_cattle_man_details_tips_stock);
        headView.lvCattleManDetailsTipsStockLists.setAdapter(tipsStockAdapter);
        headView.lvCattleManDetailsTipsStockLists.setOnItemClickListener(new StockItemClickListener(this));

        opinionStockAdapter = new StockTipsAdapter(this, this, opinionStocks, R.layout.item_cattle_man_details_opinion_stock);
        headView.lvCattleManDetailsOpinionStockLists.setAdapter(opinionStockAdapter);
        headView.lvCattleManDetailsOpinionStockLists.setOnItemClickListener(new RelatedItemClickListener(this));
        // vip信息
        vipInfoAdapter = new ShareVipListAdapter(this, this, vipInfos, R.layout.item_cattle_man_details_share_vip);
        headView.lvCattleManDetailsVipInfoLists.setAdapter(vipInfoAdapter);
        headView.lvCattleManDetailsVipInfoLists.setOnItemClickListener(new HelpItemClickListener(this));
    }

    private void bindListeners() {
        metCattleManDetailsInputBox.addTextChangedListener(new CommentLengthWatcher(this));
        // 主列表视图
        xlvCattleManDetailsComment.setXListViewListener(new XListRefreshListener(this));
        xlvCattleManDetailsComment.setOnItemClickListener(new CommentItemClickListener(this));
        headView.tvCattleManDetailsSx.setOnClickListener(new PrivateMessageClickListener(this));
        headView.tvCattleManDetailsZl.setOnClickListener(new WxShareClickListener(this));
        headView.tvCattleManDetailsAskQuestions.setOnClickListener(new OpenHomeClickListener(this));
        headView.ivCattleManDetailsCommentAskQuestions.setOnClickListener(new OpenHomeIconClickListener(this));
        // 付费信息
        headView.rbCattleManDetailsShare.setOnClickListener(new ShowShareInfoClickListener(this));
        headView.rbCattleManDetailsPay.setOnClickListener(new ShowViewpointFeeClickListener(this));
        headView.rbCattleManDetailsVip.setOnClickListener(new ShowVipInfoClickListener(this));
        headView.tvCattleManDetailsNowShare.setOnClickListener(new ShareNowClickListener(this));
        headView.civCattleManDetailsTx.setOnClickListener(new ProfileClickListener(this));
        headView.linCattleManDetailsFavor.setOnClickListener(new DetailsRefreshClickListener(this));
        ivCattleManDetailsFace.setOnClickListener(new DetailsReloadClickListener(this));
        ivCattleManTipsInfoFlag.setOnClickListener(new HelpClickListener(this));
        // 发送评论
        initInputBox();
    }


    /**
     * Builds the add dialog only once: while wxDialogShown is true, later calls return without
     * effect. The text is zlTemplate with every "<&>" replaced by author, passed to
     * highlightMatches along with Color.RED and the author. When old is non-empty it becomes the
     * title and ymd becomes the button text; otherwise the layout's defaults stay.
     */
    final void showWxDialog(final Context mContext, final String author, final String old, String ymd) {
        if (!wxDialogShown) {

            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            View customView = View.inflate(mContext, R.layout.dialog_add_wx, null);
            //获取元素
            ImageView dialogWxClose = (ImageView) customView.findViewById(R.id.dialog_wx_close);
            TextView dialogWxDes = (TextView) customView.findViewById(R.id.dialog_wx_des);
            TextView dialogTitle = (TextView) customView.findViewById(R.id.dialog_title);
            Button dialogWxAdd = (Button) customView.findViewById(R.id.dialog_wx_add);

            builder.setView(customView);

            if (!TextUtils.isEmpty(old)) {
                dialogWxAdd.setText(ymd);
            }

            if (!TextUtils.isEmpty(old)) {
                dialogTitle.setText(old);
            }

            dialogWxDes.setText(com.soldanix.operate.SubscribeActivity.highlightMatches(Color.RED, zlTemplate.replace("<&>", author), author));

            builder.setOnDismissListener(new DialogDismissListener(this));

            wxDialog = builder.create();
            Window window = wxDialog.getWindow();
            // Gives the window a transparent background and fixes its width at 84% of the screen;
            // a 1080 px wide screen gives (int) 907.2 = 907.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DensityUtils.getScreenWidth(mContext) * 0.84);
            window.setAttributes(layoutParams);

            // Set before show so that a second call cannot stack another dialog; this method does
            // not reset it.
            wxDialogShown = true;

            dialogWxClose.setOnClickListener(new DialogCloseClickListener(this));

            dialogWxAdd.setOnClickListener(new WeChatShareClickListener(this, author));
            wxDialog.show();
        }
    }

    /**
     * The URL takes the user id, articleId and pageCursor in that order, and the reply goes to
     * DetailsLoadCallback.
     */
    final void loadDetail() {
        String url = String.format(ApiUrls.CATTLE_MAN_DETAIL_URL,
                AppSession.getInstance().getUser().getUserId(),
                articleId,
                pageCursor);
        getDataRequest().requestGet(url,
                new DetailsLoadCallback(this));
    }


    /**
     * 解析文章各部分
     */
    final void renderDetail(String response) {
        // Parses the whole reply. A missing index or a bad value throws into the catch, which logs
        // and abandons the rest, so a short response can leave the header half filled.
        try {
            // 资讯及评论部分
            String[] infoArr = ToolUtils.splitNonEmpty(response, "<\\|>");
            // Index 0 is the status: "1" renders the page, and anything else hides the header and
            // shows index 1 as a toast.
            if (TextUtils.equals(infoArr[0], "1")) {
                // Index 2 equal to "0" means there is no further page, so pull-to-load is switched
                // off; any other value switches it on.
                if (TextUtils.equals(infoArr[2], "0")) { //是否是最后一页了
                    if (xlvCattleManDetailsComment != null) {
                        xlvCattleManDetailsComment.setPullLoadEnable(false);
                    }
                } else {
                    if (xlvCattleManDetailsComment != null) {
                        xlvCattleManDetailsComment.setPullLoadEnable(true);
                    }
                }
                headView.rootView.setVisibility(View.VISIBLE);
                // The author, header and pay blocks are parsed only on the first page; later pages
                // only append comments and refresh the count. renderHeader runs before
                // renderPayInfo because renderPayInfo reads the articleType that renderHeader
                // sets.
                if (TextUtils.equals(pageCursor, "0")) {
                    // 作者信息 uid~userName~txurl
                    String[] auArr = ToolUtils.splitNonEmpty(infoArr[3], "<~>");
                    // The author record is uid<~>name<~>avatar URL. For example, "12<~>ab<~>url"
                    // gives uid 12 through ToolUtils.parseInt, nickname ab and txUrl url.
                    headView.tvCattleManDetailsName.setText(auArr[1]);
                    ImageLoader.loadStringIntoViewWithOptions(mContext, auArr[2], headView.civCattleManDetailsTx, null, new int[]{ImageLoader.placeholderResId});
                    authorInfo = new UserInfo2();
                    authorInfo.uid = ToolUtils.parseInt(auArr[0]);
                    authorInfo.nickName = auArr[1];
                    authorInfo.txUrl = auArr[2];
                    // 页头部分
                    renderHeader(infoArr[4]);
                    // 是否付费
                    renderPayInfo(infoArr[5]);
                }
                // 评论
                renderComments(infoArr[6]);
                // 评论数
                headView.tvCattleManDetailsCommentNum.setText("评论("+infoArr[7]+")");
                // The count is compared as text, so only exactly "0" shows the "暂无评论" text in
                // headView.kc.
                if (TextUtils.equals(infoArr[7], "0")) {
                    headView.kc.setText("暂无评论");
                    headView.kc.setVisibility(View.VISIBLE);
                }else {
                    headView.kc.setVisibility(View.GONE);
                }
                // collectText is created in initMorePopup, which initViews calls before any load,
                // so the null check only matters if that popup was never built.
                if (TextUtils.equals(pageCursor, "0")) {
                    // 收藏状态
                    if (collectText != null) {
                        if (TextUtils.equals(infoArr[8], "0")) {
                            collectText.setText("收藏");
                        } else {
                            collectText.setText("已收藏");
                        }
                    }
                    relatedStocks = ToolUtils.splitNonEmpty(infoArr[9], "<\\^>");

                }
                // Index 10 holds template<^>name<^>url<^>code. A non-empty value with fewer than
                // four pieces throws before the label is shown.
                if (!TextUtils.isEmpty(infoArr[10])) {
                    String[] infoModel = ToolUtils.splitNonEmpty(infoArr[10], "<\\^>");
                    zlTemplate = infoModel[0];
                    zlName = infoModel[1];
                    zlUrl = infoModel[2];
                    zlCode = infoModel[3];
                    headView.tvCattleManDetailsZl.setVisibility(View.VISIBLE);
                }else {
                    headView.tvCattleManDetailsZl.setVisibility(View.GONE);
                }
            } else {
                // On failure, status "-3" shows the server message from index 1 in the activity's
                // kc, and any other failure shows "暂无内容".
                headView.rootView.setVisibility(View.GONE);
                ToastUtil.showShortToast(mContext, infoArr[1]);
                kc.setVisibility(View.VISIBLE);
                if (TextUtils.equals(infoArr[0], "-3")) {
                    kc.setText(infoArr[1]);
                } else {
                    kc.setText("暂无内容");
                }
            }
        } catch(Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Splits the header block on "<~>" into positional fields up to index 15 and fills the header.
     * If a field fails, the remaining fields are skipped, but fields already applied stay on
     * screen.
     */
    private void renderHeader(String infoData) {
        try {
            String[] infoArr = ToolUtils.splitNonEmpty(infoData, "<~>");
            // articleId is replaced by the server's value, so later collect, like, buy and comment
            // requests use it.
            articleId = infoArr[0];
            articleType = ToolUtils.parseInt(infoArr[1]);
            // 日期
            headView.tvCattleManDetailsDate.setText(infoArr[3]);
            // 阅读次数
            headView.tvCattleManDetailsLookCount.setText(infoArr[4]+"次阅读");
            // 标题
            if (!TextUtils.isEmpty(infoArr[5])) {
                headView.tvCattleManDetailsTitle.setVisibility(View.VISIBLE);
                headView.tvCattleManDetailsTitle.setText(infoArr[5]);
                articleTitle = infoArr[5];
            } else {
                headView.tvCattleManDetailsTitle.setVisibility(View.GONE);
            }
            // 正文部分
            if (!TextUtils.isEmpty(infoArr[6])) {
                headView.linCattleManDetailsContent.setVisibility(View.VISIBLE);
                contentRenderer.fillLayoutWithC5(headView.linCattleManDetailsContent, infoArr[6]);
                // The summary used for sharing is the first 20 characters plus "...". A
                // 50-character body gives characters 0 to 19 followed by "...", and an 8-character
                // body stays whole with "..." appended.
                contentSummary = infoArr[6].substring(0, Math.min(20, infoArr[6].length())) + "...";
            } else {
                headView.linCattleManDetailsContent.setVisibility(View.GONE);
            }
            // 投顾研报 title^url
            String[] dataArr = ToolUtils.splitNonEmpty(infoArr[7], "<\\^>");
            // Requires exactly a title and a URL; one piece, three pieces or an empty part hides
            // the report link.
            if (dataArr.length == 2 && !TextUtils.isEmpty(dataArr[0]) && !TextUtils.isEmpty(dataArr[1])) {
                headView.tvCattleManDetailsTipsResearchReport.setVisibility(View.VISIBLE);
                headView.tvCattleManDetailsTipsResearchReport.setText(dataArr[0]);
                headView.tvCattleManDetailsTipsResearchReport.setOnClickListener(new HelpUrlClickListener(this, dataArr));
            } else {
                headView.tvCattleManDetailsTipsResearchReport.setVisibility(View.GONE);
            }
            // 操作建议
            String[] stockArr = ToolUtils.splitNonEmpty(infoArr[8], "<\\^>");
            // Cleared and refilled in place, one "<*>"-split stock record per entry, so
            // opinionStockAdapter sees the new rows after notifyDataSetChanged.
            opinionStocks.clear();
            for (String sa : stockArr) {
                String[] stocks = ToolUtils.splitNonEmpty(sa, "<\\*>");
                opinionStocks.add(stocks);
            }
            if (opinionStocks.size() > 0) {
                headView.linCattleManDetailsOpinionStockLists.setVisibility(View.VISIBLE);
            } else {
                headView.linCattleManDetailsOpinionStockLists.setVisibility(View.GONE);
            }
            if (opinionStockAdapter != null) {
                opinionStockAdapter.notifyDataSetChanged();
            }
            // 相关提点
            String[] tipsStock = ToolUtils.splitNonEmpty(infoArr[9], "<\\^>");
            tipsStocks.clear();
            for (String s : tipsStock) {
                String[] stocks = ToolUtils.splitNonEmpty(s, "<\\*>");
                tipsStocks.add(stocks);
            }
            if (tipsStocks.size() > 0) {
                headView.lvCattleManDetailsTipsStockLists.setVisibility(View.VISIBLE);
            } else {
                headView.lvCattleManDetailsTipsStockLists.setVisibility(View.GONE);
            }
            if (tipsStockAdapter != null) {
                tipsStockAdapter.notifyDataSetChanged();
            }
            // 配图
            String[] picArr = ToolUtils.splitNonEmpty(infoArr[10], "<\\^>");
            // The picture URLs are copied into a list for renderPics, which shows at most the
            // first three.
            ArrayList<String> piclist = new ArrayList<>();
            for (String pic : picArr) {
                piclist.add(pic);
            }
            renderPics(headView, piclist);
            // 来源
            if (!TextUtils.isEmpty(infoArr[11])) {
                headView.tvCattleManDetailsFromInfo.setVisibility(View.VISIBLE);
                headView.tvCattleManDetailsFromInfo.setText("所属锦囊："+infoArr[11]);
            } else {
                headView.tvCattleManDetailsFromInfo.setVisibility(View.GONE);
            }
            // 风险提示
            if (!TextUtils.isEmpty(infoArr[12])) {
                headView.tvCattleManDetailsRiskWarning.setVisibility(View.VISIBLE);
                // Html.fromHtml renders the prefix in bold #e04b48 ahead of the raw risk text, and
                // any HTML inside that text is interpreted as well.
                headView.tvCattleManDetailsRiskWarning.setText(Html.fromHtml("<font color='#e04b48'><strong>风险提示：</strong></font>" + infoArr[12]));
            } else {
                headView.tvCattleManDetailsRiskWarning.setVisibility(View.GONE);
            }
            extraInfo = infoArr[13];
            //赞
            if (TextUtils.equals(infoArr[14], "0")) {
                // Index 14 equal to "0" shows the unfilled favor icon; any other value shows the
                // filled one.
                headView.ivCattleManDetailsFavor.setImageResource(R.drawable.icon_nrq_ddz);
            } else {
                headView.ivCattleManDetailsFavor.setImageResource(R.drawable.icon_nrq_h_ddz);
            }
            //赞人数
            headView.tvCattleManDetailsFavorNum.setText(infoArr[15] + " 人");
        } catch(Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Splits the pay block on "<~>": index 0 is the paid flag, 1 the price, 2 the VIP entries and
     * 3 the share info. Paid ("1") opens comments; anything else shows the purchase panel and
     * hides both the comment header and the input box.
     */
    private void renderPayInfo(String payData) {
        try {
            String[] payArr = ToolUtils.splitNonEmpty(payData, "<~>");
            if (TextUtils.equals(payArr[0], "1")) { // 已付费
                canComment = true;
                headView.linCattleManDetailsPayInfo.setVisibility(View.GONE);
                headView.linCattleManDetailsCommentHeader.setVisibility(View.VISIBLE);
                linCattleManDetailsInput.setVisibility(View.VISIBLE);
                // Relies on articleType having been set by renderHeader earlier in the same
                // first-page pass.
                if (articleType == TYPE_VIP) {
                    ivCattleManTipsInfoFlag.setVisibility(View.VISIBLE);
                } else {
                    ivCattleManTipsInfoFlag.setVisibility(View.GONE);
                }
            } else { // 未付费
                canComment = false;
                headView.linCattleManDetailsPayInfo.setVisibility(View.VISIBLE);
                headView.linCattleManDetailsCommentHeader.setVisibility(View.GONE);
                linCattleManDetailsInput.setVisibility(View.GONE);
                // 默认信息
                if (articleType == TYPE_FREE) {
                    // Share-for-free appears only when articleType is TYPE_FREE, which has the
                    // same value (1) as TYPE_DEFAULT.
                    headView.rbCattleManDetailsShare.setVisibility(View.VISIBLE);
                    headView.rbCattleManDetailsShare.setText(Html.fromHtml("<strong>分享免费</strong><br/><small>分享至朋友圈</small>"));
                } else {
                    headView.rbCattleManDetailsShare.setVisibility(View.GONE);
                }
                headView.rbCattleManDetailsPay.setText(Html.fromHtml("<strong>观点付费</strong><br/><small>¥" + payArr[1] + "</small>"));
                headView.rbCattleManDetailsVip.setText(Html.fromHtml("<strong>VIP包月</strong><br/><small>包月可看锦囊</small>"));
                // Keeps the price string exactly as it appears on the pay option.
                payPrice = payArr[1];
                // 锦囊信息
                headView.tvCattleManDetailsVipInfoDescription.setText(Html.fromHtml("当前锦囊<small><small>（开通任一锦囊VIP包月即可查看所有付费观点）</small></small>"));
                // VIP entries are separated by "<^>", and each is split on "<*>" into one row of
                // vipInfos.
                String[] vipDetailArr = ToolUtils.splitNonEmpty(payArr[2], "<\\^>");
                vipInfos.clear();
                for (String vip : vipDetailArr) {
                    String[] vipDetail = ToolUtils.splitNonEmpty(vip, "<\\*>");
                    vipInfos.add(vipDetail);
                }
                if (vipInfoAdapter != null) {
                    vipInfoAdapter.notifyDataSetChanged();
                }
                // The share info is template<*>count. For example, ["Left {s}", "3"] shows "Left
                // 3次" with "3次" in red, sets remainingShares to 3 and enables the button. Any
                // other piece count disables the button without changing remainingShares.
                String[] shareArr = ToolUtils.splitNonEmpty(payArr[3], "<\\*>");
                if (shareArr.length == 2) {
                    String priceInfo = shareArr[0].replace("{s}", "<font color='#e04b48'>" + shareArr[1] + "次</font>");
                    headView.tvCattleManDetailsShareExplanation.setText(Html.fromHtml(priceInfo));
                    remainingShares = ToolUtils.parseInt(shareArr[1]);
                    if (remainingShares > 0) {
                        headView.tvCattleManDetailsNowShare.setBackgroundResource(R.drawable.selector_btn_rectangle);
                        headView.tvCattleManDetailsNowShare.setEnabled(true);
                    } else {
                        headView.tvCattleManDetailsNowShare.setBackgroundResource(R.drawable.btn_notclick_color);
                        headView.tvCattleManDetailsNowShare.setEnabled(false);
                    }
                } else {
                    headView.tvCattleManDetailsNowShare.setBackgroundResource(R.drawable.btn_notclick_color);
                    headView.tvCattleManDetailsNowShare.setEnabled(false);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * The first page replaces the list and later pages append to it; each comment is split on
     * "<^>" into the positional fields that MyAdapter.getView reads.
     */
    private void renderComments(String commentData) {
        try {
            if (TextUtils.equals(pageCursor, "0")) {
                commentList.clear();
            }
            String[] comments = ToolUtils.splitNonEmpty(commentData, "<~>");
            for (String commentStr : comments) {
                String[] data = ToolUtils.splitNonEmpty(commentStr, "<\\^>");
                commentList.add(data);
            }
            // 需要聚焦到评论输入框
            if (skipTag == 1 && TextUtils.equals(pageCursor, "0")) {
                // skipTag is cleared before acting, so the request fires only once, on the first
                // page. Paid users get the input shown by a posted ShowInputRunnable after the
                // list's focus is cleared; unpaid users get a toast.
                skipTag = 0;
                if (!canComment) {
                    ToastUtil.showShortToast(mContext, "为保证质量，购买后才可评论哦");
                } else {
                    xlvCattleManDetailsComment.clearFocus();
                    xlvCattleManDetailsComment.post(new ShowInputRunnable(CattleManDetailsActivity.this));
                }
            }
            // Called even when no comments were added, so the list always reflects a cleared first
            // page.
            commentAdapter.notifyDataSetChanged();
        } catch(Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Shows up to three thumbnails, replacing "origin" with "360_360" in each URL, so
     * ".../origin/a.jpg" becomes ".../360_360/a.jpg". Each thumbnail's preview listener receives
     * the full list. URLs beyond the third are not displayed, and an empty or null list hides the
     * row.
     */
    private void renderPics(HeadView headView, ArrayList<String> pictures) {
        if (headView == null) {
            return;
        }
        if (pictures != null && pictures.size() != 0) {
            headView.linCattleManDetailsPic.setVisibility(View.VISIBLE);
            if (pictures.size() >= 1) {
                headView.ivCattleManDetailsPic1.setVisibility(View.VISIBLE);
                ImageLoader.loadStringIntoViewWithOptions(mContext, pictures.get(0).replace("origin", "360_360"), headView.ivCattleManDetailsPic1, null, new int[]{ImageLoader.noImageResId});
                headView.ivCattleManDetailsPic1.setOnClickListener(new ImagePreviewClickListener(CattleManDetailsActivity.this, pictures));
            }
            if (pictures.size() >= 2) {
                headView.ivCattleManDetailsPic2.setVisibility(View.VISIBLE);
                ImageLoader.loadStringIntoViewWithOptions(mContext, pictures.get(1).replace("origin", "360_360"), headView.ivCattleManDetailsPic2, null, new int[]{ImageLoader.noImageResId});
                headView.ivCattleManDetailsPic2.setOnClickListener(new ImagePreviewSecondClickListener(CattleManDetailsActivity.this, pictures));
            }
            if (pictures.size() >= 3) {
                headView.ivCattleManDetailsPic3.setVisibility(View.VISIBLE);
                ImageLoader.loadStringIntoViewWithOptions(mContext, pictures.get(2).replace("origin", "360_360"), headView.ivCattleManDetailsPic3, null, new int[]{ImageLoader.noImageResId});
                headView.ivCattleManDetailsPic3.setOnClickListener(new ImagePreviewThirdClickListener(CattleManDetailsActivity.this, pictures));
            }
        } else {
            headView.linCattleManDetailsPic.setVisibility(View.GONE);
        }
    }

    /**
     * Stops both the load-more and the refresh state regardless of which was active, so one call
     * serves both kinds of result.
     */
    final void stopListLoading()  {
        if (xlvCattleManDetailsComment != null) {
            xlvCattleManDetailsComment.stopLoadMore();
            xlvCattleManDetailsComment.stopRefresh();
        }
    }

    /**
     * Inflates the menu view once. collectText and shareText live inside it, and renderDetail
     * updates collectText's label.
     */
    private void initMorePopup() {
        morePopupView = LayoutInflater.from(mContext).inflate(R.layout.item_pop_cattle_man_details_more, null);
        collectText = (TextView) morePopupView.findViewById(R.id.tv_pop_collect);
        shareText = (TextView) morePopupView.findViewById(R.id.tv_pop_share);
        collectText.setOnClickListener(new DismissPopupClickListener(this));
        shareText.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Builds a fresh PopupWindow around the same morePopupView each time; dismissing the old popup
     * first releases that view so it can become the new popup's content. The popup is 98 dp wide
     * and is shown 12 dp higher than a plain drop-down below the custom title image.
     */
    private void showMorePopup() {
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
        morePopup = new PopupWindow(mContext);
        morePopup.setWidth(DensityUtils.dpToPx(mContext, 98.0F));
        morePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(false);
        morePopup.setContentView(morePopupView);
        morePopup.setBackgroundDrawable(getResources().getDrawable(R.color.col_transparent));
        morePopup.showAsDropDown(getCustomImg(), 0, DensityUtils.dpToPx(mContext, -12.0F));
    }

    /**
     * The collect request passes module 1 and the article id after the user id.
     */
    final void loadCollectStatus() {
        String url = String.format(ApiUrls.COLLECT_URL, AppSession.getInstance().getUser().getUserId(), 1, articleId);
        getDataRequest().requestGet(url, new CollectResultCallback(CattleManDetailsActivity.this));
    }

    /**
     * The share text falls back to the 20-character summary when the title is empty; the share
     * object is created on first use and then reused.
     */
    final void shareArticle() {
        if (umengShare == null) {
            umengShare = getUmengShare();
        }
        String shareText = !TextUtils.isEmpty(articleTitle) ? articleTitle : contentSummary;
        umengShare.setTargetUrl(ApiUrls.SHARE_URL)
                .setWeixinCircleTitle("大咖揭秘不为人知的涨跌逻辑，分享朋友圈可免费查看。")
                .setWeixinCircleText(shareText)
                .shareToWeixinCircle();
        umengShare.setShareListener(new RetryCallback(CattleManDetailsActivity.this));
    }

    /**
     * action is inserted between module 1 and a trailing 1 in FAVOR_URL, and the reply goes to
     * ReloadAfterActionCallback.
     */
    public void toggleFavor(String action) {
        String url = String.format(ApiUrls.FAVOR_URL, AppSession.getInstance().getUser().getUserId(), 1, action, 1);
        getDataRequest().requestGet(url, new ReloadAfterActionCallback(CattleManDetailsActivity.this));
    }

    /**
     * Returns early when showLoginPrompt returns true; otherwise it requests LIKE_URL for module 1
     * and this article.
     */
    final void loadPurchaseState() {
        if (DialogUtils.showLoginPrompt(mContext)) {
            return;
        }
        String url = String.format(ApiUrls.LIKE_URL, AppSession.getInstance().getUser().getUserId(), 1, articleId);
        getDataRequest().requestGet(url, new FavorStatusCallback(CattleManDetailsActivity.this));
    }

    /**
     * Uses module 2 with the comment's id at index 0. position indexes commentList directly, so it
     * must be a data index, not a list row that counts the header, and an empty record is skipped.
     */
    void likeComment(int position) {
        String[] comment = commentList.get(position);
        if (comment.length > 0) {
            String url = String.format(ApiUrls.LIKE_URL, AppSession.getInstance().getUser().getUserId(), 2, comment[0]);
            getDataRequest().requestGet(url, new CommentStatusCallback(CattleManDetailsActivity.this, position));
        }
    }

    /**
     * The input is limited by SpecialCharFilter and a 141-character LengthFilter; setFilters
     * replaces any filters set in the layout.
     */
    private void initInputBox() {
        if (metCattleManDetailsInputBox != null && btCattleManDetailsSend != null) {
            metCattleManDetailsInputBox.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(141)});
            metCattleManDetailsInputBox.setOnTouchListener(new NoOpTouchListener(this));
            btCattleManDetailsSend.setOnClickListener(new SendCommentClickListener(this));
        }
    }

    /**
     * Shows FaceUtils' face panel for the input box in a new Dialog on each call.
     */
    protected void showInputDialog() {
        if (metCattleManDetailsInputBox != null) {
            Dialog dialog = new Dialog(mContext, R.style.AlertDialogStyle);
            dialog.setContentView(FaceUtils.showFacePanel(this, metCattleManDetailsInputBox, 2));
            dialog.show();
        }
    }

    /**
     * Disables the send button before the request. The content is URL-encoded as UTF-8, which
     * every Java runtime must support, so the catch is not expected to run.
     */
    final void sendComment(String content) {
        if (btCattleManDetailsSend != null) {
            btCattleManDetailsSend.setClickable(false);
        }
        try {
            content = URLEncoder.encode(content, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String lastId = "0";
        // lastid is the newest comment's id; with an empty list, getFirst throws and "0" is sent
        // instead.
        try {
            lastId = commentList.getFirst()[0];
        } catch (Exception ignored) {}
        Map<String, String> action = new HashMap<>();
        action.put("uid", "" + AppSession.getInstance().getUser().getUserId());
        action.put("module", "1");
        action.put("target_id", articleId);
        action.put("comment_id", "0");
        action.put("content", content);
        action.put("lastid", lastId);
        getDataRequest().requestPost(action, ApiUrls.COMMENT_URL, new SendResultCallback(CattleManDetailsActivity.this));
    }

    /**
     * The reply is split on "<|>": index 0 is the status, 1 the message on failure, and 2 the
     * "<~>"-separated comments to add.
     */
    final void handleCommentResult(String responseBody) {
        try {
            String[] result = ToolUtils.splitNonEmpty(responseBody, "<\\|>");
            if (TextUtils.equals(result[0], "1")) {
                // 更新列表，清空输入框
                hasNewComment = true; // 有新评论
                String[] cmtArr = ToolUtils.splitNonEmpty(result[2], "<~>");
                // Walks backwards with addFirst to keep the server's order at the top: [A, B, C]
                // inserts C, then B, then A, so the list begins A, B, C.
                for (int i = cmtArr.length - 1; i >= 0; i--) {
                    String[] data = ToolUtils.splitNonEmpty(cmtArr[i], "<\\^>");
                    commentList.addFirst(data);
                }
                commentAdapter.notifyDataSetChanged();
                if (cmtArr.length > 0) {
                    headView.kc.setVisibility(View.GONE);
                }
                if (metCattleManDetailsInputBox != null) {
                    // The input is cleared only on success, so a failed post keeps the text for
                    // another try.
                    metCattleManDetailsInputBox.setText("");
                }
                ToastUtil.showShortToast(mContext, "评论成功");
                if (xlvCattleManDetailsComment != null) {
                    // Scrolls to the first comment row, which comes right after the header.
                    xlvCattleManDetailsComment.smoothScrollToPosition(xlvCattleManDetailsComment.getHeaderViewsCount());
                }
            } else {
                ToastUtil.showShortToast(mContext, result[1]);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Stops if the user must log in or the price is empty. Missing author info becomes an empty
     * UserInfo2, so the author extras may carry its defaults. Starts the purchase screen with
     * request code 291, and any 100 or 273 it returns triggers a reload in onActivityResult.
     */
    final void openBuyPage(String price) {
        if (DialogUtils.showLoginPrompt(mContext)) {
            return;
        }
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showShortToast(mContext, "价格错误");
            return;
        }
        // 确保有作者信息可供提交
        if (authorInfo == null) {
            authorInfo = new UserInfo2();
        }
        // 详情页跳转
        Intent i = new Intent(mContext, VideoBuyActivity.class);
        i.putExtra("tx", authorInfo.txUrl);
        i.putExtra("name", authorInfo.nickName);
        i.putExtra("title", TextUtils.isEmpty(articleTitle) ? "" : articleTitle);
        i.putExtra("price", price);
        i.putExtra("cid", ToolUtils.parseInt(articleId));
        i.putExtra("days", "0");
        i.putExtra("targetType", "15");
        startActivityForResult(i, 291);
    }

    @Override
    public void back(View view) {
        // 273 is also the result code that onActivityResult in this class treats as a signal to
        // reload.
        if (hasNewComment) {
            // 通知列表有新评论
            setResult(273);
        }
        finish();
    }

    /**
     * Finishes directly instead of calling super, after setting the same result as back.
     */
    @Override
    public void onBackPressed() {
        if (hasNewComment) {
            // 通知列表有新评论
            setResult(273);
        }
        finish();
    }

    /**
     * Builds a new reply/copy popup on each call. It is offset half the anchor width to the right
     * and moved up by the anchor height plus 45 dp; a 200x80 px anchor at density 2 gives an x
     * offset of 100 and a y offset of -170. commentList.get throws if position is outside the
     * list, so callers must pass a data index.
     */
    final void showCommentPopup(Context context, View anchor, int position,
                          final String replyId, final String commenterName, final String content) {
        final String[] comment = commentList.get(position);
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.pop_hudong, null);
        PopupWindow pop = new PopupWindow(context);
        pop.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(false);
        pop.setContentView(contentView);
        pop.setBackgroundDrawable(getResources().getDrawable(
                R.color.transparent));
        View huifu = contentView.findViewById(R.id.pop_huifu);
        huifu.setOnClickListener(new ReplyPopupClickListener(this, pop, context, replyId, commenterName, content));
        View copy = contentView.findViewById(R.id.pop_copy);
        copy.setOnClickListener(new CopyPopupClickListener(this, pop, context, comment));
        int xOff = anchor.getWidth();
        int yOff = anchor.getHeight() + DensityUtils.dpToPx(context, 45.0F);
        pop.showAsDropDown(anchor, xOff / 2, -1 * yOff);
    }

    /**
     * Holds the list header's views. The constructor inflates header_cattle_man_details without a
     * parent and binds the fields to it, so rootView only appears once initViews adds it as the
     * list header.
     */
    class HeadView {

        @Bind(R.id.civ_cattle_man_details_tx)
        CircleImageView civCattleManDetailsTx;
        @Bind(R.id.tv_cattle_man_details_name)
        TextView tvCattleManDetailsName;
        @Bind(R.id.tv_cattle_man_details_date)
        TextView tvCattleManDetailsDate;
        @Bind(R.id.tv_cattle_man_details_theme)
        TextView tvCattleManDetailsTheme;
        @Bind(R.id.tv_cattle_man_details_look_count)
        TextView tvCattleManDetailsLookCount;
        @Bind(R.id.tv_cattle_man_details_sx)
        TextView tvCattleManDetailsSx;
        @Bind(R.id.tv_cattle_man_details_zl)
        TextView tvCattleManDetailsZl;
        @Bind(R.id.tv_cattle_man_details_ask_questions)
        TextView tvCattleManDetailsAskQuestions;
        @Bind(R.id.tv_cattle_man_details_title)
        TextView tvCattleManDetailsTitle;
        @Bind(R.id.lin_cattle_man_details_content)
        LinearLayout linCattleManDetailsContent;
        @Bind(R.id.tv_cattle_man_details_from_info)
        TextView tvCattleManDetailsFromInfo;
        @Bind(R.id.tv_cattle_man_details_risk_warning)
        TextView tvCattleManDetailsRiskWarning;
        @Bind(R.id.rb_cattle_man_details_share)
        RadioButton rbCattleManDetailsShare;
        @Bind(R.id.rb_cattle_man_details_pay)
        RadioButton rbCattleManDetailsPay;
        @Bind(R.id.rb_cattle_man_details_vip)
        RadioButton rbCattleManDetailsVip;
        @Bind(R.id.tv_cattle_man_details_tips_research_report)
        TextView tvCattleManDetailsTipsResearchReport;
        @Bind(R.id.lv_cattle_man_details_tips_stock_lists)
        NoScrollListView lvCattleManDetailsTipsStockLists;
        @Bind(R.id.lv_cattle_man_details_opinion_stock_lists)
        NoScrollListView lvCattleManDetailsOpinionStockLists;
        @Bind(R.id.lin_cattle_man_details_opinion_stock_lists)
        LinearLayout linCattleManDetailsOpinionStockLists;
        @Bind(R.id.iv_cattle_man_details_pic_1)
        ImageView ivCattleManDetailsPic1;
        @Bind(R.id.iv_cattle_man_details_pic_2)
        ImageView ivCattleManDetailsPic2;
        @Bind(R.id.iv_cattle_man_details_pic_3)
        ImageView ivCattleManDetailsPic3;
        @Bind(R.id.lin_cattle_man_details_pic)
        LinearLayout linCattleManDetailsPic;
        @Bind(R.id.iv_cattle_man_details_pay_info_share_arrow)
        ImageView ivCattleManDetailsPayInfoShareArrow;
        @Bind(R.id.iv_cattle_man_details_pay_info_vip_arrow)
        ImageView ivCattleManDetailsPayInfoVipArrow;
        @Bind(R.id.lin_cattle_man_details_pay_info_arrow)
        LinearLayout linCattleManDetailsPayInfoArrow;
        @Bind(R.id.tv_cattle_man_details_share_explanation)
        TextView tvCattleManDetailsShareExplanation;
        @Bind(R.id.tv_cattle_man_details_now_share)
        TextView tvCattleManDetailsNowShare;
        @Bind(R.id.lin_cattle_man_details_share_info)
        LinearLayout linCattleManDetailsShareInfo;
        @Bind(R.id.tv_cattle_man_details_vip_info_description)
        TextView tvCattleManDetailsVipInfoDescription;
        @Bind(R.id.lv_cattle_man_details_vip_info_lists)
        NoScrollListView lvCattleManDetailsVipInfoLists;
        @Bind(R.id.lin_cattle_man_details_vip_info)
        LinearLayout linCattleManDetailsVipInfo;
        @Bind(R.id.lin_cattle_man_details_pay_info)
        LinearLayout linCattleManDetailsPayInfo;
        @Bind(R.id.tv_cattle_man_details_comment_num)
        TextView tvCattleManDetailsCommentNum;
        @Bind(R.id.iv_cattle_man_details_comment_ask_questions)
        ImageView ivCattleManDetailsCommentAskQuestions;
        @Bind(R.id.kc)
        TextView kc;
        @Bind(R.id.lin_cattle_man_details_comment_header)
        LinearLayout linCattleManDetailsCommentHeader;
        @Bind(R.id.lin_cattle_man_details_favor)
        LinearLayout linCattleManDetailsFavor;
        @Bind(R.id.iv_cattle_man_details_favor)
        ImageView ivCattleManDetailsFavor;
        @Bind(R.id.tv_cattle_man_details_favor_num)
        TextView tvCattleManDetailsFavorNum;
        /**
         * Root of the inflated header; renderDetail switches its visibility.
         */
        View rootView;

        HeadView() {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.header_cattle_man_details, null);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Reads commentList directly on every call and keeps no copy, so callers must call
     * notifyDataSetChanged after changing the list.
     */
    class MyAdapter extends BaseAdapter {
        final CattleManDetailsActivity activity = CattleManDetailsActivity.this;

        @Override
        public int getCount() {
            return commentList.size();
        }

        @Override
        public Object getItem(int position) {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift when comments are prepended.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated without a parent and the holder is stored as the tag, so a
            // recycled row skips both inflation and view lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cattle_man_details_comment, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Records need at least ten fields (indexes 0 to 9). A shorter one throws into the
            // catch and leaves the recycled row showing some of its previous content.
            try {
                String[] comment = commentList.get(position);
                holder.tvCommentName.setText(comment[2]);
                ImageLoader.loadStringIntoViewWithOptions(mContext, comment[3], holder.ivCommentTx, null, new int[]{ImageLoader.placeholderResId});
                holder.tvCommentContent.setText(FaceUtils.replaceFaceTags(
                        mContext, comment[4], "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                holder.tvCommentTime.setText(comment[5]);
                // 回复
                if (TextUtils.isEmpty(comment[6]+comment[7])) {
                    // 无回复，隐藏
                    holder.tvCommentSuperiorContent.setVisibility(View.GONE);
                } else {
                    // 用FaceUtils过滤表情
                    SpannableStringBuilder builder = FaceUtils.replaceFaceTags(
                            mContext, comment[6]+": "+comment[7], "\\[(face:|C7\\^)([^\\[\\]]+)\\]");
                    // 加颜色
                    ForegroundColorSpan col = new ForegroundColorSpan(getResources()
                            .getColor(R.color.col_tvColor_457ebe));
                    // span从0到回复者名字长度
                    builder.setSpan(col, 0, comment[6].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The colored span covers only the name: fields "ab" and "ok" give "ab: ok",
                    // with characters 0 to 2 colored.
                    holder.tvCommentSuperiorContent.setText(builder);
                    holder.tvCommentSuperiorContent.setVisibility(View.VISIBLE);
                }
                // 赞
                if (TextUtils.equals(comment[8], "1")) {
                    // Index 8 equal to "1" means liked, with a highlighted icon and a red count;
                    // anything else gets the plain look.
                    holder.ivCommentFavor.setImageResource(R.drawable.icon_nrq_like_hov);
                    holder.tvCommentFavorNum.setTextColor(getResources().getColor(R.color.col_tvColor_red));
                } else {
                    holder.ivCommentFavor.setImageResource(R.drawable.icon_nrq_like);
                    holder.tvCommentFavorNum.setTextColor(getResources().getColor(R.color.col_tvColor3));
                }
                // 赞人数
                if (ToolUtils.parseInt(comment[9]) == 0) {
                    // A count that parses to 0 shows the "赞" label instead of a number.
                    holder.tvCommentFavorNum.setText("赞");
                } else {
                    holder.tvCommentFavorNum.setText(comment[9]);
                }
                // 回复按钮监听
                holder.linCommentReply.setOnClickListener(new ReplyButtonClickListener(this, comment));
                // 赞的监听
                holder.linCommentFavor.setOnClickListener(new DeleteCommentClickListener(this, position));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            return convertView;
        }

        /**
         * Per-row cache of the comment views, bound once in its constructor.
         */
        class ViewHolder {
            @Bind(R.id.iv_comment_tx)
            CircleImageView ivCommentTx;
            @Bind(R.id.tv_comment_name)
            TextView tvCommentName;
            @Bind(R.id.tv_comment_time)
            TextView tvCommentTime;
            @Bind(R.id.iv_comment_favor)
            ImageView ivCommentFavor;
            @Bind(R.id.tv_comment_favor_num)
            TextView tvCommentFavorNum;
            @Bind(R.id.lin_comment_favor)
            LinearLayout linCommentFavor;
            @Bind(R.id.iv_comment_reply)
            ImageView ivCommentReply;
            @Bind(R.id.tv_comment_reply)
            TextView tvCommentReply;
            @Bind(R.id.lin_comment_reply)
            LinearLayout linCommentReply;
            @Bind(R.id.lin_comment_top)
            LinearLayout linCommentTop;
            @Bind(R.id.tv_comment_content)
            TextView tvCommentContent;
            @Bind(R.id.tv_comment_superior_content)
            TextViewFixTouchConsume tvCommentSuperiorContent;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
