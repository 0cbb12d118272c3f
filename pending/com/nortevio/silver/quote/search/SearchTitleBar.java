/*
 * Title bar that swaps the base TitleBar's layout for a search layout and hands out the text field
 * inside it.
 */
package com.nortevio.silver.quote.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.nortevio.silver.R;
import com.nortevio.appframework.widget.TitleBar;

public class SearchTitleBar extends TitleBar {
    public SearchTitleBar(Context context) {
        super(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTitleBarLayout() {
        return R.layout.widget_search_title_bar;
    }

    public EditText getEditText() {
        // Looked up anew on each call, and yields null if the layout lacks this id.
        return (EditText) findViewById(R.id.search_edit_text);
    }
}
