/*
 * Serializable holder for a teacher's profile: identity, photo, live state, follow and support
 * flags and counters, with no behaviour of its own.
 */
package com.soldanix.model;

import java.io.Serializable;

public class TeacherProfile implements Serializable {
	public int uid;
	public int lid;
	public String name;
	public String photoUrl;
	public String theme;
	public String liveData;
	public boolean isSupport;
	public boolean isFollow;
	public int level;
	public int liveState;
	public int fansCount;
	public int followCount;
	public int supportCount;
	public int zcLevel;
	public String gongGao;
}
