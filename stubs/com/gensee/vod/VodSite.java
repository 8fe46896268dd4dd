// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

public class VodSite {
    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> messages, int page, boolean more);
        void onQaHistory(String vodId, List<QAMsg> messages, int page, boolean more);
        void onVodErr(int errorCode);
        void onVodObject(String vodId);
        void onVodDetail(VodObject vodObject);
    }

    /** The SDK's error for "site not available". */
    public static final int ERR_SITE_UNUSED = -103;

    private OnVodListener listener;

    public VodSite(Context context) { }

    public void setVodListener(OnVodListener listener) { this.listener = listener; }

    /** No recording is found: the listener hears onVodErr(-103) on the main thread. */
    public void getVodObject(InitParam param) {
        final OnVodListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() { l.onVodErr(ERR_SITE_UNUSED); }
        });
    }

    public static void release() { }
}
