/*
 * Shows a live room's interaction messages in a pull-to-refresh list, fetching pages from the
 * server and merging them into one list kept newest-first. onCreate builds the views and the
 * adapter, attaches refresh and load-more listeners that share one Handler, and starts the first
 * request. requestParams is shared state: resetRequestParams, prepareNewerRequest and
 * prepareOlderRequest set its offset and the sign of its count, and parseLiveMessages reads that
 * sign to decide whether records go to the front or the back. Parsing runs under lock and moves
 * newestId and oldestId, which later prepare calls use as paging offsets. Sending uses the host
 * activity's input box and sendMessage, which passes the current newest id along with the text.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldanix.action.FaceUtils;
import com.soldanix.action.RichTextRenderer;
import com.soldanix.core.AppSession;
import com.soldanix.live.livebg.BooleanListener;
import com.soldanix.model.DataParameter;
import com.soldanix.model.TeacherProfile;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.application.BaseActivity;
import com.soldanix.simulatetrade.application.BaseFragment;
import com.soldanix.simulatetrade.application.MyApplication;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.DensityUtils;
import com.soldanix.simulatetrade.utils.ImageLoader2;
import com.soldanix.simulatetrade.utils.SpecialCharFilter;
import com.soldanix.simulatetrade.utils.ToolUtils;
import com.soldanix.widget.MyEditText;
import com.soldanix.widget.RecyclerDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

public class LiveOnlineFragment extends BaseFragment {
    /**
     * Used as the size of every page; the sign of RequestCount, not its size, tells the parser
     * which direction a page goes.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Both parsers hold this lock, so their merges into messages and their updates to newestId and
     * oldestId never interleave.
     */
    protected final Object lock = new Object();
    PopupWindow popupWindow;
    private RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView statusText;
    MyAdapter adapter;
    MyEditText inputBox;
    private Button sendButton;
    private RichTextRenderer replyFormatter;
    /**
     * 上拉刷新下拉加载更多参数
     */
    private DataParameter requestParams = new DataParameter(0, PAGE_SIZE, 0);
    /**
     * Stays 0 until onResume reads the signed-in user, and sendMessage sends whatever value it
     * holds at that moment.
     */
    private int userId = 0;//获取用户id
    BooleanListener liveBackground;
    /**
     * 直播间信息
     */
    TeacherProfile liveInfo;
    /**
     * 数据正在加载时显示的布局
     */
    private View loadingView;
    /**
     * 数据列表
     */
    LinkedList<LiveMessage> messages = new LinkedList<>();
    /**
     * -1 means no id has been seen yet; the parsers then take the first id directly instead of
     * combining it with Math.max or Math.min.
     */
    private int newestId = -1;//当前最新的MsgId
    private int oldestId = -1;//当前最旧的MsgId
    RichTextRenderer contentFormatter;
    private ImageView icon;
    private View rootView;

    /**
     * Returns the view built in onCreate; the fragment lifecycle runs onCreate first, so rootView
     * is already set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room must be known before the first request, because requestMessages formats its lid
        // into the URL.
        liveInfo = ((MyApplication) this.getActivity().getApplication()).getRoom();
        initData();
        initViews();
        // Needs both the adapter created in initData and the RecyclerView found in initViews.
        recyclerView.setAdapter(adapter);
        //设置上拉刷新下拉加载更多监听
        Handler handler = new Handler();
        // One Handler, created on the thread running onCreate, is shared by the refresh and
        // load-more listeners.
        refreshLayout.setOnRefreshListener(new LiveOnlineRefreshListener(this, handler));
        refreshLayout.setOnLoadMoreListener(new LiveOnlineLoadListener(this, handler));
        // The first request uses the reset parameters (offset 0, count -20), which
        // parseLiveMessages treats as a newer page.
        requestMessages();

        // Looked up only after initViews has set rootView; the loading view stays visible until
        // onLoadFinished hides it.
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);

        // Message bodies and quoted replies each get their own renderer, at sizes 16 and 15.
        contentFormatter = new RichTextRenderer(hostActivity);
        contentFormatter.setTextSize(16);

        replyFormatter = new RichTextRenderer(hostActivity);
        replyFormatter.setTextSize(15);
    }

    /**
     * The stored listener is told false in onPause; it may stay null, which onPause checks for.
     */
    public void setLiveBackground(BooleanListener bg) {
        liveBackground = bg;
    }

    /**
     * Binds rows straight from messages in list order, so position 0 is the newest message.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        final LiveOnlineFragment fragment = LiveOnlineFragment.this;
        @Override
        public int getItemCount() {
            return messages.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.hd_time)
            TextView tvTime;
            @Bind(R.id.hd_name)
            TextView tvName;
            @Bind(R.id.hd_con)
            TextView tvCon;
            @Bind(R.id.hd_ycontent)
            TextView tvyCon;
            @Bind(R.id.hd_liver)
            TextView tvLiver;
            @Bind(R.id.hd_tx)
            ImageView iv;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the six @Bind fields from itemView; they are null until this call runs.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyAdapter.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_hudong, parent, false));
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            LiveMessage message = messages.get(position);
            holder.tvTime.setText(message.time);
            holder.tvName.setText(message.name);

            // Shows the host marker only when the sender id equals the room's uid.
            if (message.userId == liveInfo.uid) {
                holder.tvLiver.setVisibility(View.VISIBLE);
            } else {
                holder.tvLiver.setVisibility(View.GONE);
            }

            // Rendering errors are only printed, so one bad message body still leaves the rest of
            // the row bound.
            try {
                contentFormatter.setClickableRichText(holder.tvCon, message.content, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The quoted line reads name, full-width colon, content; it is hidden when
            // replyContent is null or empty, even if replyToName is set.
            String ycon = message.replyToName + "：" + message.replyContent;
            if (TextUtils.isEmpty(message.replyContent)) {
                holder.tvyCon.setVisibility(View.GONE);
            } else {
                holder.tvyCon.setVisibility(View.VISIBLE);

                replyFormatter.setPlainRichText(holder.tvyCon, ycon, 1);
            }

            ImageLoader2.loadImage(message.avatarUrl, holder.iv, null, new int[]{R.drawable.default_tx});

            // Each rebind replaces the row's click listener with one that holds the current
            // position.
            holder.itemView.setOnClickListener(new LiveOnlineExpandClickListener(this, holder, position));
        }
    }

    /**
     * 实例化视图
     */
    private void initViews() {
        // Later lookups of the fragment's own views, including the loading view in onCreate, all
        // go through this rootView.
        rootView = inflateView(R.layout.fragment_live_online);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_live_online);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_live_online_refreshLayout);
        statusText = (TextView) rootView.findViewById(R.id.kc);

        // Vertical and not reversed, so index 0 of messages, the newest, is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerDecoration(hostActivity, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host is LiveRoomTabActivity; the input box and send button belong to that
        // activity, not to this fragment's layout.
        LiveRoomTabActivity liveRoomTabActivity = (LiveRoomTabActivity) getContext();
        inputBox = liveRoomTabActivity.metLiveRoomInputBox;
        sendButton = liveRoomTabActivity.btLiveRoomSend;

        bindInputBox();
    }

    private void bindInputBox() {
        // Does nothing unless the host supplied both views.
        if (inputBox != null && sendButton != null) {
            // 特殊字符过滤与长度限制
            inputBox.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(500)});

            inputBox.setOnTouchListener(new LiveOnlineTouchListener(this));
            sendButton.setOnClickListener(new LiveOnlineSendClickListener(this));
        }
    }

    /**
     * Shows the face panel for inputBox in a dialog; nothing happens before onActivityCreated has
     * set inputBox.
     */
    protected void showInputDialog() {
        if (inputBox != null) {
            Dialog inputDialog = new Dialog(getContext(), R.style.AlertDialogStyle);
            View inputPanel = FaceUtils.showFacePanel(getActivity(), inputBox, 1);
            inputDialog.setContentView(inputPanel);
            inputDialog.show();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (messages == null) {
            messages = new LinkedList<>();
        }
        if (requestParams == null) {
            requestParams = new DataParameter(0, PAGE_SIZE, 0);
        }
        // Creates a new adapter on each call; it reads messages and liveInfo from this fragment
        // each time a row is bound.
        adapter = new MyAdapter();
        resetRequestParams();
    }

    /**
     * Loads messages newer than newestId, or the first page when the list is empty.
     */
    final void refresh() {
        prepareNewerRequest();
        requestMessages();
    }

    /**
     * Offset 0 with a negative count asks for the latest page; parseLiveMessages reads this pair
     * as a newer page.
     */
    private void resetRequestParams() {
        requestParams.RequestOffset = 0;
        requestParams.RequestCount = -PAGE_SIZE;
    }

    /**
     * Example: with newestId 57 this sets offset 57 and count 20, a forward page after 57. With an
     * empty list it falls back to the first-page request, since there is nothing to page from.
     */
    final void prepareNewerRequest() {
        if (messages.size() == 0) {
            resetRequestParams();
        } else {
            requestParams.RequestOffset = newestId;
            requestParams.RequestCount = PAGE_SIZE;
        }
    }

    /**
     * Example: with oldestId 12 this sets offset 12 and count -20; a negative count with a
     * non-zero offset makes the parser append the records at the end.
     */
    final void prepareOlderRequest() {
        if (messages.size() == 0) {
            resetRequestParams();
        } else {
            requestParams.RequestOffset = oldestId;
            requestParams.RequestCount = -PAGE_SIZE;
        }
    }

    /**
     * 获取直播互动信息
     */
    final void requestMessages() {
        // The offset and signed count are sent as the last prepare or reset call left them; the
        // callback is given this fragment.
        String url = String.format(ApiUrls.bo, liveInfo.lid, requestParams.RequestOffset, requestParams.RequestCount);
        ((BaseActivity) hostActivity).getDataRequest().request(url, new LiveOnlineMessageCallback(this));
    }

    /**
     * 解析处理直播间互动数据，并存储在集合中
     */
    boolean parseLiveMessages(String str) {
        // Response format: records separated by "<|>", fields by "<^>"; record 0 is a header whose
        // field 0 is the server's message count and field 2 the returned count. Example:
        // "200<^>x<^>2<|>r1<|>r2" carries two records after the header.
        synchronized (lock) {
            try {
                // Null, blank, "-100" and "-1" responses return false without touching the list or
                // the ids.
                if (str == null || str.trim().equals("")) return false;
                if (str.equals("-100") || str.equals("-1")) return false;
                String[] allMessages = str.split("<\\|>");
                String[] pageInfo = allMessages[0].split("<\\^>");
                // Must be read before the header overwrites RequestCount below. First-page
                // requests (offset 0, count below 0) and forward requests (count above 0) count as
                // newer.
                boolean isRequestNewer = (requestParams.RequestOffset == 0 && requestParams.RequestCount < 0) || requestParams.RequestCount > 0;
                AppLogger.debug(requestParams.toString() + "            " + isRequestNewer);
                try {
                    // RequestCount now holds the server's returned count; the next prepare or
                    // reset call sets it again before another request.
                    requestParams.ServerMsgCount = ToolUtils.parseInt(pageInfo[0]);
                    requestParams.RequestCount = ToolUtils.parseInt(pageInfo[2]);
                } catch (NumberFormatException e) {
                    requestParams.ServerMsgCount = 0;
                    requestParams.RequestCount = 0;
                    return false;
                }
                AppLogger.debug(requestParams.toString());

                // A returned count of 0 ends the parse with false, before any id or list change.
                if (requestParams.RequestCount == 0) {
                    return false;
                }
                String[] messageStr;
                if (isRequestNewer) {
                    // Records are expected in ascending msgId order. The first one updates
                    // oldestId and the last updates newestId. A single record updates both.
                    for (int i = 1; i < allMessages.length; i++) {
                        messageStr = allMessages[i].split("<\\^>");
                        // Parsed before the content filter, so the ids of skipped records still
                        // move oldestId and newestId.
                        int messageId = ToolUtils.parseInt(messageStr[0]);
                        if (i == 1) {
                            if (oldestId == -1) {
                                oldestId = messageId;
                            } else {
                                oldestId = Math.min(messageId, oldestId);
                            }
                        }
                        if (i == allMessages.length - 1) {
                            if (newestId == -1) {
                                newestId = messageId;
                            } else {
                                newestId = Math.max(messageId, newestId);
                            }
                        }
                        // Records whose content equals either marker string are skipped unless
                        // their id field is the literal "0". At least four fields are needed here;
                        // fewer make the outer catch return false, with earlier records kept.
                        if (!(messageStr[3].equals("违规发言已屏蔽") || messageStr[3].equals("-")) || messageStr[0].equals("0")) {
                            LiveMessage message = new LiveMessage();
                            // Failures here are swallowed: fields set before the failing index
                            // keep their values, later ones keep the LiveMessage defaults.
                            // String.split drops trailing empty fields, so a record ending in two
                            // empty fields stops at index 8, leaving replyContent "" and flag 0.
                            try {
                                message.msgId = ToolUtils.parseInt(messageStr[0]);
                                message.roomId = ToolUtils.parseInt(messageStr[1]);
                                message.name = messageStr[2];
                                message.content = messageStr[3];
                                message.time = messageStr[4];
                                message.userId = ToolUtils.parseInt(messageStr[5]);
                                message.avatarUrl = messageStr[6];
                                message.replyToName = messageStr[7];
                                message.replyContent = messageStr[8];
                                message.flag = ToolUtils.parseInt(messageStr[9]);
                            } catch (Exception e) {
                            }
                            // Only ids above the current head are added at the front, so the list
                            // stays newest-first and repeats are dropped. Example: with head 30,
                            // records 31, 32, 30 give 32, 31, 30, and so on, with the second 30
                            // skipped.
                            if (messages.size() != 0) {
                                LiveMessage msg = messages.getFirst();
                                if (msg != null) {
                                    if (message.msgId > msg.msgId) {
                                        messages.addFirst(message);
                                    }
                                } else {
                                    messages.addFirst(message);
                                }
                            } else {
                                messages.addFirst(message);
                            }
                        }
                    }
                } else {
                    //add in reverse order
                    for (int i = allMessages.length - 1; i >= 1; i--) {
                        messageStr = allMessages[i].split("<\\^>");
                        int messageId = ToolUtils.parseInt(messageStr[0]);
                        // Because of the else-if, a one-record page in this branch updates only
                        // oldestId, unlike the newer branch.
                        if (i == 1) {
                            if (oldestId == -1) {
                                oldestId = messageId;
                            } else {
                                oldestId = Math.min(messageId, oldestId);
                            }
                        } else if (i == allMessages.length - 1) {
                            if (newestId == -1) {
                                newestId = messageId;
                            } else {
                                newestId = Math.max(messageId, newestId);
                            }
                        }
                        if (!(messageStr[3].equals("违规发言已屏蔽") || messageStr[3].equals("-")) || messageStr[0].equals("0")) {
                            LiveMessage message = new LiveMessage();
                            try {
                                message.msgId = ToolUtils.parseInt(messageStr[0]);
                                message.roomId = ToolUtils.parseInt(messageStr[1]);
                                message.name = messageStr[2];
                                message.content = messageStr[3];
                                message.time = messageStr[4];
                                message.userId = ToolUtils.parseInt(messageStr[5]);
                                message.avatarUrl = messageStr[6];
                                message.replyToName = messageStr[7];
                                message.replyContent = messageStr[8];
                                message.flag = ToolUtils.parseInt(messageStr[9]);
                            } catch (Exception e) {
                            }
                            // Walking from the last record down, each id must be below the current
                            // tail to be appended, keeping the list descending. Example: with tail
                            // 12, records 9, 10, 11 are visited as 11, 10, 9 and appended in that
                            // order.
                            if (messages.size() != 0) {
                                LiveMessage msg = messages.getLast();
                                if (msg != null) {
                                    if (message.msgId < msg.msgId) {
                                        messages.addLast(message);
                                    }
                                } else {
                                    messages.addLast(message);
                                }
                            } else {
                                messages.addLast(message);
                            }
                        }
                    }
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * A variant parser for "<~>"-separated records that reads only six fields: msgId, roomId,
     * name, content, time, userId. The caller gives the direction instead of it being read from
     * requestParams, and record 0 is skipped unread. It returns true whenever no exception
     * escapes, even if nothing was added.
     */
    private boolean parseMessages(String str, boolean isRequestNewer) {
        synchronized (lock) {
            boolean hasNew = false;
            try {
                String[] allMessages = str.split("<~>");

                String[] messageStr;
                if (isRequestNewer) {
                    for (int i = 1; i < allMessages.length; i++) {
                        messageStr = allMessages[i].split("<\\^>");
                        int messageId = ToolUtils.parseInt(messageStr[0]);
                        if (i == 1) {
                            if (oldestId == -1) {
                                oldestId = messageId;
                            } else {
                                oldestId = Math.min(messageId, oldestId);
                            }
                        } else if (i == allMessages.length - 1) {
                            if (newestId == -1) {
                                newestId = messageId;
                            } else {
                                newestId = Math.max(messageId, newestId);
                            }
                        }
                        if (!(messageStr[3].equals("违规发言已屏蔽") || messageStr[3].equals("-")) || messageStr[0].equals("0")) {
                            LiveMessage message = new LiveMessage();
                            // If either id fails to parse, both msgId and roomId fall back to 0.
                            try {
                                message.msgId = ToolUtils.parseInt(messageStr[0]);
                                message.roomId = ToolUtils.parseInt(messageStr[1]);
                            } catch (Exception e) {
                                message.msgId = 0;
                                message.roomId = 0;
                            }
                            message.name = messageStr[2];
                            message.content = messageStr[3];
                            message.time = messageStr[4];
                            // userId is parsed outside the try, so a missing sixth field, or a
                            // parse that throws, escapes to the outer catch and the method returns
                            // false.
                            message.userId = ToolUtils.parseInt(messageStr[5]);
                            if (messages.size() != 0) {
                                LiveMessage msg = messages.getFirst();
                                if (msg != null) {
                                    if (message.msgId > msg.msgId) {
                                        messages.addFirst(message);
                                    }
                                } else {
                                    messages.addFirst(message);
                                }
                            } else {
                                messages.addFirst(message);
                            }
                        }
                    }
                } else {
                    //add in reverse order
                    for (int i = allMessages.length - 1; i >= 1; i--) {
                        messageStr = allMessages[i].split("<\\^>");
                        int messageId = ToolUtils.parseInt(messageStr[0]);
                        if (i == 1) {
                            if (oldestId == -1) {
                                oldestId = messageId;
                            } else {
                                oldestId = Math.min(messageId, oldestId);
                            }
                        } else if (i == allMessages.length - 1) {
                            if (newestId == -1) {
                                newestId = messageId;
                            } else {
                                newestId = Math.max(messageId, newestId);
                            }
                        }
                        if (!(messageStr[3].equals("违规发言已屏蔽") || messageStr[3].equals("-")) || messageStr[0].equals("0")) {
                            LiveMessage message = new LiveMessage();
                            try {
                                message.msgId = ToolUtils.parseInt(messageStr[0]);
                                message.roomId = ToolUtils.parseInt(messageStr[1]);
                            } catch (Exception e) {
                                message.msgId = 0;
                                message.roomId = 0;
                            }
                            message.name = messageStr[2];
                            message.content = messageStr[3];
                            message.time = messageStr[4];
                            message.userId = ToolUtils.parseInt(messageStr[5]);
                            if (messages.size() != 0) {
                                LiveMessage msg = messages.getLast();
                                if (msg != null) {
                                    if (message.msgId < msg.msgId) {
                                        messages.addLast(message);
                                    }
                                } else {
                                    messages.addLast(message);
                                }
                            } else {
                                messages.addLast(message);
                            }
                        }
                    }
                }
                hasNew = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return hasNew;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is told false each time the fragment pauses.
        if (null != liveBackground) {
            liveBackground.onChanged(false);
        }
    }

    /**
     * Anchored on the tapped row; the popup offers reply and copy actions for the message at
     * position.
     */
    void showReplyPopup(View v, int position) {
        try {
            final LiveMessage selected = messages.get(position);
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_hudong, null);
            popupWindow = new PopupWindow(getContext());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            // Left non-focusable, so the popup does not take input focus from the window.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(contentView);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            contentView.findViewById(R.id.pop_huifu).setOnClickListener(new LiveOnlineHuiFuClickListener(this, selected));
            contentView.findViewById(R.id.pop_copy).setOnClickListener(new LiveOnlineCopyClickListener(this, selected));
            // Shifts the popup right by half the row width and up by the row height plus 45dp.
            // Example: for a 600x100 px row where 45dp is 90 px, x is 300 and y is -190, so the
            // popup's top sits 90 px above the row's top.
            int xOffset = v.getWidth();
            int yOffset = v.getHeight() + DensityUtils.dip2px(getContext(), 45.0F);
            popupWindow.showAsDropDown(v, xOffset / 2, -1 * yOffset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void sendMessage(String msg) {
        try {
            // UTF-8 is always available, so the catch only satisfies the checked exception; if it
            // ever ran, the unencoded text would be sent.
            msg = URLEncoder.encode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String Url;
        int newMsgId = -1;
        try {
            // The newest id is sent with the text; an empty list makes getFirst throw and leaves
            // -1.
            newMsgId = messages.getFirst().msgId;
        } catch (Exception e) {
        }
        Url = String.format(ApiUrls.bp, userId, "pwd", liveInfo.lid, msg, newMsgId, 0);
        ((BaseActivity) getContext()).getDataRequest().request(Url, new LiveOnlineAuthCallback(this));
    }

    /**
     * Ends both the refresh and the load-more animation, since either one may have started the
     * load.
     */
    final void onLoadFinished() {
        loadingView.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onResume() {
        // Read again on every resume, so the values used by later sends and binds reflect the
        // current user and room.
        userId = AppSession.getInstance().getUser().getUserId();
        liveInfo = ((MyApplication) getActivity().getApplication()).getRoom();
        // Only the text depends on liveState; the status view is shown or hidden only in
        // onActivityResult.
        if (liveInfo.liveState == 0) {
            statusText.setText("亲，播主未开直播，无法互动哦！");
        }else {
            statusText.setText("暂无互动数据");
        }
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a response under the "res" extra, which is merged as a newer
        // page.
        if (resultCode == 100) {
            // Sets the direction before parsing, because parseLiveMessages reads it from
            // requestParams.
            prepareNewerRequest();
            parseLiveMessages(data.getStringExtra("res"));
            adapter.notifyDataSetChanged();
            // An empty list shows the status text and turns off load-more; otherwise load-more
            // also stops once the oldest message has id 0.
            if (messages.size() == 0) {
                statusText.setVisibility(View.VISIBLE);
                refreshLayout.setEnableLoadMore(false);
            }else {
                statusText.setVisibility(View.GONE);
                if (messages.getLast().msgId == 0) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }
        }
    }

    /**
     * Holds one parsed record; the defaults keep text fields non-null and numbers at 0 when
     * parsing stops early.
     */
    class LiveMessage {
        int msgId = 0;
        int userId = 0;
        int roomId = 0;
        int flag = 0;
        String name = "";
        String content = "";
        String time = "";
        String avatarUrl = "";
        String replyToName = "";
        String replyContent = "";

        private LiveMessage() {
        }
    }
}
