/*
 * A FrameLayout that inflates a frozen-header table made of three RecyclerViews: a title row, a
 * fixed left column and a content grid, with a HorizontalScrollView in the layout. onFinishInflate
 * looks up the child views, so bindData and addScrollListener need it to have run first. bindData
 * gives each list its adapter and layout manager, then links the content list and the left column
 * so they scroll vertically together. Two touch flags record which list the user last touched, so
 * only that list drives the other.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.silver.R;

import app.pelrovan.TripleAdapterHolder;
import app.pelrovan.TripleLayoutManagerHolder;

public class OrientationsRecyclerView extends FrameLayout {
    public RecyclerView titleRecyclerView;
    public RecyclerView leftTitleRecyclerView;
    public RecyclerView contentRecyclerView;

    public HorizontalScrollView horizontalScrollView;
    /**
     * Both start false, so programmatic scrolling before any touch is not mirrored; after a touch
     * exactly one of the pair is true.
     */
    public boolean contentTouched;
    public boolean leftTouched;

    public OrientationsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrientationsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout();
    }

    /**
     * Marks the content list as the driver and, on ACTION_DOWN, stops any fling still running in
     * the left column so the two lists don't move against each other; returning false lets the
     * RecyclerView still handle the touch.
     */
    private boolean onContentTouch(RecyclerView leftRcv, View view, MotionEvent motionEvent) {
        contentTouched = true;
        leftTouched = false;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            leftRcv.stopScroll();
        }

        return false;
    }

    private boolean onLeftTouch(RecyclerView contentRcv, View view, MotionEvent motionEvent) {
        contentTouched = false;
        leftTouched = true;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            contentRcv.stopScroll();
        }

        return false;
    }

    /**
     * Because mirroring moves the other list with scrollBy, a single drag can trigger this
     * listener from both lists.
     */
    public void addScrollListener(RecyclerView.OnScrollListener scrollListener) {
        contentRecyclerView.addOnScrollListener(scrollListener);
        leftTitleRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The layout manager is set before the adapter.
     */
    public final void setupRecyclerView(RecyclerView rcv, RecyclerView.Adapter adapter, RecyclerView.LayoutManager manager) {
        rcv.setLayoutManager(manager);
        rcv.setAdapter(adapter);
    }

    public RecyclerView getLeftTitleRecyclerView() {
        return leftTitleRecyclerView;
    }

    /**
     * Only dy is forwarded. For example, dragging the content by dy=30 with contentTouched set
     * calls leftRv.scrollBy(0, 30). The left list's own onScrolled then fires, but leftTouched is
     * false, so nothing is echoed back. setOnTouchListener replaces any earlier touch listener,
     * while each call adds another pair of scroll listeners.
     */
    public final void linkScrolling(RecyclerView contentRv, RecyclerView leftRv) {
        contentRv.setOnTouchListener((view, motionEvent) -> {
            return onContentTouch(leftRv, view, motionEvent);
        });

        leftRv.setOnTouchListener((view, motionEvent) -> {
            return onLeftTouch(contentRv, view, motionEvent);
        });

        contentRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (contentTouched) {
                    leftRv.scrollBy(0, dy); //让左侧固定RecyclerView跟着滚动
                }
            }
        });

        leftRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (leftTouched) {
                    contentRv.scrollBy(0, dy);
                }
            }
        });
    }

    public final void inflateLayout() {
        // attachToRoot is true, so the layout's views become direct children of this frame.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_orientations_recyclerview, this, true);
    }

    /**
     * The first pair goes to the title row, the second to the left column and the third to the
     * content grid.
     */
    public void bindData(TripleAdapterHolder adapterHolder, TripleLayoutManagerHolder layoutManagerHolder) {
        setupRecyclerView(titleRecyclerView, adapterHolder.getFirstAdapter(), layoutManagerHolder.getFirstManager());
        setupRecyclerView(leftTitleRecyclerView, adapterHolder.getSecondAdapter(), layoutManagerHolder.getSecondManager());
        setupRecyclerView(contentRecyclerView, adapterHolder.getThirdAdapter(), layoutManagerHolder.getThirdManager());

        linkScrolling(contentRecyclerView, leftTitleRecyclerView);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleRecyclerView = findViewById(R.id.rc_title);
        leftTitleRecyclerView = findViewById(R.id.rc_left_content_title);
        contentRecyclerView = findViewById(R.id.rc_content);
        horizontalScrollView = findViewById(R.id.hsv);

        // Returning false leaves fling handling to the RecyclerView's default behaviour
        contentRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return false;
            }
        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Keep the outer HorizontalScrollView from intercepting touches while the list is scrolling
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    horizontalScrollView.requestDisallowInterceptTouchEvent(true);
                } else {
                    // The flag is set on the scroll view and passed up to its ancestors; clearing
                    // it when the list goes idle lets them intercept horizontal drags again.
                    horizontalScrollView.requestDisallowInterceptTouchEvent(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
