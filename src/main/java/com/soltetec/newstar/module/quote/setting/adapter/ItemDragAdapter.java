/*
 * Shows the watchlist stocks as a draggable list; each row has a checkbox, name and symbol, a
 * pin-to-top button and a drag handle. Selection is kept in two places, each Stock's checked flag
 * and the checkedStocks list. Clicks on the checkbox, its surrounding container or the stock area
 * update both and then notify the OnSelectionChangedListener. selectAll and getCheckedStocks
 * rebuild the list from the flags. Pin clicks pass the stock and the row's adapter position at
 * click time to the OnStickClickListener, and dragging is tied to the iv_drag handle.
 */
package com.soltetec.newstar.module.quote.setting.adapter;

import android.os.Build;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorneza.data.Stock;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.StockUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖拽编辑自选股 的adapter
 */

public class ItemDragAdapter extends BaseItemDraggableAdapter<Stock, ItemDragAdapter.OptionalStockSettingViewHolder> {
    /**
     * Mirrors the Stock.checked flags; getCheckedStocks returns this same list object, so it keeps
     * changing under callers as later clicks arrive.
     */
    public List<Stock> checkedStocks = new ArrayList<>();
    public OnSelectionChangedListener selectionListener;
    public OnStickClickListener stickListener;
    /**
     * Starts with an empty data list; the rows come from data set later through the base adapter.
     */
    public ItemDragAdapter() {
        super(R.layout.item_optional_setting, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(OptionalStockSettingViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        // The position is read from the holder at click time and passed to the stick callback.
        final int position = positions;
        Stock item = getItem(position);
        if (item == null) return;

        // Removes any long-click listener on the whole row, so a long press on the row body does
        // nothing here; dragging is tied to the iv_drag view set in setToggleDragOnLongPress and
        // enableDragItem.
        holder.itemView.setOnLongClickListener(null);

        bindCheckBoxListener(holder, item);
        bindClickListeners(holder, item);
        holder.stick.setOnClickListener(view -> onStickClicked(item, holder.getAdapterPosition(), view));
        // The pin icon is set from isTop on every bind, because a recycled row would otherwise
        // keep the previous stock's icon.
        updateStickIcon(holder, item.isTop);
    }

    /**
     * After applying the base setting, points the drag toggle at the iv_drag handle.
     */
    @Override
    public void setToggleDragOnLongPress(boolean toggleDragOnLongPress) {
        super.setToggleDragOnLongPress(toggleDragOnLongPress);
        setToggleViewId(R.id.iv_drag);
    }

    /**
     * Called from super.onBindViewHolder with the row's Stock; restoring the checkbox from the
     * checked flag keeps selection correct when rows are recycled.
     */
    @Override
    public void convert(OptionalStockSettingViewHolder helper, Stock item) {
        helper.checkBox.setChecked(item.checked);
        helper.stockId.setText(item.symbol);
        helper.stockName.setText(StockUtils.getDisplayName(item));
    }

    public final void bindCheckBoxListener(OptionalStockSettingViewHolder holder, Stock item) {

        holder.checkBox.setOnClickListener(v -> onCheckBoxClicked(holder, item, v));
    }

    /**
     * The checkbox has already toggled itself when this click fires, so isChecked reads the new
     * state: checked adds the stock to checkedStocks, unchecked removes it.
     */
    @SensorsDataInstrumented
    private void onCheckBoxClicked(OptionalStockSettingViewHolder holder, Stock item, View v) {
        if (holder.checkBox.isChecked()) {
            item.checked = true;
            checkedStocks.add(item);
        } else {
            item.checked = false;
            checkedStocks.remove(item);
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void bindClickListeners(OptionalStockSettingViewHolder holder, Stock item) {

        holder.checkboxContainer.setOnClickListener(view -> onCheckboxContainerClicked(holder, item, view));
        holder.rlStock.setOnClickListener(view -> onStockItemClicked(holder, item, view));
    }

    @SensorsDataInstrumented
    private void onCheckboxContainerClicked(OptionalStockSettingViewHolder holder, Stock stock, View view) {
        toggleChecked(holder, stock);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onStockItemClicked(OptionalStockSettingViewHolder holder, Stock stock, View view) {
        toggleChecked(holder, stock);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 点击置顶按钮
     */
    @SensorsDataInstrumented
    private void onStickClicked(Stock stock, int position, View view) {
        stickListener.onStickClick(stock, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Used for clicks outside the checkbox, which do not toggle it themselves, so the box is
     * flipped here first; for example, an unchecked row becomes checked, its stock is flagged and
     * appended, and the selection listener runs.
     */
    public final void toggleChecked(OptionalStockSettingViewHolder holder, Stock stock) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            stock.checked = true;
            checkedStocks.add(stock);
        } else {
            stock.checked = false;
            checkedStocks.remove(stock);
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * Resets both selection stores: with 5 rows and true, every flag is set and checkedStocks ends
     * with those 5 stocks; with false every flag is cleared and the list stays empty.
     * notifyDataSetChanged rebinds the rows so convert redraws each checkbox.
     */
    public void selectAll(boolean isSelectAll) {
        checkedStocks.clear();
        for (Stock Stock : getData()) {
            Stock.checked = isSelectAll;
        }
        if (isSelectAll) {
            checkedStocks.addAll(getData());
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(OnSelectionChangedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setStickListener(OnStickClickListener stickListener) {
        this.stickListener = stickListener;
    }

    public final void updateStickIcon(OptionalStockSettingViewHolder holder, boolean isTop) {

        if (isTop) {
            holder.stick.setImageResource(R.mipmap.ic_optional_top_selected);
        } else {
            holder.stick.setImageResource(R.mipmap.ic_optional_top_unselected);
        }
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }

    public interface OnStickClickListener {
        void onStickClick(Stock stock, int position);
    }

    /**
     * Rebuilds the list in the current data order from the flags, so it reflects any drag
     * reordering made after the stocks were checked.
     */
    public List<Stock> getCheckedStocks() {
        checkedStocks.clear();
        for (Stock stock : getData()) {
            if (stock.checked) checkedStocks.add(stock);
        }
        return checkedStocks;
    }

    @Override
    public void enableDragItem(ItemTouchHelper mItemTouchHelper) {
        // Passes iv_drag as the drag handle, and the third argument asks the base adapter to start
        // dragging on a long press.
        super.enableDragItem(mItemTouchHelper, R.id.iv_drag, true);
    }

    /**
     * Raises the row with a Z translation of 10 while it is dragged and drops it back to 0
     * otherwise; before Lollipop, which lacks translationZ, only the handle image changes.
     */
    public void updateDragState(OptionalStockSettingViewHolder helper, boolean isActive) {

        if (isActive) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                helper.rootContainer.setTranslationZ(10);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                helper.rootContainer.setTranslationZ(0);
            }
        }
        helper.drag.setImageResource(R.mipmap.optional_setting_moving);
    }

    public static class OptionalStockSettingViewHolder extends BaseViewHolder {
        @BindView(R.id.check_box)
        public CheckBox checkBox;
        @BindView(R.id.tv_stock_name)
        public TextView stockName;
        @BindView(R.id.tv_stock_id)
        public TextView stockId;
        @BindView(R.id.iv_stick)
        public ImageView stick;
        @BindView(R.id.iv_drag)
        public ImageView drag;
        @BindView(R.id.rl_container)
        public RelativeLayout rootContainer;
        @BindView(R.id.fl_checkbox_container)
        public RelativeLayout checkboxContainer;
        @BindView(R.id.rl_stock)
        public RelativeLayout rlStock;

        public OptionalStockSettingViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view; the views must not be used before this
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
