/*
 * Turns a row tap in AccountLabelFragment's list into an onLabelClick call on that fragment's
 * listener, passing the fragment's labelId.
 */
package com.altaro.fangyangtuan.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.ui.adapter.ReturnAccountAdapter;

class LabelItemClickListener implements AdapterView.OnItemClickListener {

	final AccountLabelFragment fragment;

	LabelItemClickListener(AccountLabelFragment paramAccountLabelFragment) {
		fragment = paramAccountLabelFragment;
	}

	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {

		Object tag = paramView.getTag();
		// Only rows tagged with a ReturnAccountAdapter.AccountHolder react; taps on any other row
		// are ignored.
		if (tag != null && tag instanceof ReturnAccountAdapter.AccountHolder) {
			ImageView bankLogo = ((ReturnAccountAdapter.AccountHolder) tag).bankLogo;

			// The account travels as the tag on the holder's bankLogo view. When that tag is
			// missing or is not a ReturnAccount, the listener still fires, with a null account.
			Object t = bankLogo.getTag();
			if(t != null && t instanceof ReturnAccount)
			{		
				ReturnAccount account = (ReturnAccount)t;

				if(fragment.listener != null)
				{
					fragment.listener.onLabelClick(account, fragment.labelId);
				}
				
			}
			else
			{
				if(fragment.listener != null)
				{
					fragment.listener.onLabelClick(null, fragment.labelId);
				}
			}
			
		}

	}
}
