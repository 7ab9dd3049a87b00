package com.altaro.fangyangtuan.callback;

public abstract class ResultHandler<T> implements com.android.volley.Response.Listener<T> {
    // Casts the untyped response to a string and forwards it.
    @Override
    public void onResponse(T response) {
        // A non-String response throws ClassCastException here. A null response passes through as
        // null.
        handleResult((String) response);
    }

    /**
     * Does nothing by default. Subclasses override this to act on the result.
     */
    public void handleResult(String value) {
        // Default implementation
    }
}
