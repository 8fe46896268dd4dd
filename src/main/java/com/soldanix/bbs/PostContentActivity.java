/*
 * Shows one forum thread: the main post (floor 0) in a list header and its reply floors in an
 * XListView below it, with like, collect, follow, share, edit and reply actions. loadPosts builds
 * a request URL from the current sort, filter and thread fields, and the callback hands the
 * response text to parsePosts. parsePosts splits that text into ThreadFloor records, sends floor 0
 * to showHeadPost, and appends the rest to posts for PostAdapter. Two identical sort bars, a fixed
 * one and one inside the list header, are kept in the same colour state by the highlight and
 * host-tab methods.
 */
package com.soldanix.bbs;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldanix.action.BindPhoneDialog;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.live.ImageActivity;
import com.soldanix.model.ThreadFloor;
import com.soldanix.personalcenter.DiscussItem;
import com.soldanix.simulatetrade.HomeActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.DialogUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.ImageLoader3;
import com.soldanix.simulatetrade.utils.ImageLoaders;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.XListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Listeners for every button are separate classes that receive this activity, so the
 * package-private fields and methods here are their shared state and entry points.
 */
public class PostContentActivity extends BaseActivity {
    XListView listView;
    View loadingView;
    LinearLayout followLayout;

    /**
     * sortHeader is the sort bar inflated as a list header; the plain sortGroup, newestRadio,
     * hotestRadio, hostText and earliestRadio fields are its twin in the activity layout.
     */
    private View sortHeader, clickArea;
    LinearLayout sortLayout;
    RadioGroup sortGroup;
    RadioButton newestRadio;
    RadioButton hotestRadio;
    private TextView hostText;
    RadioButton earliestRadio;

    /**
     * Views inside sortHeader, found by the same ids as the top bar but searched within the
     * inflated header.
     */
    RadioGroup headerSortGroup;
    RadioButton headerNewestRadio;
    RadioButton headerHotestRadio;
    private TextView headerHostText;
    RadioButton headerEarliestRadio;

    private ImageView zanImage;
    ImageView collectImage;
    /**
     * Floor id to jump to after the next parse; parsePosts resets it to 0 once it has scrolled.
     */
    int sid;
    PostAdapter adapter;

    private TextView headName, headTime, headFrom, essenceText, headTitle, headContent, headComments, editText, jumpText;
    private RadioButton headZanButton;
    private ImageView headAvatar, headImage1, headImage2, headImage3;
    private LinearLayout headImageLayout;
    private View headView;

    /**
     * Reply floors only, in display order; the main post is kept apart in headPost and is never
     * stored here.
     */
    LinkedList<ThreadFloor> posts = new LinkedList<ThreadFloor>();

    /**
     * Load type passed by pull-to-refresh and after a reply is posted; loadMoreType is the one
     * used for paging.
     */
    private int refreshPage = 1;
    /**
     * These values are formatted into the request URL as given; parsePosts treats load type 0 as a
     * full reload.
     */
    int loadMoreType = 2;
    int sortType = 2;
    int filterType = 0;
    int filterValue = 0;
    private int pageOffset = 0;
    /**
     * Read from the launching intent and sent with the next request; parsePosts clears the list
     * when it is 1 and then resets it to 0, so only the first load afterwards is filtered this
     * way.
     */
    int showSelfOnly = 0;
    /**
     * Starts empty with only its ids filled from the intent; parsePosts replaces it when a floor-0
     * record arrives.
     */
    ThreadFloor headPost = new ThreadFloor();
    private boolean fromHeadline = false;

    /**
     * Matches tokens such as "[C6^text^123]", capturing the text between the carets and the
     * trailing digits.
     */
    private final String quotePattern = "\\[C6\\^([^\\[\\]]+)\\^(\\d+)\\]";
    private boolean fromNotify = false;

    /**
     * Picture URLs of the head post, refilled by showHeadPost each time a main post is shown.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();

    private String lastUserName = "";

    /**
     * Posts the head post's current like state on the EventBus before finishing, so subscribers
     * can update their copy; when opened from a notification the home screen is started first, so
     * leaving does not exit the app.
     */
    @Override
    public void onBackPressed() {
        if (fromNotify) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        // A fresh event object carrying only the liked flag and like count of the main post.
        DiscussItem item = new DiscussItem();
        item.liked = headPost.isLike;
        item.likeCount = headPost.likeCount;
        EventBus.getDefault().post(item);

        finish();
    }

