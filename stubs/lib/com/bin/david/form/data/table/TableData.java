// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.data.table;

import com.bin.david.form.data.column.Column;

import java.util.List;

/** The rows and columns a SmartTable shows. */
public class TableData<T> {
    private final String mTableName;
    private final List<T> mData;
    private final List<Column> mColumns;
    private OnItemClickListener mOnItemClickListener;

    public TableData(String tableName, List<T> data, List<Column> columns) {
        mTableName = tableName;
        mData = data;
        mColumns = columns;
    }

    public String getTableName() {
        return mTableName;
    }

    public List<T> getData() {
        return mData;
    }

    public List<Column> getColumns() {
        return mColumns;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /** A content cell was tapped: its column, text, row object, column index and row index. */
        void onClick(Column column, String value, Object t, int col, int row);
    }
}
