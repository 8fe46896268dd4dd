// Stand-in for JLog's settings (com.jiongbull.jlog.Settings).
package com.jiongbull.jlog;

public class Settings {
	boolean debug = true;

	public Settings setDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/**
	 * Ignores level here.
	 */
	public Settings setPackagedLevel(int level) {
		return this;
	}
}
