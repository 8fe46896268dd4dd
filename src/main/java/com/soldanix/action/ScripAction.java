/*
 * Loads and sends message-board entries between a user and a teacher over HTTP, and shows them in
 * a list. newPage and oldPage set a paging cursor (offset, fx) from the first or last cached
 * entry, and requestscrip builds a GET URL from it. The HTTP callback posts the raw text to
 * handler, which decodes it into mData and refreshes ScripAdapter. SendScrip posts new content,
 * and handler turns the numeric reply into a message, may prompt phone verification, and reports
 * through sendDone. mData is the shared state, kept newest at the head and oldest at the tail.
 * lodeDone and sendDone are empty hooks that a subclass can override.
 */
package com.soldanix.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cf8.framework.net.http.HttpHandler;
import com.cf8.framework.net.http.IResponseNotify;
import com.cf8.framework.net.http.RequestParameter;
import com.cf8.framework.net.http.RequestType;
import com.cf8.framework.net.http.ResponseDataType;
import com.cf8.framework.net.http.ServerResponseType;
import com.soldanix.data.STDataManager;
import com.soldanix.personalcenter.ApprovePhoneActivity;
import com.soldanix.pojo.ScripMessage;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.AppConfig;
import com.soldanix.simulatetrade.utils.AppLogger;
import com.soldanix.simulatetrade.utils.MyUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 私信和老师说
 * 
 * @ClassName: ScripAction
 * 
 */
public class ScripAction {

    /**
     * action selects the URLs: ACTION_SCRIP uses Url_MyScrip and Send_Scrip, ACTION_PRIVATEMSG
     * uses Url_MySinxin and Send_Sixin, and any other value leaves the request url unset.
     */
    public static final int ACTION_SCRIP = 0;

    public static final int ACTION_PRIVATEMSG = 1;

    private String pwd = "";

    private Context context;

    private ScripAdapter adapter;

    /**
     * Ordered by scripId from largest at the head to smallest at the tail, because decode only
     * adds at the head ids above the current head and at the tail ids below the current tail.
     */
    private LinkedList<ScripMessage> mData = new LinkedList<ScripMessage>(); // 实时留言数据源

    /**
     * 我的UID
     */
    private int uid;

    /**
     * 老师UID
     */
    private int guid;

    /**
     * 我的类型
     */
    private int my = 0;

    /**
     * 老师类型
     */
    private int ty = 0;

    private int action;

    /**
     * 应用id
     */
    private int fy = 3;

    /**
     * 请求数据方向：1向上 -1向下
     */
    private int fx = -1;
    /**
     * scripId of the boundary entry, sent as the paging cursor; 0 together with fx = -1 asks for
     * the first page.
     */
    private int offset = 0;

    /**
     * 标识加载完毕
     */
    private boolean isDataEnd = false;

    /**
     * The adapter reads mData directly, so it can be created before the other fields are assigned;
     * initReqParams puts the cursor in its first-page state.
     */
    public ScripAction(Context context, int uid, int guid, int my, int ty, int fy, int action) {
        this.context = context;
        this.adapter = new ScripAdapter();
        initReqParams();
        this.guid = guid;
        this.uid = uid;
        this.my = my;
        this.ty = ty;
        this.fy = fy;
        this.action = action;
    }

    private void initReqParams() {
        offset = 0;
        fx = -1;
    }

    /** 下拉刷新新数据 */
    public void newPage() {
        // With nothing cached there is no boundary id, so a refresh falls back to a first-page
        // request.
        if (mData.size() == 0) {
            initReqParams();
        } else {
            // Example: head id 120 gives offset = 120 and fx = 1, asking for entries beyond 120.
            offset = mData.getFirst().scripId;
            fx = 1;
        }
        requestscrip();
    }

    /** 加载更多旧数据 */
    public void oldPage() {
        if (mData.size() == 0) {
            initReqParams();
        } else {
            // Example: tail id 80 gives offset = 80 and fx = -1, asking for entries before 80.
            offset = mData.getLast().scripId;
            fx = -1;
        }
        requestscrip();
    }

