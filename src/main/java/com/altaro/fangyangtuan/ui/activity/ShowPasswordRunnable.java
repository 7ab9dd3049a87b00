/*
 * Switches the password field to visible text. It tags the toggle view with HIDE_PASSWORD_TAG so
 * the next toggle masks it again, the reverse of HidePasswordRunnable.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class ShowPasswordRunnable implements Runnable
{
    final LoginActivity activity;
    final EditText text;
    final View view;
    
    ShowPasswordRunnable(LoginActivity activity, EditText text, View view)
    {
        this.activity = activity;
        this.text = text;
        this.view = view;
    }
    
    @Override
    public void run()
    {
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        view.setTag(LoginActivity.HIDE_PASSWORD_TAG);
        // Puts the cursor after the last character so typing continues at the end.
        text.setSelection(text.getText().length());
    }
}
