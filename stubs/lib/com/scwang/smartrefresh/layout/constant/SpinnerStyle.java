// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.constant;

/** How a header/footer appears while pulled: moved in with the content, or scaled open at the edge. */
public enum SpinnerStyle {
    Translate,
    Scale
}
