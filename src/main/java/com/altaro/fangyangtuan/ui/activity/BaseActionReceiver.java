/*
 * Turns app-wide broadcast actions into calls on the BaseActivity it was built with. onReceive
 * compares the intent's action with the action constants in PublicFunction, takes the first match
 * and calls one hook of that activity. Most actions reach every activity that has this receiver
 * registered, but a few are filtered by the activity's concrete class. So the same broadcast
 * finishes, refreshes or leaves alone each open screen according to its type.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altaro.fangyangtuan.utils.PublicFunction;

class BaseActionReceiver extends BroadcastReceiver {
	final BaseActivity baseActivity;

	BaseActionReceiver(BaseActivity baseactivity) {
		super();
		baseActivity = baseactivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction();
		// An intent with no action, or with an action that matches none of the constants, is
		// ignored.
		if (s != null) {
			if (s.equals(PublicFunction.actionExitApp)) {
				baseActivity.finish();
			} else if (s.equals(PublicFunction.actionBackToMain)) {
				// Every receiving screen except MainActivity finishes, so of these activities only
				// MainActivity stays open.
				if (!(baseActivity instanceof MainActivity))
					baseActivity.finish();
			} else if (s.equals(PublicFunction.actionRefresh)) {
				baseActivity.onViewReady();
			} else if (s.equals(PublicFunction.actionLogin)) {
				baseActivity.onLogin();
			}  else if (s.equals(PublicFunction.actionLogout)) {
				baseActivity.onLoadStart();
			}  else if (s.equals(PublicFunction.actionUserInfoUpdated)) {
				baseActivity.onLoadFinish();
			}  else if (s.equals(PublicFunction.actionBalanceUpdated)) {
				baseActivity.onNetworkAvailable();
			}  else if (s.equals(PublicFunction.actionOrderUpdated)) {
				baseActivity.onNetworkLost();
			}  else if (s.equals(PublicFunction.actionPaySucceeded)) {
				baseActivity.onLoginSuccess();
			}  else if (s.equals(PublicFunction.actionMessageUpdated)) {
				baseActivity.onLoginFailure();
			}  else if (s.equals(PublicFunction.actionShareUpdated)) {
				baseActivity.onDataChanged();
			}  else if (s.equals(PublicFunction.actionSheepUpdated)) {
				baseActivity.onTokenExpired();
			}  else if (s.equals(PublicFunction.actionAddressUpdated)) {
				baseActivity.onRefresh();
			}  else if (s.equals(PublicFunction.actionNetworkChanged)) {
				baseActivity.onInitData();
			}  else if (s.equals(PublicFunction.actionUpdateHomePage)) {
				// Only MainActivity reloads its view on this action, and other activities ignore
				// it.
				if (baseActivity instanceof MainActivity) {
					baseActivity.onViewReady();
				}
			}  else if (s.equals(PublicFunction.actionRefreshDetail)) {
				// Only these five activity types reload their view on a detail refresh.
				if (baseActivity instanceof MainActivity
					|| baseActivity instanceof NewShareDetailActivity
					|| baseActivity instanceof NewSheepDetailActivity
					|| baseActivity instanceof NewSheepGuideActivity || baseActivity instanceof NewRevelationActivity) {
					baseActivity.onViewReady();
				}
			}
		} 
	}

}
