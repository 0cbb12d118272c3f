/*
 * Assigns four view fields of the stock-settings activity from its root view: the list, the two
 * bottom text views and the custom title bar, and clears them on unbind. No listeners are attached
 * here, so unbind has nothing to detach, and a second unbind throws IllegalStateException.
 */
package com.nortevio.silver.quote.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.setting.view.OptionalStockSettingTitleBar;

public class OptionalStockSettingActivity_ViewBinding implements Unbinder {
  private OptionalStockSettingActivity target;

  public OptionalStockSettingActivity_ViewBinding(OptionalStockSettingActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    // The ids tv_select_or_cancel and tv_delete feed fields named leftTextContainer and
    // rightTextContainer, so renaming either side means changing both the layout and this mapping.
    target.leftTextContainer = Utils.findRequiredViewAsType(source, R.id.tv_select_or_cancel, "field 'leftTextContainer'", TextView.class);
    target.rightTextContainer = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'rightTextContainer'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", OptionalStockSettingTitleBar.class);
  }

  @Override
  public void unbind() {
    OptionalStockSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.leftTextContainer = null;
    target.rightTextContainer = null;
    target.titleBar = null;
  }
}
