/*
 * Connects the eight row views of ItemDragAdapter.OptionalStockSettingViewHolder. The constructor
 * looks up each id in the row view and stores the result in the matching holder field. unbind
 * clears those fields and the stored holder again. The holder's constructor triggers this through
 * ButterKnife.bind, so it happens once for each row view the list creates.
 */
package com.soltetec.newstar.module.quote.setting.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevio.silver.R;

public class ItemDragAdapter$OptionalStockSettingViewHolder_ViewBinding implements Unbinder {

  public ItemDragAdapter.OptionalStockSettingViewHolder target;

  /**
   * Runs while the holder is being constructed; if any id is missing or its view has the wrong
   * type, the lookup throws before the holder can be used.
   */
  public ItemDragAdapter$OptionalStockSettingViewHolder_ViewBinding(
      ItemDragAdapter.OptionalStockSettingViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'",
        CheckBox.class);
    target.stockName = Utils.findRequiredViewAsType(source, R.id.tv_stock_name, "field 'stockName'",
        TextView.class);
    target.stockId = Utils.findRequiredViewAsType(source, R.id.tv_stock_id, "field 'stockId'",
        TextView.class);
    target.stick = Utils.findRequiredViewAsType(source, R.id.iv_stick, "field 'stick'",
        ImageView.class);
    target.drag = Utils.findRequiredViewAsType(source, R.id.iv_drag, "field 'drag'",
        ImageView.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.rl_container,
        "field 'rootContainer'", RelativeLayout.class);
    target.checkboxContainer = Utils.findRequiredViewAsType(source, R.id.fl_checkbox_container,
        "field 'checkboxContainer'", RelativeLayout.class);
    target.rlStock = Utils.findRequiredViewAsType(source, R.id.rl_stock, "field 'rlStock'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ItemDragAdapter.OptionalStockSettingViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields means a repeated unbind throws instead of clearing an
    // already cleared holder a second time.
    this.target = null;

    target.checkBox = null;
    target.stockName = null;
    target.stockId = null;
    target.stick = null;
    target.drag = null;
    target.rootContainer = null;
    target.checkboxContainer = null;
    target.rlStock = null;
  }
}
