/*
 * Shows a table-like view built from three RecyclerViews inside one inflated layout: a title row,
 * a left column of field names, and the content area, with a HorizontalScrollView around the parts
 * that move sideways. The constructor inflates the layout, and onFinishInflate then looks up the
 * child views. setData and addScrollListener may only be called after that, since both use those
 * fields. setData binds each list to its adapter and layout manager from the two holder objects,
 * then links vertical scrolling between the content list and the left column. The two touch flags
 * are shared by all four listeners that linkScrolling installs.
 */
package com.nortevio.silver.widget;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.nortevio.silver.R;
import com.nortevio.silver.quote.select.multiaspectselect.PelroVanAdapters;
import com.nortevio.silver.quote.select.multiaspectselect.PelroVanLayouts;

/**
 * 同时支持横向滚动和纵向滚动(不是网格布局)
 */
public class OrientationsRecyclerView extends FrameLayout{
    private RecyclerView titleRecyclerView;
    private RecyclerView leftTitleRecyclerView;
    private RecyclerView contentRecyclerView;
    private HorizontalScrollView horizontalScrollView;
    private PelroVanAdapters pelroVanAdapters;
    /**
     * True while the finger is on the content list; only then are its vertical scrolls copied to
     * the left column.
     */
    private boolean isFirstTouched;
    /**
     * True while the finger is on the left column; only then are its vertical scrolls copied to
     * the content list.
     */
    private boolean isSecondTouched;

    public OrientationsRecyclerView(Context context) {
        this(context, null);
    }

    public OrientationsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OrientationsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_orientations_recyclerview, this, true);
    }

    private void bindRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 联动左边和内容的recyclerView listener
     *
     * @param first  内容的RecyclerView
     * @param second 左边栏的recyclerView
     */
    private void linkScrolling(final RecyclerView first, final RecyclerView second) {
        // The touch listeners only record which list is being touched and return false, so the
        // RecyclerView still gets the event and scrolls normally.
        first.setOnTouchListener((v, event) -> {
            isFirstTouched = true;
            isSecondTouched = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                second.stopScroll();
            }
            return false;
        });

        second.setOnTouchListener((v, event) -> {
            isFirstTouched = false;
            isSecondTouched = true;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // A down on one list stops any scroll still running on the other.
                first.stopScroll();
            }

            return false;
        });

        // Only the touched list drives the other. When the content moves by dy = 30, the left list
        // is scrolled by 30. That scrollBy fires the left list's own onScrolled, which does
        // nothing because its flag is false, so the two lists never echo scrolls back and forth.
        // dx is ignored, as only vertical movement is shared.
        first.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isFirstTouched) {
                    second.scrollBy(0, dy);
                }
            }
        });

        second.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSecondTouched) {
                    first.scrollBy(0, dy);
                }
            }
        });
    }

    /**
     * The same listener is added to both lists, so during a linked scroll it is called once for
     * each list with the same dy.
     */
    public void addScrollListener(RecyclerView.OnScrollListener listener) {
        //右边 内容recyclerview 监听上下滑动
        contentRecyclerView.addOnScrollListener(listener);
        //左边 字段名recyclerview 监听上下滑动
        leftTitleRecyclerView.addOnScrollListener(listener);

    }
    public void setData(PelroVanAdapters pelroVanAdapters, PelroVanLayouts pelroVanLayouts) {
        this.pelroVanAdapters = pelroVanAdapters;

        bindRecycler(titleRecyclerView, pelroVanAdapters.getTitleAdapter(), pelroVanLayouts.getTitleLayoutManager());
        bindRecycler(leftTitleRecyclerView, pelroVanAdapters.getLeftTitleAdapter(), pelroVanLayouts.getLeftTitleLayoutManager());
        bindRecycler(contentRecyclerView, pelroVanAdapters.getContentAdapter(), pelroVanLayouts.getContentLayoutManager());

        linkScrolling(contentRecyclerView, leftTitleRecyclerView);//横向可以滚动  纵向联动内容和字段名
    }

    public RecyclerView getLeftTitleRecyclerView() {
        return leftTitleRecyclerView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleRecyclerView = (RecyclerView) findViewById(R.id.rc_title);  //横向滚动
        leftTitleRecyclerView = (RecyclerView) findViewById(R.id.rc_left_content_title);  //左边独立纵向
        contentRecyclerView = (RecyclerView) findViewById(R.id.rc_content); //中间和title联动横向滚动
        horizontalScrollView = (HorizontalScrollView) findViewById(R.id.hsv);

        // Returning false lets RecyclerView carry on with its default fling, so this listener
        // leaves fling behaviour as it was.
        contentRecyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                return false;
            }
        });
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While the content list is dragging or settling, the HorizontalScrollView is told
                // not to intercept touches, and the request is passed up to its ancestors. Back at
                // idle it may intercept again.
                horizontalScrollView.requestDisallowInterceptTouchEvent(newState != RecyclerView.SCROLL_STATE_IDLE);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }
}
