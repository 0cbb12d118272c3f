/*
 * Vertical flipper that shows the views built by a MarqueeFactory, one at a time. Setting the
 * factory registers this view as the factory's observer and fills the children; each later setData
 * call reaches update, which rebuilds the children and restarts flipping if it was running. Child
 * index and data index line up because the factory makes one view per item in list order.
 */
package com.nortevio.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A vertical marquee: shows the items of its MarqueeFactory one at a time, each sliding up
 * after the other while flipping. Taps report the shown item to the OnItemClickListener.
 */
public class MarqueeView<T extends View, E> extends ViewFlipper implements Observer {

    public interface OnItemClickListener<T, E> {
        void onItemClickListener(T view, E data, int position);
    }

    /**
     * Milliseconds between flips, and the length of each slide.
     */
    private static final int DEFAULT_INTERVAL = 3000;
    private static final int DEFAULT_ANIM_DURATION = 500;

    protected MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_INTERVAL);
        // Translations are fractions of the view's own height: the new item comes in from one
        // height below, and the old one leaves to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setMeasureAllChildren(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick();
            }
        });
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DEFAULT_ANIM_DURATION);
        return animation;
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        // Attaching before the refresh means later data changes also reach update.
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    public MarqueeFactory<T, E> getMarqueeFactory() {
        return factory;
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    private void performItemClick() {
        if (onItemClickListener == null || factory == null) {
            return;
        }
        List<E> data = factory.getData();
        int position = getDisplayedChild();
        View child = getCurrentView();
        // The displayed child's index picks the item, so the third shown view gives data.get(2);
        // the range check skips taps while the children and the data are out of step.
        if (data == null || child == null || position < 0 || position >= data.size()) {
            return;
        }
        @SuppressWarnings("unchecked")
        T view = (T) child;
        onItemClickListener.onItemClickListener(view, data.get(position), position);
    }

    /** Puts the factory's current views in as children. */
    protected void refreshChildViews() {
        removeAllViews();
        if (factory == null) {
            return;
        }
        for (T view : factory.getMarqueeViews()) {
            // A view still held by another flipper is detached first, because Android refuses to
            // add a child that already has a parent.
            if (view.getParent() instanceof ViewFlipper) {
                ((ViewFlipper) view.getParent()).removeView(view);
            }
            addView(view);
        }
    }

    /** Rebuilds the children after the factory's data changed. */
    public void resetViews() {
        // Stopping around the rebuild lets flipping resume over the new children; with one child
        // or none, the restart does nothing.
        if (isFlipping()) {
            stopFlipping();
            refreshChildViews();
            startFlipping();
        } else {
            refreshChildViews();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data != null && MarqueeFactory.COMMAND_UPDATE_DATA.equals(data.toString())) {
            resetViews();
        }
    }

    @Override
    public void startFlipping() {
        // One item (or none) has nothing to flip to.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }
}
