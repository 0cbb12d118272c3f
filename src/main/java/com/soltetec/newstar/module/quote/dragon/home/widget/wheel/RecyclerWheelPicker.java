package com.soltetec.newstar.module.quote.dragon.home.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import widget.wheel.WheelAdapter;

/**
 * Layout-usable wheel picker: wraps a {@link RecyclerWheelPickerCoreView} and exposes its settings
 * (rows shown, orientation, height of the selected band, adapter, initially selected value).
 */
public class RecyclerWheelPicker<T> extends FrameLayout {

    private final RecyclerWheelPickerCoreView<T> wheelView;
    private T defaultValue;
    private int orientation = RecyclerView.VERTICAL;

    public RecyclerWheelPicker(Context context) {
        this(context, null);
    }

    public RecyclerWheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerWheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wheelView = new RecyclerWheelPickerCoreView<>(context);
        addView(wheelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerWheelPickerCoreView<T> getWheelView() {
        return wheelView;
    }

    /** Number of rows visible at once (made odd, at least 1). */
    public int getMaxShowSize() {
        return wheelView.visibleCount;
    }

    public void setMaxShowSize(int maxShowSize) {
        wheelView.setVisibleCount(maxShowSize);
    }

    /** RecyclerView.VERTICAL or RecyclerView.HORIZONTAL, as set; the core view's rows always scroll vertically. */
    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Size in px of one row, which is also the selected band. */
    public int getSelectedAreaHeight() {
        return wheelView.itemSize;
    }

    public void setSelectedAreaHeight(int height) {
        wheelView.setItemSize(height);
    }

    public WheelAdapter<T> getAdapter() {
        return wheelView.adapter;
    }

    public void setAdapter(WheelAdapter<T> adapter) {
        wheelView.setWheelAdapter(adapter);
        if (adapter != null && defaultValue != null) {
            wheelView.selectItem(defaultValue);
        }
    }

    /** Value selected first; applied now if an adapter is set, else when it is. */
    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T value) {
        defaultValue = value;
        if (wheelView.adapter != null && value != null) {
            wheelView.selectItem(value);
        }
    }

    public T getSelectedItem() {
        return wheelView.adapter == null ? null : wheelView.getSelectedItem();
    }
}
