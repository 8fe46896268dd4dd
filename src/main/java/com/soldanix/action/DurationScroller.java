/*
 * A Scroller whose every scroll lasts the duration held in this object, 1500 ms until setDuration
 * changes it, whatever duration a caller asks for.
 */
package com.soldanix.action;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private int duration = 1500;
    public DurationScroller(Context context) {
        super(context);
    }

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The parameter shadows the field, and this.duration picks the field, so the caller's
        // duration is ignored.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    public int getScrollDuration() {
        return duration;
    }

    /**
     * Only scrolls started after this call use the new value; a running scroll keeps the duration
     * it began with.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
