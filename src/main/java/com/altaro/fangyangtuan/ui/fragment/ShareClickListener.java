/*
 * Retry action for ShareFragment's no-item icon. It repeats the load for the current mode: search
 * results at searchPage with returnType and keyword, or shares at sharePage, 10 items per request.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class ShareClickListener  implements View.OnClickListener
{
  final ShareFragment fragment;

  ShareClickListener(ShareFragment paramShareFragment)
  {
    this.fragment = paramShareFragment;
  }

  public void onClick(View paramView)
  {
    if (this.fragment.searchMode)
    {
      this.fragment.loadSearchResults(this.fragment.searchPage, 10, this.fragment.returnType, this.fragment.keyword);
      return;
    }
    this.fragment.loadShares(this.fragment.sharePage, 10);
  }
}
