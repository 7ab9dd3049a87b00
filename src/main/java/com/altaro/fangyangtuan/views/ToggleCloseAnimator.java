/*
 * Steps a Switch's offset down toward a negative target every 20 ms, by a fifth of slideRange,
 * with only the remainder on the last step. Once the target is reached it flips checked, calls
 * changeListener, sets offset to 0 and re-enables the switch for clicks and drags.
 */
package com.altaro.fangyangtuan.views;

class ToggleCloseAnimator implements Runnable {

    final Switch switchView;
    final int target;

    ToggleCloseAnimator(Switch switchView, int target) {
        this.switchView = switchView;
        this.target = target;
    }

    @Override
    public void run() {
        if (switchView.offset > target) {

            // With slideRange 60 and target -60, offset goes 0, -12, -24, -36, -48, -60, and the
            // next run finishes.
            if (switchView.offset - target >= switchView.slideRange / 5) {
                switchView.offset -= switchView.slideRange / 5;
            } else {
                switchView.offset -= (switchView.offset - target);
            }
            switchView.invalidate();
            switchView.postDelayed(this, 20);

        } else {
            switchView.checked = !switchView.checked;
            if (switchView.changeListener != null) {
                switchView.changeListener.onChanged(switchView.checked);
            }
            switchView.offset = 0;
            switchView.setEnabled(true);
            switchView.interactive = true;
        }
    }
}
