/*
 * Adapts a raw response into a background ProductListTask, which receives this object and with it
 * the context and ListRemoveCallback listener it needs for reporting.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ListRemoveCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class WebCallback extends ResultHandler {
  final ApiClient2 parent;
  final Context context;
  final ListRemoveCallback listener;

  WebCallback(final ApiClient2 parent, final Context context,
      final ListRemoveCallback listener) {
    this.parent = parent;
    this.context = context;
    this.listener = listener;
  }

  /**
   * Casts the untyped response to String before passing it to handleResult.
   */
  @Override
  public void onResponse(Object response) {
    handleResult((String) response);
  }

  @Override
  public void handleResult(String response) {
    AsyncTaskUtils.executeTask(new ProductListTask(this, response));
  }
}
