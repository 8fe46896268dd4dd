/*
 * Posted task that opens the soft keyboard for the ViewBinder's input view, passing 0 so no show
 * flags are set.
 */
package com.soldanix.action;

class ShowKeyboardTask implements Runnable
{
  final ViewBinder owner;

  ShowKeyboardTask(ViewBinder stockGroup)
  {
    this.owner = stockGroup;
  }

  public void run()
  {
    this.owner.inputMethodManager.showSoftInput(this.owner.inputView, 0);
  }
}
