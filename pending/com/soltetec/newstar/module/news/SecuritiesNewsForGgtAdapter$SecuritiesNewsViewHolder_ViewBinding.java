/*
 * Wires a news row holder to its inflated row. The constructor looks up the title text view, the
 * time text view and the divider view by id and stores them in the holder's fields, and unbind
 * clears them again. Each lookup fails when its view is missing or has another type.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class SecuritiesNewsForGgtAdapter$SecuritiesNewsViewHolder_ViewBinding implements Unbinder {
    private SecuritiesNewsForGgtAdapter.SecuritiesNewsViewHolder target;

    public SecuritiesNewsForGgtAdapter$SecuritiesNewsViewHolder_ViewBinding(SecuritiesNewsForGgtAdapter.SecuritiesNewsViewHolder securitiesNewsViewHolder, View view) {
        this.target = securitiesNewsViewHolder;
        securitiesNewsViewHolder.titleView = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleView'", TextView.class);
        securitiesNewsViewHolder.timeView = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'timeView'", TextView.class);
        securitiesNewsViewHolder.lineView = Utils.findRequiredView(view, com.soltetec.newstar.R.id.line, "field 'lineView'");
    }

    @Override
    public void unbind() {
        SecuritiesNewsForGgtAdapter.SecuritiesNewsViewHolder securitiesNewsViewHolder = this.target;
        if (securitiesNewsViewHolder != null) {
            this.target = null;
            securitiesNewsViewHolder.titleView = null;
            securitiesNewsViewHolder.timeView = null;
            securitiesNewsViewHolder.lineView = null;
            return;
        }
        // A second unbind finds target already null and throws, so each binding can be unbound
        // once only.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
