// Stand-in for the Baidu Map SDK 2.x (com.baidu.mapapi.BMapManager): initialises nothing.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	public BMapManager(Application application) {
	}

	public boolean init(String key, Object listener) {
		return false;
	}

	public boolean start() {
		return false;
	}

	public boolean stop() {
		return false;
	}

	public void destroy() {
	}
}
