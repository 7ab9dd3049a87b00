/*
 * Keeps one static Toast and the text it last showed, so calls share a single toast instead of
 * queuing new ones; both overloads build it with the context App.getContext() returns.
 */
package com.altaro.fangyangtuan.utils;

import android.content.Context;
import android.widget.Toast;

import com.altaro.fangyangtuan.App;

public class ToastUtils {
    /**
     * Text of the current toast, compared with each new message to choose between reusing and
     * replacing it.
     */
    private static String lastMessage;
    private static Toast toast;

    /**
     * The resource is turned into text so it compares with lastMessage whether that came from a
     * resource or a string.
     */
    public static void showToast(int resId) {
        Context tempContext = App.getContext();
        if (toast != null) {
            // With the same message, the existing toast is shown again; a new message makes a new
            // toast, and the old one is cancelled.
            if (tempContext.getString(resId).equals(lastMessage)) {
                toast.setText(tempContext.getString(resId));
                toast.setDuration(Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                lastMessage = tempContext.getString(resId);
                toast = Toast.makeText(tempContext, resId, Toast.LENGTH_SHORT);
            }
        } else {
        	lastMessage = tempContext.getString(resId);
            toast = Toast.makeText(tempContext, resId, Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * A null message does nothing and leaves the current toast and lastMessage as they are.
     */
    public static void showToast(String message) {
        if (message != null) {
            Context tempContext = App.getContext();
            if (toast != null) {
                if (message.equals(lastMessage)) {
                    toast.setText(message);
                    toast.setDuration(Toast.LENGTH_SHORT);
                } else {
                    toast.cancel();
                    lastMessage = message;
                    toast = Toast.makeText(tempContext, message, Toast.LENGTH_SHORT);
                }
            } else {
            	lastMessage = message;
                toast = Toast.makeText(tempContext, message, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }
}
