/*
 * Lazily creates one shared holder for a single on/off flag; the synchronized getter keeps
 * concurrent first calls from making two instances, and the volatile field makes a write from one
 * thread visible to readers on others.
 */
package com.soldanix.market;

public class FlagHolder
{
  private static FlagHolder flagHolder = null;
  public volatile boolean enabled = false;

  public static synchronized FlagHolder getInstance()
  {
    if (null == flagHolder) {
      flagHolder = new FlagHolder();
    }
    return flagHolder;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }

  public boolean isEnabled()
  {
    return this.enabled;
  }
}
