/*
 * Shows one article with its comments. The activity reads the article id from a launching link or
 * an extra, requests the comment list API, and onSuccess parses the reply to fill a title header,
 * an article header and a sticky author bar before appending comment rows. Paging is driven by
 * pageOffset: zero means a fresh load that clears comments and rebuilds the headers, while loading
 * more passes the first field of the last comment. The comments list is shared by the adapter,
 * paging, the reply popup and comment praise, so positions and rows must stay aligned. Clicks from
 * the bottom bar, sticky bar and header lead to follow, like, collect, share, comment, purchase
 * and reward actions, most of which check login first.
 */
package com.soldanix.tzgd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soldanix.action.AlertDialogBuilder;
import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.NetworkRequester;
import com.soldanix.action.RequestCallback;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.action.ShareDialog;
import com.soldanix.core.AppSession;
import com.soldanix.core.SimpleListAdapter;
import com.soldanix.core.ViewHolder;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.personalcenter.DiscussItem;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.UserHomeActivity;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AesCipher;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.PrefUtils;
import com.soldanix.simulatetrade.utils.ToastUtil;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.NoScrollListView;
import com.soldanix.widget.XListView;
import com.soldanix.widget.chart.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TzgdContentActivity extends BaseActivity implements NetworkRequester.ResponseCallback,
        XListView.IXListViewListener {

    /**
     * Made visible when onCreate starts the first request, and hidden again by both onSuccess and
     * onError2.
     */
    @Bind(R.id.loading)
    LinearLayout loading;

    // 列表控件
    @Bind(R.id.tzgd_lv)
    XListView lv;

    // 评论
    @Bind(R.id.tzgd_comment)
    TextView tzgdComment;

    // 收藏
    @Bind(R.id.tzgd_collect_img)
    ImageView tzgdCollectImg;

    @Bind(R.id.tzgd_collect)
    LinearLayout tzgdCollect;

    // 分享
    @Bind(R.id.tzgd_share)
    TextView tzgdShare;

    // 赞
    @Bind(R.id.tzgd_zan_img)
    ImageView tzgdZanImg;

    @Bind(R.id.tzgd_zan)
    LinearLayout tzgdZan;

    // 标题
    @Bind(R.id.tzgd_sec_title)
    LinearLayout secTtile;

    // 粘性
    @Bind(R.id.tc_tx)
    ImageView tcStickyTx;

    /**
     * The sticky bar repeats the header's author name, time and count. onSuccess writes each value
     * to both the header view and its sticky twin.
     */
    @Bind(R.id.tc_name)
    TextView tcStickyName;

    @Bind(R.id.tc_time)
    TextView tcStickyTime;

    @Bind(R.id.tc_count)
    TextView tcStickyCount;

    /**
     * Shown or hidden together with the header's follow button by setFollowState.
     */
    @Bind(R.id.tc_btn_follow)
    TextView tcStickyFollow;

    /**
     * Visible only when the response carries a live room id above zero (see setLiveState).
     */
    @Bind(R.id.tc_btn_islive)
    TextView tcStickyIsLive;

    /**
     * Body header holding the author, content, price and related lists. It is built in onCreate
     * after ButterKnife.bind and added as the second list header.
     */
    TCHeaderView headerView;

    // 头部标题
    private TCHeaderViewOne titleHeader;

    // 评论列表
    SimpleListAdapter<String[]> adapter;
    /**
     * Each row is one comment split on "<^>". Field 0 serves both as the comment id for praise and
     * as the offset for the next page, and rows with fewer than two fields are never added.
     */
    LinkedList<String[]> comments = new LinkedList<String[]>();

    // 富文本显示器
    RichTextRenderer presenter;

    // 文章id
    private int articleId;

    // 评论分页
    private int pageOffset = 0;

    // 分享链接
    String shareUrl;

    // 文章作者
    private UserInfo2 author = new UserInfo2();

    // 直播房间信息
    private TeacherProfile liveRoom = new TeacherProfile();

    // 文章内容
    String articleContent;

    // 是否点赞
    boolean liked;

    // 是否关注
    boolean followed;

    // 是否收藏
    boolean collected;

    float rewardAmount = 0f;

    // 关联的策略列表
    List<String[]> relatedCbgs = new ArrayList<String[]>();

    // 增值服务
    List<String[]> strategies = new ArrayList<String[]>();

    /**
     * Set from the "notify" extra. When true, both back paths start HomeActivity before this page
     * closes.
     */
    private boolean fromNotify = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because every bound view is a required
        // lookup.
        setContentView(R.layout.activity_tzgd_content);

        setTitleText("文章详情");
        setCustomImg(R.drawable.ic_more_dark);
        ButterKnife.bind(this);
        fromNotify = getIntent().getBooleanExtra("notify", false);
        presenter = new RichTextRenderer(this);

        // Each header inflates its own layout with no parent in its field initializer and binds
        // its own fields in its constructor.
        headerView = new TCHeaderView();
        titleHeader = new TCHeaderViewOne();

        lv.setPullLoadEnable(true);
        lv.setPullRefreshEnable(true);
        lv.setXListViewListener(this);

        // Headers go in before initAdapter calls setAdapter; on older platforms, adding a header
        // after an adapter is set throws. The title header is added first, so it sits above the
        // body.
        lv.addHeaderView(titleHeader.rootView, null, true);
        lv.addHeaderView(headerView.rootView, null, true);

        lv.setHeaderDividersEnabled(false);

        initAdapter();

        Intent intent = getIntent();
        Uri data = intent.getData();
        // A launching URI takes precedence, and its id comes from the "id" query parameter.
        // Otherwise the "id" int extra is used, with 0 when it is absent.
        if (data != null) {
            articleId = ToolUtils.parseInt(data.getQueryParameter("id"));
        } else {
            articleId = getIntent().getIntExtra("id", 0);
        }

        loading.setVisibility(View.VISIBLE);

        SharedPreferences setPrefs = PrefUtils.getSetPrefs();
        // Stored index 0 to 3 maps to 14, 16, 18 or 20 (for example, 2 gives 18); any other value
        // leaves the renderer's own size. The key and default match the seek bar in
        // showTextSizeDialog.
        int size = setPrefs.getInt("InitialIndex", 1);
        switch (size) {
            case 0:
                presenter.setTextSize(14);
                break;
            case 1:
                presenter.setTextSize(16);
                break;
            case 2:
                presenter.setTextSize(18);
                break;
            case 3:
                presenter.setTextSize(20);
                break;
        }

        // Runs after the text size is set, so the article body is rendered at the chosen size when
        // the first page arrives.
        onRefresh();

        initScrollListener();
    }

    @Override
    public void back(View v) {
        if (fromNotify) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }

        // The like label reads "N人点赞", so splitting on "人" leaves N first: "12人点赞" gives ["12",
        // "点赞"] and likeCount 12. The count and the current liked flag are posted on EventBus for
        // any subscriber.
        String count = headerView.tcLikeTv.getText().toString();
        String counts[] = count.split("人");
        DiscussItem liked_value = new DiscussItem();
        liked_value.liked = liked;
        liked_value.likeCount = ToolUtils.parseInt(counts[0]);
        org.greenrobot.eventbus.EventBus.getDefault().post(liked_value);

        super.back(v);
    }

    @Override
    public void onBackPressed() {
        // Same notify handling and like broadcast as back, but this path closes with finish()
        // rather than the base class back handling.
        if (fromNotify) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
        }

        String count = headerView.tcLikeTv.getText().toString();
        String counts[] = count.split("人");
        DiscussItem liked_value = new DiscussItem();
        liked_value.liked = liked;
        liked_value.likeCount = ToolUtils.parseInt(counts[0]);
        org.greenrobot.eventbus.EventBus.getDefault().post(liked_value);

        finish();
    }

    private void initScrollListener() {

        lv.setOnScrollListener(new TzgdScrollListener(this));
    }

    private void initAdapter() {

        // The adapter wraps the same comments list that onSuccess mutates, so changes appear only
        // after notifyDataSetChanged.
        adapter = new ContentCommentAdapter(this, this, comments, R.layout.item_tzgd_comment);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new ContentItemClickListener(this));
    }

    /**
     * 显示回复菜单
     */
    void showPopupMenu(View v, int position) {
        // position is used directly as an index into comments; LinkedList.get throws
        // IndexOutOfBoundsException for any value outside its range.
        final String[] comment = comments.get(position);

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_hudong, null);

        final PopupWindow menuWindow = new PopupWindow(this);

        menuWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setOutsideTouchable(true);
        menuWindow.setFocusable(false); // true使menuWindow具有焦点，默认false
        menuWindow.setContentView(contentView);

        // A background drawable is what lets an outside touch dismiss the popup on older
        // platforms. Making it transparent keeps it invisible.
        menuWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        // Both menu actions receive the popup and the selected comment row.
        contentView.findViewById(R.id.pop_huifu).setOnClickListener(new PopupReportClickListener(this, menuWindow, comment));

        contentView.findViewById(R.id.pop_copy).setOnClickListener(new PopupCopyClickListener(this, menuWindow, comment));
        int xPos = v.getWidth();
        int yPos = v.getHeight() + DensityUtils.dip2px(this, 45.0F);
        // The x offset centres the popup's left edge on the anchor. The y offset of -(height +
        // 45dp) lifts it above the anchor: for a 120px view at density 2, 45dp is 90px, so the
        // offset is -210 and the popup top sits 90px above the view's top.
        menuWindow.showAsDropDown(v, xPos / 2, -1 * yPos);
    }

    @Override
    public void customImg(View v) {

        ShareDialog share = getUmengShare();
        ShareDialog show = share.show();
        // The title and intro come from the headers, and shareUrl is only set by the first page.
        // Sharing before then uses empty texts and a null target.
        String shareTitle = titleHeader.tcTitle.getText().toString();
        show.setTitle(shareTitle)
                .setTargetUrl(shareUrl)
                .setSinaText("我分享了《" + shareTitle + "》详细请点击" + shareUrl)
                .setText(headerView.tcJieshao.getText().toString())
                .showShareLayout();

        // Both dialog actions receive the share dialog.
        share.setTextView.setOnClickListener(new DialogCloseClickListener(this, share));
        share.copyUrlView.setOnClickListener(new DialogCopyLinkClickListener(this, share));
    }

    /**
     * 显示字体大小设置对话框
     */
    final void showTextSizeDialog() {

        Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_text_size, null);
        SeekBar seekBar = (SeekBar) v.findViewById(R.id.rsv_size);
        // Starts the seek bar at the stored index, using the same key and default of 1 as
        // onCreate.
        seekBar.setProgress(PrefUtils.getSetPrefs().getInt("InitialIndex", 1));
        seekBar.setOnSeekBarChangeListener(new FontSizeSeekBarListener(this));

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND); // 背景模糊

        window.setWindowAnimations(R.style.AnimationPreview);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // Full screen width combined with bottom gravity makes the dialog a bottom sheet across
        // the screen.
        wl.width = (int) DensityUtils.getScreenWidth(this);

        window.setAttributes(wl);
        dialog.show();
    }

    private void loadComments() {

        // The URL pattern is filled with uid, article id, offset and a page size of 20, in that
        // order. Because this activity is the callback, the reply lands in onSuccess or onError2.
        String api = String.format(ApiUrls.COMMENT_LIST_URL,
                AppSession.getInstance().getUser().getUid(),
                articleId,
                pageOffset,
                20);

        getDataRequest().requestGet(api, this);
    }

    @Override
    public void onRefresh() {

        // Resetting to 0 makes onSuccess clear the comments and rebuild both headers, not just
        // append rows.
        pageOffset = 0;
        loadComments();
    }

    @Override
    public void onLoadMore() {

        if (comments.size() > 0) {
            // The offset is the first field of the last comment, not a count of loaded rows. If
            // the last row starts with 5031, the next request sends offset 5031.
            pageOffset = ToolUtils.parseInt(comments.getLast()[0]);
            loadComments();
        } else {
            // With no comments there is nothing to key the next page from, so the footer is
            // stopped without a request.
            lv.stopLoadMore();
        }
    }

    @OnClick({R.id.tc_btn_follow, R.id.tc_btn_islive, R.id.tc_tx, R.id.tzgd_comment, R.id.tzgd_share, R.id.tzgd_collect, R.id.tzgd_zan})
    public void onClick(View v) {

        Intent intent = null;
        switch (v.getId()) {
            case R.id.tc_btn_follow:
                followAuthor();
                break;
            case R.id.tc_btn_islive:
                // The room reaches the live activity through the application object, not the
                // intent. liveRoom is only filled when the room id is above zero, which is also
                // the only time this button is visible.
                MyApplication.getInstance().setRoom(liveRoom);
                intent = new Intent(this, LiveRoomTabActivity.class);
                break;
            case R.id.tc_tx:
                intent = new Intent(this, UserHomeActivity.class);
                intent.putExtra("user", author);
                break;
            case R.id.tzgd_comment:
                // Opens the comment page for a new comment (type 0, no name) and returns, so no
                // intent is started here.
                openCommentPage(0, null);
                return;

            case R.id.tzgd_collect:
                toggleCollect();
                return;

            case R.id.tzgd_zan:
                sendPraise(1, articleId);
                return;

            case R.id.tzgd_share:
                // Reuses the top-right share action. The intent stays null, so nothing else
                // starts.
                customImg(null);
                break;
        }
        if (intent != null) {
            // CLEAR_TOP reuses an existing instance of the target activity in the task and removes
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PrefUtils.removeUserData("comment_cache");

        // Clears only the fields bound from the activity layout; the two header objects keep their
        // own bindings.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(String result) {

        // Spinners stop on every reply, including failed or unparsable ones.
        loading.setVisibility(View.GONE);
        lv.stopRefresh();
        lv.stopLoadMore();

        if (!TextUtils.isEmpty(result)) {
            try {
                // Sections are separated by "<|>". [0] is the status, where "1" means success and
                // otherwise [1] is shown as a toast; [2] is the more-pages flag and [3] the total
                // comment count. On the first page, [4] to [7] are header groups, [8] comments,
                // [9] strategies and [10] related items, each split into rows on "<~>" and fields
                // on "<^>".
                String[] ret = ToolUtils.splitNonEmpty(result, "<\\|>");
                if (TextUtils.equals(ret[0], "1")) {

                    // A header parse failure is logged, but the paging flag, comment count and
                    // comment rows below still update.
                    try {
                        if (pageOffset == 0) {
                            comments.clear();

                            String[] article_detail = ToolUtils.splitNonEmpty(ret[4], "<\\^>");
                            String[] article_content = ToolUtils.splitNonEmpty(ret[5], "<\\^>");
                            String[] article_list = ToolUtils.splitNonEmpty(ret[6], "<\\^>");
                            String[] article_others = ToolUtils.splitNonEmpty(ret[7], "<\\^>");
                            String[] strategies = ToolUtils.splitNonEmpty(ret[9], "<~>");
                            String[] cbgs = ToolUtils.splitNonEmpty(ret[10], "<~>");

                            // Emptied only here, where a first-page response refills it and sets
                            // a new adapter over it.
                            relatedCbgs.clear();
                            for (int i = 0; i < cbgs.length; i++) {
                                String[] row = ToolUtils.splitNonEmpty(cbgs[i], "<\\^>");

                                // Rows with fewer than two fields are skipped here and in every
                                // row loop below.
                                if (row.length > 1) {
                                    relatedCbgs.add(row);
                                }
                            }

                            this.strategies.clear();
                            for (int i = 0; i < strategies.length; i++) {
                                String[] row = ToolUtils.splitNonEmpty(strategies[i], "<\\^>");

                                if (row.length > 1) {
                                    this.strategies.add(row);
                                }
                            }

                            // A section is hidden together with its divider when its list is
                            // empty.
                            if (relatedCbgs.isEmpty()) {
                                headerView.tcRelaCbg.setVisibility(View.GONE);
                                headerView.lineGray.setVisibility(View.GONE);
                            }

                            if (this.strategies.isEmpty()) {
                                headerView.txRelaStrategy.setVisibility(View.GONE);
                                headerView.lineStrategy.setVisibility(View.GONE);
                            }

                            headerView.tcRelaCbg.setOnClickListener(new HelpClickListener(this));

                            headerView.txRelaStrategy.setOnClickListener(new TzgdContentHelpClickListener
                                    (this));

                            headerView.tc_cbg_list.setAdapter(new StrategyAdapter(this, relatedCbgs, R.layout.item_tzgd_cbg));

                            headerView.tcListStrategy.setAdapter(new StrategyAdapter(this, this.strategies, R.layout.item_tzgd_cbg));

                            headerView.tc_cbg_list.setOnItemClickListener(new TzgdContentCourseClickListener(this));

                            headerView.tcListStrategy.setOnItemClickListener(new TzgdContentHelpItemClickListener(this));

                            // The link is built as a prefix from the content group, then the
                            // article id, "/" and the user's uid. Prefix P, id 42 and uid 7 give
                            // "P42/7".
                            shareUrl = article_content[2] + articleId + "/" + AppSession.getInstance().getUser().getUid();
                            // Detail fields [2] to [4] hold the author's uid, nickname and avatar
                            // URL. The follow request and the profile page read these values
                            // later.
                            author.uid = ToolUtils.parseInt(article_detail[2]);
                            author.nickName = article_detail[3];
                            author.txUrl = article_detail[4];

                            // 文章标题
                            titleHeader.tcTitle.setText(article_detail[1]);

                            headerView.tcName.setText(article_detail[3]);
                            tcStickyName.setText(article_detail[3]);

                            ImageLoader3.getInstance()
                                    .displayImage(article_detail[4], headerView.tcTx, ImageLoaders.getAvatarOptions());

                            ImageLoader3.getInstance().displayImage(article_detail[4], tcStickyTx, ImageLoaders.getAvatarOptions());

                            headerView.tcTime.setText(article_detail[6]);
                            tcStickyTime.setText(article_detail[6]);

                            headerView.tcCount.setText(article_detail[10]);
                            tcStickyCount.setText(article_detail[10]);

                            // This "N人点赞" format is what back and onBackPressed split to recover
                            // the count.
                            headerView.tcLikeTv.setText(article_detail[11] + "人点赞");

                            // A flag counts as set only when it equals "1"; any other value means
                            // false.
                            liked = TextUtils.equals(article_detail[13], "1");
                            collected = TextUtils.equals(article_detail[14], "1");

                            setLikeState(liked);
                            setCollectState(collected);

                            headerView.tcJieshao.setText(article_content[0]);

                            headerView.tcWarn.setText(article_content[3]);
                            this.followed = TextUtils.equals(article_others[1], "1");
                            setFollowState(followed);

                            // A room id above zero shows both live buttons and fills liveRoom;
                            // zero or below hides them.
                            int roomid = ToolUtils.parseInt(article_others[2]);
                            setLiveState(roomid);

                            if (roomid > 0) {
                                liveRoom.lid = roomid;
                                liveRoom.uid = author.uid;
                                liveRoom.name = author.nickName;
                            }

                            // The purchase bar is hidden when the price is "0" or flag [12] is
                            // "1", and shown with the price when [12] is "0". Any other [12] value
                            // leaves its visibility unchanged.
                            if (TextUtils.equals(article_detail[5], "0") || TextUtils.equals(article_detail[12], "1")) {
                                headerView.tcGoumaiLayout.setVisibility(View.GONE);
                            } else if (TextUtils.equals(article_detail[12], "0")) {
                                headerView.tcGoumaiLayout.setVisibility(View.VISIBLE);
                                headerView.tcPrice.setText(article_detail[5]);
                            }

                            this.articleContent = article_content[1];

                            presenter.fillLayoutWithC5(headerView.tcContent, this.articleContent);
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    // "0" turns off pull-up loading; any other value turns it on.
                    if (TextUtils.equals(ret[2], "0")) {
                        lv.setPullLoadEnable(false);
                    } else {
                        lv.setPullLoadEnable(true);
                    }

                    headerView.tcCommentNum.setText("全部评论（" + ret[3] + "）");

                    // On the first page, comments sit at [8]. A later page with eight or fewer
                    // sections carries them at [4] instead, so a five-section reply reads ret[4].
                    // A first page with eight or fewer sections adds no comments.
                    if (ret.length > 8) {
                        String[] cmts = ToolUtils.splitNonEmpty(ret[8], "<~>");
                        for (String cmt : cmts) {
                            String[] row = ToolUtils.splitNonEmpty(cmt, "<\\^>");
                            if (row.length > 1) {
                                comments.add(row);
                            }
                        }
                    } else if (pageOffset > 0) {
                        String[] cmts = ToolUtils.splitNonEmpty(ret[4], "<~>");
                        for (String cmt : cmts) {
                            String[] row = ToolUtils.splitNonEmpty(cmt, "<\\^>");
                            if (row.length > 1) {
                                comments.add(row);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShortToast(this, ret[1]);
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Keeps the header and sticky live buttons in step.
     */
    private void setLiveState(int roomid) {
        if (roomid > 0) {
            headerView.tcIsLive.setVisibility(View.VISIBLE);
            tcStickyIsLive.setVisibility(View.VISIBLE);
        } else {
            headerView.tcIsLive.setVisibility(View.GONE);
            tcStickyIsLive.setVisibility(View.GONE);
        }
    }

    public void sticky(View v) {

    }

    /**
     * On failure, the comments and headers already shown are left as they were.
     */
    @Override
    public void onError2(com.android.volley.VolleyError error) {

        loading.setVisibility(View.GONE);
        lv.stopRefresh();
        lv.stopLoadMore();
    }

    /**
     * Returns early when the login or phone-binding prompt is shown. type is sent as "comment_id"
     * together with name, and a result code of 0x101 reloads from page 0.
     */
    void openCommentPage(int type, String name) {

        if (DialogUtils.showLoginPrompt(this) ||
                BindPhoneDialog.showIfUnbound(this)) {
            return;
        }

        Intent intent = new Intent(this, TzgdCommentActivity.class);
        intent.putExtra("id", articleId);
        intent.putExtra("comment_id", type);
        intent.putExtra("name", name);
        startActivityForResult(intent, 0x100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child activity that returns 0x101 triggers a
        // full reload.
        if (resultCode == 0x101) {
            onRefresh();
        }
    }

    /**
     * Keeps the header and sticky follow buttons in step; both are hidden once the user follows
     * the author.
     */
    void setFollowState(boolean followed) {

        if (followed) {
            headerView.tcFollow.setVisibility(View.GONE);
            tcStickyFollow.setVisibility(View.GONE);
        } else {
            headerView.tcFollow.setVisibility(View.VISIBLE);
            tcStickyFollow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates both the header like icon and the bottom-bar like icon.
     */
    final void setLikeState(boolean liked) {

        if (liked) {
            headerView.tcLike.setImageDrawable(TzgdContentActivity.this.getResources()
                    .getDrawable(R.drawable.ic_tzgd_liked));

            tzgdZanImg.setImageResource(R.drawable.ic_liked_2);
        } else {
            headerView.tcLike.setImageDrawable(TzgdContentActivity.this.getResources()
                    .getDrawable(R.drawable.ic_tzgd_like));

            tzgdZanImg.setImageResource(R.drawable.ic_like_2);
        }
    }

    final void setCollectState(boolean collected) {

        if (collected) {
            tzgdCollectImg.setImageResource(R.drawable.ic_collected);
        } else {
            tzgdCollectImg.setImageResource(R.drawable.ic_collect);
        }
    }

    /**
     * praiseType 1 praises the article, with articleId as the object. Type 2 praises a comment,
     * where objectId is a position in comments.
     */
    void sendPraise(final int praiseType, int objectId) {

        if (DialogUtils.showLoginPrompt(TzgdContentActivity.this)) {
            return;
        }

        // 评论点赞时 objectId 是评论的位置，需转换为评论id
        int targetId = objectId;
        if (praiseType == 2) {
            String[] cmt = comments.get(objectId);
            targetId = ToolUtils.parseInt(cmt[0]);
        }

        String url = String.format(ApiUrls.PRAISE_URL, AppSession.getInstance().getUser().getUid(), praiseType, targetId);
        // The callback receives the original objectId, which for a comment is its list position
        // rather than its id.
        getDataRequest().requestGet(url, new TzgdContentLikeCallback(this, praiseType, objectId));
    }

    private void toggleCollect() {

        if (DialogUtils.showLoginPrompt(TzgdContentActivity.this)) {
            return;
        }

        String api = String.format(ApiUrls.COLLECT_URL,
                AppSession.getInstance().getUser().getUid(),
                3,
                articleId);

        // The progress dialog appears before the request is sent, and FavoriteCallback receives
        // the reply.
        DialogUtils.showProgress(this, "正在提交，请稍后...");
        getDataRequest().requestGet(api, new FavoriteCallback(this));
    }

    private void followAuthor() {

        // Sends author.uid, which stays 0 until the first page has filled it.
        new RequestCallback(this, getDataRequest(), author.uid, new ContentStateCallback(this)).sendRequest();
    }

    private void buyArticle() {
        // The message is the price label's text followed by the coin unit. Confirm goes to
        // ActionClickListener, and cancel only closes the dialog.
        new AlertDialogBuilder(this)
                .build()
                .setTitle("购买文章花费")
                .setMessage(headerView.tcPrice.getText().toString() + "赢家币")
                .setPositiveButton("确认", new ActionClickListener(this))
                .setNegativeButton("取消", null)
                .show();
    }


    final void sendReward() {

        if (DialogUtils.showLoginPrompt(TzgdContentActivity.this)) {
            return;
        }

        Map<String, String> params = new HashMap<String, String>();
        // The payload is "uid,articleId" (for example "7,42") and is AES-encrypted before being
        // posted as "content".
        String content = AppSession.getInstance().getUser().getUid() + "," + articleId;
        try {
            AesCipher cipher = new AesCipher();
            content = cipher.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("content", content);

        DialogUtils.showProgress(this, "请稍后...");
        getDataRequest().requestPost(params, ApiUrls.REWARD_URL, new RechargeCallback(this));
    }

    private void showRewardDialog() {
        if (DialogUtils.showLoginPrompt(this)) {
            return;
        }

        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_dashang, null);

        final TextView p1 = (TextView) v.findViewById(R.id.ds_p1);
        final TextView p2 = (TextView) v.findViewById(R.id.ds_p2);
        final TextView p3 = (TextView) v.findViewById(R.id.ds_p3);
        final TextView p4 = (TextView) v.findViewById(R.id.ds_p4);

        final EditText input = (EditText) v.findViewById(R.id.ds_et);

        TextView t1 = (TextView) v.findViewById(R.id.ds_cancel);
        TextView t2 = (TextView) v.findViewById(R.id.ds_ok);

        // 奖励金额
        p1.setOnClickListener(new SmallRewardClickListener(this, input, p1, p2, p3, p4));
        p2.setOnClickListener(new LargeRewardClickListener(this, input, p1, p2, p3, p4));
        p3.setOnClickListener(new RewardOptionOneClickListener(this, input, p1, p2, p3, p4));
        p4.setOnClickListener(new CustomRewardClickListener(this, input, p1, p2, p3, p4));

        t1.setOnClickListener(new RewardDialogDismissListener(this, dialog));
        t2.setOnClickListener(new CustomRewardConfirmListener(this, input, dialog));

        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The dialog is 50dp narrower than the screen: 1080px at density 3 gives 1080 - 150 =
        // 930px.
        wl.width = (int) (DensityUtils.getScreenWidth(this) - Tools.fromDpToPx(50.0F));
        window.setAttributes(wl);

        dialog.show();
    }

    /**
     * 发送打赏金额
     */
    void sendRewardAmount(float amount) {
        Map<String, String> params = new HashMap<String, String>();
        // The amount is formatted with two decimals, so uid 7, article 42 and amount 5 give
        // "7,42,5.00" before encryption.
        String content = AppSession.getInstance().getUser().getUid() + "," + articleId + "," + String.format("%.2f", amount);
        try {
            AesCipher cipher = new AesCipher();
            content = cipher.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("content", content);
        DialogUtils.showProgress(this, "请稍后...");
        getDataRequest().requestPost(params, ApiUrls.REWARD_AMOUNT_URL, new RewardRequestCallback(this));
    }

    class StrategyAdapter extends SimpleListAdapter<String[]> {

        public StrategyAdapter(Context context, List<String[]> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, String[] item) {

            // Reads row fields 1 to 4 and 6. A price of "0" shows 免费; any other price is prefixed
            // with "¥ ".
            holder.setText2(R.id.tv_strategy_name, "【" + item[1] + "】")
                    .setText2(R.id.tv_strategy_intro, item[2])
                    .setText2(R.id.tv_strategy_slogon, item[3])
                    .setText2(R.id.tv_strategy_price, TextUtils.equals(item[4], "0") ? "免费" : "¥ " + item[4]);

            // An empty slogan hides its view.
            if (TextUtils.isEmpty(item[3])) {
                holder.getView(R.id.tv_strategy_slogon).setVisibility(View.GONE);
            }

            TextView priceView = (TextView) holder.getView(R.id.tv_strategy_old_price);

            // An old price of "0" hides the view; any other value is shown struck through beside
            // the current price.
            if (TextUtils.equals(item[6], "0")) {
                priceView.setVisibility(View.GONE);
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceView.setText("¥ " + item[6]);
                priceView.getPaint().setStrikeThruText(true);
            }

        }
    }

    class TCHeaderViewOne {

        /**
         * Inflated with no parent so that it can be added as a list header.
         */
        View rootView = LayoutInflater.from(TzgdContentActivity.this).inflate(R.layout.header_tzgd_content_title, null);

        @Bind(R.id.tc_title)
        TextView tcTitle;

        TCHeaderViewOne() {
            ButterKnife.bind(this, rootView);
        }
    }

    class TCHeaderView {

        /**
         * Field initializers run before the constructor body, so rootView already exists when bind
         * is called in the constructor.
         */
        View rootView = LayoutInflater.from(TzgdContentActivity.this).inflate(R.layout.header_tzgd_content, null);

        @Bind(R.id.tc_tx)
        ImageView tcTx;

        @Bind(R.id.tc_name)
        TextView tcName;

        @Bind(R.id.tc_time)
        TextView tcTime;

        @Bind(R.id.tc_count)
        TextView tcCount;

        @Bind(R.id.tc_btn_follow)
        TextView tcFollow;

        @Bind(R.id.tc_btn_islive)
        TextView tcIsLive;

        @Bind(R.id.tc_comment_num)
        TextView tcCommentNum;

        @Bind(R.id.tc_jieshao)
        TextView tcJieshao;

        @Bind(R.id.tc_content)
        LinearLayout tcContent;

        @Bind(R.id.tc_price)
        TextView tcPrice;

        @Bind(R.id.tc_goumai_layout)
        LinearLayout tcGoumaiLayout;

        @Bind(R.id.tc_warn)
        TextView tcWarn;

        @Bind(R.id.tc_like)
        ImageView tcLike;

        @Bind(R.id.tc_dashang)
        ImageView tcDashang;

        @Bind(R.id.nodata)
        TextView nodata;

        @Bind(R.id.tc_goumai)
        Button tcGoumai;

        @Bind(R.id.tc_voice_time)
        TextView tcVoiceTime;

        @Bind(R.id.tc_seekbar)
        SeekBar tcSeekbar;

        @Bind(R.id.tc_voice_layout)
        FrameLayout tcVoiceLayout;

        @Bind(R.id.tc_like_tv)
        TextView tcLikeTv;

        @Bind(R.id.tc_list_cbg)
        NoScrollListView tc_cbg_list;

        @Bind(R.id.tc_cbg_more)
        TextView tcMoreCbg;

        @Bind(R.id.tx_rela_cbg)
        LinearLayout tcRelaCbg;

        @Bind(R.id.tx_strategy_line)
        LinearLayout lineStrategy;

        @Bind(R.id.tx_cbg_line)
        LinearLayout lineGray;

        @Bind(R.id.tx_rela_strategy)
        LinearLayout txRelaStrategy;

        @Bind(R.id.tc_list_strategy)
        NoScrollListView tcListStrategy;

        TCHeaderView() {
            ButterKnife.bind(this, rootView);
        }

        /**
         * Follow, live and avatar clicks behave the same as in the sticky bar. The header also
         * handles buy, like and reward, and these three return without starting an intent.
         */
        @OnClick({R.id.tc_btn_follow, R.id.tc_btn_islive, R.id.tc_tx, R.id.tc_goumai, R.id.tc_like, R.id.tc_dashang})
        public void onClick(View v) {

            Intent intent = null;
            switch (v.getId()) {
                case R.id.tc_btn_follow:
                    followAuthor();
                    break;
                case R.id.tc_btn_islive:

                    MyApplication.getInstance().setRoom(liveRoom);

                    intent = new Intent(TzgdContentActivity.this, LiveRoomTabActivity.class);
                    break;
                case R.id.tc_tx:
                    intent = new Intent(TzgdContentActivity.this, UserHomeActivity.class);
                    intent.putExtra("user", author);
                    break;
                case R.id.tc_goumai:
                    buyArticle();
                    return;
                case R.id.tc_like:
                    sendPraise(1, articleId);
                    return;

                case R.id.tc_dashang:
                    showRewardDialog();
                    return;

            }
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
    }
}
