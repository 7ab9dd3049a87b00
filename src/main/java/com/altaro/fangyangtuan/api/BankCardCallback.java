/*
 * Holds one bank-card request's inputs (operation type, holder name, card values and bank code) so
 * BankCardTask can build or delete stored accounts from them, and hands each raw response string
 * to a new task.
 */
package com.altaro.fangyangtuan.api;

import android.content.Context;

import com.altaro.fangyangtuan.callback.ResultHandler;
import com.altaro.fangyangtuan.callback.SplitCallback;
import com.altaro.fangyangtuan.utils.AsyncTaskUtils;

class BankCardCallback extends ResultHandler {

    final ApiClient owner;
    /**
     * Chooses what BankCardTask does on a success sign: 2 deletes the returned bank ids, 1 and 3
     * save new accounts, and any other value writes nothing.
     */
    final int type;
    final Context context;
    final String account;
    final String bankName;
    final String bankType;
    final String code;
    final SplitCallback listener;

    BankCardCallback(ApiClient owner, int type, Context context, String account, String bankName, String bankType, String code, SplitCallback listener) {

        super();
        this.owner = owner;
        this.type = type;
        this.context = context;
        this.account = account;
        this.bankName = bankName;
        this.bankType = bankType;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void onResponse(Object response) {
        // The response is cast to String, so a non-string body throws ClassCastException here.
        handleResult((String) response);
    }

    @Override
    public void handleResult(String json) {
        AsyncTaskUtils.executeTask(new BankCardTask(this, json));
    }
}
