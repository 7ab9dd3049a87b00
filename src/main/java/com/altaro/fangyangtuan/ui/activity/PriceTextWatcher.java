/*
 * Keeps the prepay amount in a money-like format and updates the rebate estimate and the confirm
 * button as the amount changes. onTextChanged rewrites the text into shape. afterTextChanged
 * parses it, caps it at the order's maximum, computes the rebate and sets canConfirm, which
 * ConfirmInputClickListener also reads.
 */
package com.altaro.fangyangtuan.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.altaro.fangyangtuan.R;
import com.altaro.fangyangtuan.utils.PublicFunction;

class PriceTextWatcher implements TextWatcher
{
    final InputOrderInformationActivity activity;
    
    PriceTextWatcher(InputOrderInformationActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Cuts anything past two decimals: "12.345" becomes "12.34", and the cursor moves to the
        // end.
        if (s.toString().contains("."))
        {
            if (s.toString().length() - 1 - s.toString().indexOf(".") > 2)
            {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                activity.prePayAmount.setText(s);
                activity.prePayAmount.setSelection(s.toString().length());
            }
        }
        
        // A leading dot gets a zero in front: ".5" becomes "0.5".
        if (s.toString().length() > 0 && s.toString().substring(0, 1).equals("."))
        {
            s = ("0" + s);
            activity.prePayAmount.setText(s);
            activity.prePayAmount.setSelection(s.toString().length());
        }
        
        // A leading zero before another digit is dropped: "05" becomes "5", while "0.5" is kept.
        if (s.toString().startsWith("0") && s.toString().length() > 1 && !s.toString().substring(1, 2).equals("."))
        {
            s = s.toString().subSequence(1, s.toString().length());
            activity.prePayAmount.setText(s);
            activity.prePayAmount.setSelection(s.toString().length());
        }
    }
    
    @Override
    public void afterTextChanged(Editable s)
    {
        // Empty input shows a ￥0 rebate and disables confirming.
        if (s == null || s.toString() == null || s.toString().equals(""))
        {
            activity.rebateTips.setEmojiText(activity.getString(R.string.fangyangtuan_estimate_rebate_tips).replace("%", "￥" + PublicFunction.formatPrice(0d)));
            activity.confirmButton.setEnabled(false);
        }
        else
        {
            String priceStr = "";
            // A trailing dot is ignored for parsing: "12." is read as "12", and "." alone as "0".
            if (s.toString().subSequence(s.toString().length() - 1, s.toString().length()).equals("."))
            {
                priceStr = s.toString().substring(0, s.toString().length() - 1);
            }
            else
            {
                priceStr = s.toString();
            }
            if (priceStr.equals(".") || priceStr.equals(""))
            {
                priceStr = "0";
            }
            
            if (priceStr.contains("."))
            {
                if (priceStr.length() - 1 - priceStr.indexOf(".") > 2)
                {
                    priceStr = priceStr.substring(0, priceStr.indexOf(".") + 3);
                }
            }
            
            double rebate = 0d;
            // Rebate mode "1" reads the input as a price. An input of 200 at rate 5 gives 200 × 5
            // / 100 = 10. Above getMaxPrice, the field is reset to the formatted maximum and the
            // rebate uses that value.
            if (activity.orderItem.getRebateMode().equals("1"))
            {
                float prePay = PublicFunction.stringToFloat(priceStr);
                rebate = prePay * activity.orderItem.getRebateRate() / 100.0;
                if (prePay > activity.orderItem.getMaxPrice())
                {
                    activity.prePayAmount.setText("" + PublicFunction.formatPrice(activity.orderItem.getMaxPrice()));
                    activity.prePayAmount.setSelection(activity.prePayAmount.getText().toString().length());
                    
                    rebate = activity.orderItem.getMaxPrice() * activity.orderItem.getRebateRate() / 100.0;
                }
                // The "%" in the tips string is replaced by ￥ and the formatted rebate.
                activity.rebateTips.setEmojiText(activity.getString(R.string.fangyangtuan_estimate_rebate_tips).replace("%", "￥" + PublicFunction.formatPrice(rebate)));
            }
            else
            {
                // Any other mode reads the input as a count. A count of 3 at unit price 20 and
                // rate 5 gives 3 × 20 × 5 / 100 = 3. Counts above getMaxCount are reset to it.
                int count = PublicFunction.stringToInt(priceStr);
                rebate = count * activity.orderItem.getUnitPrice() * activity.orderItem.getRebateRate() / 100.0;
                if (count > activity.orderItem.getMaxCount())
                {
                    activity.prePayAmount.setText("" + activity.orderItem.getMaxCount());
                    activity.prePayAmount.setSelection(activity.prePayAmount.getText().toString().length());
                    
                    rebate = activity.orderItem.getMaxCount() * activity.orderItem.getUnitPrice() * activity.orderItem.getRebateRate() / 100.0;
                }
                activity.rebateTips.setEmojiText(activity.getString(R.string.fangyangtuan_estimate_rebate_tips).replace("%", "￥" + PublicFunction.formatPrice(rebate)));
            }
            
            // The amount counts only if it holds a non-zero digit. "0.00" leaves nothing once
            // zeros and dots are removed, so canConfirm is false.
            if (priceStr.replace("0", "").replace(".", "").length() > 0)
            {
                activity.canConfirm = true;
                // Confirming also needs both the pay and return account labels to be non-empty.
                if (!activity.payAccountName.getText().equals("") && !activity.returnAccountName.getText().equals(""))
                {
                    activity.confirmButton.setEnabled(true);
                }
                else
                {
                    activity.confirmButton.setEnabled(false);
                }
            }
            else
            {
                activity.canConfirm = false;
                activity.confirmButton.setEnabled(false);
            }
        }
    }
}
