/*
 * Lists ReturnAccount entries as rows showing a bank or payment logo, a name and an account
 * number, followed by one extra row that shows only the add text. Every view holds both layouts,
 * and getView compares the position with the item count to choose which one is visible. setItems
 * swaps in the whole list.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.api.AppConstants;
import com.altaro.fangyangtuan.model.ReturnAccount;
import com.altaro.fangyangtuan.utils.PublicFunction;

import java.util.ArrayList;

public class ReturnAccountAdapter extends BaseAdapter{
	private Context context;
	private Resources resources;
	private LayoutInflater inflater;
	private ArrayList items;
	
	public ReturnAccountAdapter(Context context){
		this.context = context;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);
		items = new ArrayList();
		
		PublicFunction.initScreenSize(context);
	}
	
    // the extra last row is the "add account" entry
    @Override
    public int getCount(){
        // E.g. two accounts give a count of 3: positions 0 and 1 are accounts and position 2 is
        // the add row; an empty list still yields the add row by itself.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position){
        // Returns null for every position, including the add row; the account is tagged on the
        // logo view instead.
        return null;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent){
    	AccountHolder accountHolder;
    	if(view == null){
    		view = inflater.inflate(R.layout.item_return_account, null);
    		accountHolder = new AccountHolder();
    		
    		accountHolder.accountLayout = (LinearLayout)view.findViewById(R.id.ll_account);
    		accountHolder.bankLogo = (ImageView)view.findViewById(R.id.iv_bank_logo);
    		accountHolder.nameText = (TextView)view.findViewById(R.id.tv_name);
    		accountHolder.accountText = (TextView)view.findViewById(R.id.tv_account);
    		accountHolder.addText = (TextView)view.findViewById(R.id.tv_add);
    		
    		view.setTag(accountHolder);
    	}else{
    		accountHolder = (AccountHolder)view.getTag();
    	}
    	
    	// Both branches set both visibilities because a recycled view may come from either kind of
    	// row.
    	if(position != items.size()){
    		accountHolder.accountLayout.setVisibility(View.VISIBLE);
    		accountHolder.addText.setVisibility(View.GONE);
    		
    		// The code is compared with each constant in turn using equals; a code that matches
    		// none of them sets no image, so the logo keeps whatever it showed before.
    		ReturnAccount account = (ReturnAccount) items.get(position);
    		// The bank code ("boc"... or "alipay") picks the logo drawable. Alipay shares the same
    		// logo view.
    		if(account.getBankCode().equals(AppConstants.BANK_BOC)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_bc);
    		}else if(account.getBankCode().equals(AppConstants.BANK_CBC)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_cbc);
    		}else if(account.getBankCode().equals(AppConstants.BANK_ICBC)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_icbc);
    		}else if(account.getBankCode().equals(AppConstants.BANK_ABC)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_abc);
    		}else if(account.getBankCode().equals(AppConstants.BANK_CEB)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_bank_ceb);
    		}else if(account.getBankCode().equals(AppConstants.PAY_ALIPAY)){
    			accountHolder.bankLogo.setImageResource(R.drawable.fangyangtuan_alipay);
    		}
    		// Name and account number are shown exactly as stored, with no formatting.
    		accountHolder.nameText.setText(account.getName());
    		accountHolder.accountText.setText(account.getAccount());
    	}else{
    		accountHolder.accountLayout.setVisibility(View.GONE);
    		accountHolder.addText.setVisibility(View.VISIBLE);
    	}
    	
    	// Account rows tag the logo with their ReturnAccount; the add row has no item and clears
    	// the tag that a recycled row may still carry.
    	if(items.size() != position){
    		accountHolder.bankLogo.setTag(items.get(position));
    	}else{
    		accountHolder.bankLogo.setTag(null);
    	}
    	
    	return view;
    }
    
    /**
     * Keeps the caller's list object, with no copy and no change notification.
     */
    public void setItems(ArrayList items){
    	this.items = items;
    }
    
    public static class AccountHolder{
    	public LinearLayout accountLayout;
    	public ImageView bankLogo;
    	public TextView nameText;
    	public TextView accountText;
    	public TextView addText;
    }
}
