/*
 * Wraps a wheel picker's data in a RecyclerView adapter that adds edgeCount blank rows before and
 * after the data, so the first and last items can scroll to the center. Its final RecyclerView
 * overrides map adapter positions to data indexes and send blank rows to empty layouts. Subclasses
 * supply the data, row views and scroll styling through the abstract methods. setup must run
 * before binding, because it sets the wheel view that bound rows are styled through.
 */
package widget.wheel;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetec.newstar.module.quote.dragon.home.widget.wheel.RecyclerWheelPickerCoreView;

public abstract class WheelAdapter<T> extends RecyclerView.Adapter<WheelViewHolder> {

    public RecyclerWheelPickerCoreView<T> wheelView;
    public int itemHeight = 120;
    /**
     * 边缘扩充的Item个数
     */
    public int edgeCount = 2;


    public void setup(RecyclerWheelPickerCoreView<T> wheelView, int itemHeight, int showCount) {
        this.itemHeight = itemHeight;
        // Counts the rows on each side of the center: showCount 5 gives 2, and an even 4 gives 1
        // by integer division.
        edgeCount = (showCount - 1) / 2;
        this.wheelView = wheelView;
    }

    public abstract void onBindItemView(RecyclerView.ViewHolder viewHolder, int index, T data);

    public abstract WheelViewHolder onCreateItemView(ViewGroup parent, int viewType);

    public abstract void onItemScroll(RecyclerView.ViewHolder viewHolder, float offsetPercent);

    public abstract int indexOfItem(T data);

    @Override
    @Deprecated
    public final int getItemCount() {
        // E.g. 10 data items with edgeCount 2 give 14 rows.
        return getDataCount() + 2 * edgeCount;
    }

    public abstract int getDataCount();

    public abstract T getItem(int index);

    public int getItemViewType2(int position) {
        return 0;
    }

    @Override
    @Deprecated
    public final int getItemViewType(int position) {
        // With 14 rows and edgeCount 2, positions 0 and 1 get the leading blank type, 12 and 13
        // get the trailing one, and 2 to 11 pass the index position minus 2 to getItemViewType2.
        if (position < edgeCount) {
            return -234234;
        } else if (position > getItemCount() - 1 - edgeCount) {
            return -23674632;
        }
        int realPosition = position - edgeCount;
        return getItemViewType2(realPosition);
    }

    public final int toDataIndex(int position) {
        // Clamps into the data range: position 0 maps to 0, position 5 to 3, and position 12 with
        // 10 items to 9.
        if (position < edgeCount) {
            return 0;
        } else if (position >= getDataCount() + edgeCount) {
            return getDataCount() - 1;
        }
        return position - edgeCount;
    }
    public int getItemHeight() {
        return itemHeight;
    }

    public abstract void onBindItem(WheelViewHolder viewHolder, int index, T data);

    public RecyclerWheelPickerCoreView<T> getWheelView() {
        return wheelView;
    }

    @Override
    @Deprecated
    public final void onBindViewHolder(WheelViewHolder viewHolder, int position) {
        // Blank padding rows are left unbound.
        if (getItemViewType(position) == -23674632 || getItemViewType(position) == -234234) {

        } else {
            int index = toDataIndex(position);
            onBindItem(viewHolder, index, getItem(index));
            wheelView.updateItemAppearance(viewHolder.itemView);
        }

    }

    @Override
    @Deprecated
    public final WheelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -234234) {
            return new WheelViewHolder(new LinearLayout(parent.getContext())).setItemHeight(itemHeight);
        } else if (viewType == -23674632) {
            return new WheelViewHolder(new LinearLayout(parent.getContext())).setItemHeight(itemHeight);
        } else {
            // Every holder, blank or not, gets itemHeight, so all rows share one height.
            return onCreateItemView(parent, viewType).setItemHeight(itemHeight);
        }

    }
}
