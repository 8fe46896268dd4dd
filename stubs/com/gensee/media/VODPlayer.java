// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.media;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.QAMsg;
import com.gensee.view.GSVideoView;

import java.util.List;

public class VODPlayer {
    public interface OnVodPlayListener {
        void onInit(int result, boolean hasVideo, int duration, List<DocInfo> docs);
        void onPlayStop();
        void onPlayPause();
        void onPlayResume();
        void onPosition(int position);
        void onVideoSize(int position, int width, int height);
        void onPageSize(int position, int width, int height);
        void onSeek(int position);
        void onAudioLevel(int level);
        void onCaching(boolean caching);
        void onVideoStart();
        void onChat(List<ChatMsg> messages);
        void onError(int errorCode);
    }

    /** The SDK's player error for "play failed". */
    public static final int ERR_PLAY = 1;

    public void setGSVideoView(GSVideoView view) { }

    /** Nothing plays: the listener hears onError at once. */
    public boolean play(String vodId, OnVodPlayListener listener, String path) {
        if (listener != null) listener.onError(ERR_PLAY);
        return false;
    }

    public void pause() { }
    public void resume() { }
    public void stop() { }
    public void seekTo(int position) { }
    public void release() { }
}
