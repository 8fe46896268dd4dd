/*
 * Pull listener for the gift list: pulling up loads the next page through loadGifts, while
 * onRefresh is empty.
 */
package com.soldanix.personalcenter;

import com.soldanix.widget.XListView;

class MyGiftListListener
  implements XListView.IXListViewListener
{
  final MyGiftFragment fragment;
  
  MyGiftListListener(MyGiftFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh() {}
  
  @Override
  public void onLoadMore()
  {
    fragment.loadGifts();
  }
}
