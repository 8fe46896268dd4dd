// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.common;

public enum ServiceType {
    WEBCAST, TRAINING;

    /** Older names of the same two types. */
    public static final ServiceType ST_CASTLINE = WEBCAST;
    public static final ServiceType ST_TRAINING = TRAINING;
}
