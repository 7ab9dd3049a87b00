package com.altaro.fangyangtuan.ui.activity;

/**
 * Runnable to set the flag ready to true.
 */
class FlagSetterRunnableIo implements Runnable {
    final ListItemClickListener listItemClickListener;

    FlagSetterRunnableIo(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * Sets the flag and nothing else. The activity is reached through the listener when this runs.
     */
    public void run() {
        listItemClickListener.activity.ready = true;
    }
}
