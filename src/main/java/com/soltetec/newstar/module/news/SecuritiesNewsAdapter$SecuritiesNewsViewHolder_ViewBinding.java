/*
 * Connects a SecuritiesNewsViewHolder's title, time and divider views to its item layout, and sets
 * them to null again on unbind. The divider is looked up as a plain View, with no type check.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SecuritiesNewsAdapter$SecuritiesNewsViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsAdapter.SecuritiesNewsViewHolder target;

    public SecuritiesNewsAdapter$SecuritiesNewsViewHolder_ViewBinding(SecuritiesNewsAdapter.SecuritiesNewsViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing from the item layout.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        target.lineView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line, "field 'lineView'");
    }

    @Override
    public void unbind() {
        SecuritiesNewsAdapter.SecuritiesNewsViewHolder target = this.target;
        // Unbinding the same holder twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.timeView = null;
        target.lineView = null;
    }
}
