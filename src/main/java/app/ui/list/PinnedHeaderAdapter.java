/*
 * Adapter base that tells PinnedHeaderItemDecoration which adapter positions stay pinned to the
 * list top.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置需要置顶的滑动item位置
 */
public abstract class PinnedHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract boolean isPinnedPosition(int position);
}
