/*
 * Fills the six view fields of a LannoTroAdapter news-row holder from its item view and clears
 * them again on unbind. No listeners are set here, because the row click is installed by the
 * holder itself. unbind therefore only drops field references and refuses a second call.
 */
package com.soltetec.newstar.module.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

/**
 * The four text views resolve through com.nortevio.silver.R and the two dividers through
 * com.soltetec.newstar.R. item_home_optional_news must contain all six ids, or creating the holder
 * throws.
 */
public class LannoTroAdapter$LannoTroViewHolder_ViewBinding implements Unbinder {
    private LannoTroAdapter.LannoTroViewHolder target;

    public LannoTroAdapter$LannoTroViewHolder_ViewBinding(LannoTroAdapter.LannoTroViewHolder target, View source) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
        target.upDownPercentView = Utils.findRequiredViewAsType(source, R.id.tv_up_down_percent, "field 'upDownPercentView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        // The two dividers are looked up as plain View, so line and line2 may be any view type;
        // only the four text views are checked to be TextView.
        target.lineView = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line, "field 'lineView'");
        target.line2View = Utils.findRequiredView(source, com.soltetec.newstar.R.id.line2, "field 'line2View'");
    }

    @Override
    public void unbind() {
        LannoTroAdapter.LannoTroViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw at the check above.
        this.target = null;
        target.titleView = null;
        target.nameView = null;
        target.upDownPercentView = null;
        target.timeView = null;
        target.lineView = null;
        target.line2View = null;
    }
}
