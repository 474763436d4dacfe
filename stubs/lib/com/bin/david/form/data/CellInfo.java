// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.data;

/** The cell a background format is asked about: row is its data row, from 0. */
public class CellInfo {
    public int row;
}
