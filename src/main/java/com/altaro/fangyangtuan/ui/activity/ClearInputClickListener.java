/*
 * Click handler for an input dialog button. It hides the keyboard for the field and dismisses the
 * dialog. The typed text, the order and the activity's labels are left unchanged.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altaro.fangyangtuan.utils.PublicFunction;

class ClearInputClickListener implements View.OnClickListener
{
    final InputOrderInformationActivity activity;
    final Dialog dialog;
    final EditText text;
    
    ClearInputClickListener(InputOrderInformationActivity activity, EditText text, Dialog dialog)
    {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v)
    {
        PublicFunction.hideKeyboard(text);
        dialog.dismiss();
    }
}
