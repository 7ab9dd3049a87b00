package com.altaro.fangyangtuan.views.nestedobservablescrollView;

/**
 * Which way a touch gesture scrolled: UP when the content moved up (scroll y grew), DOWN when it
 * moved down, STOP when it did not move.
 */
public enum ScrollState {
    STOP,
    UP,
    DOWN
}
