package skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A loading placeholder for a list: while shown, the RecyclerView displays {@code count} rows of a
 * placeholder layout instead of its own adapter; {@link #hide()} puts the list's adapter back.
 */
public class SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final PlaceholderAdapter placeholderAdapter;

    private SkeletonScreen(RecyclerView recyclerView, @LayoutRes int layoutId, int count) {
        this.recyclerView = recyclerView;
        this.actualAdapter = recyclerView.getAdapter();
        this.placeholderAdapter = new PlaceholderAdapter(layoutId, count);
    }

    /**
     * Shows {@code count} rows of {@code layoutId} in {@code recyclerView} at once.
     */
    public static SkeletonScreen bind(RecyclerView recyclerView, @LayoutRes int layoutId, int count) {
        SkeletonScreen screen = new SkeletonScreen(recyclerView, layoutId, count);
        screen.show();
        return screen;
    }

    public void show() {
        if (recyclerView.getAdapter() != placeholderAdapter) {
            recyclerView.setAdapter(placeholderAdapter);
        }
    }

    /**
     * Restores the adapter the list had when bound. Does nothing if another adapter was set since.
     */
    public void hide() {
        if (recyclerView.getAdapter() == placeholderAdapter) {
            recyclerView.setAdapter(actualAdapter);
        }
    }

    private static class PlaceholderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int layoutId;
        private final int count;

        PlaceholderAdapter(int layoutId, int count) {
            this.layoutId = layoutId;
            this.count = count;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
