/*
 * Shows one blog post with a paged list of comments below it, and handles the collect, subscribe,
 * share and comment actions. onCreate takes the blog id from a deep link's "bid" query parameter
 * or from the "blogid" extra, builds the views, binds the listeners and loads the first page when
 * the id is nonzero. The post body sits in a header view of an XListView, and BlogAdapter draws
 * the shared comments list under it. Body text is split around share tags into text and image
 * views. The other bracket tags become HTML anchors whose href is the tag body; LinkSpan parses
 * that href when clicked and opens the matching screen. Requests go through getDataRequest with
 * callback classes that are given this activity.
 */
package com.soldanix.blog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.StockCodeTable;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.Notice;
import com.soldanix.action.FaceUtils;
import com.soldanix.action.ProductQuery;
import com.soldanix.live.LiveRoomTabActivity;
import com.soldanix.market.QM_MainActivity;
import com.soldanix.model.TeacherProfile;
import com.soldanix.model.UserInfo2;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.MncgActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 博客详情、
 *
 */
public class BlogActivity extends BaseActivity {
    static long lastRequestTime = 0L;

    /**
     * Zero means no blog: onCreate then skips loadBlog. LinkSpan also compares against it so a
     * link never reopens the blog already shown.
     */
    int blogId;

    XListView contentList;
    BlogAdapter adapter;
    View loadingView;
    LinearLayout contentLayout;

    private LinearLayout collectButton;
    RadioButton collectRadio;
    private LinearLayout commentButton;
    private LinearLayout shareButton;
    TextView nameView;
    TextView timeView;
    TextView titleView;
    private TextView emptyView;
    private Dialog emojiDialog;

    private int userId;

