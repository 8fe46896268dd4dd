package com.soldanix.action;

class ShowKeyboardTask implements Runnable
{
  final StockGroup owner;

  ShowKeyboardTask(StockGroup stockGroup)
  {
    this.owner = stockGroup;
  }

  public void run()
  {
    // Flag 0 asks for the keyboard with no hint flags.
    this.owner.inputMethodManager.showSoftInput(this.owner.inputView, 0);
  }
}
