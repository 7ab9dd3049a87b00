package com.altaro.fangyangtuan.ui.activity;

/**
 * Runnable to set the flag ready to true.
 */
class FlagSetterRunnableIq implements Runnable {
    final ListItemClickListener listItemClickListener;

    FlagSetterRunnableIq(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * This one-way switch sets ready to true and never back to false.
     */
    public void run() {
        listItemClickListener.activity.ready = true;
    }
}
