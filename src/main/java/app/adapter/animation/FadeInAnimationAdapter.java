/*
 * Fade-in variant of AnimationAdapter: each bound row gets a single ObjectAnimator that takes the
 * view's alpha from startAlpha up to 1, fully opaque.
 */
package app.adapter.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 渐入动画适配器
 */
public class FadeInAnimationAdapter
        extends AnimationAdapter {
    public final float startAlpha;

    public FadeInAnimationAdapter(RecyclerView.Adapter adapter) {
        // The default start alpha of 0 makes rows fade in from fully transparent.
        this(adapter, 0.f);
    }

    public FadeInAnimationAdapter(RecyclerView.Adapter adapter, float startAlpha) {
        super(adapter);
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)};
    }
}
