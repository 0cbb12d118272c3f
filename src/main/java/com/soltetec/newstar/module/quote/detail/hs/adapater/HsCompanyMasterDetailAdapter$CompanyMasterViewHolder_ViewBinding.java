/*
 * Binds the detail row holder's six text views, including the description and its expand/collapse
 * toggle, to widgets inside the row. unbind releases them and may run only once per binding.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class HsCompanyMasterDetailAdapter$CompanyMasterViewHolder_ViewBinding implements Unbinder {
    public HsCompanyMasterDetailAdapter.CompanyMasterViewHolder target;

    public HsCompanyMasterDetailAdapter$CompanyMasterViewHolder_ViewBinding(HsCompanyMasterDetailAdapter.CompanyMasterViewHolder target, View source) {
        this.target = target;

        // Every lookup throws if source lacks the id or the view there is not a TextView. The
        // quoted field name is used in that error message.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
        target.positionView = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'positionView'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.tvExpandCollapse = Utils.findRequiredViewAsType(source, R.id.tv_expand_collapse, "field 'tvExpandCollapse'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    }

    @Override
    public void unbind() {
        HsCompanyMasterDetailAdapter.CompanyMasterViewHolder target = this.target;
        // A repeated unbind finds target already null and throws before it touches any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields marks this binding as used up, even though the
        // holder's fields are cleared afterwards.
        this.target = null;

        target.nameView = null;
        target.positionView = null;
        target.tvDescription = null;
        target.tvExpandCollapse = null;
        target.tvMoney = null;
        target.tvStockNum = null;
    }
}
