/*
 * Click handler that does nothing and keeps only the adapter reference. OrderAdapter installs it
 * on the hidden right button for vendor code 8.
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
class OrderRefundPlaceholderListener implements View.OnClickListener {
    final OrderAdapter adapter;
    
    OrderRefundPlaceholderListener(OrderAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
    }
}
