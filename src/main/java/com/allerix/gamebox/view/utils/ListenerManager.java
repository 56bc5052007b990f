/*
 * Keeps two static listener lists shared by the whole app. Page listeners are added once each;
 * scroll listeners are added on every register call. Each send iterates over a copy, so a listener
 * may unregister itself during its callback.
 */
package com.allerix.gamebox.view.utils;

import com.allerix.gamebox.mode.listener.OnPageChangeListener;
import com.allerix.gamebox.mode.listener.OnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands page changes of the ranking pager to the boards, and the boards' header states to the host.
 */
public class ListenerManager {
    /**
     * The static lists hold listeners until they are removed, so each register needs a matching
     * unregister.
     */
    private static final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private static final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public static void registerRegisterOnPageChangeListener(OnPageChangeListener listener) {
        // The contains check keeps a page listener from being told twice per change.
        if (!pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    public static void unRegisterOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.remove(listener);
    }

    public static void sendOnPageChangeListener() {
        for (OnPageChangeListener listener : new ArrayList<>(pageListeners)) {
            listener.onPageChange();
        }
    }

    public static void registerOnScrollListener(OnScrollListener listener) {
        // No duplicate check here: registering twice means two onScroll calls, and two removes are
        // needed.
        scrollListeners.add(listener);
    }

    public static void unRegisterOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    /**
     * state is 1 when a header is expanded, 2 otherwise.
     */
    public static void sendOnScrollListener(int state) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScroll(state);
        }
    }
}
