// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served by Maven Central): only the members this app calls.
package com.bin.david.form.data.format.bg;

/** Chooses the background colour of each content cell; 0 leaves the cell unfilled. */
public abstract class BaseCellBackgroundFormat<T> {
    public abstract int getBackGroundColor(T t);
}
