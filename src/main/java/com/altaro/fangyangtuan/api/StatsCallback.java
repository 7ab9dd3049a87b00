/*
 * Fetches order statistics from a JSON reply, saves them on the stored user record and reports
 * them to a PointCallback listener. On a worker thread, a "success" sign in the nested "verify"
 * object makes the task read the first element of "data" and convert orderCount, consumeSum and
 * returnSum. It writes them into the loaded SheepDetailBean as status, width and height, then
 * saves it. onPostExecute reads the same three fields again and passes them to onSuccess with the
 * verify desc. Other signs end in onError, and "tokenError" first clears session data, broadcasts
 * and opens LoginActivity.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.altaro.fangyangtuan.App;
import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.callback.PointCallback;
import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.database.payaccount.PayAccountDao;
import com.altaro.fangyangtuan.database.returnaccount.ReturnAccountDao;
import com.altaro.fangyangtuan.userdb.UserDao;
import com.altaro.fangyangtuan.model.SheepDetailBean;
import com.altaro.fangyangtuan.ui.activity.LoginActivity;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;
import com.altaro.fangyangtuan.utils.PublicFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StatsCallback extends ResultHandler<String> {
    private final Context context;
    /**
     * Receives the order count, the two sums and the message, or an error text.
     */
    private final PointCallback listener;

    StatsCallback(Context context, PointCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void handleResult(String json) {
        // The database write and the listener call both come from the task, so the record is
        // already updated when onSuccess fires.
        AsyncTaskUtils.executeTask(new StatsTask(json));
    }

    //加载任务
    private class StatsTask extends AsyncTask<Object, Void, Object> {
        private final String json;

        private StatsTask(String json) {
            this.json = json;
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // Any JSONException in this block, including a missing data array, aborts before
                // the save and returns the loading-failed text.
                JSONObject jsonObject = new JSONObject(json);

                JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
                String str = PublicFunction.getJsonString(verify, "sign");

                if ("success".equals(str)) {
                    // getJSONArray throws when data is missing, and get(0) throws on an empty
                    // array; both are caught below.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject data = (JSONObject) jsonArray.get(0);

                    // Load, modify and save runs as a single read-modify-write on the worker
                    // thread, so fields other than these three keep their stored values.
                    SheepDetailBean entity = UserDao.getInstance(App.getContext()).loadUser();
                    // orderCount goes into status, consumeSum into width and returnSum into
                    // height; data of {"orderCount":"3","consumeSum":"12.5"} gives status 3 and
                    // width 12.5.
                    entity.setStatus(PublicFunction.stringToInt(PublicFunction.getJsonString(data, "orderCount")));
                    entity.setWidth(PublicFunction.stringToFloat(PublicFunction.getJsonString(data, "consumeSum")));
                    entity.setHeight(PublicFunction.stringToFloat(PublicFunction.getJsonString(data, "returnSum")));
                    UserDao.getInstance(App.getContext()).saveUser(entity);
                }

                // The whole object is returned because onPostExecute needs data as well as verify.
                return jsonObject;
            } catch (JSONException e) {
                return context.getString(R.string.toast_loading_failed);
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            if (o instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) o;

                JSONObject verify = PublicFunction.getJsonObject(jsonObject, "verify");
                String str = PublicFunction.getJsonString(verify, "sign");

                //校验请求数据是否成功
                if ("success".equals(str)) {
                    try {
                        // Parses data again rather than passing values from doInBackground,
                        // because only the JSONObject crosses between the two methods.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject data = (JSONObject) jsonArray.get(0);

                        int status = PublicFunction.stringToInt(PublicFunction.getJsonString(data, "orderCount"));
                        float width = PublicFunction.stringToFloat(PublicFunction.getJsonString(data, "consumeSum"));
                        float height = PublicFunction.stringToFloat(PublicFunction.getJsonString(data, "returnSum"));

                        // The values match what was just saved, given the same converters and
                        // input.
                        listener.onSuccess(status, width, height, PublicFunction.getJsonString(verify, "desc"));
                    } catch (JSONException e) {
                        // Kept in case the array lookup fails on this second pass.
                        listener.onError(context.getString(R.string.toast_loading_failed));
                    }
                } else {

                    //判断是否发生tokenError
                    if ("tokenError".equals(PublicFunction.getJsonString(verify, "sign"))) {
                        // tokenError clears the three stores and the four cached request values,
                        // then broadcasts and opens the login screen.
                        UserDao.getInstance(App.getContext()).clearUser();
                        PayAccountDao.getInstance(App.getContext()).clear();
                        ReturnAccountDao.getInstance(App.getContext()).clear();
                        RequestUrls.clearAppInfo();
                        RequestUrls.clearImei();
                        RequestUrls.clearToken();
                        RequestUrls.clearLoginId();

                        PublicFunction.sendUpdateViewBroadcast(context);
                        PublicFunction.sendCloseAccountBroadcast(context);

                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                    // Every sign other than "success" ends here, after any teardown.
                    listener.onError(PublicFunction.getJsonString(verify, "desc"));
                }
            } else if (o instanceof String) {
                // A String result is the parse-failure message from doInBackground.
                listener.onError((String) o);
            }
        }
    }
}
