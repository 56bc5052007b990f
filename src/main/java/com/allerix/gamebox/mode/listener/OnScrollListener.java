package com.allerix.gamebox.mode.listener;

/**
 * Told through ListenerManager when a board's header is expanded (1) or not (2).
 */
public interface OnScrollListener {
    void onScroll(int state);
}