    /**
     * Toolbar back button; same notification and EventBus steps as onBackPressed, then the base
     * class handles closing.
     */
    @Override
    public void back(View v) {
        if (fromNotify) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        DiscussItem item = new DiscussItem();
        item.liked = headPost.isLike;
        item.likeCount = headPost.likeCount;
        EventBus.getDefault().post(item);
        super.back(v);
    }

    /**
     * initHeaderViews must run first because it finds listView; both header views must exist and
     * be added before setAdapter, since older ListView versions reject addHeaderView after an
     * adapter is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_content);
        setTitleText("主帖");

        initHeaderViews();
        initHeadViews();
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        // headView ends up above sortHeader in the list because headers keep the order in which
        // they are added.
        listView.addHeaderView(headView);
        listView.addHeaderView(sortHeader);
        adapter = new PostAdapter();
        listView.setAdapter(adapter);
        listView.setXListViewListener(new LoadListener());
        Intent intent = getIntent();
        Uri data = getIntent().getData();

        // A launch through a link carries the thread id as the "tid" query parameter; a normal
        // launch carries it as an int extra, defaulting to 0.
        if (data != null) {

            headPost.id = ToolUtils.parseInt(data.getQueryParameter("tid"));

        } else {

            headPost.id = intent.getIntExtra("tid", 0);

        }

        // All remaining extras are read before the first loadPosts call, because the request URL
        // embeds sid, showSelfOnly and both thread fields.
        sid = intent.getIntExtra("sid", 0);
        headPost.thread_type = intent.getIntExtra("thread_type", 0);
        headPost.thread_id = intent.getIntExtra("thread_id", 0);
        showSelfOnly = intent.getIntExtra("showself", 0);
        fromHeadline = intent.getBooleanExtra("headline", false);
        fromNotify = intent.getBooleanExtra("notify", false);

        initActionButtons();

        initHeaderSort();

        initTopSort();

        loadPosts(loadMoreType, sid);
        initScrollListener();
        AppLogger.error("huaweiPostContentActivity");
    }

    /**
     * Starts the in-list sort bar on "newest", matching the sortType the first request uses.
     */
    private void initHeaderSort() {
        headerSortGroup.check(R.id.newest);
        headerNewestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        headerSortGroup.setOnCheckedChangeListener(new PostSortCheckListener(this));
        headerHostText.setOnClickListener(new PostFilterResetClickListener(this));
    }

    /**
     * Same set-up for the fixed top bar; both bars check R.id.newest, but each call only searches
     * its own group.
     */
    private void initTopSort() {
        sortGroup.check(R.id.newest);
        newestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        sortGroup.setOnCheckedChangeListener(new PostSortRadioListener(this));
        hostText.setOnClickListener(new PostSortToggleClickListener(this));
    }


    /**
     * Deselects the host filter tab in both bars; the radio colours are left for the highlight
     * methods to set.
     */
    final void resetHostTab() {
        hostText.setSelected(false);
        hostText.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerHostText.setSelected(false);
        headerHostText.setTextColor(getResources().getColor(R.color.col_tvColor2));
    }

    /**
     * Selecting the host tab greys every sort radio in both bars, so no sort option looks active
     * while the host filter is on.
     */
    final void selectHostTab() {
        hostText.setSelected(true);
        hostText.setTextColor(getResources().getColor(R.color.white));
        headerHostText.setSelected(true);
        headerHostText.setTextColor(getResources().getColor(R.color.white));
        newestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        hotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        earliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerNewestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerHotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerEarliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
    }

    /**
     * Each highlight method colours one sort option in both bars at once, keeping the fixed and
     * the in-list copies identical.
     */
    final void highlightEarliest() {
        newestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        hotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        earliestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        headerNewestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerHotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerEarliestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
    }

    final void highlightHotest() {
        newestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        hotestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        earliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerNewestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerHotestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        headerEarliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
    }

    final void highlightNewest() {
        newestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        hotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        earliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerNewestRadio.setTextColor(getResources().getColor(R.color.col_mainColor));
        headerHotestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
        headerEarliestRadio.setTextColor(getResources().getColor(R.color.col_tvColor2));
    }

