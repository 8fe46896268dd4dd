/*
 * Watches page changes in the game screen's pager. A guest who selects the page at index four is
 * sent to login, and the game screen closes. The scroll callbacks do nothing.
 */
package com.soldanix.other;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.soldanix.core.AppSession;

class GameActivityPageListener implements ViewPager.OnPageChangeListener
{
    @Override
    public void onPageScrolled(int i, float f, int j) {
		
	}

	GameActivityPageListener(GameActivity gameactivity)
    {
        super();
        activity = gameactivity;
    }

	final GameActivity activity;

    public void onPageSelected(int i)
    {
        // the fifth page requires a logged-in user
        if(i == 4 && AppSession.getInstance().getUser().isGuest())
        {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            // Finishing right after the login launch means that going back from login does not
            // return to the pager.
            activity.finish();
        }
    }

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
}
