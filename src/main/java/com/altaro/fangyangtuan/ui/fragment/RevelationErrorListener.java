package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationErrorListener  implements com.a.a.r.a_2
{
  final RevelationFragment fragment;

  RevelationErrorListener(RevelationFragment paramRevelationFragment)
  {
    this.fragment = paramRevelationFragment;
  }

  public void a(com.a.a.w paramVolleyError)
  {
    // Shows only the text after the first ':'. For example, "Error: timeout" gives " timeout".
    // With no ':', indexOf is -1 and the whole message is shown.
    ToastUtils.showToast(paramVolleyError.getMessage().substring(1 + paramVolleyError.getMessage().indexOf(":")));
    this.fragment.hideLoadingLater();
    this.fragment.stopRefreshing();
  }
}
