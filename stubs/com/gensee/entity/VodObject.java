// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.entity;

public class VodObject {
    public long getDuration() { return 0; }
    public long getEndTime() { return 0; }
    public long getStartTime() { return 0; }
    public long getStorage() { return 0; }
}
