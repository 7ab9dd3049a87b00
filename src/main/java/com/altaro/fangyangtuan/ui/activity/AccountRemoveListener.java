/*
 * Handles deleting a saved account from the login dropdown. The account is removed from the
 * activity's account map. The input field is cleared when its trimmed text equals the deleted
 * account.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.widget.AutoCompleteTextView;

import com.altaro.fangyangtuan.views.DeletableListAdapter;

class AccountRemoveListener implements DeletableListAdapter.OnItemDeleteListener
{
    final LoginActivity activity;
    final AutoCompleteTextView view;
    
    AccountRemoveListener(LoginActivity activity, AutoCompleteTextView view)
    {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public void onItemDelete(String account, int position)
    {
        activity.accountMap.remove(account);
        if (view.getText().toString().trim().equals(account))
        {
            view.setText("");
        }
    }
}
