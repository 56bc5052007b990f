/*
 * Called with the index of the tab the user chose.
 */
package com.allerix.gamebox.mode.listener;

public interface OnTabSelectedListener {
    void onTabSelected(int index);
}
