// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;

public class Player {
    /** The SDK's join result for "connection failed". */
    public static final int JOIN_CONNECT_FAILED = 8;

    public void setGSVideoView(GSVideoView view) { }

    /** No session starts: the listener hears onJoin(8), connection failed, on the main thread. */
    public void join(Context context, InitParam param, final OnPlayListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() { listener.onJoin(JOIN_CONNECT_FAILED); }
        });
    }

    public void leave() { }
    public void release(Context context) { }

    public void inviteAck(int type, boolean accept, OnTaskRet ret) { fail(ret); }
    public void openMic(Context context, boolean open, OnTaskRet ret) { fail(ret); }
    public void rollCallAck(boolean signIn, OnTaskRet ret) { fail(ret); }

    static void fail(OnTaskRet ret) {
        if (ret != null) ret.onTaskRet(false, -1, "not joined");
    }
}
