/*
 * Draws one divider per visible child of a linear RecyclerView and reserves the same space after
 * each item. The divider runs along the bottom edge in vertical mode or the right edge in
 * horizontal mode. The drawable defaults to the theme's listDivider and can be replaced through
 * setDivider; while it is null, nothing is drawn and offsets are zero. getDividerInsets lets
 * subclasses shorten each divider from either end. showLastDivider controls whether the final item
 * gets its divider and its space.
 */
package app.ui.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read from the context theme in the constructor; index 0 of the TypedArray matches this
     * single attribute.
     */
    public static final int[] ATTRS = {android.R.attr.listDivider};

    // Default Divider
    public Drawable divider;

    // Orientation
    public int orientation;

    //Bounds of child view
    public final Rect bounds = new Rect();

    //determine whether the last divider should be drawn or not
    public boolean showLastDivider = true;

    /**
     * Default divider will be used
     */
    public ListDividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);

        if (divider == null) {
            Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this " +
                    "DividerItemDecoration. Please set that attribute all call setDrawable()");
        }
        // The TypedArray must be recycled once the drawable has been read.
        a.recycle();
        // Goes through the validating setter, so any orientation other than HORIZONTAL or VERTICAL
        // fails construction with IllegalArgumentException.
        setOrientation(orientation);
    }

    /**
     * Draws a divider below each item
     */
    public final void drawVertical(Canvas c, RecyclerView parent) {
        // The canvas state is saved so that restore undoes the padding clip applied below and
        // later drawing is unaffected.
        c.save();
        final int left;
        final int right;
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The draw loop stops before the last attached child, while getItemOffsets separately
            // zeroes the space of the last adapter item.
            if (i == childCount-1 && !showLastDivider) {
                break;
            }

            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // Adding the translation keeps the divider attached to a child that is moving in an
            // animation. The divider fills the bottom of the decorated bounds, in the space
            // getItemOffsets reserved.
            final int bottom = bounds.bottom + Math.round(child.getTranslationY());
            final int top = bottom - divider.getIntrinsicHeight();
            int[] padding = getDividerInsets(i);
            // padding[0] trims the left end and padding[1] the right end. With the default {0,0},
            // the divider spans the full width from left to right.
            divider.setBounds(left + padding[0], top, right - padding[1], bottom);
            divider.draw(c);
        }
        c.restore();
    }

    /**
     * Draws a divider to the right of each item
     */
    public final void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i == childCount-1 && !showLastDivider) {
                break;
            }
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            int[] padding = getDividerInsets(i);
            // Mirrors the vertical case: the divider fills the rightmost width of the decorated
            // bounds, shifted by the child's horizontal translation.
            final int right = bounds.right + Math.round(child.getTranslationX());
            final int left = right - divider.getIntrinsicWidth();
            divider.setBounds(left + padding[0], top, right - padding[1], bottom);
            divider.draw(c);
        }
        c.restore();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Returns {left inset, right inset} for the divider of the child at this index among the
     * attached children. The default is no inset, and a subclass overrides this to indent
     * dividers.
     */
    public int[] getDividerInsets(int position) {
        return new int[] {0,0};
    }

    /**
     * Sets the Drawable for this divider.
     *
     * @param drawable the Drawable to as divider.
     **/
    public void setDivider(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        divider = drawable;
    }

    /**
     * Has no effect.
     */
    public void setEdgeSpacing(boolean edgeSpacing) {

    }

    /**
     * Sets the orientation for this divider.
     *
     * @param orientation {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            rect.set(0, 0, 0, 0);
            return;
        }

        // parent.getAdapter() must be non-null here, since its item count decides whether this
        // view is the final item.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1 && !showLastDivider) {
            rect.setEmpty();
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The reserved space equals the drawable's intrinsic size; for example, a divider 2px
            // high adds 2px under each item in vertical mode.
            rect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            rect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /***
     * Sets whether to show the divider for the last child.
     * Default value is {@code true}.
     * @param showLastDivider
     */
    public void setShowLastDivider(boolean showLastDivider) {
        this.showLastDivider = showLastDivider;
    }
}
