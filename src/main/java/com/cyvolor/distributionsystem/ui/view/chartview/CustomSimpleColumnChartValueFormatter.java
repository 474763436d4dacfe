package com.cyvolor.distributionsystem.ui.view.chartview;

import lecho.lib.hellocharts.formatter.ColumnChartValueFormatter;
import lecho.lib.hellocharts.formatter.ValueFormatterHelper;
import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * Writes a column's value with a fixed number of decimal digits, or the column's own label if it
 * has one.
 */
public class CustomSimpleColumnChartValueFormatter implements ColumnChartValueFormatter {
    private final ValueFormatterHelper mHelper = new ValueFormatterHelper();

    public CustomSimpleColumnChartValueFormatter(int decimalDigits) {
        mHelper.setDecimalDigitsNumber(decimalDigits);
        mHelper.determineDecimalSeparator();
    }

    @Override
    public int formatChartValue(char[] formattedValue, SubcolumnValue value) {
        return mHelper.formatFloatValueWithPrependedAndAppendedText(formattedValue, value.getValue(),
                value.getLabelAsChars());
    }
}
