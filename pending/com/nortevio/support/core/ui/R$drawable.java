/*
 * Resource ID constants for the checkbox checked and unchecked images, the clear-text close icon
 * and a previous-action icon.
 */
package com.nortevio.support.core.ui;

public final class R$drawable {
    public static final int checkbox_checked = 2131231554;
    public static final int checkbox_unchecked = 2131231556;
    public static final int clearable_edit_text_close = 2131231562;
    public static final int ic_action_previous = 2131232526;
}
