/*
 * Hides the owning RevelationFragment's loading view when run. RevelationFragment.hideLoadingLater
 * posts it with a one-second delay.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;

class HideLoadingRunnable3  implements Runnable
{
  final RevelationFragment fragment;

  HideLoadingRunnable3(RevelationFragment paramRevelationFragment)
  {
    this.fragment = paramRevelationFragment;
  }

  public void run()
  {
    this.fragment.loadingView.setVisibility(View.GONE);
  }
}
