/*
 * Builds a vertical wheel picker on RecyclerView. A LinearLayoutManager subclass reports every
 * scroll step, and each attached row's distance from the wheel's middle is then turned into a
 * ratio and passed to the WheelAdapter through onItemScroll. When scrolling goes idle, the row
 * under the view's center becomes selectedPosition, a short ValueAnimator settles it by repeated
 * scrollToPositionWithOffset calls, and the adapter gets onBindItemView with the selected data.
 * onMeasure fixes the requested height to itemSize times visibleCount, onLayout places
 * decorationBounds on the middle slot, and onDraw paints the decorator there. Most paths
 * dereference adapter, so setWheelAdapter comes before scrolling or selectItem.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.wheel.ItemDrawer;
import widget.wheel.WheelAdapter;
import util.ScreenUtil;

/**
 * 滚轮选择核心 view，实现基于 RecyclerView 的滚轮选择。
 */
public class RecyclerWheelPickerCoreView<T> extends RecyclerView {
    /**
     * Gets the same drawer as decorator through the chained assignment below, so the built-in look
     * stays reachable after decorator is replaced.
     */
    public ItemDrawer defaultDecorator;
    /**
     * 选中项使用 drawable
     */
    public ItemDrawer decorator = defaultDecorator = new ItemDrawer() {
        private final Paint paint = new Paint();

        @Override
        public void drawItem(Context context, Canvas canvas, Rect itemBounds) {
            if (paint != null) {
                paint.setAntiAlias(true);
                paint.setColor(Color.parseColor("#EFEFEF"));
            }
            // Corner radius in both axes is itemPadding, and left is pinned to 0, so the band runs
            // from the view's left edge to itemBounds.right, which onLayout sets to viewWidth.
            canvas.drawRoundRect(new RectF(0, itemBounds.top, itemBounds.right, itemBounds.bottom), getItemPaddingOf(RecyclerWheelPickerCoreView.this), getItemPaddingOf(RecyclerWheelPickerCoreView.this), paint);
        }
    };

    /**
     * 选中项的空间，内部属性，不定义到 attr 里
     */
    public Rect decorationBounds = new Rect();
    public Context context;
    public WheelAdapter<T> adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Row height in pixels, 40 dp by default; snap distances, the measured height and the
     * decoration band are all derived from it.
     */
    public int itemSize;
    /**
     * Written by onMeasure as itemSize * visibleCount and read by onLayout to center
     * decorationBounds.
     */
    public int contentHeight;
    public final int itemPadding;

    /**
     * Taken from the first width spec and then kept, because onMeasure only writes it while it is
     * 0; updateItemAppearance forces every row to this width.
     */
    public int viewWidth;

    /**
     * 显示 item 数量，必须是奇数
     */
    public int visibleCount = 5;

    /**
     * Adapter position of the middle row, counting the adapter's edgeCount leading rows;
     * getSelectedIndex converts it to a data index.
     */
    public int selectedPosition = 0;

    /**
     * The current snap animation; both snap paths cancel the previous one before starting another,
     * so two animators do not drive the offset at once.
     */
    public ValueAnimator scrollAnimator;

    public RecyclerWheelPickerCoreView(Context context) {
        super(context);
        this.context = context;
        this.itemSize = ScreenUtil.dp2px(this.context,40.0f);
        this.itemPadding = ScreenUtil.dp2px(this.context,8.0f);
        setupLayoutManager();
    }

    /**
     * 获取选中的值
     */
    public T getSelectedItem() {
        return adapter.getItem(getSelectedIndex());
    }

    /**
     * 获取选中的数据项的索引
     */
    public int getSelectedIndex() {
        // Callers below treat a negative data index as no selection.
        return adapter.toDataIndex(selectedPosition);
    }

