/*
 * Butter Knife click binding for the intro fragment. The debouncing base class drops rapid repeat
 * clicks, and each accepted click calls the fragment's no-argument onClick.
 */
package com.soldanix.video;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CourseIntroClickListener extends DebouncingOnClickListener {
    final CourseIntroFragment$$ViewBinder binder;
    final CourseIntroFragment fragment;

    CourseIntroClickListener(CourseIntroFragment$$ViewBinder binder, CourseIntroFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick();
    }
}
