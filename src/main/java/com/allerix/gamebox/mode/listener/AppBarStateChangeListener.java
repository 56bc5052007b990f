/*
 * Maps each app bar offset to a state: EXPANDED at 0, COLLAPSED once the offset's size reaches the
 * total scroll range (with a range of 300, an offset of -300 collapses), and IDLE in between.
 * onStateChanged runs only when that state differs from the last one.
 */
package com.allerix.gamebox.mode.listener;

import android.support.design.widget.AppBarLayout;

/**
 * Turns the app bar's offset into a state and reports each change of state once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {EXPANDED, COLLAPSED, IDLE}

    /**
     * Starts as IDLE, so no call is made until the first offset leaves the middle range.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state = verticalOffset == 0 ? State.EXPANDED
                : (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE);
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
