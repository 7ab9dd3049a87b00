package com.altaro.fangyangtuan.ui.activity;

/**
 * Runnable to set the flag ready to true.
 */
class FlagSetterRunnableIp implements Runnable {
    final ListItemClickListener listItemClickListener;

    FlagSetterRunnableIp(ListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    /**
     * The only effect is ready = true on the listener's activity. The flag is never reset here.
     */
    public void run() {
        listItemClickListener.activity.ready = true;
    }
}
