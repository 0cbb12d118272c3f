/*
 * Fills the name, position and number views of a company officer row and clears them on unbind.
 * Every view is required, so a missing id or wrong type throws while binding.
 */
package com.soltetec.newstar.module.quote.detail.introduction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class CompanyMasterAdapter$CompanyMasterViewHolder_ViewBinding implements Unbinder {
  private CompanyMasterAdapter.CompanyMasterViewHolder target;

  public CompanyMasterAdapter$CompanyMasterViewHolder_ViewBinding(CompanyMasterAdapter.CompanyMasterViewHolder target,
      View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    // Position and number use ids from the app's own R class, while name uses the imported one.
    // All three must resolve in item_company_master_data.
    target.positionView = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_position, "field 'positionView'", TextView.class);
    target.numberview = Utils.findRequiredViewAsType(source, com.soltetec.newstar.R.id.tv_number, "field 'numberview'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyMasterAdapter.CompanyMasterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws.
    this.target = null;

    target.nameView = null;
    target.positionView = null;
    target.numberview = null;
  }
}
