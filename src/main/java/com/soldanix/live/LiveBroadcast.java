package com.soldanix.live;

/**
 * One room row of the hot ranking (LiveHotRankActivity), read by HotRankCallback from a
 * LIVE_RANK_URL row in the room-list field order: [1] lid, [2] room name, [3] status, [4] gift,
 * [5] hot count, [6] live state, [7] avatar url, [8] anchor uid.
 */
public class LiveBroadcast {
    public int lid;
    public int uid;
    public String roomName;
    public String status;
    public String gift;
    public String hotCount;
    public int liveState;
    public String avatarUrl;
}
