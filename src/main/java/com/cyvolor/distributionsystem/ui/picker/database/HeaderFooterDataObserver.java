/*
 * Generic callback base with empty hooks for change, and for adding or removing header or footer
 * data.
 */
package com.cyvolor.distributionsystem.ui.picker.database;

public class HeaderFooterDataObserver<T> {
    public void onChanged() {
    }

    public void onAdd(boolean isHeader, T data, T list) {
    }

    public void onRemove(boolean isHeader, T data) {
    }
}