    public final void setupLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
                // Appearances are refreshed on every scroll step, after super applies dy.
                int scrolled = super.scrollVerticallyBy(dy, recycler, state);
                refreshItemsOf(RecyclerWheelPickerCoreView.this);
                return scrolled;
            }
        };
        setLayoutManager(layoutManager);
    }

    @Override
    public boolean isAttachedToWindow() {
        boolean ret = super.isAttachedToWindow();
        // Every query of attachment also refreshes the appearance of all attached rows.
        updateAllItemAppearances();
        return ret;
    }

    /**
     * 滚动指定的 view 到中心位置
     */
    public final void snapViewToCenter(final View target) {
        final ViewHolder viewHolder = getChildViewHolder(target);
        if (viewHolder == null) return;
        final int adapterPosition = viewHolder.getAdapterPosition();
        // 滚动项实际位移
        final int dist = itemSize * adapter.edgeCount - target.getTop();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        // Animates the target's top from its current value to edgeCount * itemSize, the top of the
        // middle slot; with itemSize 120 and edgeCount 2, a row at top 360 slides to 240.
        scrollAnimator = ValueAnimator.ofInt(target.getTop(), adapter.edgeCount * itemSize);
        // Moves shorter than one row take 120 ms; longer ones take 30 ms plus 90 ms per row, so
        // 360 px at itemSize 120 lasts 30 + 90 * 3 = 300 ms.
        if (itemSize > Math.abs(dist)) {
            scrollAnimator.setDuration(120);
        } else {
            scrollAnimator.setDuration((long) (30 + 90 * ((float) Math.abs(dist) / itemSize)));
        }

        scrollAnimator.addUpdateListener(animation -> applyAnimatedOffset(adapterPosition, animation));
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // onAnimationEnd also fires when the animator is cancelled, so the selection is
                // recorded even if another snap interrupts this one.
                setSelectedPositionOf(RecyclerWheelPickerCoreView.this, adapterPosition);
                int dataIndex = getSelectedIndex();
                if (getSelectedPositionOf(RecyclerWheelPickerCoreView.this) >= 0 && dataIndex >= 0) {
                    adapter.onBindItemView(viewHolder, dataIndex, getSelectedItem());
                }
            }
        });
        scrollAnimator.start();
    }

    /**
     * 根据触控位置更新 item 的外观
     */
    public final void updateItemAppearance(View item) {
        item.getLayoutParams().width = viewWidth;

        // item 的中线坐标
        int midY = item.getTop() + itemSize / 2;
        // 滚轮的中线坐标
        int wheelMidY = visibleCount * itemSize / 2;
        // Distance of the row's middle from the wheel's middle as a fraction of half the wheel
        // plus half a row; with visibleCount 5 and itemSize 100, wheelMidY is 250 and the divisor
        // 300, so a row at top 0 (midY 50) gives 200 / 300 ≈ 0.67.
        float percent = Math.abs((wheelMidY - midY) / Float.valueOf(wheelMidY + itemSize / 2));

        // Math.abs keeps the value non-negative, and the first branch turns distance into
        // closeness: the 0.67 above becomes about 0.33.
        if (percent > 0) {
            percent = 1 - percent;
        } else {
            percent = -1 * (1 + percent);
        }

        ViewHolder holder = getChildViewHolder(item);
        if (holder == null) {
            return;
        }
        // 首尾占位项不回调
        if (holder.getItemViewType() == -234234 || holder.getItemViewType() == -23674632) {
            return;
        }
        // 回调给 adapter
        adapter.onItemScroll(holder, percent);
    }

    /**
     * 更新所有 item 的外观
     */
    public final void updateAllItemAppearances() {
        // Walks only attached children, so rows outside the layout get no callback until they are
        // laid out again.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = getChildAt(i);
            updateItemAppearance(child);
        }
    }

    /**
     * 设置滚轮选择适配器
     */
    public void setWheelAdapter(WheelAdapter<T> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            // setup receives this view, itemSize and visibleCount before RecyclerView gets the
            // adapter and starts binding.
            adapter.setup(this, itemSize, visibleCount);
        }
        // Calls super directly; the overridden setAdapter would route a WheelAdapter back into
        // this method.
        super.setAdapter(adapter);
        updateAllItemAppearances();
    }

    /**
     * 选中项目
     *
     * @param target 项目
     */
    public void selectItem(T target) {
        int idx = adapter.indexOfItem(target);
        if (idx < 0) return;
        // 滚动到有偏移的 idx（target），然后选中
        layoutManager.scrollToPositionWithOffset(idx, 0);
        // Position idx sits at the top with offset 0, so the row edgeCount rows below it is
        // recorded as selected; idx 3 with edgeCount 2 selects position 5.
        selectedPosition = idx + adapter.edgeCount;
        updateAllItemAppearances();
    }

    @Override
    public void onDraw(Canvas c) {
        // super.onDraw runs before the children are dispatched, so the band is painted behind the
        // rows.
        super.onDraw(c);
        if (this.decorator != null) {
            decorator.drawItem(getContext(), c, decorationBounds);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 重新计算选中项的位置
        int gap = contentHeight / 2 - itemSize / 2;
        int selectionBottom = contentHeight / 2 + itemSize / 2;
        // With contentHeight 500 and itemSize 100 the band spans y 200 to 300, the middle slot for
        // an odd visibleCount.
        decorationBounds.left = 0;
        decorationBounds.top = gap;
        decorationBounds.right = this.viewWidth;
        decorationBounds.bottom = selectionBottom;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (viewWidth == 0) {
            viewWidth = MeasureSpec.getSize(widthSpec);
        }
        int heightMode = MeasureSpec.getMode(heightSpec);

        // Only the size of heightSpec is replaced and its mode kept, so 5 rows of 120 px request
        // 600 px whatever the parent offers.
        contentHeight = itemSize * visibleCount;

        heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, heightMode);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Any scroll state change, including the start of a new drag, stops a running snap.
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }

        if (state == SCROLL_STATE_IDLE) {
            View target = findChildViewUnder(getMeasuredWidth() / (float) 2, getMeasuredHeight() / (float) 2);
            if (target != null) {
                final ViewHolder newVH = getChildViewHolder(target);
                selectedPosition = newVH.getAdapterPosition();
                // How far the content is from having selectedPosition - edgeCount at the top;
                // selectedPosition 6, edgeCount 2, itemSize 100 and scroll offset 430 give 400 -
                // 430 = -30.
                int dist = (selectedPosition - adapter.edgeCount) * itemSize - computeVerticalScrollOffset();

                if (dist != 0) {
                    // Animates that top row's offset from dist to 0 in 100 ms, so -30 eases back
                    // to 0 and the selected row lands in the middle slot.
                    scrollAnimator = ValueAnimator.ofInt(dist, 0);
                    scrollAnimator.setDuration(100);
                    scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // Captured when the listener is created, so later changes to
                        // selectedPosition do not move this animation.
                        int startPosition = selectedPosition - adapter.edgeCount;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int offset = (Integer) animation.getAnimatedValue();
                            layoutManagerOf(RecyclerWheelPickerCoreView.this).scrollToPositionWithOffset(startPosition, offset);
                        }
                    });
                    scrollAnimator.start();
                }

                if (adapter != null) {
                    int dataIndex = getSelectedIndex();

                    if (selectedPosition >= 0 && dataIndex >= 0) {
                        // Rebinds the selected row right away, before the settle animation has
                        // finished.
                        ViewHolder vh = getChildViewHolder(layoutManager.findViewByPosition(selectedPosition));
                        adapter.onBindItemView(vh, dataIndex, getSelectedItem());
                    }
                }
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Each newly attached row gets its appearance at once instead of waiting for the next
        // scroll step.
        updateAllItemAppearances();
    }

    //region setter
    public void setVisibleCount(int visibleCount) {
        // 保证最少是 1 个
        if (visibleCount < 1) visibleCount = 1;
        // 保证奇数
        if (visibleCount % 2 == 0) visibleCount++;

        // For example 0 becomes 1 and 4 becomes 5, leaving one middle row for the selection band.
        this.visibleCount = visibleCount;

        // Re-runs setup with the new count and rebinds every row.
        if (adapter != null) {
            adapter.setup(this, itemSize, visibleCount);
            adapter.notifyDataSetChanged();
        }

        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visibleCount * itemSize));
        } else {
            getLayoutParams().height = visibleCount * itemSize;
        }
    }

    public void setItemSize(int itemSize) {
        // The new size changes snap distances, the band in onLayout and the height set below.
        this.itemSize = itemSize;

        if (adapter != null) {
            adapter.setup(this, itemSize, visibleCount);
            adapter.notifyDataSetChanged();
        }

        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, visibleCount * itemSize));
        } else {
            getLayoutParams().height = visibleCount * itemSize;
        }
    }
    //endregion

    @Override
    public void scrollToPosition(int position) {
        // Puts the position at the top edge with offset 0.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // WheelAdapter instances go through setWheelAdapter so setup and the appearance refresh
        // run; other adapters go straight to RecyclerView.
        if (adapter instanceof WheelAdapter) {
            setWheelAdapter((WheelAdapter) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    private void applyAnimatedOffset(int adapterPosition, ValueAnimator animation) {
        int offset = (Integer) animation.getAnimatedValue();
        layoutManager.scrollToPositionWithOffset(adapterPosition, offset);
        updateAllItemAppearances();
    }

    /**
     * These static accessors are how the inner drawer, layout manager and animator listeners reach
     * this instance's fields.
     */
    public static int getItemPaddingOf(RecyclerWheelPickerCoreView recyclerWheelPickerCoreView) {
        return recyclerWheelPickerCoreView.itemPadding;
    }

    public static LinearLayoutManager layoutManagerOf(RecyclerWheelPickerCoreView recyclerWheelPickerCoreView) {
        return recyclerWheelPickerCoreView.layoutManager;
    }

    public static int getSelectedPositionOf(RecyclerWheelPickerCoreView recyclerWheelPickerCoreView) {
        return recyclerWheelPickerCoreView.selectedPosition;
    }

    public static void setSelectedPositionOf(RecyclerWheelPickerCoreView recyclerWheelPickerCoreView, int anInt) {
        recyclerWheelPickerCoreView.selectedPosition = anInt;
    }

    public static void refreshItemsOf(RecyclerWheelPickerCoreView recyclerWheelPickerCoreView) {
        recyclerWheelPickerCoreView.updateAllItemAppearances();
    }
}
