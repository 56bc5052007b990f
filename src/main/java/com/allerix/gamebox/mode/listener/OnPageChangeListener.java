package com.allerix.gamebox.mode.listener;

/**
 * Told through ListenerManager when the ranking pager shows another page.
 */
public interface OnPageChangeListener {
    void onPageChange();
}
