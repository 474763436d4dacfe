package com.cyvolor.distributionsystem.ui.picker;

/**
 * One row of an indexed list: a letter title (data null) or an entry under the last title.
 */
public class EntityWrapper<T> {
    private final String mIndexTitle;
    private final T mData;

    EntityWrapper(String indexTitle, T data) {
        mIndexTitle = indexTitle;
        mData = data;
    }

    /** The entry, or null for a title row. */
    public T getData() {
        return mData;
    }

    public String getIndexTitle() {
        return mIndexTitle;
    }

    public boolean isTitle() {
        return mData == null;
    }
}
