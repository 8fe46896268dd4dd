/*
 * Shows a live room's interaction list: a pull-to-refresh list of chat rows, a text box capped at
 * 500 characters, an emoji panel and a send button. Setup reads the room from the application
 * object, builds the adapter, wires the listener classes and sends the first list request, whose
 * reply goes to LiveHudongResponseCallback. requestParams holds the offset and signed count for
 * the next request; resetRequestParams, loadPrevious or loadNewer sets it before requestData, and
 * parseResponse reads it again to choose whether new rows go to the head or the tail of messages.
 * messages is the shared list the adapter draws, showPopup indexes into and sendMessage reads its
 * head id from.
 */
package com.soldanix.live;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.soldanix.widget.XListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;

public class LiveHudongFragment extends BaseFragment {
    /**
     * Rows per page; one direction sends it as a positive count, the other as a negative count.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Holds the most recently shown reply/copy popup; every showPopup call replaces it with a new
     * window.
     */
    PopupWindow popupWindow;
    private View rootView, loadingView;
    XListView listView;
    TextView emptyText;
    MyEditText inputEdit;
    BooleanListener liveBg;
    TeacherProfile roomInfo;
    /**
     * The (0, 20, 0) start is overwritten by initData, which resets it to offset 0 and count -20
     * before the first request; parseResponse later replaces RequestCount and ServerMsgCount with
     * the reply's header values.
     */
    private DataParameter requestParams = new DataParameter(0, PAGE_SIZE, 0);
    /**
     * Stays 0 until onResume copies the session user's id; sendMessage puts it in the send URL.
     */
    private int userId = 0;
    private long lastRequestTime = 0;
    HudongAdapter adapter;
    /**
     * Both parse methods hold this lock while they change messages, topId and bottomId.
     */
    protected final Object dataLock = new Object();
    /**
     * Ids strictly descend from head to tail: rows are only added at the head when larger than the
     * head id and only at the tail when smaller than the tail id.
     */
    LinkedList<Message2> messages = new LinkedList<Message2>();
    /**
     * Both are -1 until a row is parsed; afterwards topId only moves down and bottomId only moves
     * up, because every later assignment keeps the min or max.
     */
    private int bottomId = -1, topId = -1;
    RichTextRenderer chatHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflateView(R.layout.xlistview_edt);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The room must be read before requestData, which puts roomInfo.lid in the list URL.
        roomInfo = ((MyApplication) getActivity().getApplication()).getRoom();
        // initData creates the adapter, so it must run before setAdapter below.
        initData();
        initViews();
        listView.setAdapter(adapter);
        Handler mHandler = new Handler();
        // new Handler() binds to the looper of the thread running onActivityCreated, and the
        // refresh listener gets that handler.
        listView.setXListViewListener(new LiveHudongRefreshListener(this, mHandler));
        listView.setOnItemClickListener(new LiveHudongItemClickListener(this));
        // The first request goes out with offset 0 and count -20, which parseResponse treats as
        // the head-insert branch.
        requestData();
        loadingView = rootView.findViewById(R.id.loading);
        loadingView.setVisibility(View.VISIBLE);
        // The adapter's getView renders message content through chatHelper.
        chatHelper = new RichTextRenderer(hostActivity);
    }

    public void setLiveBg(BooleanListener liveBg2) {
        // Stored for onPause, which tells it false; it may stay null if never set.
        liveBg = liveBg2;
    }

    /**
     * 弹出回复复制框
     */
    void showPopup(View view, int position) {
        // position indexes messages directly; an out-of-range position or any other failure is
        // caught and only printed, so no popup appears.
        try {
            final Message2 info = messages.get(position);
            View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_hudong, null);
            popupWindow = new PopupWindow(getActivity());
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(false);
            popupWindow.setContentView(popupView);
            // A background drawable is set so the outside-touchable popup can be dismissed by
            // touching outside it.
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
            popupView.findViewById(R.id.pop_huifu).setOnClickListener(new LiveHudongReplyClickListener(this, info));
            popupView.findViewById(R.id.pop_copy).setOnClickListener(new LiveHudongCopyClickListener(this, info));
            // The anchor view's own width, not the screen's, despite the name.
            final int screenWidth = view.getWidth();
            final int x = screenWidth / 2;
            // Example: an anchor 720 px wide and 120 px tall at density 2 gives x = 360 and y =
            // 120 + 90 = 210, so the offset -210 places the popup 90 px above the anchor's top,
            // starting at its horizontal middle.
            final int y = view.getHeight() + DensityUtils.dip2px(getActivity(), 45.0F);
            popupWindow.showAsDropDown(view, x, y * -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        listView = (XListView) rootView.findViewById(R.id.jl_lv);
        emptyText = (TextView) rootView.findViewById(R.id.kc);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        inputEdit = (MyEditText) rootView.findViewById(R.id.jl_et);
        Button btn = (Button) rootView.findViewById(R.id.jl_btn);
        ImageView imgHuanying = (ImageView) rootView.findViewById(R.id.hud_bq);
        imgHuanying.setVisibility(View.VISIBLE);
        imgHuanying.setOnClickListener(new LiveHudongRetryClickListener(this));
        // Input passes SpecialCharFilter first and is then capped at 500 characters.
        inputEdit.setFilters(new InputFilter[]{new SpecialCharFilter(), new InputFilter.LengthFilter(500),}); // 过滤特殊字符
        btn.setOnClickListener(new LiveHudongSendClickListener(this));
    }

    /**
     * 显示图片Dialog
     */
    final void showDialog() {
        final Dialog dlg = new Dialog(getActivity(), R.style.AlertDialogStyle);
        // The face panel is bound to inputEdit; mode 1 is passed as is.
        dlg.setContentView(FaceUtils.showFacePanel(getActivity(), LiveHudongFragment.this.inputEdit, 1));
        dlg.show();
    }

    private void initData() {
        // Both fields are already set where declared, so these checks only matter if something
        // nulls them first.
        if (messages == null) {
            messages = new LinkedList<Message2>();
        }
        if (requestParams == null) {
            requestParams = new DataParameter(0, PAGE_SIZE, 0);
        }
        adapter = new HudongAdapter();
        // Leaves the params at offset 0 and count -20 for the first request.
        resetRequestParams();
    }

    /**
     * 刷新数据
     */
    final void refresh() {
        // Sets offset bottomId with count +20, or resets when the list is empty, then sends the
        // request.
        loadPrevious();
        requestData();
    }

    // 复位数据加载参数(最新20条数据)
    private void resetRequestParams() {
        requestParams.RequestOffset = 0;
        // A zero offset with a negative count is the case parseResponse first checks for the
        // head-insert branch.
        requestParams.RequestCount = -PAGE_SIZE;
    }

    /**
     * 复位请求参数
     */
    final void loadPrevious() {
        // With rows present, asks from bottomId with a positive count; parseResponse sends such
        // replies to the head-insert branch.
        if (messages.size() == 0) {
            resetRequestParams();
        } else {
            requestParams.RequestOffset = bottomId;
            requestParams.RequestCount = PAGE_SIZE;
        }
    }

    /**
     * 复位请求参数
     */
    final void loadNewer() {
        if (messages.size() == 0) {
            resetRequestParams();
        } else {
            // Asks from topId with a negative count, which parseResponse sends to the tail-append
            // branch; if topId were 0, the offset-0 rule would send the reply to the head branch
            // instead.
            requestParams.RequestOffset = topId;
            requestParams.RequestCount = -PAGE_SIZE;
        }
    }

    /**
     * 加载数据
     */
    final void requestData() {
        // Builds the list URL from the room id and the current offset and count, so those must be
        // set before this call.
        String url = String.format(ApiUrls.HUDONG_LIST, roomInfo.lid, requestParams.RequestOffset, requestParams.RequestCount);
        ((BaseActivity) getActivity()).getDataRequest().request(url, new LiveHudongResponseCallback(this));
    }

    boolean parseResponse(String response) {
        boolean result = false;
        synchronized (dataLock) {
            try {
                // Empty or blank replies return false and leave all state unchanged.
                if (response == null || response.trim().equals("")) {
                    return result;
                }
                // These two fixed codes are also rejected before any state changes.
                if (response.equals("-100") || response.equals("-1")) {
                    return result;
                }
                // Chosen from the params the request was sent with, before the header overwrites
                // RequestCount. Examples: (0, -20) and (500, 20) pick the head branch; (500, -20)
                // picks the tail branch.
                final boolean loadPrevious;
                // Rows are split on "<|>" and fields on "<^>"; row 0 is a header whose fields 0
                // and 2 hold the server count and the returned count.
                final String[] splitRows = response.split("<\\|>");
                String[] headers = splitRows[0].split("<\\^>");
                if (requestParams.RequestOffset == 0 && requestParams.RequestCount < 0) {
                    loadPrevious = true;
                } else if (requestParams.RequestCount > 0) {
                    loadPrevious = true;
                } else {
                    loadPrevious = false;
                }
                AppLogger.debug(requestParams.toString() + "            " + loadPrevious);
                try {
                    // If parseInt throws, both values become 0 and false is returned before any
                    // row is read.
                    requestParams.ServerMsgCount = ToolUtils.parseInt(headers[0]);
                    requestParams.RequestCount = ToolUtils.parseInt(headers[2]);
                } catch (NumberFormatException e) {
                    requestParams.ServerMsgCount = 0;
                    requestParams.RequestCount = 0;
                    return result;
                }
                AppLogger.debug(requestParams.toString());
                // A returned count of 0 ends parsing with false.
                if (requestParams.RequestCount == 0) {// 服务器无数据
                    return result;
                }
                int tempId;
                if (loadPrevious) {
                    // 加载更多
                    for (int i = 1; i < splitRows.length; i++) {
                        String[] msgParts = splitRows[i].split("<\\^>");
                        // The id is parsed before the filter below, which is why skipped rows
                        // still move the bounds.
                        tempId = ToolUtils.parseInt(msgParts[0]);
                        // Bounds are updated before the blocked-message filter, so a skipped row
                        // still moves topId or bottomId. A single data row updates both.
                        if (i == 1) {
                            if (topId == -1) {
                                topId = tempId;
                            } else {
                                topId = tempId < topId ? tempId : topId;
                            }
                        }
                        if (i == splitRows.length - 1) {
                            if (bottomId == -1) {
                                bottomId = tempId;
                            } else {
                                bottomId = tempId > bottomId ? tempId : bottomId;
                            }
                        }
                        // A row whose content is the fixed masked-message text or "-" is skipped
                        // unless its id field is exactly "0".
                        if (msgParts[3].equals("违规发言已屏蔽") || msgParts[3].equals("-"))
                            if (!msgParts[0].equals("0"))
                                continue;
                        Message2 message = new Message2();
                        // Fields are filled in order until one fails; that field and all after it
                        // keep their Message2 defaults, and the row is still merged.
                        try {
                            message.id = ToolUtils.parseInt(msgParts[0]);
                            message.time = ToolUtils.parseInt(msgParts[1]);
                            message.name = msgParts[2];
                            message.content = msgParts[3];
                            message.timeText = msgParts[4];
                            message.uid = ToolUtils.parseInt(msgParts[5]);
                            message.avatarUrl = msgParts[6];
                            message.title = msgParts[7];
                            message.body = msgParts[8];
                            message.type = ToolUtils.parseInt(msgParts[9]);
                        } catch (Exception ex) {
                        }
                        // Example: with head id 50 and rows 48, 51, 52 in that order, 48 is
                        // dropped, 51 is added at the head, then 52, so the head becomes 52. Ids
                        // at or below the current head are dropped, which also drops repeats.
                        if (messages.size() != 0) {
                            Message2 fm = messages.getFirst();
                            if (fm != null) {
                                if (message.id > fm.id) {
                                    messages.addFirst(message);
                                }
                            } else {
                                messages.addFirst(message);
                            }
                        } else {
                            messages.addFirst(message);
                        }
                    }
                } else {
                    // 加载最新
                    for (int i = splitRows.length - 1; i >= 1; i--) {
                        String[] msgParts = splitRows[i].split("<\\^>");
                        tempId = ToolUtils.parseInt(msgParts[0]);
                        // Unlike the head branch, this is else-if, so a reply with a single data
                        // row moves only topId.
                        if (i == 1) {
                            if (topId == -1) {
                                topId = tempId;
                            } else {
                                topId = tempId < topId ? tempId : topId;
                            }
                        } else if (i == splitRows.length - 1) {
                            if (bottomId == -1) {
                                bottomId = tempId;
                            } else {
                                bottomId = tempId > bottomId ? tempId : bottomId;
                            }
                        }
                        // Same masking rule as in the head branch.
                        if (msgParts[3].equals("违规发言已屏蔽") || msgParts[3].equals("-"))
                            if (!msgParts[0].equals("0"))
                                continue;
                        Message2 message = new Message2();
                        try {
                            message.id = ToolUtils.parseInt(msgParts[0]);
                            message.time = ToolUtils.parseInt(msgParts[1]);
                            message.name = msgParts[2];
                            message.content = msgParts[3];
                            message.timeText = msgParts[4];
                            message.uid = ToolUtils.parseInt(msgParts[5]);
                            message.avatarUrl = msgParts[6];
                            message.title = msgParts[7];
                            message.body = msgParts[8];
                            message.type = ToolUtils.parseInt(msgParts[9]);
                        } catch (Exception ex) {
                        }
                        // Example: with tail id 30 and rows 27, 28, 29, the loop sees 29, 28, 27
                        // and appends them in that order, making 27 the new tail; ids at or above
                        // the tail are dropped.
                        if (messages.size() != 0) {
                            Message2 fm = messages.getLast();
                            if (fm != null) {
                                if (message.id < fm.id) {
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
                // Reached only when every row has been handled without an exception escaping.
                result = true;
            } catch (Exception e) {
                // A row with fewer than four fields fails at the field-3 check and ends the loop
                // here; rows merged before it stay, and the method returns false.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 解析数据
     */
    private boolean parseMessages(String result, boolean loadPrevious) {
        synchronized (dataLock) {
            try {
                // Uses a "<~>" row separator and starts at row 1 without parsing a header; only
                // the first six fields are read, so the other Message2 fields keep their defaults.
                final String[] splitRows = result.split("<~>");
                int tempId;
                if (loadPrevious) {
                    // 加载更多
                    for (int i = 1; i < splitRows.length; i++) {
                        String[] msgParts = splitRows[i].split("<\\^>");
                        tempId = ToolUtils.parseInt(msgParts[0]);
                        // In both branches of this method a single data row moves only topId,
                        // because the bottom check is an else-if.
                        if (i == 1) {
                            if (topId == -1) {
                                topId = tempId;
                            } else {
                                topId = tempId < topId ? tempId : topId;
                            }
                        } else if (i == splitRows.length - 1) {
                            if (bottomId == -1) {
                                bottomId = tempId;
                            } else {
                                bottomId = tempId > bottomId ? tempId : bottomId;
                            }
                        }

                        if (msgParts[3].equals("违规发言已屏蔽") || msgParts[3].equals("-") )
                            if (!msgParts[0].equals("0"))
                                continue;

                        Message2 message = new Message2();
                        try {
                            message.id = ToolUtils.parseInt(msgParts[0]);
                            message.time = ToolUtils.parseInt(msgParts[1]);
                        } catch (Exception ex) {
                            // A bad id or time sets both to 0 instead of dropping the row, but a
                            // bad uid below still escapes to the outer catch.
                            message.id = 0;
                            message.time = 0;
                        }
                        message.name = msgParts[2];
                        message.content = msgParts[3];
                        message.timeText = msgParts[4];
                        message.uid = ToolUtils.parseInt(msgParts[5]);
                        // Same head and tail merge rules as parseResponse, so the descending id
                        // order holds.
                        if (messages.size() != 0) {
                            Message2 fm = messages.getFirst();
                            if (fm != null) {
                                if (message.id > fm.id) {
                                    messages.addFirst(message);
                                }
                            } else {
                                messages.addFirst(message);
                            }
                        } else {
                            messages.addFirst(message);
                        }
                    }
                } else {
                    // 加载最新
                    for (int i = splitRows.length - 1; i >= 1; i--) {
                        String[] msgParts = splitRows[i].split("<\\^>");
                        tempId = ToolUtils.parseInt(msgParts[0]);
                        if (i == 1) {
                            if (topId == -1) {
                                topId = tempId;
                            } else {
                                topId = tempId < topId ? tempId : topId;
                            }
                        } else if (i == splitRows.length - 1) {
                            if (bottomId == -1) {
                                bottomId = tempId;
                            } else {
                                bottomId = tempId > bottomId ? tempId : bottomId;
                            }
                        }

                        if (msgParts[3].equals("违规发言已屏蔽") || msgParts[3].equals("-") )
                            if (!msgParts[0].equals("0"))
                                continue;

                        Message2 message = new Message2();
                        try {
                            message.id = ToolUtils.parseInt(msgParts[0]);
                            message.time = ToolUtils.parseInt(msgParts[1]);
                        } catch (Exception ex) {
                            message.id = 0;
                            message.time = 0;
                        }
                        message.name = msgParts[2];
                        message.content = msgParts[3];
                        message.timeText = msgParts[4];
                        message.uid = ToolUtils.parseInt(msgParts[5]);
                        if (messages.size() != 0) {
                            Message2 fm = messages.getLast();
                            if (fm != null) {
                                if (message.id < fm.id) {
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
                // Returns true even when every row was masked or dropped as a duplicate.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Notifies the listener with false whenever the fragment pauses.
        if (null != liveBg)
            liveBg.onChanged(false);
    }

    void sendMessage(String msg) {
        // A fixed string sent in the URL slot after the user id.
        final String time = "pwd";
        final int msgOffset = 0;
        try {
            // The text is URL-encoded as UTF-8; if that throws, the raw text is sent unchanged.
            msg = URLEncoder.encode(msg, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        int maxMessageId = -1;
        try {
            // getFirst throws on an empty list, so the head id sent is -1 when there are no
            // messages.
            maxMessageId = messages.getFirst().id;
        } catch (Exception ex) {
        }
        // The arguments go in this order: user id, fixed string, room id, encoded text, head id,
        // then 0. The reply goes to LiveHudongAuthResponseCallback.
        String url = String.format(ApiUrls.HUDONG_SEND, userId, time, roomInfo.lid, msg, maxMessageId, msgOffset);
        ((BaseActivity) getActivity()).getDataRequest().request(url, new LiveHudongAuthResponseCallback(this));
    }

    final void stopLoading() {
        // loadingView is assigned in onActivityCreated, so this relies on that having run.
        this.loadingView.setVisibility(View.GONE);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    @Override
    public void onResume() {
        // The user id and room are read again on every resume, so changes made while paused take
        // effect.
        this.userId = AppSession.getInstance().getUser().getUserId();
        roomInfo = ((MyApplication) getActivity().getApplication()).getRoom();
        // A live state of 0 chooses the not-live message; any other value chooses the no-data
        // message.
        if (roomInfo.liveState == 0)
            emptyText.setText("亲，播主未开直播，无法互动哦！");
        else
            emptyText.setText("暂无互动数据");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 100 is handled; the reply text comes from the "res" extra.
        if (resultCode == 100) {
            // Either path of loadPrevious sets params that make parseResponse take the head-insert
            // branch, so the returned rows go to the head.
            loadPrevious();
            parseResponse(data.getStringExtra("res"));
            adapter.notifyDataSetChanged();
            if (messages.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                // With an empty list, pull-to-load is turned off and the empty message is shown.
                listView.setPullLoadEnable(false);
            } else {
                emptyText.setVisibility(View.GONE);
                // A tail id of 0 also turns pull-to-load off.
                if (messages.getLast().id == 0)
                    listView.setPullLoadEnable(false);
            }
        }
    }

    class Message2 {
        /**
         * Defaults of 0 and "" are what the adapter shows for fields a row failed to fill.
         */
        int id = 0, uid = 0, time = 0, type = 0;
        String name = "", content = "", timeText = "", avatarUrl = "", title = "", body = "";

        private Message2() {
        }
    }

    class HudongAdapter extends BaseAdapter {
        private HudongAdapter() {
        }

        @Override
        public int getCount() {
            // The count follows messages directly, so notifyDataSetChanged must be called after
            // each merge for the list to update.
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, since rows shift when new messages are added at the
            // head.
            return position;
        }

        /**
         * A single holder field shared by all rows; each getView call overwrites it before use.
         */
        private ViewHolder holder;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated and given a holder only when none is recycled; recycled
            // views reuse the holder in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hudong, null);
                holder = new ViewHolder();
                holder.timeView = (TextView) convertView.findViewById(R.id.hd_time);
                holder.nameView = (TextView) convertView.findViewById(R.id.hd_name);
                holder.contentView = (TextView) convertView.findViewById(R.id.hd_con);
                holder.extraView = (TextView) convertView.findViewById(R.id.hd_ycontent);
                holder.liverView = (TextView) convertView.findViewById(R.id.hd_liver);
                holder.avatarView = (ImageView) convertView.findViewById(R.id.hd_tx);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Message2 message = messages.get(position);
            holder.timeView.setText(message.timeText);
            holder.nameView.setText(message.name);
            // The host label is shown only when the sender's uid equals the room owner's uid.
            if (message.uid == roomInfo.uid) {
                holder.liverView.setVisibility(View.VISIBLE);
            } else {
                holder.liverView.setVisibility(View.GONE);
            }
            try {
                // Content is rendered as clickable rich text; a rendering failure is printed and
                // leaves the view's previous text.
                chatHelper.setClickableRichText(holder.contentView, message.content, 1);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String extra = message.title + "：" + message.body;
            // The extra line shows "title：body" only when body is non-empty; an empty title still
            // shows the separator.
            if (TextUtils.isEmpty(message.body)) {
                holder.extraView.setVisibility(View.GONE);
            } else {
                holder.extraView.setVisibility(View.VISIBLE);
                chatHelper.setPlainRichText(holder.extraView, extra, 1);
            }
            // Loads the avatar from its URL, with default_tx passed as the fallback image.
            ImageLoader2.displayImage(message.avatarUrl, holder.avatarView, null, new int[]{R.drawable.default_tx});
            return convertView;
        }

        private final class ViewHolder {
            TextView timeView, nameView, contentView, extraView, liverView;
            ImageView avatarView;
        }
    }
}
