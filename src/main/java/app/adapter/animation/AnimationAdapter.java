/*
 * Decorates another RecyclerView adapter with entry animations. Data, view-type, holder-creation
 * and lifecycle calls are forwarded to the wrapped adapter. After the wrapped adapter binds a row,
 * the subclass's getAnimators supplies animators that run on the row's view. lastPosition is state
 * shared across binds: with onlyAnimateNew set, only positions beyond the highest one already
 * animated get animated, and the other rows go to ViewStateHelper.reset.
 */
package app.adapter.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AnimationAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Animation length in milliseconds, passed to Animator.setDuration for each animator of a
     * bound row.
     */
    public int duration = 250;
    /**
     * Highest adapter position animated so far; -1 means none yet, so position 0 counts as new on
     * its first bind.
     */
    public int lastPosition = -1;
    public Interpolator interpolator = new LinearInterpolator();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    /**
     * When true, a row animates only if its position exceeds lastPosition; when false, every bind
     * animates.
     */
    public boolean onlyAnimateNew = true;

    public AnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> wrapped) {
        this.wrappedAdapter = wrapped;
    }

    /**
     * 生成动画集合
     *
     * @param view 进行动画视图
     */
    public abstract Animator[] getAnimators(View view);

    @Override
    public int getItemCount() {
        return wrappedAdapter.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        return wrappedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        wrappedAdapter.onBindViewHolder(holder, position);
        int adapterPosition = holder.getAdapterPosition();

        // Example: after rows 0 to 5 have animated, lastPosition is 5; binding position 3 again
        // takes the else branch, while binding 6 animates and sets lastPosition to 6.
        if (!onlyAnimateNew || adapterPosition > lastPosition) {
            for (Animator animator : getAnimators(holder.itemView)) {
                animator.setDuration(duration).start();
                animator.setInterpolator(interpolator);
            }
            lastPosition = adapterPosition;
        } else {
            ViewStateHelper.reset(holder.itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Observers are registered both here and on the wrapped adapter, so change notifications
        // raised by the wrapped adapter reach the RecyclerView directly.
        super.registerAdapterDataObserver(observer);
        wrappedAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        wrappedAdapter.unregisterAdapterDataObserver(observer);
    }
}
