/*
 * Click handler that does nothing and only keeps a reference to the adapter. Installing it
 * replaces whatever handler a recycled row's button carried.
 */
package com.altaro.fangyangtuan.ui.adapter;

import android.view.View;

/**
 * PACKAGE: com.altaro.fangyangtuan.ui.adapter
 * 
 */

/**
 * DESCRIPTION: 占位点击事件，不做处理
 * 
 */
class OrderAppealPlaceholderListener implements View.OnClickListener {
    final OrderAdapter adapter;
    
    OrderAppealPlaceholderListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
    }
}
