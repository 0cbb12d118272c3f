/*
 * Draws a sticky group header over the top of a RecyclerView whose adapter is a
 * FenveRenPointDetailAdapter; items of view type 1 count as headers. On each draw it finds the
 * nearest header at or above the first visible child, then creates and binds a fresh holder for
 * it. It measures the holder's view with layoutHeader and draws it shifted up when the next header
 * scrolls into its space. headerBounds records the drawn area.
 */
package pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soltetec.newstar.module.quote.fenveren.postdetail.FenveRenPointDetailAdapter;

import java.util.Objects;

public class PinnedHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * The area covered by the pinned header after the last draw, kept as one reused Rect. It is
     * set to null when no header precedes the first visible item.
     */
    public Rect headerBounds = null;

    /**
     * No offsets are added, so the pinned header overlaps list content instead of reserving space
     * for it.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * 绘制顶部吸顶模块
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        //判断是不是StockBarPointDetailAdapter
        if (parent.getAdapter() instanceof FenveRenPointDetailAdapter) {
            FenveRenPointDetailAdapter adapter = (FenveRenPointDetailAdapter) parent.getAdapter();

            if (parent.getChildCount() > 0) {
                View firstChild = parent.getChildAt(0);
                // An unbound first child reports NO_POSITION (-1). findHeaderPosition then returns
                // -1, and no header is drawn.
                int firstChildPos = parent.getChildAdapterPosition(firstChild);
                int headerPos = findHeaderPosition(firstChildPos, adapter);

                if (headerPos != -1) {
                    // 设置数据,绘制Header
                    BaseViewHolder baseViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(headerPos));
                    adapter.onBindViewHolder(baseViewHolder, headerPos);
                    View headerView = baseViewHolder.itemView;

                    // 测量Header的尺寸
                    layoutHeader(headerView, parent);

                    // 向上顶Header
                    int offset = 0;
                    // A header child below the first child sets offset from its top: a header 60 tall
                    // over a next header whose top is 20 gives -40, pushing the header up.
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        View nextChild = parent.getChildAt(i);
                        int nextChildPos = parent.getChildAdapterPosition(nextChild);
                        if (firstChild != nextChild && nextChildPos != RecyclerView.NO_POSITION
                                && adapter.getItemViewType(nextChildPos) == 1) {
                            //获取其与父窗口顶部的距离
                            int top = nextChild.getTop();
                            int bottom = headerView.getHeight();
                            //判断是否小于分组头部view的高度，如果小于则需要变量offset 使第一个头部view 偏移相应的量
                            if (top < bottom && top > 0) {
                                offset = top - bottom;

                            }
                        }
                    }

                    //根据偏移量重绘 头部view
                    int saveCount = canvas.save();
                    RecyclerView.LayoutParams margin = (RecyclerView.LayoutParams) headerView.getLayoutParams();
                    // A null LayoutParams throws here with the given message instead of failing
                    // later in translate.
                    Objects.requireNonNull(margin, "PinnedHeaderItemDecoration");

                    canvas.translate(margin.leftMargin, offset);
                    canvas.clipRect(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
                    headerView.draw(canvas);
                    canvas.restoreToCount(saveCount);

                    // 记录Header的尺寸
                    if (headerBounds == null) {
                        headerBounds = new Rect();
                    }
                    // The recorded height shrinks by the push-up offset. For example, 60 + (-40)
                    // leaves 20 pixels of header still covering the list.
                    headerBounds.set(0, 0, parent.getWidth(), headerView.getMeasuredHeight() + offset);

                } else {
                    headerBounds = null;
                }
            }
        }
    }

    /**
     * 测量头部view
     */
    public final void layoutHeader(View headerView, RecyclerView parent) {
        // Measurement and layout are skipped when the view has no pending layout request, so the
        // view keeps its previous size.
        if (headerView.isLayoutRequested()) {
            //获取头部view 的布局参数
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) headerView.getLayoutParams();
            Objects.requireNonNull(lp, "PinnedHeaderItemDecoration");

            //获取头部view 宽度的width 约束
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - lp.leftMargin - lp.rightMargin, View.MeasureSpec.EXACTLY);
            int heightSpec;
            // Only a fixed positive height is enforced exactly. MATCH_PARENT, WRAP_CONTENT or zero
            // let the view choose its own height.
            if (lp.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            //根据约束测量头部view
            headerView.measure(widthSpec, heightSpec);
            //设置头部view 的边界
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    //向上查找首个分组数据的position
    public final int findHeaderPosition(int pos, FenveRenPointDetailAdapter adapter) {
        // Walks backwards from pos and returns the first index with view type 1. It returns -1
        // when there is none or when pos is negative.
        for (int i = pos; i >= 0; i--) {
            if (adapter.getItemViewType(i) == 1) {
                return i;
            }
        }
        return -1;
    }
}