    /** 请求留言 */
    private void requestscrip() {
        RequestParameter ReqParams = new RequestParameter();
        ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        ReqParams.postParams = null;
        ReqParams.requestType = RequestType.GET;
        ReqParams.responseDataType = ResponseDataType.TEXT;
        // The format arguments are passed in the order uid, guid, my, ty, fy, offset, fx, so the
        // URL templates must place their placeholders in that order.
        if (action == ACTION_SCRIP)
            ReqParams.url = String.format(AppConfig.Url_MyScrip, uid, guid, my, ty, fy, offset, fx);
        else if (action == ACTION_PRIVATEMSG)
            ReqParams.url = String.format(AppConfig.Url_MySinxin, uid, guid, my, ty, fy, offset, fx);
        AppLogger.error("ReqParams.url", ReqParams.url);
        // The callback only forwards the text to handler, so decoding and adapter updates run on
        // the thread that created this object rather than in the network callback.
        ReqParams.responseNotify = new IResponseNotify() {
            public void dataNotify(RequestParameter request, byte[] bytes, int responseCode,
                    String responseContent) {
                // 4099 is the tag handleMessage uses to route this reply to decode.
                sendMessage(4099, responseContent);
            }
        };
        HttpHandler.getInstance().requestData(ReqParams);
    }

    /**
     * 留言数据：各条以 | 分隔，字段以 ~ 分隔，#end# 表示数据到头
     */
    private boolean decode(String s) {
        synchronized (new byte[0]) {
            try {
                // A null or blank reply returns false, so handler skips notifyDataSetChanged but
                // still calls lodeDone.
                if (s == null || s.trim().equals("")) {
                    return false;
                }

                // The pipe is escaped because split takes a regex. Empty pieces, such as a leading
                // separator, are skipped below.
                String[] tmp_s = s.split("\\|");
                ScripMessage tScrip = null;// 单条留言实体类
                // In a refresh, entries are read front to back and each is pushed to the head only
                // if its id exceeds the current head. Example: head 120 and text "121|122" adds
                // 121 and then 122, leaving 122 at the head. Text "122|121" keeps only 122.
                if (fx == 1) {
                    for (int i = 0; i < tmp_s.length; i++) {
                        if (tmp_s[i].length() < 1) {
                            continue;
                        }
                        // The end marker is not an entry; it only sets isDataEnd, which handler
                        // passes to lodeDone.
                        if (tmp_s[i].equals("#end#")) {// 数据到头了
                            isDataEnd = true;
                            continue;
                        }
                        // Field layout: 0 id, 1 asker uid, 2 asker name, 3 question, 4 ask time, 5
                        // reply id, 6 replier uid, 7 replier name, 8 reply, 9 reply time, 10
                        // source, 11 teacher id. An entry with fewer than 12 fields throws, and
                        // the catch below handles it.
                        String[] a = tmp_s[i].split("\\~");

                        tScrip = new ScripMessage();
                        tScrip.scripId = MyUtil.toInteger(a[0]);
                        tScrip.askerUid = MyUtil.toInteger(a[1]);
                        tScrip.askTime = a[4];
                        tScrip.askerName = a[2];
                        tScrip.question = a[3];
                        tScrip.replyId = MyUtil.toInteger(a[5]);
                        tScrip.replierUid = MyUtil.toInteger(a[6]);
                        tScrip.replierName = a[7];
                        tScrip.reply = a[8];
                        tScrip.replyTime = a[9];
                        tScrip.from = MyUtil.toInteger(a[10]);
                        tScrip.teacherId = MyUtil.toInteger(a[11]);

                        // An id that is not above the head, such as a duplicate, is dropped
                        // without notice.
                        if (mData.size() != 0) {
                            ScripMessage fscript = mData.getFirst();
                            if (fscript != null) {
                                if (tScrip.scripId > fscript.scripId) {
                                    mData.addFirst(tScrip);
                                }
                            } else {
                                mData.addFirst(tScrip);
                            }
                        } else {
                            mData.addFirst(tScrip);
                        }
                        AppLogger.error("_true__", tmp_s[i]);
                    }
                } else {// 不是下拉刷新请求的最新数据
                    // Older pages and the first page are read back to front, and each entry is
                    // appended only if its id is below the current tail. Example: tail 80 and text
                    // "70|75" appends 75 and then 70.
                    for (int i = tmp_s.length - 1; i >= 0; i--) {
                        if (tmp_s[i].length() < 1) {
                            continue;
                        }
                        if (tmp_s[i].equals("#end#")) {
                            isDataEnd = true;
                            continue;
                        }
                        String[] a = tmp_s[i].split("\\~");

                        tScrip = new ScripMessage();
                        tScrip.scripId = MyUtil.toInteger(a[0]);
                        tScrip.askerUid = MyUtil.toInteger(a[1]);
                        tScrip.askTime = a[4];
                        tScrip.askerName = a[2];
                        tScrip.question = a[3];
                        tScrip.replyId = MyUtil.toInteger(a[5]);
                        tScrip.replierUid = MyUtil.toInteger(a[6]);
                        tScrip.replierName = a[7];
                        tScrip.reply = a[8];
                        tScrip.replyTime = a[9];
                        tScrip.from = MyUtil.toInteger(a[10]);
                        tScrip.teacherId = MyUtil.toInteger(a[11]);
                        // The same duplicate rule as the head branch: an id not below the tail is
                        // dropped.
                        if (mData.size() != 0) {
                            ScripMessage lstScrip = mData.getLast();
                            if (lstScrip != null) {
                                if (tScrip.scripId < lstScrip.scripId) {
                                    mData.addLast(tScrip);
                                }
                            } else {
                                mData.addLast(tScrip);
                            }
                        } else {
                            mData.addLast(tScrip);
                        }

                        AppLogger.error("_false__", tmp_s[i]);
                    }
                }
            } catch (Exception ex) {
                // Any parse failure returns false. Entries added before the failing one stay in
                // mData.
                return false;
            }
            return true;
        }
    }

