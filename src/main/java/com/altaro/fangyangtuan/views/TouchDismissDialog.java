/*
 * Dialog that hides the soft keyboard when a touch ends outside the focused EditText. Every touch
 * event also goes to an optional TouchListener before normal dispatch. dismiss runs an optional
 * DismissCallback before the dialog closes.
 */
package com.altaro.fangyangtuan.views;

import android.app.Dialog;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;

public class TouchDismissDialog extends Dialog {
    private DismissCallback dismissCallback;
    private TouchListener touchListener;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setTouchListener(TouchListener touchListener){
        this.touchListener = touchListener;
    }

    public TouchDismissDialog(Context context , int theme) {
        super(context, theme);
    }

    public void dismiss(){
        if(dismissCallback != null){
            // Runs before super.dismiss.
            dismissCallback.onDismiss();
        }
        super.dismiss();
    }

    public boolean dispatchTouchEvent(MotionEvent ev){
        // Checked only on ACTION_UP, so a gesture hides the keyboard at most once.
        if(ev.getAction() == MotionEvent.ACTION_UP){
            View view = this.getCurrentFocus();
            // With no focused view, or one that is not an EditText, the check returns false and
            // the keyboard stays.
            if(isTouchOutsideEditText(view, ev)){
                PublicFunction.hideKeyboard(view);
            }
        }
        if(touchListener != null){
            // The listener sees each event before the dialog handles it and cannot consume it.
            touchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent ev){
        boolean touchOutside = false;
        if(view != null && view instanceof EditText){
            int[] location = { 0, 0 };
            // 获取输入框当前的location位置
            view.getLocationInWindow(location);
            // Position is in window coordinates, the same frame as the event's x and y here.
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 焦点在输入框中，不隐藏
                touchOutside = false;
            } else {
                touchOutside = true;
            }
        }
        return touchOutside;
    }

    public interface TouchListener{
        void onDispatchTouch(MotionEvent ev);
    }
    public interface DismissCallback{
        void onDismiss();
    }
}
