/*
 * thickness() picks the divider size, getItemOffsets reserves that much space after each item but
 * the last, and onDraw paints the drawable into that gap. The orientation is fixed when built; any
 * value other than VERTICAL is handled as horizontal. The drawable starts as the theme's
 * listDivider and can be swapped with setDrawable.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the rows (VERTICAL) or columns (HORIZONTAL) of a list: the drawable, [width]
 * px thick (the drawable's own size when 0), inset by [margin] px at both ends. No divider after
 * the last item.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private Drawable drawable;
    private int width;
    private int margin;

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        drawable = a.getDrawable(0);
        a.recycle();
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    /**
     * A width above 0 wins; otherwise the drawable's size across the divider is used, e.g. width 0
     * and an intrinsic height of 2 give 2 px in VERTICAL.
     */
    private int thickness() {
        if (width > 0) {
            return width;
        }
        if (drawable == null) {
            return 0;
        }
        return orientation == LinearLayoutManager.VERTICAL
                ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // position >= itemCount - 1 skips the last item; with an empty adapter the limit is -1, so
        // no view gets an offset. NO_POSITION covers views that are being removed.
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // A drawable with no intrinsic size reports -1; clamping keeps the offset from going
        // negative.
        int size = Math.max(thickness(), 0);
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (drawable == null) {
            return;
        }
        int size = thickness();
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Without an adapter last is -1, so every child is skipped below.
        int last = adapter == null ? -1 : adapter.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= last) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The translation is added so the divider moves with its row during item
                // animations.
                int top = child.getBottom() + Math.round(child.getTranslationY());
                // The divider spans the inner width, cut by margin at both ends, e.g. width 1080,
                // no padding, margin 16 gives 16 to 1064.
                drawable.setBounds(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + size);
            } else {
                // The horizontal case mirrors this: the divider starts at the child's right edge
                // and runs down the padded height.
                int left = child.getRight() + Math.round(child.getTranslationX());
                drawable.setBounds(left, parent.getPaddingTop() + margin,
                        left + size, parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            drawable.draw(c);
        }
    }
}
