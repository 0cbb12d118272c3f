/*
 * Header for a stock list with configurable columns. It builds one TextView per OptionLabelHead
 * inside a horizontal scroll view, sizes the columns from ColumnWidthHelper, and keeps the sort
 * state inside the shared OptionLabelHead objects. setOptionalHeadLabels refreshes widths first,
 * then rebuilds the labels only when the new list differs by reference from the stored one.
 * Tapping a sortable label sets its sort type, swaps its arrow, resets one other sorted visible
 * label, shows the cancel button in place of edit, and reports the column to the
 * LabelSortListener. Cancel resets one sorted column and reports least_price with default. Edit
 * posts an OptionalEditEvent on the default EventBus.
 */
package com.soltetec.newstar.module.quote.optional.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.optional.OptionalEditEvent;
import app.optional.OptionalStockHelper;
import app.quote.layout.ColumnWidthHelper;
import app.util2.DensityUtil2;

import androidx.core.view.ViewKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import callback.LabelSortListener;

import kotlin.Unit;

public class OptionalHeadWrap extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the labels last passed to setOptionalHeadLabels, including GONE entries, for which no
     * child view is created.
     */
    public List<OptionLabelHead> labelList = new ArrayList<>();

    /**
     * 用于最外层控制宽度
     */
    @BindView(R.id.fl_optional_head)
    public FrameLayout mFlHead;
    @BindView(R.id.ll_head_container)
    public LinearLayoutCompat mHeadLabelContainer;
    @BindView(R.id.optional_head_scroll_view)
    public OptionalHorizontalScrollView mHeadScrollView;
    @BindView(R.id.optional_head_arrow_left)
    public ImageView mLeftSlideIcon;
    @BindView(R.id.optional_head_arrow_right)
    public ImageView mRightSlideIcon;
    @BindView(R.id.optional_head_sort_cancel)
    public AppCompatTextView mCancelSort;
    @BindView(R.id.optional_head_edit)
    public LinearLayoutCompat mOptionalHeadEdit;

    /**
     * Created in initView before binding; supplies the column widths and margins and stores the
     * scroll offset.
     */
    public ColumnWidthHelper sizeHelper;

    /**
     * 仅用于排序切换
     */
    public LabelSortListener sortListener;

    /**
     * Kept from initView for loading drawables and colours and for creating label views.
     */
    public Context context;

    public OptionalHeadWrap(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * 处理标签排序点击
     */
    @SensorsDataInstrumented
    private void onLabelSortClick(OptionLabelHead head, TextView label, View v) {
        // Non-sortable labels skip straight to tracking. A label in the default or DownHigh state
        // becomes h2l with the descending arrow, and any other state becomes l2h with the
        // ascending arrow; for example, a label in the default state becomes h2l.
        if (head.isNeedSort()) {
            mCancelSort.setVisibility(View.VISIBLE);
            mOptionalHeadEdit.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_default);
            if (head.isSortTypeDefault() || head.isSortTypeDownHigh()) {
                head.setSortType("h2l");
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_descending);
            } else {
                head.setSortType("l2h");
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_ascending);
            }
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // This runs after the clicked label is updated, and resetOtherSortState skips any
            // label with the same text, so the clicked one keeps its new state.
            resetOtherSortState(head);
            if (this.sortListener != null) {
                this.sortListener.onSortChanged(head.getType(), head.getSortType());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private Unit setHeadWidth(ViewGroup.LayoutParams layoutParams) {
        // Called through ViewKt.updateLayoutParams in setOptionalHeadLabels, which reapplies the
        // params after this block, so the outer frame takes the helper's column width.
        layoutParams.width = sizeHelper.getColumnWidth();
        return null;
    }

    public final TextView createLabelView(OptionLabelHead labelHead) {
        TextView textView = new TextView(context);
        // The size is in dip, so it follows screen density but not the user's font-scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        textView.setTextColor(ContextCompat.getColor(context, com.hyphenate.im.R.color.text_666));
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(labelHead.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // The avg column is centred and sized by the helper's content width and margin; every
        // other column uses its own width and left margin, aligned to the end and vertically
        // centred.
        boolean isMarketAverage = "avg".equals(labelHead.getType());
        if (isMarketAverage) {
            params.setMarginStart(sizeHelper.getMargin());
            params.width = sizeHelper.getContentWidth();
            textView.setGravity(Gravity.CENTER);
        } else {
            params.setMarginStart(labelHead.getLeftMargin());
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        }
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        if (isMarketAverage) {
            //若是市场均值
            if (OptionalStockHelper.readBooleanSetting("optional_setting_avg", true)) {
                textView.setText(labelHead.getLabel());
            } else {
                textView.setText("");
            }
        } else {
            //非市场均值
            if (labelHead.isVisible() == View.INVISIBLE) {
                textView.setText("");
            } else {
                textView.setText(labelHead.getLabel());
            }
        }
        if (labelHead.isNeedSort()) {
            // Converts 3dp to pixels for the gap between the text and the arrow.
            textView.setCompoundDrawablePadding((int) DensityUtil2.dpToPxFloat(context.getResources(), 3));
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_default);
            // DownHigh gives the ascending arrow, HighDown the descending one, and any other state
            // keeps the default arrow.
            if (labelHead.isSortTypeDownHigh()) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_ascending);
            } else if (labelHead.isSortTypeHighDown()) {
                drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_descending);
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        // Every label gets this listener, so taps on unsortable labels still reach analytics
        // through onLabelSortClick.
        textView.setOnClickListener(v -> onLabelSortClick(labelHead, textView, v));
        return textView;
    }

    public final void bindClickListeners() {
        mCancelSort.setOnClickListener(this);
        mOptionalHeadEdit.setOnClickListener(this);
    }

    public OptionalHeadWrap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        sizeHelper = new ColumnWidthHelper(context);
        // Binding must come before bindClickListeners and the scroll-view call below, otherwise
        // those fields are still null.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.optional_list_head, this, true));
        bindClickListeners();
        // Sets the starting scroll width; setOptionalHeadLabels sets it again after loading the
        // saved width.
        mHeadScrollView.setNeedScrollWidth(sizeHelper.getRightWidth());
    }

    /**
     * 更新左右滑动标识
     */
    public final void updateSlideIcons() {
        // Example with needScrollWidth 300: at scrollX 0 only the right arrow shows, at 150
        // neither shows, and at 300 or more only the left arrow shows; with a width of 0, both
        // arrows show at scrollX 0.
        if (mHeadScrollView.getScrollX() >= mHeadScrollView.getNeedScrollWidth()) {
            mLeftSlideIcon.setVisibility(View.VISIBLE);
        } else {
            mLeftSlideIcon.setVisibility(View.GONE);
        }
        if (mHeadScrollView.getScrollX() == 0) {
            mRightSlideIcon.setVisibility(View.VISIBLE);
        } else {
            mRightSlideIcon.setVisibility(View.GONE);
        }
    }

    public OptionalHorizontalScrollView getHorizontalScrollView() {
        return mHeadScrollView;
    }

    /**
     * 获取当前表头标签列表
     */
    public List<OptionLabelHead> getOptionalLabelHeadList() {
        return labelList;
    }

    /**
     * 判断是否相同标签
     */
    public final boolean isSameLabels(List<OptionLabelHead> newLabels) {
        // An empty list counts as the same, so calling with no labels leaves the current header in
        // place.
        if (newLabels.isEmpty()) {
            return true;
        }
        int newSize = newLabels.size();
        if (newSize == labelList.size()) {
            for (int i = 0; i < newSize; i++) {
                // Compares object identity rather than equals, so a list of freshly created but
                // equal labels causes a rebuild.
                if (newLabels.get(i) != labelList.get(i)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 保存滚动距离
     */
    public void saveScrollPosition() {
        // Saves the current horizontal scroll offset through the helper; setOptionalHeadLabels
        // calls loadAverageWidth before it recomputes widths.
        sizeHelper.saveAverageWidth(mHeadScrollView.getScrollX());
    }

    /**
     * 切换标签时，将第一个处于排序状态的其它可见标签恢复为默认排序
     *
     * @param label 当前点击的标签
     */
    public final void resetOtherSortState(OptionLabelHead label) {
        final int size = labelList.size();
        final int containerChildCount = mHeadLabelContainer.getChildCount();
        final Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_default);
        // Example: labels A default, B h2l and C l2h, with A clicked; only B is reset to default,
        // and C keeps its state and its arrow.
        for (int index = 0; index < size; index++) {
            OptionLabelHead itemLabel = labelList.get(index);
            //若itemLabel就是label，则忽略。
            if (label.getLabel().equals(itemLabel.getLabel())) {
                continue;
            }
            //若itemLabel不可见，则忽略
            if (itemLabel.isVisible() != View.VISIBLE) {
                continue;
            }
            //若已经是默认排序，则忽略
            if (itemLabel.isSortTypeDefault()) {
                continue;
            }

            itemLabel.setSortType("default");
            // The guard only keeps getChildAt within the container's child count; the child is
            // read at the same index used in labelList.
            if (index < containerChildCount) {
                ((TextView) mHeadLabelContainer.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            break;
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optional_head_edit:
                // Edit does not change sort state; it only posts the event for subscribers.
                EventBus.getDefault().post(new OptionalEditEvent());
                break;
            case R.id.optional_head_sort_cancel:
                //取消排序
                //只将第一个处于排序状态的可见列恢复为默认排序
                mCancelSort.setVisibility(View.GONE);
                mOptionalHeadEdit.setVisibility(View.VISIBLE);
                int size = labelList.size();
                int containerChildCount = mHeadLabelContainer.getChildCount();
                Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_sort_default);
                // Example: with B h2l and C l2h, cancel resets only B to default and redraws its
                // arrow.
                for (int index = 0; index < size; index++) {
                    //若label不可见，则忽略
                    if (labelList.get(index).isVisible() != View.VISIBLE) {
                        continue;
                    }
                    //若已经是默认排序，则忽略
                    if (labelList.get(index).isSortTypeDefault()) {
                        continue;
                    }

                    //若不是默认排序，执行下面的逻辑
                    labelList.get(index).setSortType("default");

                    if (index < containerChildCount) {
                        ((TextView) mHeadLabelContainer.getChildAt(index)).setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    }
                    break;
                }
                //【取消排序】，通知按 least_price 默认排序
                if (this.sortListener != null) {
                    // Always reports least_price with default, whichever column was reset, and
                    // calls the listener even when no column was sorted.
                    this.sortListener.onSortChanged("least_price", "default");
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置标签数据
     *
     * @param labels 自选股列表头标签列表
     */
    public void setOptionalHeadLabels(List<OptionLabelHead> labels) {
        // Widths are refreshed before the same-labels check, so they update on every call even
        // when the labels have not changed.
        sizeHelper.loadAverageWidth();
        mHeadScrollView.setNeedScrollWidth(sizeHelper.getRightWidth());
        ViewKt.updateLayoutParams(mFlHead, this::setHeadWidth);
        if (isSameLabels(labels)) {
            return;
        }
        if (mHeadLabelContainer != null) {
            labelList.clear();
            // labelList gets its own copy of the references, so later edits to the caller's list
            // do not affect it; the OptionLabelHead objects themselves are shared and are changed
            // by sort clicks.
            labelList.addAll(labels);
            mHeadLabelContainer.removeAllViews();
            for (int index = 0; index < labels.size(); index++) {
                if (labelList.get(index).isVisible() == View.GONE) {
                    continue;
                }
                mHeadLabelContainer.addView(createLabelView(labelList.get(index)));
            }
            // The count includes GONE labels; with two or fewer labels both arrows hide and no
            // scroll listener is registered.
            if (labelList.size() > 2) {
                updateSlideIcons();
                // The scroll listener reruns updateSlideIcons, so the arrows follow the scroll
                // position after the first check here.
                mHeadScrollView.setSlideScrollChangedListener(() -> OptionalHeadWrap.this.updateSlideIcons());
            } else {
                mLeftSlideIcon.setVisibility(View.GONE);
                mRightSlideIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置标签排序切换监听
     *
     * @param listener 标签排序监听器
     */
    public void setTabClickListener(LabelSortListener listener) {
        // Replaces any earlier listener; passing null stops sort callbacks but not the button
        // visibility changes.
        this.sortListener = listener;
    }
}
