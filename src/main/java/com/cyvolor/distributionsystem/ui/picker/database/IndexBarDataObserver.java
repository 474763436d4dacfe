/*
 * Callback base holding a single empty change hook.
 */
package com.cyvolor.distributionsystem.ui.picker.database;

public class IndexBarDataObserver{
    public void onChanged() {
    }
}
