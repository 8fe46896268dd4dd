package com.soldanix.action;

class AutoScrollTask implements Runnable {
	final AutoScrollRunnable scrollLoop;

	AutoScrollTask(AutoScrollRunnable scrollLoop) {
		this.scrollLoop = scrollLoop;
	}

	@Override
	public void run() {
		// Advances one page. The wrapping adapter count lets this continue indefinitely.
		int idx = scrollLoop.banner.viewPager.getCurrentItem() + 1;
		scrollLoop.banner.viewPager.setCurrentItem(idx);
	}
}
