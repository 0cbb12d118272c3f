/*
 * Lays out up to nine image views as a grid of equal cells. setAdapter moves the current children
 * into an ObjectPool and then asks the ViewFactory for one view per position, offering it a pooled
 * view to reuse. Each view's click is wired to the listener with its own position. onMeasure picks
 * one cell size for every child, either from the single-image size or from a third of the
 * available width, and onLayout places the children row by row using the column count from
 * columns.
 */
package com.soltetec.newstar.support.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.pool.ObjectPool;
import app.pool.ViewFactory;

/**
 * Image grid of a news or view-point item: one image shows alone at the single-image size
 * (setMaxSize / setImageSize), four images in two columns, otherwise up to nine in three columns,
 * [space] apart. The image views come from a {@link ViewFactory} and are reused when the adapter
 * changes.
 */
public class ImagePoolLayout extends ViewGroup {

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private static final int MAX_COUNT = 9;

    /**
     * Views removed by setAdapter wait here until a later setAdapter hands them back to the
     * factory.
     */
    private final ObjectPool<View> pool = new ObjectPool<>(MAX_COUNT);
    private ViewFactory<?> adapter;
    private OnImageClickListener onImageClickListener;
    private int space;
    /**
     * The single-image cell size; a value of 0 or less falls back to the child's own layout
     * params.
     */
    private int singleWidth;
    private int singleHeight;

    public ImagePoolLayout(Context context) {
        super(context);
    }

    public ImagePoolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagePoolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpace(int space) {
        // A negative spacing is clamped to 0.
        this.space = Math.max(0, space);
        requestLayout();
    }

    /** Largest size of a single image. */
    public void setMaxSize(int width, int height) {
        this.singleWidth = width;
        this.singleHeight = height;
        requestLayout();
    }

    /** Size of a single image. */
    public void setImageSize(int width, int height) {
        setMaxSize(width, height);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    public void setAdapter(ViewFactory<?> adapter) {
        this.adapter = adapter;
        // Children are removed from last to first so each index stays valid while removing. Their
        // click listeners are cleared before pooling so a reused view cannot report its old
        // position.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            removeViewAt(i);
            child.setOnClickListener(null);
            pool.push(child);
        }
        if (adapter == null) {
            return;
        }
        // An adapter with more than nine items is cut to nine.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(i, pool.pop());
            // The position is copied into a final local so each lambda reports its own index.
            final int position = i;
            view.setOnClickListener(v -> {
                if (onImageClickListener != null) {
                    onImageClickListener.onImageClick(position, v);
                }
            });
            LayoutParams lp = view.getLayoutParams();
            addView(view, lp != null ? lp : generateDefaultLayoutParams());
        }
    }

    public ViewFactory<?> getAdapter() {
        return adapter;
    }

    private int columns(int count) {
        if (count == 1) {
            return 1;
        }
        // Two and four images use two columns (one row, or a 2x2 grid); three and five to nine
        // images use three columns.
        return count == 2 || count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no images, the height is just the padding and the width is resolved against the
        // spec.
        if (count == 0) {
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    getPaddingTop() + getPaddingBottom());
            return;
        }
        int cellWidth;
        int cellHeight;
        if (count == 1) {
            View child = getChildAt(0);
            LayoutParams lp = child.getLayoutParams();
            // For one image the configured size wins; otherwise the child's layout-param size is
            // used, and MATCH_PARENT or WRAP_CONTENT, both negative, become 0.
            cellWidth = singleWidth > 0 ? singleWidth : Math.max(lp.width, 0);
            cellHeight = singleHeight > 0 ? singleHeight : Math.max(lp.height, 0);
        } else {
            LayoutParams lp = getChildAt(0).getLayoutParams();
            // Multi-image cells are square. The width is the first child's positive lp.width, or
            // else a third of the width left after two gaps, capped at that third unless the width
            // is unspecified. Example: available 330 and space 15 give fit 100, so the cells are
            // 100x100.
            int fit = (available - 2 * space) / 3;
            cellWidth = lp.width > 0 ? lp.width : fit;
            if (widthMode != MeasureSpec.UNSPECIFIED && fit > 0) {
                cellWidth = Math.min(cellWidth, fit);
            }
            cellHeight = cellWidth;
        }
        // A single image is also capped to the available width, but its height is not scaled to
        // match.
        if (widthMode != MeasureSpec.UNSPECIFIED && available > 0) {
            cellWidth = Math.min(cellWidth, available);
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth, 0), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(cellHeight, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
        int cols = columns(count);
        // Ceiling division: five images in three columns need two rows.
        int rows = (count + cols - 1) / cols;
        // Example: five cells of 100 with space 15 give width 330 and height 215, each plus
        // padding. The height ignores heightMeasureSpec.
        int width = cols * cellWidth + (cols - 1) * space + getPaddingLeft() + getPaddingRight();
        int height = rows * cellHeight + (rows - 1) * space + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cols = columns(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Child i goes to column i % cols and row i / cols. Every child shares the cell size,
            // so each step is one cell plus the space; for example, i = 4 with three columns sits
            // 115 px right of the left padding.
            int left = getPaddingLeft() + (i % cols) * (w + space);
            int top = getPaddingTop() + (i / cols) * (h + space);
            child.layout(left, top, left + w, top + h);
        }
    }
}
