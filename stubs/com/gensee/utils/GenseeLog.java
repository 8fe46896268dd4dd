// Stand-in for the GenSee live/recorded video SDK (com.gensee.*): joins nothing, plays nothing,
// answers through the listeners as a session that could not start.
package com.gensee.utils;

import android.util.Log;

public class GenseeLog {
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
}
