/*
 * Maps the free-filter radio buttons to a number on the activity's shared freeFilter object, then
 * posts that same object on the default EventBus.
 */
package com.soldanix.tzgd;

import android.widget.RadioGroup;

import com.soldanix.simulatetrade.R;
import org.greenrobot.eventbus.EventBus;

class TzgdCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final TzgdActivity activity;

    TzgdCheckedChangeListener(TzgdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All maps to 0, free to 1 and toll to 2; an id matching none of these keeps the old
        // value, and the object is still posted.
        switch (checkedId) {
            case R.id.rb_all:
                activity.freeFilter.value = 0;
                break;
            case R.id.rb_free:
                activity.freeFilter.value = 1;
                break;

            case R.id.rb_toll:
                activity.freeFilter.value = 2;
                break;
        }
        EventBus.getDefault().post(activity.freeFilter);
    }
}
