package com.altaro.fangyangtuan.ui.activity;

/**
 * Runnable to set the flag ready to true.
 */
class FlagSetterRunnableIn implements Runnable {
    final ListItemClickListener listItemClickListener;

    FlagSetterRunnableIn(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * Sets the flag and nothing else, and never clears it, on whatever thread it is posted to.
     */
    public void run() {
        listItemClickListener.activity.ready = true;
    }
}
