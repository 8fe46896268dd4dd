// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.player;

import com.gensee.entity.UserInfo;

public interface OnPlayListener {
    void onJoin(int code);
    void onUserJoin(UserInfo userInfo);
    void onUserLeave(UserInfo userInfo);
    void onUserUpdate(UserInfo userInfo);
    void onRosterTotal(int total);
    void onReconnecting();
    void onLeave(int reason);
    void onCaching(boolean start);
    void onErr(int code);
    void onDocSwitch(int docId, String docName);
    void onVideoBegin();
    void onVideoEnd();
    void onVideoSize(int w, int h, boolean senderBySelf);
    void onAudioLevel(int level);
    void onPublish(boolean publish);
    void onSubject(String subject);
    void onPageSize(int pageId, int w, int h);
    void onPublicMsg(long time, String html5Content);
    void onLiveText(String language, String text);
    void onRollcall(int second);
    void onLottery(int state, String result);
    void onFileShare(int fileId, String fileName, String docList);
    void onFileShareDl(int downloadState, String filePath, String fileId);
    void onInvite(int type, boolean requested);
    void onMicNotify(int operate);
}
