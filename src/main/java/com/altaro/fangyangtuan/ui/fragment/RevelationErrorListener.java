/*
 * Handles a failed Volley request from RevelationFragment: it shows a toast, schedules the loading
 * view to hide and stops the refresh animation.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.utils.ToastUtils;

class RevelationErrorListener  implements com.android.volley.Response.ErrorListener
{
  final RevelationFragment fragment;

  RevelationErrorListener(RevelationFragment paramRevelationFragment)
  {
    this.fragment = paramRevelationFragment;
  }

  public void onErrorResponse(com.android.volley.VolleyError paramVolleyError)
  {
    // Shows only the text after the first colon, so "Error: busy" gives " busy". With no colon,
    // indexOf returns -1 and substring(0) shows the whole message.
    ToastUtils.showToast(paramVolleyError.getMessage().substring(1 + paramVolleyError.getMessage().indexOf(":")));
    this.fragment.hideLoadingLater();
    this.fragment.stopRefreshing();
  }
}
