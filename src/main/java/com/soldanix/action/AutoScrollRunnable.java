package com.soldanix.action;

class AutoScrollRunnable implements Runnable {
	final AdBannerView banner;

	AutoScrollRunnable(AdBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		while (banner.autoScroll) {
			try {
				// Waits six seconds in 10 ms steps, so clearing autoScroll stops the loop quickly.
				for (int scoller = 0; banner.autoScroll
						&& scoller < 600; scoller++) {
					Thread.sleep(10);
				}
				if (banner.autoScroll) {
					banner.handler.postDelayed(new AutoScrollTask(this),
							0);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
