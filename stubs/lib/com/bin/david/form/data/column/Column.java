// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.data.column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

/** A table column: its title and the row object's field (or getter) that fills it. */
public class Column<T> {
    private final String mColumnName;
    private final String mFieldName;
    private boolean mFixed;
    private boolean mAutoMerge;

    public Column(String columnName, String fieldName) {
        mColumnName = columnName;
        mFieldName = fieldName;
    }

    public String getColumnName() {
        return mColumnName;
    }

    /** A fixed column stays at the left while the other columns scroll sideways. */
    public void setFixed(boolean fixed) {
        mFixed = fixed;
    }

    public boolean isFixed() {
        return mFixed;
    }

    /** With auto merge, a cell equal to the one above it is left blank so the two read as one. */
    public void setAutoMerge(boolean autoMerge) {
        mAutoMerge = autoMerge;
    }

    public boolean isAutoMerge() {
        return mAutoMerge;
    }

    /** The text of this column for a row object: its field, else its getter; "" when absent or null. */
    public String valueOf(Object row) {
        if (row == null) return "";
        Object value = null;
        try {
            Field field = null;
            for (Class<?> c = row.getClass(); c != null && field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(mFieldName);
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            if (field != null) {
                field.setAccessible(true);
                value = field.get(row);
            } else {
                Method getter = row.getClass().getMethod("get" + mFieldName.substring(0, 1).toUpperCase(Locale.ROOT)
                        + mFieldName.substring(1));
                value = getter.invoke(row);
            }
        } catch (Exception e) {
            value = null;
        }
        return value == null ? "" : String.valueOf(value);
    }
}