    /** 发送 留言 */
    public void SendScrip(String con) {
        RequestParameter ReqParams = new RequestParameter();
        Map<String, String> map = new HashMap<String, String>();
        // Form fields: gsuid carries the teacher uid, appid the application id, and con the text.
        map.put("gsuid", guid + "");
        map.put("appid", fy + "");
        map.put("con", con);

        ReqParams.serverResponseType = ServerResponseType.DYNAMIC;
        ReqParams.postParams = map;
        ReqParams.requestType = RequestType.POST;
        ReqParams.responseDataType = ResponseDataType.TEXT;

        // The target URL is filled with the logged-in user's server uid and pwd.
        if (action == ACTION_SCRIP)
            ReqParams.url = String.format(AppConfig.Send_Scrip, STDataManager.getInstance(context)
                    .getUserData().getServerUID(), pwd);
        else if (action == ACTION_PRIVATEMSG)
            ReqParams.url = String.format(AppConfig.Send_Sixin, STDataManager.getInstance(context)
                    .getUserData().getServerUID(), pwd);
        ReqParams.responseNotify = new IResponseNotify() {

            @Override
            public void dataNotify(RequestParameter request, byte[] bytes, int responseCode,
                    String responseContent) {
                sendMessage(4098, responseContent);
            }
        };
        HttpHandler.getInstance().requestData(ReqParams);
        // The context must be an Activity, or this cast throws ClassCastException. The dialog is
        // closed in handler when the 4098 reply arrives.
        MyDialog.loadingDialog((Activity) context, "正在发送...");
    }

    /** 解析发送 留言 结果 */
    private String decodeSendScrip(String s) {
        synchronized (new byte[0]) {
            try {
                if (s == null || s.trim().equals("")) {
                    return "发送失败";
                }
                // Known codes become user-facing text. For example, "-6" gives "内容太长". -101 and 1
                // are returned as the digit strings so handler can recognise them, and any other
                // value gives "发送失败:" followed by the raw reply.
                int a = MyUtil.toInteger(s);
                String msg = "";
                switch (a) {
                case -8:
                    msg = "老师未开启此功能";
                    break;
                case -7:
                    msg = "操作错误，稍后重试";
                    break;
                case -6:
                    msg = "内容太长";
                    break;
                case -5:
                    msg = "内容太短";
                    break;
                case -4:
                    msg = "内容不能为空";
                    break;
                case -3:
                    msg = "禁言组用户";
                    break;
                case -2:
                    msg = "不能发送给自己";
                    break;
                case -1:
                    msg = "老师信息不存在";
                    break;
                case -99:
                    msg = "未登录";
                    break;
                case -101:// 未认证
                    msg = "-101";
                    break;
                case 1:
                    msg = "1";
                    break;
                default:
                    msg = "发送失败:" + s;
                    break;
                }
                return msg;
            } catch (Exception ex) {
                ex.printStackTrace();
                // If conversion or mapping throws, the raw reply is returned and handler shows it
                // as a toast.
                return s;
            }
        }
    }

