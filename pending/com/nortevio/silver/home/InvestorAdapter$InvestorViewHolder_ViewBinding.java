/*
 * Connects an InvestorViewHolder to one inflated row. The constructor looks up seven views by id
 * in the source view and stores them in the holder's fields, and unbind later sets those same
 * fields back to null. Construction must come before unbind, and unbind can succeed only once per
 * binding object.
 */
package com.nortevio.silver.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class InvestorAdapter$InvestorViewHolder_ViewBinding implements Unbinder {
  private InvestorAdapter.InvestorViewHolder target;

  public InvestorAdapter$InvestorViewHolder_ViewBinding(InvestorAdapter.InvestorViewHolder target,
      View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the source view or names a view of
    // another type. The quoted field name is used in that error message.
    target.cover = Utils.findRequiredViewAsType(source, R.id.iv_investor, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'secondTitle'", TextView.class);
    target.chargeState = Utils.findRequiredViewAsType(source, R.id.tv_charge_state, "field 'chargeState'", TextView.class);
    target.chargeNum = Utils.findRequiredViewAsType(source, R.id.tv_number_charge, "field 'chargeNum'", TextView.class);
    target.professorName = Utils.findRequiredViewAsType(source, R.id.tv_professor_name, "field 'professorName'", TextView.class);
    // cut is bound as a plain View, so its lookup checks only that the id exists.
    target.cut = Utils.findRequiredView(source, R.id.v_cut, "field 'cut'");
  }

  @Override
  public void unbind() {
    InvestorAdapter.InvestorViewHolder target = this.target;
    // Once target has been nulled, a second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.secondTitle = null;
    target.chargeState = null;
    target.chargeNum = null;
    target.professorName = null;
    target.cut = null;
  }
}