    /**
     * Finds the activity's own views and the sort-header views; loadingView is shown here and left
     * for other code to hide once data arrives.
     */
    private void initHeaderViews() {
        // Inflated with no parent, so the header's root layout params are not applied until
        // ListView adds it.
        sortHeader = LayoutInflater.from(this).inflate(R.layout.header_bbs_sort, null, false);

        loadingView = findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        zanImage = (ImageView) findViewById(R.id.cbcontent_zan_img);
        collectImage = (ImageView) findViewById(R.id.cbcontent_collect_img);
        listView = (XListView) findViewById(R.id.cbcontent_lv);
        sortLayout = (LinearLayout) findViewById(R.id.cbcontent_sort);
        // These lookups must use sortHeader, not the activity, because both bars share the same
        // ids and findViewById on the activity would return the fixed bar.
        headerSortGroup = (RadioGroup) sortHeader.findViewById(R.id.sort_group);
        headerNewestRadio = (RadioButton) sortHeader.findViewById(R.id.newest);
        headerHotestRadio = (RadioButton) sortHeader.findViewById(R.id.hotest);
        headerHostText = (TextView) sortHeader.findViewById(R.id.bbs_host);
        headerEarliestRadio = (RadioButton) sortHeader.findViewById(R.id.earliest);
        // These resolve to the fixed bar in the activity layout, since sortHeader is not yet
        // attached to the window.
        sortGroup = (RadioGroup) findViewById(R.id.sort_group);
        newestRadio = (RadioButton) findViewById(R.id.newest);
        hotestRadio = (RadioButton) findViewById(R.id.hotest);
        hostText = (TextView) findViewById(R.id.bbs_host);
        earliestRadio = (RadioButton) findViewById(R.id.earliest);

    }

    private void initScrollListener() {
        listView.setOnScrollListener(new PostScrollListener(this));
    }

    /**
     * Inflates the main-post row used as the first list header and caches its views; content is
     * filled in later by showHeadPost.
     */
    private void initHeadViews() {
        headView = LayoutInflater.from(this).inflate(R.layout.item_main_post, null);
        headAvatar = (ImageView) headView.findViewById(R.id.cbposts_tx);
        headImageLayout = (LinearLayout) headView.findViewById(R.id.cbposts_img);
        headImage1 = (ImageView) headView.findViewById(R.id.cbposts_img1);
        headImage2 = (ImageView) headView.findViewById(R.id.cbposts_img2);
        headImage3 = (ImageView) headView.findViewById(R.id.cbposts_img3);
        headName = (TextView) headView.findViewById(R.id.cbposts_name);
        headTime = (TextView) headView.findViewById(R.id.cbposts_time);
        headTitle = (TextView) headView.findViewById(R.id.cbposts_title);
        headContent = (TextView) headView.findViewById(R.id.cbposts_content);
        // The thread-owner badge is always visible on the header, since the main post's author is
        // the owner by definition.
        headView.findViewById(R.id.cbposts_louzhu).setVisibility(View.VISIBLE);
        essenceText = (TextView) headView.findViewById(R.id.cbposts_essence);
        headZanButton = (RadioButton) headView.findViewById(R.id.cbposts_zan);
        headComments = (TextView) headView.findViewById(R.id.cbposts_comments);
        headFrom = (TextView) headView.findViewById(R.id.cbposts_from);
        editText = (TextView) headView.findViewById(R.id.cbposts_edit);
        jumpText = (TextView) headView.findViewById(R.id.cbposts_tiaozhuan);
        followLayout = (LinearLayout) headView.findViewById(R.id.lin_follow);
        clickArea = headView.findViewById(R.id.click_area);
        // Tagging the header lets other code tell it apart from recycled reply rows.
        headView.setTag("headview");
    }

    /**
     * The bottom bar's share, comment, like and collect views each get their own listener class,
     * plus long-press handling on list rows.
     */
    private void initActionButtons( ) {
        findViewById(R.id.cbcontent_share).setOnClickListener(new PostShareClickListener(this));
        findViewById(R.id.cbcontent_comment).setOnClickListener(new PostBarCommentClickListener(this));
        findViewById(R.id.cbcontent_zan).setOnClickListener(new PostBarLikeClickListener(this));
        findViewById(R.id.cbcontent_collect).setOnClickListener(new PostMoreClickListener(this));
        listView.setOnItemLongClickListener(new PostItemLongClickListener(this));
    }

    /**
     * The argument order must match the placeholders in POST_CONTENT_URL: user id, thread id,
     * sort, load type, filter type, filter value, sid, self-only flag, thread type, thread id,
     * then a fixed page size of 20.
     */
    void loadPosts(int loadType, int sid) {

        String url = String.format(ApiUrls.POST_CONTENT_URL, AppSession.getInstance().getUser().getUserId(),
                headPost.id, sortType, loadType, filterType, filterValue, sid, showSelfOnly,headPost.thread_type,headPost.thread_id, 20);

        AppLogger.error("url====>>>" + url);
        // The callback receives this sid and is expected to pass the response to parsePosts.
        getDataRequest().requestGet(url, new PostCommentLoadCallback(this, sid));
    }

