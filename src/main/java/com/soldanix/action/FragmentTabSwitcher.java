/*
 * Switches a FragmentActivity's container among a fixed list of fragments by showing one and
 * hiding the rest. The constructor adds only fragment 0, and currentIndex starts at 0. selectTab
 * pauses the current fragment, resumes the target or adds it on first use, commits a show or hide
 * for each fragment, and then notifies the listener set through setTabSelectListener.
 */
package com.soldanix.action;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentTabSwitcher {
  private List<Fragment> fragments;
  private FragmentActivity activity;
  private int currentIndex;
  private int containerId;
  private TabSelectListener tabListener;

  /**
   * fragments must not be empty; only fragment 0 is added here, and it stays visible because no
   * hide is committed for it.
   */
  public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId) {
    this.fragments = fragments;
    this.activity = activity;
    this.containerId = containerId;
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

    if (!fragments.get(0).isAdded()) {
      transaction.add(containerId, fragments.get(0));
    }
    try {
      // A commit failure, such as committing after the activity has saved its state, is only
      // logged.
      transaction.commit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (tabListener != null) {
      tabListener.onTabSelected(0);
    }
  }

  /**
   * Commits one transaction per fragment, a show for the one at index and a hide for each other,
   * then records index as current.
   */
  private void updateFragmentVisibility(int index) {
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      FragmentTransaction transaction = beginTransaction(index);
      if (index == i) {
        transaction.show(fragment);
      } else {
        transaction.hide(fragment);
      }
      transaction.commit();
    }
    currentIndex = index;
  }

  private FragmentTransaction beginTransaction(int index) {
    return activity.getSupportFragmentManager().beginTransaction();
  }

  public int getCurrentIndex() {
    return currentIndex;
  }

  /**
   * Valid right after construction, since currentIndex starts at 0.
   */
  public Fragment getCurrentFragment() {
    return fragments.get(currentIndex);
  }

  /**
   * index must lie within the list; selecting the current tab again still runs the full pause,
   * resume and visibility pass.
   */
  public void selectTab(int index) {
    Fragment tab = fragments.get(index);
    FragmentTransaction transaction = beginTransaction(index);
    int previous = currentIndex;
    // onPause and onResume are called directly on the fragments, not through the fragment manager.
    getCurrentFragment().onPause();
    if (tab.isAdded()) {
      tab.onResume();
    } else {
      // Commits run in the order made: this remove, then the show and hide commits from
      // updateFragmentVisibility, then the add held in transaction.
      beginTransaction(index).remove(tab).commit();
      tab = fragments.get(index);
      transaction.add(containerId, tab);
    }
    updateFragmentVisibility(index);
    transaction.commit();
    // A CustomTabSwitchListener gets switched with both positions and fragments, then
    // onTabSelected like any other listener.
    if (tabListener instanceof CustomTabSwitchListener) {
      ((CustomTabSwitchListener) tabListener).switched(previous, fragments.get(previous), index, fragments.get(index));
    }
    if (tabListener != null) {
      tabListener.onTabSelected(index);
    }
  }

  /**
   * Replaces any earlier listener; null stops the notifications.
   */
  public void setTabSelectListener(TabSelectListener listener) {
    tabListener = listener;
  }

  /** The name some screens use for {@link #selectTab}. */
  public void select(int index) {
    selectTab(index);
  }

  public interface TabSelectListener {
    void onTabSelected(int index);
  }

  /**
   * A listener told which tab was left (onNotSelected) and which was entered (onSelected), with
   * their fragments; isDestroyView() says whether a left tab drops its view (false here).
   */
  public abstract static class CustomTabSwitchListener implements TabSelectListener {
    public abstract void onSelected(int index, Fragment fragment, Object tag);

    public abstract void onNotSelected(int index, Fragment fragment, Object tag);

    public boolean isDestroyView() {
      return false;
    }

    /**
     * Left empty so subclasses need only implement onSelected and onNotSelected.
     */
    @Override
    public void onTabSelected(int index) {
    }

    /**
     * Reselecting the same tab calls only onSelected; tags are always passed as null.
     */
    void switched(int previous, Fragment previousFragment, int index, Fragment fragment) {
      if (previous != index) {
        onNotSelected(previous, previousFragment, null);
      }
      onSelected(index, fragment, null);
    }
  }
}
