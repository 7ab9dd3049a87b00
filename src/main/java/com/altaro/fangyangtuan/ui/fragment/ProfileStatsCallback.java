/*
 * Writes the summary response into the profile counters and skips any counter view still null
 * because the fragment's views are not bound yet. Errors are ignored.
 */
package com.altaro.fangyangtuan.ui.fragment;

import com.altaro.fangyangtuan.callback.PointCallback;
import com.altaro.fangyangtuan.utils.PublicFunction;

class ProfileStatsCallback extends PointCallback {
    final ProfileFragment owner;

    ProfileStatsCallback(ProfileFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onSuccess(int orderCount, float consumeSum, float returnSum, String message) {
        if (this.owner.orderCountView != null) {
            this.owner.orderCountView.setText(orderCount + "");
        }

        if (this.owner.consumeSumView != null) {
            // Both sums go through PublicFunction.formatPrice, the same formatting used for the
            // stored values shown before the response.
            this.owner.consumeSumView.setText(PublicFunction.formatPrice(consumeSum) + "");
        }

        if (this.owner.returnSumView != null) {
            this.owner.returnSumView.setText(PublicFunction.formatPrice(returnSum) + "");
        }

    }

    @Override
    public void onError(String message) {
    }
}
