/*
 * Reacts to a keyed JSON reply when logging in for binding. A "Bind" key opens BindFirstActivity
 * with the reply object as the string extra "info" and closes the login screen. Any other key is
 * shown as a toast. An error hides the loading view, toasts the message and sends the view-update
 * and close-account broadcasts.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.Intent;

import org.json.JSONObject;

import com.altaro.fangyangtuan.callback.JsonKeyCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;
import com.altaro.fangyangtuan.utils.ToastUtils;

class BindLoginCallback extends JsonKeyCallback
{
    final LoginActivity activity;

    BindLoginCallback(LoginActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(String error)
    {
    	activity.setLoadingVisible(false);
    	ToastUtils.showToast(error);
    	PublicFunction.sendUpdateViewBroadcast(activity);
        PublicFunction.sendCloseAccountBroadcast(activity);
    }
	
    @Override
	public void onSuccess(String key, JSONObject object)
    {
    	// Comparing from the literal keeps a null key on the toast branch.
    	if ("Bind".equals(key))
        {
            activity.setLoadingVisible(false);
            Intent intent = new Intent(activity, BindFirstActivity.class);
            intent.putExtra("info", object.toString());
            activity.startActivity(intent);
            // The login screen is finished so the bind screen replaces it.
            activity.finish();
        }
    	else
    	{
    		activity.setLoadingVisible(false);
            ToastUtils.showToast(key);
    	}
	}
}
