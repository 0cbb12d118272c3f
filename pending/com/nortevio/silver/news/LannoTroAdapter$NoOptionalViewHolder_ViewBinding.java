/*
 * Binds the add-optional TextView of LannoTroAdapter's no-optional footer holder and clears it on
 * unbind. The holder sets a click listener on this view right after binding, so the lookup must
 * succeed first.
 */
package com.nortevio.silver.news;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class LannoTroAdapter$NoOptionalViewHolder_ViewBinding implements Unbinder {
  private LannoTroAdapter.NoOptionalViewHolder target;

  public LannoTroAdapter$NoOptionalViewHolder_ViewBinding(LannoTroAdapter.NoOptionalViewHolder target, View source) {
    this.target = target;

    target.addOptionalView = Utils.findRequiredViewAsType(source, R.id.tv_add_optional, "field 'addOptionalView'", TextView.class);
  }

  @Override
  public void unbind() {
    LannoTroAdapter.NoOptionalViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addOptionalView = null;
  }
}
