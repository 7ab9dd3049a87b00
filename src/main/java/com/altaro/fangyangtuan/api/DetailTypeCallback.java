/*
 * Receives a raw response string and hands it to a DetailTypeParseTask, which parses it in the
 * background and reports to the listener; the task reads context, type and listener from this
 * object.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.FlagCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class DetailTypeCallback extends ResultHandler {
  final ApiClient2 parent;
  final Context context;
  final FlagCallback listener;
  final String type;

  DetailTypeCallback(final ApiClient2 parent, final Context context, final String type,
      final FlagCallback listener) {
    this.parent = parent;
    this.context = context;
    this.listener = listener;
    this.type = type;
  }

  /**
   * Funnels the untyped response into handleResult; the response must be a String for the cast to
   * succeed.
   */
  @Override
  public void onResponse(Object response) {
    handleResult((String) response);
  }

  @Override
  public void handleResult(String response) {
    AsyncTaskUtils.executeTask(new DetailTypeParseTask(this, response));
  }
}
