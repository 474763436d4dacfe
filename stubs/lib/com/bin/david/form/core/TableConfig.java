// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.core;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.LineStyle;

/** How a SmartTable draws its cells; read each time the table is filled. */
public class TableConfig {
    int verticalPadding = -1;
    boolean showXSequence = true;
    boolean showYSequence = true;
    boolean showTableTitle = true;
    BaseCellBackgroundFormat<CellInfo> contentBackgroundFormat;
    LineStyle contentGridStyle;

    /** Space above and below the text of each cell, in pixels. */
    public TableConfig setVerticalPadding(int padding) {
        verticalPadding = padding;
        return this;
    }

    /** A row of column letters (A, B, ...) above the header. */
    public TableConfig setShowXSequence(boolean show) {
        showXSequence = show;
        return this;
    }

    /** A column of row numbers at the left. */
    public TableConfig setShowYSequence(boolean show) {
        showYSequence = show;
        return this;
    }

    /** The table name above the table. */
    public TableConfig setShowTableTitle(boolean show) {
        showTableTitle = show;
        return this;
    }

    public TableConfig setContentCellBackgroundFormat(BaseCellBackgroundFormat<CellInfo> format) {
        contentBackgroundFormat = format;
        return this;
    }

    public TableConfig setContentGridStyle(LineStyle style) {
        contentGridStyle = style;
        return this;
    }
}
