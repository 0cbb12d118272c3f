/*
 * Attaches the name, position and number text views of a CompanyMasterViewHolder to widgets inside
 * its row, then clears them on unbind. unbind throws if it is called a second time.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HsCompanyMasterAdapter$CompanyMasterViewHolder_ViewBinding implements Unbinder {
    public HsCompanyMasterAdapter.CompanyMasterViewHolder target;

    public HsCompanyMasterAdapter$CompanyMasterViewHolder_ViewBinding(HsCompanyMasterAdapter.CompanyMasterViewHolder target, View source) {
        this.target = target;

        // A missing id, or a view that is not a TextView, makes the lookup throw. The quoted field
        // name is used in that error message.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
        target.positionView = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'positionView'", TextView.class);
        target.numberView = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'numberView'", TextView.class);
    }

    @Override
    public void unbind() {
        HsCompanyMasterAdapter.CompanyMasterViewHolder target = this.target;
        // The local copy is taken before target is nulled, so this call can still clear the
        // holder's fields while any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
        target.positionView = null;
        target.numberView = null;
    }
}
