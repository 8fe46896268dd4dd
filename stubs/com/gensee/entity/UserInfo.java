// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.entity;

public class UserInfo {
}
