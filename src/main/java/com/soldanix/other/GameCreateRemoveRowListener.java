/*
 * Removes one award row from the fragment's award list when its delete control is pressed. The
 * delete control is then made visible on whichever row is now last.
 */
package com.soldanix.other;

import android.view.View;

import com.soldanix.simulatetrade.R;

class GameCreateRemoveRowListener implements View.OnClickListener {
	final GameCreateFragment fragment;
    final View childView;

    GameCreateRemoveRowListener(GameCreateFragment fragment, View childView) {
    	super();
        this.fragment = fragment;
        this.childView = childView;
    }
    public void onClick(View view) {
        fragment.awardLayout.removeView(childView);
        // Without this guard, removing the only row would leave a child count of 0, and getChildAt
        // would be asked for index -1.
        if (fragment.awardLayout.getChildCount() > 0) {
            View view1 = fragment.awardLayout.getChildAt(fragment.awardLayout.getChildCount() - 1);
            view1.findViewById(R.id.gc_del).setVisibility(View.VISIBLE);
        }
    }
}