    /**
     * Share tag [C5^a^b^c]: renderContent splits the body on it and shows group 3 as an image URL.
     */
    private final String shareTagPattern = "\\[C5\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\^([^\\[\\]]+)\\]";
    private final String liveRoomTagPattern = "\\[C1\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String userTagPattern = "\\[C2\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private final String stockOrderTagPattern = "\\[C3\\^(\\d+)\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\^(\\d+)\\^(\\d+)\\]";
    private final String blogTagPattern = "\\[C4\\^(\\d+)\\^(\\d+)\\^([^\\[\\]]+)\\^(\\d+)\\]";
    /**
     * Stock tag [C6`name`code] uses backticks, not carets, so LinkSpan splits C6 hrefs
     * differently; onActivityResult builds tags in this form.
     */
    private final String stockTagPattern = "\\[C6\\`([^\\[\\]]+)\\`(\\d+)\\]";

    /**
     * Page sent to BLOG_DETAIL_URL with a page size of 20; onRefresh resets it to 1.
     */
    int page = 1;
    /**
     * Sent as "yid" with each posted comment; 0 unless changed elsewhere.
     */
    int replyToId = 0;
    EditText commentEdit;
    String pendingText;

    com.soldanix.model.UserInfo2 user = new com.soldanix.model.UserInfo2();
    /**
     * Each comment is a String array: [0] id (the first entry's id is sent as "lastid"), [2] name,
     * [3] time, [4] content, [5] avatar URL.
     */
    LinkedList<String[]> comments = new LinkedList<>();
    int textSize = 15;
    /**
     * Set from the "notify" extra; when true, back and the back button open HomeActivity before
     * finishing.
     */
    private boolean notifyOpened = false;
    /**
     * Stock tags are replaced first. The share pattern is left out because renderContent has
     * already split the text on it.
     */
    private String[] tagPatterns = new String[]{stockTagPattern,
            liveRoomTagPattern, userTagPattern, stockOrderTagPattern,
            blogTagPattern};

    @Override
    public void onBackPressed() {
        // When opened from a notification, HomeActivity is started so that leaving this screen
        // lands on home.
        if(notifyOpened) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    public void back(View view) {
        if(notifyOpened) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_outside);

        Intent intent = getIntent();
        notifyOpened = intent.getBooleanExtra("notify", false);
        // A deep-link URI takes precedence over the "blogid" extra.
        Uri data = getIntent().getData();
        if (data != null) {
            blogId = ToolUtils.parseInt(data.getQueryParameter("bid"));
        }
        else {
            blogId = intent.getIntExtra("blogid", 0);
        }
        // Cached for request URLs and refreshed in onResume, so requests made after a login change
        // use the current user.
        userId = AppSession.getInstance().getUser().getUserId();

        initViews();
        bindListeners();

        // With no id, no request is sent and the loading view set visible in initViews stays
        // shown.
        if (blogId != 0)
            loadBlog();
    }


    @Override
    protected void onResume() {
        userId = AppSession.getInstance().getUser().getUserId();
        super.onResume();
    }

    /**
     * Starts false, so customBtn does nothing until something sets it.
     */
    boolean canCollect = false;

    @Override
    public void customBtn(View view) {
        // Proceeds only when collecting is allowed and DialogUtils.showLoginPrompt returns false.
        // The URL is formatted with the author's uid from user and the current user's id.
        if (canCollect && !DialogUtils.showLoginPrompt(this)) {
            DialogUtils.showProgress(this, "加载中，请稍后...");
            getDataRequest().requestGet(
                    String.format(ApiUrls.SUBSCRIBE_URL, user.uid, AppSession.getInstance()
                            .getUser().getUserId()), new BlogSubscribeCallback(this));
        }
    }

    private void initViews() {
        contentList = (XListView) findViewById(R.id.blog_xsc);
        collectButton = (LinearLayout) findViewById(R.id.blog_collect);
        commentButton = (LinearLayout) findViewById(R.id.blog_comment);
        shareButton = (LinearLayout) findViewById(R.id.blog_share);
        collectRadio = (RadioButton) findViewById(R.id.blog_rb_collect);

        // Inflated without a parent and added as the list header, so the post scrolls together
        // with the comments.
        View v = LayoutInflater.from(this).inflate(R.layout.activity_blog, null);
        contentLayout = (LinearLayout) v.findViewById(R.id.blog_content);
        nameView = (TextView) v.findViewById(R.id.blog_name);
        timeView = (TextView) v.findViewById(R.id.blog_time);
        titleView = (TextView) v.findViewById(R.id.blog_title);
        emptyView = (TextView) v.findViewById(R.id.kc);

        adapter = new BlogAdapter();
        // Only pull-up load-more is enabled; pull-down refresh is off even though RefreshListener
        // implements onRefresh.
        contentList.setPullLoadEnable(true);
        contentList.setPullRefreshEnable(false);
        contentList.addHeaderView(v);
        contentList.setAdapter(adapter);
        contentList.setXListViewListener(new RefreshListener());

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void bindListeners() {
        CheckBox button = (CheckBox) findViewById(R.id.cbTextSize);
        button.setOnCheckedChangeListener(new BlogFontSizeToggleListener(this));
        commentButton.setOnClickListener(new BlogCommentClickListener(this));
        collectButton.setOnClickListener(new BlogLoggedInClickListener(this));
        shareButton.setOnClickListener(new BlogShareClickListener(this));
        emptyView.setOnClickListener(new BlogCommentButtonClickListener(this));
    }

    private void loadBlog() {
        // Arguments in order: user id, blog id, current page, page size 20.
        String url = String.format(ApiUrls.BLOG_DETAIL_URL, userId, blogId, page, 20);
        getDataRequest().requestGet(url, new BlogDetailLoadCallback(this));
    }

    /**
     * Asks COLLECT_URL with type 2 for this blog's collect state while a progress dialog shows.
     */
    final void loadCollectState() {
        DialogUtils.showProgress(this, "加载中，请稍后...");
        getDataRequest().requestGet(
                String.format(ApiUrls.COLLECT_URL, userId, 2, blogId),
                new BlogCollectStateCallback(this));
    }

    /**
     * Posts the text, blog id and reply target. "lastid" carries comments.getFirst()[0] and is
     * left out entirely when the list is empty.
     */
    final void postComment(String comment) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("id", "" + blogId);
        body.put("con", comment);
        body.put("yid", "" + replyToId);
        if (comments.size() > 0)
            body.put("lastid", comments.getFirst()[0]);

        DialogUtils.showProgress(this, "加载中，请稍后...");
        getDataRequest().requestPost(body,
                String.format(ApiUrls.BLOG_COMMENT_URL, userId),
                new BlogCommentPrependCallback(this));
    }

    final void showCommentDialog(String hint) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View commentView = LayoutInflater.from(this).inflate(
                R.layout.dialog_blog_comment, null);
        // The width is screen width minus 150 px, e.g. 1080 gives 930.
        int dialogWidth = (int) DensityUtils.getScreenWidth(this) - 150;
        commentView.setMinimumWidth(dialogWidth);
        commentEdit = (EditText) commentView.findViewById(R.id.blog_et_comment);
        ImageView stockButton = (ImageView) commentView
                .findViewById(R.id.blog_stock);
        TextView sendView = (TextView) commentView.findViewById(R.id.blog_send);
        TextView countView = (TextView) commentView
                .findViewById(R.id.blog_consize);

        commentEdit.setHint(hint);
        // SpecialCharFilter runs first, then input is capped at 140 characters.
        commentEdit.setFilters(new InputFilter[]{
                new SpecialCharFilter(),
                new InputFilter.LengthFilter(140)
        });

        commentEdit.addTextChangedListener(new BlogCommentTextWatcher(this,
                countView));
        stockButton.setOnClickListener(new BlogSearchStockClickListener(this));
        commentView.findViewById(R.id.blog_cancle).setOnClickListener(
                new BlogDialogDismissListener(this, dialog));
        sendView.setOnClickListener(new BlogCommentSendListener(this,
                dialog));
        commentView.findViewById(R.id.blog_bq).setOnClickListener(
                new BlogActivityClickListener(this));

        dialog.setContentView(commentView);
        dialog.show();
    }