    /**
     * Wraps a routing code and the reply text into a Message for handler.
     */
    protected void sendMessage(int MsgID, String msgobj) {
        Message msg = new Message();
        msg.obj = msgobj;
        msg.what = MsgID;
        handler.sendMessage(msg);
    }

    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String res = (String) msg.obj;

            // lodeDone runs whether or not decoding succeeded, so the caller can always end its
            // loading state.
            if (msg.what == 4099) {// 请求老师留言
                if (decode(res)) {
                    adapter.notifyDataSetChanged();
                }
                lodeDone(isDataEnd);
            } else if (msg.what == 4098) {// 发送私信或老师说
                MyDialog.dismissLoadingDialog();
                String s = decodeSendScrip(res);
                // For the unverified case, a dialog offers to open ApprovePhoneActivity.
                // sendDone(false) is called at once, without waiting for the user's choice.
                if (s.equals("-101")) {// 未认证
                    new AlertDialog.Builder(context).setTitle("提示").setMessage("未认证手机号")
                            .setPositiveButton("认证", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 认证手机号
                                    context.startActivity(new Intent(context,
                                            ApprovePhoneActivity.class));
                                }
                            }).setNegativeButton("取消", null).show();
                    sendDone(false);
                } else if (s.equals("1")) {
                    MyUtil.toastMessage((Activity) context, "发送成功");
                    sendDone(true);
                } else {
                    MyUtil.toastMessage((Activity) context, s);
                    sendDone(false);
                }
            }

            // Every reply, whatever its code, is logged here after handling.
            AppLogger.error("返回值", res + "...");
        }
    };

    /** 请求完成 */
    public void lodeDone(boolean isDataEnd) {

    }

    /** 发送完成 */
    public void sendDone(boolean isSuccessed) {

    }

    /**
     * Returns the field itself, so any change to the list also changes what the adapter shows.
     */
    public LinkedList<ScripMessage> getmData() {
        return mData;
    }

    public ScripAdapter getAdapter() {
        return adapter;
    }

    /** 私信和老师说 数据显示适配 */
    private class ScripAdapter extends BaseAdapter {
        /**
         * One holder field is reused across calls and reassigned on each getView.
         */
        private ViewHolder holder;

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return mData.get(position);
        }

        public long getItemId(int arg0) {
            // Row ids are the entry's scripId.
            return mData.get(arg0).scripId;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are inflated once and their TextViews cached in a ViewHolder tag. Recycled
            // rows reuse the tag and skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_scrip, null);
                holder = new ViewHolder();
                holder.tvTime = (TextView) convertView.findViewById(R.id.scrip_time);
                holder.zt_wen = (TextView) convertView.findViewById(R.id.scrip_scon);
                holder.zt_hui = (TextView) convertView.findViewById(R.id.scrip_hcon);
                holder.tvFrom = (TextView) convertView.findViewById(R.id.scrip_from);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvTime.setText(mData.get(position).askTime);
            // Name and text are wrapped in two font colours and rendered with Html.fromHtml.
            String zt_wen_str = "<font color='#0099ff'>" + mData.get(position).askerName
                    + "：</font><font color='#cccccc'>" + mData.get(position).question
                    + "</font>";
            String zt_hui_str = "<font color='#0099ff'>" + mData.get(position).replierName
                    + "：</font><font color='#cccccc'>" + mData.get(position).reply + "</font>";
            holder.zt_wen.setText(Html.fromHtml(zt_wen_str));

            // When ty is 1, the reply line is cleared instead of rendered.
            if (ty == 1) {
                holder.zt_hui.setText("");
            } else
                holder.zt_hui.setText(Html.fromHtml(zt_hui_str));
            // Source codes 0, 1 and 2 map to fixed labels. Any other value shows an empty label,
            // which also clears text left over on a recycled row.
            switch (mData.get(position).from) {
            case 0:
                holder.tvFrom.setText("来源：直播室");
                break;
            case 1:
                holder.tvFrom.setText("来源：操盘高手");
                break;
            case 2:
                holder.tvFrom.setText("来源：博客");
                break;
            default:
                holder.tvFrom.setText("");
                break;
            }

            return convertView;
        }

        /**
         * Holds the four row TextViews so getView fills a recycled row without looking them up
         * again.
         */
        private final class ViewHolder {
            TextView tvTime;
            TextView zt_wen; // 发一条
            TextView zt_hui; // 回复
            TextView tvFrom; // 信息来源
        }
    }
}
