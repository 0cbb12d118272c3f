/*
 * Paints a divider drawable below each visible child (VERTICAL) or to its right (HORIZONTAL).
 * getItemOffsets reserves matching space, so the divider falls in a gap rather than over the next
 * row. Nothing is drawn or reserved until setDrawable supplies a drawable. Subclasses override
 * getOffset to shorten single dividers from either end.
 */
package com.lorneza.trade.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider after each row of a list (orientation 1, vertical) or column (0, horizontal).
 * getOffset gives, per adapter position, how far the divider is inset at its start and end.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;
    private Drawable mDivider;

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    /**
     * The divider's start and end insets after the row at this adapter position; none by default.
     */
    protected int[] getOffset(int adapterPosition) {
        return new int[]{0, 0};
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // getChildAdapterPosition returns NO_POSITION (-1) for a child being removed, so an
            // override of getOffset must accept -1.
            int[] offset = getOffset(parent.getChildAdapterPosition(child));
            if (mOrientation == VERTICAL) {
                int left = parent.getPaddingLeft() + offset[0];
                int right = parent.getWidth() - parent.getPaddingRight() - offset[1];
                // Starts below the child's bottom margin and follows its translation, so the
                // divider moves with rows during item animations. For example, bottom 200, margin
                // 8 and translation 0 give a top of 208.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            } else {
                int top = parent.getPaddingTop() + offset[0];
                int bottom = parent.getHeight() - parent.getPaddingBottom() - offset[1];
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, top, left + mDivider.getIntrinsicWidth(), bottom);
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == VERTICAL) {
            // Reserves the drawable's intrinsic height under every child; max turns the -1 of a
            // drawable without an intrinsic size into 0.
            outRect.set(0, 0, 0, Math.max(0, mDivider.getIntrinsicHeight()));
        } else {
            outRect.set(0, 0, Math.max(0, mDivider.getIntrinsicWidth()), 0);
        }
    }
}
