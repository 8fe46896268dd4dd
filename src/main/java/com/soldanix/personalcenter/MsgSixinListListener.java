/*
 * Connects the XListView pull gestures to the fragment: pulling down calls reload, and pulling up
 * calls updateList.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class MsgSixinListListener
  implements XListView.IXListViewListener
{
  final MsgSixinFragment fragment;
  
  MsgSixinListListener(MsgSixinFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.reload();
  }
  
  @Override
  public void onLoadMore()
  {
    fragment.updateList();
  }
}
