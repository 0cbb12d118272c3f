// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): how a header or footer
// moves while the layout is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Moves with the content. */
    Translate,
    /** Stays in place and stretches with the pull. */
    Scale,
    /** Stays in place behind the content. */
    FixedBehind,
    /** Stays in place in front of the content. */
    FixedFront,
    /** Fills the layout. */
    MatchLayout
}
