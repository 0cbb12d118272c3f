package imagetarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide target for an ImageView whose subclass decides what to do with the loaded resource: the
 * placeholder is shown while loading and cleared with the request; a failure does nothing unless
 * overridden.
 */
public abstract class LoadTarget<Z> extends CustomViewTarget<ImageView, Z> {

    public LoadTarget(@NonNull ImageView view) {
        super(view);
    }

    /** The loaded resource. */
    public abstract void onResourceReady(@NonNull Z resource);

    @Override
    public final void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        onResourceReady(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    protected void onResourceLoading(@Nullable Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}
