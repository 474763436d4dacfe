/*
 * Callback base with empty change, init and position-listener hooks to override as needed.
 */
package com.cyvolor.distributionsystem.ui.picker.database;

public class DataObserver {
    public void onChanged() {
    }

    public void onInited() {
    }

    public void onSetListener(int position) {
    }
}