    /**
     * Returns false for empty text or any parse exception, true otherwise; loadType 0 or a
     * self-only load replaces the list, any other type appends to it.
     */
    boolean parsePosts(int loadType, String postString) {
        synchronized (new byte[0]) {
            try {
                if (TextUtils.isEmpty(postString))
                    return false;

                // Clearing happens before parsing, so a response that holds only the main post
                // leaves the reply list empty.
                if (loadType == 0 || showSelfOnly == 1)
                    posts.clear();
                // Reset before the loop so the self-only filter is sent on one request only; the
                // next loadPosts builds its URL with 0.
                showSelfOnly = 0;

                // Records are split on "<~>" and fields on "<^>", escaped because the split
                // pattern is a regex. Fields 0 to 20 are fixed, and fields 21 to 23 (follow flag,
                // thread type, thread id) are each read only when the record contains them.
                String postStrings[] = ToolUtils.splitNonEmpty(postString, "<~>");
                for (int i = 0; i < postStrings.length; i++) {
                    String els[] = ToolUtils.splitNonEmpty(postStrings[i], "<\\^>");

                    // Records with fewer than two fields are skipped. A record with 2 to 20 fields
                    // throws at the first missing index; the inner catch logs it and the post
                    // keeps the fields read so far and is still added.
                    if (els.length >= 2)

                    {
                        ThreadFloor post = new ThreadFloor();
                        try {
                            // lastUserName is set before any other field, so it holds the name of
                            // the last record parsed even if that record then fails.
                            lastUserName = els[7];
                            post.id = ToolUtils.parseInt(els[0]);
                            post.themeName = els[1];
                            post.floorId = ToolUtils.parseInt(els[2]);
                            post.title = els[3];
                            post.content = els[4];
                            post.time = els[5];
                            post.uid = ToolUtils.parseInt(els[6]);
                            post.name = els[7];
                            post.txUrl = els[8];
                            post.likeCount = ToolUtils.parseInt(els[9]);
                            post.commentCount = ToolUtils.parseInt(els[10]);
                            post.picUrl = els[11];
                            post.isLike = els[12].equals("1") ? true : false;


                            post.isEssence = els[13].equals("1") ? true : false;
                            post.isCollect = els[14].equals("1") ? true : false;
                            post.rId = ToolUtils.parseInt(els[15]);
                            post.rName = els[16];
                            post.rTime = els[17];
                            post.rFloorID = ToolUtils.parseInt(els[18]);
                            post.rContent = els[19];
                            post.lordUid = ToolUtils.parseInt(els[20]);

                            // Example: a record of 23 fields sets the follow flag and thread type,
                            // but thread_id stays at its default.
                            if (els.length > 21) {
                                post.isfollow = els[21].equals("1") ? true : false;
                            }
                            if (els.length > 22) {
                                post.thread_type = ToolUtils.parseInt(els[22]);
                            }
                            if (els.length > 23) {
                                post.thread_id = ToolUtils.parseInt(els[23]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // floor 0 is the main post, shown in the list header
                        if (post.floorId == 0) {
                            headPost = post;
                            showHeadPost(post);
                        } else {
                            posts.add(post);
                        }
                    }

                }
                // One notify after the whole loop, so the list redraws once per response rather
                // than per record.
                adapter.notifyDataSetChanged();
                // A sid above 0 means a specific floor was requested; the list jumps to position 2
                // once, and sid is cleared so later loads keep the user's scroll position.
                if (PostContentActivity.this.sid > 0) {
                    listView.setSelection(2);
                    PostContentActivity.this.sid = 0;
                }
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

        }
    }

    /**
     * Binds every header view to the given post and rebinds all header listeners; called for each
     * floor-0 record, so a refresh redraws the header with fresh counts.
     */
    private void showHeadPost(ThreadFloor post) {
        headPost = post;
        ImageLoader3.getInstance().displayImage(post.txUrl, headAvatar, ImageLoaders.getAvatarOptions());


        // Pictures are joined with "<*>". An empty picUrl still splits to one empty element, so
        // imageUrls holds one blank entry, but the layout is hidden below.
        String[] images = post.picUrl.split("<\\*>");
        imageUrls.clear();
        for (int i = 0; i < images.length; i++)
            imageUrls.add(images[i]);
        // All three cells are sized before the count is known, because loadPostImages only toggles
        // visibility.
        sizeImageView(headImage1);
        sizeImageView(headImage2);
        sizeImageView(headImage3);


        if (!TextUtils.isEmpty(post.picUrl)) {
            headImageLayout.setVisibility(View.VISIBLE);
            loadPostImages(images, headImage1, headImage2, headImage3);
        } else {
            headImageLayout.setVisibility(View.GONE);
        }


        headName.setText(post.name);
        headTime.setText(post.time);
        headFrom.setText(post.themeName);
        if (TextUtils.isEmpty(post.content)) {
            headContent.setVisibility(View.GONE);
        } else {
            // Replaces plain setText for the body so rich content is rendered with clickable
            // parts; BR mode is set before rendering.
            RichTextRenderer renderer = new RichTextRenderer(this);
            renderer.setBrMode(true);
            renderer.setClickableRichText(headContent, post.content, 2);
            headContent.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(post.title)) {
            headTitle.setVisibility(View.GONE);
        } else {
            headTitle.setVisibility(View.VISIBLE);
            headTitle.setText(post.title);
        }

        refreshHeadInfo();

        // Listeners are created anew on each call and read headPost and imageUrls, which were just
        // replaced above.
        headAvatar.setOnClickListener(new PostAuthorClickListener(this));

        headZanButton.setOnClickListener(new PostHeadLikeClickListener(this));
        clickArea.setOnClickListener(new PostAvatarClickListener(this));
        headComments.setOnClickListener(new PostMessageClickListener(this));
        headImage1.setOnClickListener(new PostHeadFirstImageClickListener(this));
        headImage2.setOnClickListener(new PostHeadSecondImageClickListener(this));
        headImage3.setOnClickListener(new PostHeadThirdImageClickListener(this));
        editText.setOnClickListener(new PostEditClickListener(this));
        jumpText.setOnClickListener(new PostSourceClickListener(this));

        followLayout.setOnClickListener(new PostRefreshClickListener(this));
    }

    /**
     * Makes a square cell one third of the screen width after 50dp of margins. Example: a
     * 1080px-wide screen at density 3 gives (1080 - 150) / 3 = 310px per side.
     */
    private void sizeImageView(ImageView imageView) {
        // The int cast applies to the difference before dividing, and the division is then integer
        // division, dropping any remainder.
        int screenWidth = (int) (DensityUtils.getScreenWidth(this)
                - DensityUtils.dip2px(this, 50)) / 3;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView
                .getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Shows as many of the three cells as there are URLs and loads each with a no_img fallback.
     */
    private void loadPostImages(String[] images, ImageView image1, ImageView image2, ImageView image3) {
        switch (images.length) {
            case 1:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);

                ImageLoader2.loadImage(PostContentActivity.this, images[0], image1, null, new int[]{R.drawable.no_img});
                break;
            case 2:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.GONE);

                ImageLoader2.loadImage(PostContentActivity.this, images[0], image1, null, new int[]{R.drawable.no_img});
                ImageLoader2.loadImage(PostContentActivity.this, images[1], image2, null, new int[]{R.drawable.no_img});
                break;
            case 3:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(PostContentActivity.this, images[0], image1, null, new int[]{R.drawable.no_img});
                ImageLoader2.loadImage(PostContentActivity.this, images[1], image2, null, new int[]{R.drawable.no_img});
                ImageLoader2.loadImage(PostContentActivity.this, images[2], image3, null, new int[]{R.drawable.no_img});
                break;
            // Four or more URLs show only the first three; the rest are still kept in the caller's
            // list for the viewer.
            default:
                image1.setVisibility(View.VISIBLE);
                image2.setVisibility(View.VISIBLE);
                image3.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(PostContentActivity.this, images[0], image1, null, new int[]{R.drawable.no_img});
                ImageLoader2.loadImage(PostContentActivity.this, images[1], image2, null, new int[]{R.drawable.no_img});
                ImageLoader2.loadImage(PostContentActivity.this, images[2], image3, null, new int[]{R.drawable.no_img});
                break;
        }
    }

    /**
     * Opens the full-screen image viewer at index i of the given list; CLEAR_TOP reuses an
     * existing viewer already on the stack instead of stacking a new one.
     */
    void openImageViewer(int i, ArrayList<String> imgs) {
        Intent intent = new Intent(this, ImageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putStringArrayListExtra("url", imgs);
        intent.putExtra("index", i);
        startActivity(intent);
    }

    /**
     * Redraws the header's counters and flags, and the bottom bar's like and collect icons, from
     * headPost alone, so any change to headPost needs this call to show.
     */
    private void refreshHeadInfo() {
        // A count of 0 or below shows the word "赞" instead of a number, so a like that drops the
        // count to 0 reads as the label.
        if (headPost.likeCount <= 0)
            headZanButton.setText("赞");
        else
            headZanButton.setText("" + headPost.likeCount);
        if (headPost.isLike) {
            headZanButton.setButtonDrawable(R.drawable.ic_liked_2);
            zanImage.setImageResource(R.drawable.ic_liked_2);
        } else {
            headZanButton.setButtonDrawable(R.drawable.ic_like_2);
            zanImage.setImageResource(R.drawable.ic_like_2);
        }
        // Bounds must be set by hand because setCompoundDrawables draws with the drawable's
        // existing bounds; 15dp keeps the icon square next to the text.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_comment);
        drawable.setBounds(0, 0, DensityUtils.dip2px(this, 15),
                DensityUtils.dip2px(this, 15));
        headComments.setCompoundDrawables(drawable, null, null, null);
        if (headPost.commentCount <= 0)
            headComments.setText("评论");
        else
            headComments.setText("" + headPost.commentCount);

        if (headPost.isEssence) {
            essenceText.setVisibility(View.VISIBLE);
        } else {
            essenceText.setVisibility(View.GONE);
        }
        if (headPost.isCollect) {
            collectImage.setImageResource(R.drawable.ic_collected);
        } else {
            collectImage.setImageResource(R.drawable.ic_collect);
        }
        // Type 1 or higher shows the jump link. Type 2 or higher relabels it; for type 1, the edit
        // link appears only when thread_id equals the current user id.
        if (headPost.thread_type >= 1) {
            jumpText.setVisibility(View.VISIBLE);
            if (headPost.thread_type >= 2) {
                jumpText.setText("进入比赛");
            } else if(headPost.thread_id == AppSession.getInstance().getUser().getUserId()) {
                editText.setVisibility(View.VISIBLE);
            }
        }

        // The follow prompt is hidden once the server reports the author as followed.
        if (headPost.isfollow) {
            followLayout.setVisibility(View.GONE);
        } else {
            followLayout.setVisibility(View.VISIBLE);
        }

    }

    /*
     * type 1 主贴，其他为回复
     */
    void toggleLikeRemote(final int type, int tid, final int position, final View v) {
        // Stops when the login prompt is shown, so a logged-out user changes neither the UI nor
        // the server.
        if (DialogUtils.showLoginPrompt(this))
            return;
        AppLogger.error("==" + type + "==" + tid + "==" + position + "==" + AppSession.getInstance().getUser().getUserId());

        // The UI is flipped before the request is sent, so the button reacts at once; the callback
        // gets the same position, type and view.
        applyLikeState(type, position, v);

        String url = String.format(ApiUrls.LIKE_URL, AppSession.getInstance().getUser().getUserId(), type, tid);
        getDataRequest().requestGet(url, new PostLikeCallback(this, position, type, v));
    }

    /**
     * Toggles the like flag and adjusts the count by one. Example: unliked with 4 likes becomes
     * liked with 5; liked with 5 becomes unliked with 4.
     */
    void applyLikeState(int type, int position, View v) {
        AppLogger.error("type====>>>" + type);
        // Type 1 is the main post, updated through headPost and refreshHeadInfo; other types use
        // position as an index into posts, not a ListView position that includes the headers.
        if (type == 1) {
            headPost.isLike = !headPost.isLike;
            if (headPost.isLike)
                headPost.likeCount++;
            else
                headPost.likeCount--;
            refreshHeadInfo();
        } else {
            posts.get(position).isLike = !posts.get(position).isLike;
            if (posts.get(position).isLike)
                posts.get(position).likeCount++;
            else
                posts.get(position).likeCount--;

            // When the tapped button is passed in, it is updated directly so the row changes
            // before the list redraws.
            if (v != null) {
                RadioButton rbZan = (RadioButton) v;
                updateLikeButton(posts.get(position).isLike, posts.get(position).likeCount, rbZan);
            }
        }
        // Notifying the adapter also redraws rows whose buttons were not passed in.
        adapter.notifyDataSetChanged();
    }

    /**
     * Same label rule as the header: 0 or fewer likes shows the word, otherwise the number.
     */
    private void updateLikeButton(boolean isLike, int likeCount, RadioButton rbZan) {
        if (likeCount <= 0)
            rbZan.setText("赞");
        else
            rbZan.setText("" + likeCount);
        if (isLike) {
            rbZan.setButtonDrawable(R.drawable.ic_liked_2);
        } else {
            rbZan.setButtonDrawable(R.drawable.ic_like_2);
        }
    }

    /**
     * Sends the collect request for the main post with type 1, behind a progress dialog that the
     * callback is left to close.
     */
    final void submitPost() {
        if (DialogUtils.showLoginPrompt(this))
            return;

        // Placeholders are user id, type 1, then the thread id.
        String url = String.format(ApiUrls.COLLECT_URL, AppSession.getInstance()
                .getUser().getUserId(), 1, headPost.id);

        DialogUtils.showProgress(this, "正在提交，请稍后...");

        getDataRequest().requestGet(url, new PostCollectCallback(this));
    }

    /**
     * Sends the follow request for the main post's author; the author uid comes first in the URL
     * and the current user id second.
     */
    final void requestAuthorInfo() {
        if (DialogUtils.showLoginPrompt(this))
            return;

        DialogUtils.showProgress(this, "请求中，请稍后...");
        String url = String.format(ApiUrls.FOLLOW_URL, headPost.uid, AppSession.getInstance().getUser().getUserId());

        getDataRequest().requestGet(url, new PostFollowCallback(this));
    }

    /**
     * Opens the reply editor for thread tid and floor fid. A null hostName becomes an empty string
     * so the extra is never null; the user must be logged in and must have a bound phone, or
     * nothing opens.
     */
    void openEditComment(int tid, int fid, String hostName) {
        if (hostName == null)
            hostName = "";
        if (DialogUtils.showLoginPrompt(this))
            return;

        if (BindPhoneDialog.showIfUnbound(this))
            return;

        Intent intent = new Intent(this, EditCommentActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("fid", fid);
        intent.putExtra("host_name", hostName);
        intent.putExtra("headline", fromHeadline);
        intent.putExtra("thread_type", headPost.thread_type);
        intent.putExtra("thread_id", headPost.thread_id);
        // Request code 256 starts the editor; onActivityResult reacts to result code 257 without
        // checking which request returned.
        startActivityForResult(intent, 256);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a reply is posted the floors are reloaded with the refresh type and no jump
        // target.
        if (resultCode == 257) {
            sid = 0;
            loadPosts(refreshPage, sid);
        }
    }

    /**
     * Binds reply floors from posts to rows; the main post is not part of this adapter.
     */
    class PostAdapter extends BaseAdapter {
        final PostContentActivity activity = PostContentActivity.this;

        /**
         * Reassigned at the start of every getView call, so it only ever refers to the row being
         * bound.
         */
        private ViewHolder holder;

        private PostAdapter() {
        }

        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int position) {
            return posts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through convertView. Each view is rebound on every call, and each
         * listener is created anew so it captures this row's current post and position rather than
         * those of a reused row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ThreadFloor post = posts.get(position);

            // A new row builds its holder once, including one RichTextRenderer per row that later
            // binds reuse.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(PostContentActivity.this)
                        .inflate(R.layout.item_post_content, null);
                holder.avatar = (ImageView) convertView
                        .findViewById(R.id.cbcomm_tx);
                holder.clickArea = convertView.findViewById(R.id.click_area);
                holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.cbposts_img);
                holder.image1 = (ImageView) convertView
                        .findViewById(R.id.cbposts_img1);
                holder.image2 = (ImageView) convertView
                        .findViewById(R.id.cbposts_img2);
                holder.image3 = (ImageView) convertView
                        .findViewById(R.id.cbposts_img3);
                holder.name = (TextView) convertView
                        .findViewById(R.id.cbcomm_name);
                holder.time = (TextView) convertView
                        .findViewById(R.id.cbcomm_time);
                holder.louzhu = (TextView) convertView
                        .findViewById(R.id.cbcomm_louzhu);
                holder.content = (TextView) convertView
                        .findViewById(R.id.cbcomm_content);

                holder.floor = (TextView) convertView
                        .findViewById(R.id.cbcomm_floor);
                holder.comments = (TextView) convertView
                        .findViewById(R.id.cbcomm_comments);
                holder.yName = (TextView) convertView
                        .findViewById(R.id.cbcomm_yname);
                holder.yTime = (TextView) convertView
                        .findViewById(R.id.cbcomm_ytime);
                holder.yContent = (TextView) convertView
                        .findViewById(R.id.cbcomm_ycontent);
                holder.yFloor = (TextView) convertView
                        .findViewById(R.id.cbcomm_yfloor);
                holder.zan = (RadioButton) convertView
                        .findViewById(R.id.cbposts_zan);

                holder.response = (RelativeLayout) convertView
                        .findViewById(R.id.cbcomm_response);
                holder.renderer = new RichTextRenderer(PostContentActivity.this);

                // The holder is stored as the row's tag so a recycled row can skip the lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Bounds are set for the same reason as in refreshHeadInfo, because
            // setCompoundDrawables uses them as given.
            Drawable drawable = getResources().getDrawable(
                    R.drawable.ic_comment);
            drawable.setBounds(0, 0, DensityUtils.dip2px(PostContentActivity.this, 15),
                    DensityUtils.dip2px(PostContentActivity.this, 15));
            holder.comments.setCompoundDrawables(drawable, null, null, null);

            ImageLoader3.getInstance().displayImage(post.txUrl,holder.avatar, ImageLoaders.getAvatarOptions());

            holder.name.setText(post.name);
            holder.time.setText(post.time);
            holder.renderer.setBrMode(true);
            if (TextUtils.isEmpty(post.content)) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.renderer.setClickableRichText(holder.content,post.content,2);
                holder.content.setVisibility(View.VISIBLE);
            }


            // Cells are resized on every bind because a recycled row may come from a different
            // screen state.
            sizeImageView(holder.image1);
            sizeImageView(holder.image2);
            sizeImageView(holder.image3);

            // A fresh list per row, so each row's image listeners open only that floor's pictures.
            final ArrayList<String> images = new ArrayList<String>();
            String[] vals = post.picUrl.split("<\\*>");
            images.clear();
            for (int i = 0; i < vals.length; i++)
                images.add(vals[i]);


            // Checked on the raw field, since an empty picUrl still yields one blank element from
            // split.
            if (!TextUtils.isEmpty(post.picUrl)) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                loadPostImages(vals, holder.image1, holder.image2, holder.image3);
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }


            // Marks floors written by the thread owner by comparing the floor's uid with the
            // lordUid from its record.
            if (post.uid == post.lordUid)
                holder.louzhu.setVisibility(View.VISIBLE);
            else
                holder.louzhu.setVisibility(View.GONE);
            holder.floor.setText(post.floorId + "楼");

            // A quoted reply block is shown only when the floor replies to another floor with a
            // positive floor number.
            if (post.rFloorID > 0) {
                holder.response.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(post.rContent)) {
                    holder.yContent.setVisibility(View.GONE);
                } else {
                    holder.renderer.setClickableRichText(holder.yContent, post.rContent, 2);
                    holder.yContent.setVisibility(View.VISIBLE);
                }

                holder.yName.setText(post.rName);
                holder.yTime.setText(post.rTime);
                holder.yFloor.setText(post.rFloorID + "楼");
                holder.yFloor
                        .setOnClickListener(new PostReplyItemClickListener(this, post));
            } else {
                holder.response.setVisibility(View.GONE);
            }

            // The position passed to these listeners indexes posts directly.
            holder.comments.setOnClickListener(new PostReplyMessageClickListener(this, position, post));

            updateLikeButton(post.isLike, post.likeCount, holder.zan);
            holder.zan.setOnClickListener(new PostReplyRewardClickListener(this, post, position));
            // All three cells get listeners, even hidden ones, each bound to this row's image
            // list.
            holder.image1.setOnClickListener(new PostFloorFirstImageClickListener(this, images));
            holder.image2.setOnClickListener(new PostFloorSecondImageClickListener(this, images));
            holder.image3.setOnClickListener(new PostFloorThirdImageClickListener(this, images));
            holder.clickArea.setOnClickListener(new PostFloorAuthorClickListener(this, position));
            holder.avatar.setOnClickListener(new PostCommentAuthorClickListener(this, position));
            return convertView;
        }

        /**
         * Holds the views of one reply row, plus the renderer used for both the body and the
         * quoted text.
         */
        private class ViewHolder {
            ImageView avatar, image1, image2, image3;
            LinearLayout imageLayout;
            TextView name, time, louzhu, content,
                    floor, comments, yName, yTime, yContent, yFloor;
            RelativeLayout response;
            RichTextRenderer renderer;
            RadioButton zan;
            View clickArea;
        }
    }

    /**
     * Handles the list's pull gestures; both paths go through loadPosts with the current sort and
     * filter fields.
     */
    private class LoadListener implements XListView.IXListViewListener {

        /**
         * Refresh sends the refresh type with sid 0, so parsePosts does not jump after reloading.
         */
        @Override
        public void onRefresh() {
            loadPosts(refreshPage, 0);
        }

        /**
         * Load-more sends the id of the last loaded floor in the sid slot, so the server can
         * continue after it. Example: a last floor id of 1234 is sent as 1234; an empty list sends
         * 0.
         */
        @Override
        public void onLoadMore() {
            String topid = "0";
            if (posts != null && posts.size() > 0)
                topid = posts.getLast().id + "";
            loadPosts(loadMoreType, ToolUtils.parseInt(topid));
        }
    }

}
