// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of the given rows and columns: a header row of column names, then one row per data object. Fixed
 * columns stay at the left; the others scroll sideways; the whole table scrolls vertically.
 */
public class SmartTable<T> extends ScrollView {
    private final TableConfig mConfig = new TableConfig();
    private final LinearLayout mRoot;
    private TableData<T> mTableData;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        addView(mRoot);
    }

    public TableConfig getConfig() {
        return mConfig;
    }

    public void setTableData(TableData<T> tableData) {
        mTableData = tableData;
        render();
    }

    /** Adds rows at the end (isFoot) or at the start of the shown table. */
    public void addData(List<T> rows, boolean isFoot) {
        if (mTableData == null || rows == null) return;
        mTableData.getData().addAll(isFoot ? mTableData.getData().size() : 0, rows);
        render();
    }

    /**
     * This stub builds the table from TextView cells inside a ScrollView and a
     * HorizontalScrollView, and rebuilds all of them on each change. The library's SmartTable is
     * instead a single view that draws the whole grid itself.
     */
    private void render() {
        mRoot.removeAllViews();
        if (mTableData == null) return;
        if (mConfig.showTableTitle && mTableData.getTableName() != null) {
            TextView title = cell(mTableData.getTableName(), 0, true);
            title.setBackground(null);
            mRoot.addView(title);
        }
        List<Column> fixed = new ArrayList<>();
        List<Column> moving = new ArrayList<>();
        for (Column column : mTableData.getColumns()) (column.isFixed() ? fixed : moving).add(column);
        LinearLayout body = new LinearLayout(getContext());
        body.addView(table(fixed, mConfig.showYSequence, 0));
        HorizontalScrollView scroller = new HorizontalScrollView(getContext());
        scroller.addView(table(moving, false, fixed.size()));
        body.addView(scroller, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRoot.addView(body);
    }

    /** The rows of some columns; firstIndex is the table index of the first of them. */
    private TableLayout table(List<Column> columns, boolean withRowNumbers, int firstIndex) {
        TableLayout table = new TableLayout(getContext());
        List<T> data = mTableData.getData();
        if (mConfig.showXSequence) {
            TableRow letters = new TableRow(getContext());
            if (withRowNumbers) letters.addView(cell("", 0, true));
            for (int c = 0; c < columns.size(); c++) letters.addView(cell(letter(firstIndex + c), 0, true));
            table.addView(letters);
        }
        TableRow header = new TableRow(getContext());
        if (withRowNumbers) header.addView(cell("", 0, true));
        for (Column column : columns) header.addView(cell(column.getColumnName(), 0, true));
        table.addView(header);
        CellInfo info = new CellInfo();
        for (int r = 0; r < data.size(); r++) {
            TableRow row = new TableRow(getContext());
            info.row = r;
            int fill = mConfig.contentBackgroundFormat == null ? 0 : mConfig.contentBackgroundFormat.getBackGroundColor(info);
            if (withRowNumbers) row.addView(cell(String.valueOf(r + 1), 0, true));
            for (int c = 0; c < columns.size(); c++) {
                Column column = columns.get(c);
                String value = column.valueOf(data.get(r));
                // Auto merge here only blanks a repeated cell, which keeps its own borders. The
                // library draws the merged cells as one cell spanning those rows.
                boolean merged = column.isAutoMerge() && r > 0 && value.equals(column.valueOf(data.get(r - 1)));
                TextView cell = cell(merged ? "" : value, fill, false);
                listen(cell, column, value, data.get(r), firstIndex + c, r);
                row.addView(cell);
            }
            table.addView(row);
        }
        return table;
    }

    private void listen(TextView cell, final Column column, final String value, final Object rowObject,
                        final int col, final int row) {
        final TableData.OnItemClickListener listener = mTableData.getOnItemClickListener();
        if (listener == null) return;
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(column, value, rowObject, col, row);
            }
        });
    }

    private static String letter(int index) {
        String s = "";
        for (int i = index + 1; i > 0; i = (i - 1) / 26) s = (char) ('A' + (i - 1) % 26) + s;
        return s;
    }

    private TextView cell(String text, int fill, boolean heading) {
        float density = getResources().getDisplayMetrics().density;
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setSingleLine(true);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        cell.setTextColor(Color.DKGRAY);
        if (heading) cell.setTypeface(Typeface.DEFAULT_BOLD);
        int vertical = mConfig.verticalPadding >= 0 ? mConfig.verticalPadding : (int) (10 * density);
        int horizontal = (int) (10 * density);
        cell.setPadding(horizontal, vertical, horizontal, vertical);
        GradientDrawable background = new GradientDrawable();
        background.setColor(fill);
        if (mConfig.contentGridStyle != null) {
            background.setStroke(mConfig.contentGridStyle.getWidthPx(), mConfig.contentGridStyle.getColor());
        } else {
            background.setStroke(1, 0xFFDDDDDD);
        }
        cell.setBackground(background);
        return cell;
    }
}