    /**
     * Must follow showCommentDialog, because the face panel writes into commentEdit, which that
     * method sets.
     */
    final void showEmojiDialog() {
        emojiDialog = new Dialog(this, R.style.AlertDialogStyle);
        View emojiView = FaceUtils.showFacePanelWithDialog(this, commentEdit,
                1, emojiDialog);
        emojiDialog.setContentView(emojiView);
        emojiDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On this result code, a stock tag is appended from the "name" and "code" extras: a name
        // of ABC with code 600000 appends [C6`ABC`600000]. The cursor then moves to the trimmed
        // text length.
        if (resultCode == 0x00100001) {
            commentEdit.append("[C6`" + data.getStringExtra("name") + "`"
                    + data.getIntExtra("code", 0) + "]");
            commentEdit.setSelection(commentEdit.getText().toString().trim()
                    .length());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Interleaves text and images. For "A[C5^x^y^u1]B", split gives ["A","B"] and the matcher
     * gives ["u1"], so the views are A, image u1, B. The loop runs to the longer count, because
     * split drops trailing empty strings: "A[C5^x^y^u1]" gives only ["A"]. A leading tag yields an
     * empty first string, which the length check skips.
     */
    void renderContent(LinearLayout container, String content) {
        container.removeAllViews();
        if (content != null) {
            String[] textArray = content.split(shareTagPattern);
            List<String> share = new ArrayList<String>();
            Pattern pattern = Pattern.compile(shareTagPattern);
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                share.add(matcher.group(3));
            }

            int count = textArray.length < share.size() ? share.size()
                    : textArray.length;
            for (int i = 0; i < count; i++) {
                if (i < textArray.length && textArray[i].length() > 0) {
                    container.addView(createTextView(textArray[i]));
                }

                if (i < share.size()) {
                    container.addView(createImageView(share.get(i)));
                }
            }
        }
    }

    /**
     * Turns each tag into an anchor whose href is the tag without brackets and whose label is the
     * tag's display group. Example: [C6`ABC`600000] becomes <a
     * href="C6`ABC`600000"><u>ABC</u></a>. The matcher walks the unchanged original text, and each
     * replaceFirst hits the first remaining occurrence, which is the one just matched. The
     * inserted anchor has no brackets, so it cannot match again. quoteReplacement keeps any $ or \
     * in the tag literal.
     */
    private String replaceTags(String[] patterns, String content) {
        for (int i = 0; i < patterns.length; i++) {
            Pattern pattern = Pattern.compile(patterns[i],
                    Pattern.DOTALL);
            Matcher m = pattern.matcher(content);
            while (m.find()) {
                String text = null;
                if (patterns[i].equals(stockTagPattern)) {
                    text = m.group(1);
                } else if (patterns[i].equals(liveRoomTagPattern)) {
                    text = m.group(2);
                } else if (patterns[i].equals(userTagPattern)) {
                    text = m.group(2);
                } else if (patterns[i].equals(stockOrderTagPattern)) {
                    text = m.group(3);
                } else if (patterns[i].equals(blogTagPattern)) {
                    text = m.group(3);
                }
                content = content.replaceFirst(
                        patterns[i],
                        Matcher.quoteReplacement("<a href=\"" + m.group().substring(1, m.group().length() - 1) + "\"><u>"
                                + text + "</u></a>"));
            }
        }
        return content;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private TextView createTextView(String content) {
        // Trims the text, then removes one leading and one trailing "<br />" (6 characters), so
        // blocks split around images do not start or end with blank lines.
        content = content.trim();
        if (content.startsWith("<br />"))
            content = content.replaceFirst("<br />", "");

        if (content.endsWith("<br />"))
            content = content.substring(0, content.length() - 6);

        TextView view = new TextView(this);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and wrapped height.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        view.setTextSize(textSize);
        view.setLineSpacing(
                DensityUtils.dpToPx(this, 5f),
                1f);
        view.setTextColor(getResources().getColor(R.color.col_tvColor2));
        // The order matters: tags become anchors, setHtmlText turns them into LinkSpans, then face
        // tags are replaced on the styled text. If face replacement throws, the error is logged
        // and the linked text stays.
        content = replaceTags(tagPatterns, content);
        setHtmlText(view, content);

        try {
            view.setText(FaceUtils.replaceFaceTags(this, view.getText(),
                    "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        view.setOnLongClickListener(new TextCopyLongClickListener(this, view));
        return view;
    }

    /**
     * Html.fromHtml yields URLSpans. A copy is made, clearSpans drops every span on it, and a
     * LinkSpan is set on each former URL range. The result carries only the link spans.
     */
    private void setHtmlText(TextView view, String content) {
        view.setText(content);
        view.setText(Html.fromHtml(content));
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        view.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = view.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) view.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                LinkSpan clickSpan = new LinkSpan(
                        url.getURL());
                style.setSpan(clickSpan, sp.getSpanStart(url),
                        sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(style);
        }
    }

    /**
     * Parses an href made by replaceTags. For example, "C4^0^1^title^55" splits into
     * ["C4","0","1","title","55"], where parts[0] is the tag type. C6 hrefs split on backticks
     * instead.
     */
    class LinkSpan extends ClickableSpan {
        String[] parts;

        public LinkSpan(String url) {
            if (url.startsWith("C6"))
                parts = url.split("\\`");
            else
                parts = url.split("\\^");
        }

        @Override
        public void onClick(View v) {
            Bundle b = new Bundle();
            Intent intent = null;
            // The code comes from parts[2]. The market is 0 when code/1000000 <= 0, so 600000
            // gives 0 and 1000001 gives 1. Name and index come from StockCodeTable when it finds
            // the code. The entity goes into MarketConfigCache before QM_MainActivity starts with
            // CLEAR_TOP.
            if (parts[0].equals("C6")) {
                KeyWizardStockEntity k = new KeyWizardStockEntity();
                k.code = ToolUtils.parseInt(parts[2]);
                k.market = k.code / 1000000 <= 0 ? 0 : 1;
                Notice stock = StockCodeTable.getInstance()
                        .findEntry(k.code);
                if (stock != null) {
                    k.name = stock.title;
                    k.index = stock.type;
                }

                MarketConfigCache.getInstance().setEntity(k);

                intent = new Intent(BlogActivity.this,
                        QM_MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (parts[0].equals("C1")) {
                // For the C1 to C4 types, a parts[1] of "1" makes the click do nothing.
                if (parts[1].equals("1")) {
                    return;
                }

                intent = new Intent(BlogActivity.this,
                        LiveRoomTabActivity.class);
                TeacherProfile profile = new TeacherProfile();
                // The live room id is the tag's last field, stored on the application before the
                // room tab opens.
                profile.lid = ToolUtils.parseInt(parts[3]);
                ((MyApplication) getApplication()).setRoom(profile);
            } else if (parts[0].equals("C2")) {
                if (parts[1].equals("1")) {
                    return;
                }

                intent = new Intent(BlogActivity.this, MncgActivity.class);
                UserInfo2 user = new UserInfo2();
                // The profile screen receives a UserInfo2 with uid from parts[3] and isMe false,
                // under the "user" key.
                user.uid = ToolUtils.parseInt(parts[3]);
                user.isMe = false;
                b.putSerializable("user", user);
                intent.putExtras(b);
            } else if (parts[0].equals("C3")) {
                if (parts[1].equals("1")) {
                    return;
                }

                // C3 starts no activity. Only when parts[2] is "1" does it query the product page
                // for id parts[4].
                if (parts[2].equals("1")) {
                    int id = ToolUtils.parseInt(parts[4]);
                    ProductQuery query = new ProductQuery(BlogActivity.this, getDataRequest());
                    query.queryPage(id, 0, 0);
                }

                intent = null;
            } else if (parts[0].equals("C4")) {
                if (parts[1].equals("1")) {
                    return;
                }

                // When parts[2] is "0", the author's blog list opens with buid parts[4], skipped
                // when that is 0. When it is "1", another BlogActivity opens for blog parts[4]
                // unless that is this blog. Any other value does nothing.
                if (parts[2].equals("0")) {
                    if (ToolUtils.parseInt(parts[4]) == 0)
                        return;
                    intent = new Intent(BlogActivity.this,
                            MyBlogListActivity.class);
                    intent.putExtra("buid", ToolUtils.parseInt(parts[4]));
                } else if (parts[2].equals("1")) {
                    if (ToolUtils.parseInt(parts[4]) == blogId)
                        return;
                    intent = new Intent(BlogActivity.this, BlogActivity.class);
                    intent.putExtra("blogid", ToolUtils.parseInt(parts[4]));
                }
            }

            if (intent != null)
                startActivity(intent);
        }
    }

    /**
     * Wrap-size image with 5 px top and bottom margins. Bounds adjust to the bitmap, and the
     * fit-width listener passed to the loader sizes it when loaded.
     */
    private ImageView createImageView(String url) {
        ImageView v = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 5, 0, 5);
        v.setLayoutParams(lp);
        v.setAdjustViewBounds(true);
        v.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader3.getInstance().displayImage(url, v,
                ImageLoaders.getNoImageOptions(), ImageLoaders.getFitWidthListener(this));
        v.setOnClickListener(new BlogNoOpClickListener(this));
        return v;
    }

    class BlogAdapter extends BaseAdapter {
        final BlogActivity activity = BlogActivity.this;
        /**
         * A single holder field is reassigned on every getView call rather than kept per row.
         */
        ViewHolder holder;

        private BlogAdapter() {}

        /**
         * Also shows emptyView when there are no comments and hides it otherwise, each time the
         * list asks for the count.
         */
        @Override
        public int getCount() {
            if (comments.size() == 0)
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.GONE);
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse their ViewHolder from the tag; new rows inflate
            // item_blog_comment and store the holder. Any exception while binding is logged, and
            // the view is returned as it stands.
            View v = null;
            try {
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                    v = convertView;
                } else {
                    holder = new ViewHolder();
                    v = LayoutInflater.from(BlogActivity.this).inflate(
                            R.layout.item_blog_comment, null);
                    holder.commentIcon = (ImageView) v
                            .findViewById(R.id.blcom_comment);
                    holder.avatarView = (ImageView) v
                            .findViewById(R.id.blcom_tx);
                    holder.contentView = (TextView) v
                            .findViewById(R.id.blcom_content);
                    holder.nameView = (TextView) v.findViewById(R.id.blcom_name);
                    holder.timeView = (TextView) v.findViewById(R.id.blcom_time);
                    v.setTag(holder);
                }

                String[] item = comments.get(position);
                holder.nameView.setText(item[2]);
                holder.timeView.setText(item[3]);
                // In comments only stock tags become links; the other tag types stay as plain
                // text.
                String commentHtml = replaceTags(
                        new String[]{stockTagPattern}, item[4]);
                setHtmlText(holder.contentView, commentHtml);
                holder.contentView.setText(FaceUtils.replaceFaceTags(BlogActivity.this, holder.contentView.getText(), "\\[(face:|C7\\^)([^\\[\\]]+)\\]"));
                ImageLoader3.getInstance().displayImage(item[5], holder.avatarView,
                        ImageLoaders.getAvatarOptions());

                // Listeners are rebuilt with the current position on every bind, so recycled rows
                // act on the comment they now show.
                holder.commentIcon
                        .setOnClickListener(new BlogCommentReplyClickListener(
                                this, position));
                holder.avatarView
                        .setOnClickListener(new BlogCommentUserClickListener(
                                this, position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }

        class ViewHolder {
            ImageView avatarView;
            ImageView commentIcon;
            TextView nameView;
            TextView timeView;
            TextView contentView;
        }
    }

    /**
     * onRefresh starts over from page 1. onLoadMore requests whatever page the field currently
     * holds.
     */
    private class RefreshListener implements XListView.IXListViewListener {
        @Override
        public void onRefresh() {
            page = 1;
            loadBlog();
        }

        @Override
        public void onLoadMore() {
            loadBlog();
        }

    }

}
