/*
 * Backs an editable list of stocks whose rows can be checked, pinned to the top and dragged by a
 * handle. The row list and the checked list are static, so every instance shares them; the row
 * list is also the base adapter's data, so setQuotations, selectAll and clearData change what is
 * shown. Each bind goes through bindItem, which lets the base class call convert, then wires click
 * and touch handlers and styles pinned rows. moveItem keeps pinned rows together at the head, and
 * the two listener interfaces report selection and pin taps to the caller.
 */
package com.nortevio.silver.quote.setting.adapter;

import android.os.Build;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ItemDragAdapter extends BaseItemDraggableAdapter
    implements android.view.View.OnTouchListener {
  /**
   * Passed to the base adapter as its data list, so it is changed in place rather than replaced.
   */
  private static List<Quotation> allQuotations = new ArrayList<>(); //所有股票集合
  /**
   * Kept in step with each quotation's checked flag by the click handlers and selectAll; removal
   * relies on Quotation equality.
   */
  private static List<Quotation> checkedQuotations = new ArrayList<>(); //选中状态的股票集合
  SelectionListener selectionListener;
  StickClickListener stickClickListener;

  public ItemDragAdapter() {
    super(R.layout.item_optional_setting, allQuotations);
  }

  private void applyItemStyle(
      OptionalStockSettingViewHolder holder, int rowsResId, int stickResId, int visible) {
    holder.rootContainer.setBackgroundDrawable(
        holder.rootContainer.getResources().getDrawable(rowsResId));
    holder.stick.setImageResource(stickResId);
    holder.drag.setVisibility(visible);
  }

  /** 是否显示底部的切割线 */
  private void updateCutLine(OptionalStockSettingViewHolder holder, int position) {
    // Only the last row hides its divider: with 5 quotations, position 4 is INVISIBLE, keeping its
    // space, and positions 0 to 3 show it.
    holder.cutLine.setVisibility(position == allQuotations.size() - 1 ? View.INVISIBLE : View.VISIBLE);
  }

  /** 设置checkBox容器的点击事件 */
  private void bindCheckboxContainerClick(OptionalStockSettingViewHolder holder, Quotation quotation) {
    holder.checkboxContainer.setOnClickListener(new CheckboxContainerClickListener(this, holder, quotation));
  }

  @Override
  public void enableDragItem(ItemTouchHelper itemTouchHelper) {
    // Limits drag start to the iv_drag handle, with long press enabled.
    enableDragItem(itemTouchHelper, R.id.iv_drag, true);
  }

  @Override
  public void setToggleDragOnLongPress(boolean isToggle) {
    super.setToggleDragOnLongPress(isToggle);
    setToggleViewId(R.id.iv_drag);
  }

  public List<Quotation> getCheckedQuotations() {
    // Returns the shared static list itself, not a copy; changing it changes the selection state.
    return checkedQuotations;
  }

  /**
   * Returns the index of the last pinned row seen before a second unpinned row appears, or -1 if
   * none. Example: pinned, unpinned, pinned, pinned, unpinned gives 3; an empty list gives -1.
   */
  private int findLastTopIndex() {
    int nonTopIndex = -1;
    int recordCount = 0;
    for (int index = 0, size = getData().size(); index < size; ++index) {
      if (((Quotation) getData().get(index)).isTop) {
        nonTopIndex = index;
      } else {
        recordCount++;
      }
      if (recordCount >= 2) {
        break;
      }
    }
    return nonTopIndex;
  }

  /**
   * Judges the item now at to. An unpinned row inside the pinned block moves just after it: with
   * pinned, unpinned, pinned, pinned, unpinned and to = 1, the last pinned index is 3, so removing
   * index 1 and inserting at 3 gives three pinned rows, then two unpinned.
   */
  public void moveItem(int from, int to) {
    int headTopIndex = findLastTopIndex();
    Quotation quotation = (Quotation) getData().get(to);
    if (!quotation.isTop) {
      if (to < headTopIndex) {
        getData().remove(to);
        getData().add(headTopIndex, quotation);
        notifyDataSetChanged();
      }
      return;
    }
    // A pinned row below the block moves just after it: with pinned, unpinned, unpinned, pinned,
    // the last pinned index is 0, so the item at 3 goes to index 1.
    if (to > headTopIndex) {
      getData().remove(to);
      getData().add(headTopIndex + 1, quotation);
      notifyDataSetChanged();
    } else {
      // A pinned row at index 0 already heads the list; otherwise it moves up one place only when
      // the row above is unpinned.
      if (to - 1 < 0) {
        return;
      }
      if (!((Quotation) getData().get(to - 1)).isTop) {
        getData().remove(to);
        getData().add(to - 1, quotation);
        notifyDataSetChanged();
      }
    }
  }

  /** 设置checkBox的点击事件 */
  private void bindCheckBoxClick(OptionalStockSettingViewHolder holder, Quotation quotation) {
    holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, holder, quotation));
  }

  final void onStickClicked(
      Quotation quotation, int position, View view) {
    // stickClickListener is not null-checked, so setStickClickListener must be called before any
    // stick can be clicked.
    stickClickListener.onStickClick(quotation, position);
  }

  final void onCheckBoxClicked(
      OptionalStockSettingViewHolder holder,
      Quotation quotation,
      @SuppressWarnings("unused") View view) {
    // When reached from a CheckBox click, the box has already toggled, so isChecked is the new
    // state.
    if (holder.checkBox.isChecked()) {
      quotation.checked = true;
      checkedQuotations.add(quotation);
    } else {
      quotation.checked = false;
      checkedQuotations.remove(quotation);
    }
    if (selectionListener != null) {
      this.selectionListener.onSelectionChanged();
    }
  }

  final void onRowClicked(
      OptionalStockSettingViewHolder holder, Quotation quotation, @SuppressWarnings("unused") View view) {
    // setChecked does not fire the box's own click listener, so the list update below runs once
    // per row tap.
    holder.checkBox.setChecked(!holder.checkBox.isChecked());
    if (holder.checkBox.isChecked()) {
      quotation.checked = true;
      checkedQuotations.add(quotation);
    } else {
      quotation.checked = false;
      checkedQuotations.remove(quotation);
    }
    if (selectionListener != null) {
      selectionListener.onSelectionChanged();
    }
  }

  public void bindItem(OptionalStockSettingViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    Quotation quotation = (Quotation) getItem(position);
    // Clears any long-click listener left on the row view, leaving the iv_drag handle as the drag
    // trigger.
    holder.itemView.setOnLongClickListener(null);
    bindCheckBoxClick(holder, quotation);
    bindCheckboxContainerClick(holder, quotation);
    holder.stick.setOnTouchListener(this);
    // Position is read at click time, so it reflects moves made after binding; it can be
    // NO_POSITION (-1) while a layout is pending.
    holder.stick.setOnClickListener(view -> onStickClicked(quotation, holder.getAdapterPosition(), view));
    // Stores the pinned state on the stick view so onTouch can restore the right icon on release.
    holder.stick.setTag(R.id.iv_stick, quotation != null && quotation.isTop);
    if (quotation != null && quotation.isTop) {
      applyItemStyle(
          holder,
          R.drawable.bg_stock_list_top_item,
          R.mipmap.ic_optional_stock_setting_stick_focus,
          View.VISIBLE);
    } else {
      applyItemStyle(
          holder,
          R.drawable.bg_previous_item,
          R.mipmap.ic_optional_stock_setting_stick_normal,
          View.VISIBLE);
    }
    updateCutLine(holder, position);
  }

  public void setDragState(OptionalStockSettingViewHolder holder, boolean isDragging) {
    if (isDragging) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        // translationZ exists only from API 21, so older devices get the icon change without the
        // lift.
        holder.rootContainer.setTranslationZ(10f);
      }
      holder.drag.setImageResource(R.mipmap.ic_optional_stock_setting_drag_start);
    } else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        holder.rootContainer.setTranslationZ(0);
      }
      holder.drag.setImageResource(R.mipmap.ic_optional_stock_setting_drag_end);
    }
  }

  public void setSelectionListener(SelectionListener selectionListener) {
    this.selectionListener = selectionListener;
  }

  public void setStickClickListener(StickClickListener stickClickListener) {
    this.stickClickListener = stickClickListener;
  }

  public void setQuotations(List<Quotation> quotationList) {
    allQuotations.clear();
    allQuotations.addAll(quotationList);
    notifyDataSetChanged();
  }

  public void selectAll(boolean isCheckAll) {
    // Rebuilt from scratch: cleared, flags set on every row, then refilled only when selecting, so
    // no duplicates remain.
    checkedQuotations.clear();
    for (Quotation quotation : allQuotations) {
      quotation.checked = isCheckAll;
    }
    if (isCheckAll) {
      checkedQuotations.addAll(allQuotations);
    }
    notifyDataSetChanged();
  }

  public void clearData() {
    // Empties both shared lists without notifying the RecyclerView; callers need to refresh the
    // view themselves.
    allQuotations.clear();
    checkedQuotations.clear();
  }

  @Override
  protected void convert(BaseViewHolder helper, Object item) {
    bindQuotation((OptionalStockSettingViewHolder) helper, (Quotation) item);
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    int viewId = v.getId();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        if (viewId == R.id.iv_stick) {
          ImageView stick = (ImageView) v;
          stick.setImageResource(R.mipmap.ic_optional_stock_setting_stick_press);
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (viewId == R.id.iv_stick) {
          ImageView stick = (ImageView) v;
          stick.setImageResource(
              Boolean.TRUE.equals(stick.getTag(R.id.iv_stick))
                  ? R.mipmap.ic_optional_stock_setting_stick_focus
                  : R.mipmap.ic_optional_stock_setting_stick_normal);
        }
    }
    // Returning false lets the touch reach the click listener, so a press shows the pressed icon
    // and still triggers onStickClicked.
    return false;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    bindItem((OptionalStockSettingViewHolder) holder, position);
  }

  @Override
  protected BaseViewHolder createBaseViewHolder(View view) {
    return new OptionalStockSettingViewHolder(view);
  }

  protected void bindQuotation(
      OptionalStockSettingViewHolder holder, Quotation quotation) {
    // Restoring from quotation.checked keeps recycled rows from showing another row's check state.
    holder.checkBox.setChecked(quotation.checked);
    holder.stockId.setText(quotation.code);
    holder.stockName.setText(quotation.name);
  }

  public interface SelectionListener {
    void onSelectionChanged();
  }

  public interface StickClickListener {

    void onStickClick(Quotation quotation, int position);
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
    public PercentRelativeLayout rootContainer;

    @BindView(R.id.fl_checkbox_container)
    public FrameLayout checkboxContainer;

    @BindView(R.id.v_bottom_cut_line)
    public View cutLine;

    public OptionalStockSettingViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
