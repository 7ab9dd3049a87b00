/*
 * Sets the fragment's initialLoad back to true, so OpenDetailRunnable accepts taps again.
 */
package com.altaro.fangyangtuan.ui.fragment;

class ResetClickLockRevelation implements Runnable {

    final OpenDetailRunnable parent;

    ResetClickLockRevelation(OpenDetailRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.fragment.initialLoad = true;
    }
}
