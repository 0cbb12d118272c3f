/*
 * Fills a news row holder's title, time and divider fields from its item view, and clears them on
 * unbind. The title and time must be TextViews. The divider is looked up as a plain View, since
 * its visibility is the only thing the adapter changes.
 */
package com.nortevio.silver.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SecuritiesNewsAdapter$SecuritiesNewsViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsAdapter.SecuritiesNewsViewHolder target;

    public SecuritiesNewsAdapter$SecuritiesNewsViewHolder_ViewBinding(SecuritiesNewsAdapter.SecuritiesNewsViewHolder target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        // findRequiredView applies no type check, unlike the two calls above.
        target.lineView = Utils.findRequiredView(source, R.id.line, "field 'lineView'");
    }

    @Override
    public void unbind() {
        SecuritiesNewsAdapter.SecuritiesNewsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target makes a second unbind throw instead of silently repeating.
        this.target = null;

        target.titleView = null;
        target.timeView = null;
        target.lineView = null;
    }
}
