/*
 * Draws a copy of the nearest pinned item over the top of a RecyclerView and pushes it up as the
 * next pinned item arrives. On each onDrawOver pass the code walks back from the top child's
 * position to a pinned position, then has the adapter create and bind a holder for it. It measures
 * that view, draws it on the translated canvas and records the covered area in headerRect.
 * getItemOffsets separately adds top spacing by view type.
 */
package app.ui.list;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import app.util.DpUtil;

/**
 * 类似微信固定消息列表等类型的item，实现机制是让指定位置的item在上滑或下拉的时候始终停在列表头部
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Covered area of the last drawn header, cut by the push offset. It is null before any pinned
     * draw and after a pass that finds none.
     */
    public Rect headerRect = null;

    /**
     * 初始化header item的显示内容，绑定数据，测量大小测量位置等
     */
    public final void measureAndLayoutHeader(View headerRootView, RecyclerView rv) {
        // The header is measured only while a layout is pending; a view that is already laid out
        // keeps its size.
        if (headerRootView.isLayoutRequested()) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerRootView.getLayoutParams();
            Objects.requireNonNull(lp, "PinnedHeaderItemDecoration");
            // The exact width is the list width minus the horizontal margins, for example 1080 −
            // 16 − 16 = 1048 px.
            int mw = View.MeasureSpec.makeMeasureSpec(rv.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
            int mh = 0;
            // Only a positive fixed height is forced. Wrap or match-parent heights let the view
            // choose its own.
            if (lp.height > 0) {
                mh = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                mh = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            headerRootView.measure(mw, mh);
            headerRootView.layout(0, 0, headerRootView.getMeasuredWidth(), headerRootView.getMeasuredHeight());
        }
    }

    /**
     * 寻找屏幕顶部可见的第一个可见的置顶view位置
     */
    public final int findPinnedHeaderPosition(int viewPosition, PinnedHeaderAdapter adapter) {
        // The scan runs upward to position 0. A start of -1 (a child with no adapter position)
        // skips the loop and returns -1.
        for (int i = viewPosition; i >= 0; i--) {
            if (adapter.isPinnedPosition(i)) {
                return i;
            }
        }
        return -1; // 没有置顶，一般不会
    }

    public PinnedHeaderItemDecoration() {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //非首个条目按类型添加顶部的空白
        int index = parent.getChildAdapterPosition(view);
        // Position 0 and -1 get no offset.
        if (index < 1) {
            return;
        }
        // Every item gets 11 dp of top space except type 0 items and a type 1 item right after a
        // type 0. A previous 0 and current 1 gives no gap; a previous 1 and current 1 gives a gap.
        if ((parent.getAdapter().getItemViewType(index - 1) != 0 || parent.getAdapter().getItemViewType(index) != 1) && parent.getAdapter().getItemViewType(index) != 0) {
            outRect.top = DpUtil.dpToPx(11.0F);
        }

    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView rv, RecyclerView.State state) {
        super.onDrawOver(c, rv, state);
        if (rv.getAdapter() instanceof PinnedHeaderAdapter && rv.getChildCount() > 0) {
            PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) rv.getAdapter();
            int childPosition = rv.getChildAdapterPosition(rv.getChildAt(0));
            // 找到顶部可见的第一个置顶view的位置
            int pinnedPosition = findPinnedHeaderPosition(childPosition, adapter);

            // -1 means no pinned position exists at or above the top child, so headerRect is
            // cleared.
            if (pinnedPosition != -1) {
                int vt = adapter.getItemViewType(pinnedPosition);
                // A new holder is created and bound on every draw pass. It is only drawn and never
                // added to the list.
                RecyclerView.ViewHolder headerViewHolder = adapter.onCreateViewHolder(rv, vt);
                adapter.onBindViewHolder(headerViewHolder, pinnedPosition);
                View headerRootView = headerViewHolder.itemView;
                measureAndLayoutHeader(headerRootView, rv);

                int top = 0;
                // 遍历列表的所有可见view，看是不是设定的置顶view，如果是，这里实现了由于列表推动而推动跟随置顶view算法
                for (int i = 0; i < rv.getChildCount(); i++) {
                    if (adapter.isPinnedPosition(rv.getChildAdapterPosition(rv.getChildAt(i)))) {
                        int pt = rv.getChildAt(i).getTop();
                        int hh = headerRootView.getHeight();
                        if (pt < hh && pt > 0) {
                            top = pt - hh;
                        }
                    }
                }

                int count = c.save();
                // 如果有左右边距，绘制的位置需要满足
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerRootView.getLayoutParams();
                Objects.requireNonNull(lp, "PinnedHeaderItemDecoration");
                c.translate(lp.leftMargin, top);
                c.clipRect(0, 0, rv.getWidth(), headerRootView.getMeasuredHeight());
                headerRootView.draw(c);
                c.restoreToCount(count);

                // 保留header占用了的矩形，如果有需要可以给外部使用
                if (headerRect == null) {
                    headerRect = new Rect();
                }
                // In that example the height is 120 + (-70) = 50, which records only the visible
                // part.
                headerRect.set(0, 0, rv.getWidth(), headerRootView.getMeasuredHeight() + top);

            } else {
                // 置顶位置为-1，显示不置顶了
                headerRect = null;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        super.getItemOffsets(outRect, itemPosition, parent);
    }
    
}
