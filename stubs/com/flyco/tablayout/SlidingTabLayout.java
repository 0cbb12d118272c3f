// Stand-in for FlycoTabLayout 2.x (not served by any registry): a horizontally scrolling row of
// title tabs bound to an androidx ViewPager, with an indicator that follows the pager, badges
// (MsgView) per tab and a tab-select listener. Tabs click through to the pager. XML attributes
// are not read; the setters set the look.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;

    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    protected final Context mContext;
    protected ViewPager mViewPager;
    protected ArrayList<String> mTitles;
    protected final LinearLayout mTabsContainer;
    protected int mCurrentTab;
    protected float mCurrentPositionOffset;
    protected int mTabCount;

    private final Rect mIndicatorRect = new Rect();
    private final GradientDrawable mIndicatorDrawable = new GradientDrawable();
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTrianglePath = new Path();

    private int mIndicatorStyle = STYLE_NORMAL;
    private float mTabPadding;
    private boolean mTabSpaceEqual;
    private float mTabWidth;

    /**
     * These dark-on-light defaults differ from the library, whose XML-attribute defaults give a
     * white indicator, white selected text and translucent white unselected text.
     */
    private int mIndicatorColor = 0xFF333333;
    private float mIndicatorHeight;
    private float mIndicatorWidth = -1;
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginLeft;
    private float mIndicatorMarginTop;
    private float mIndicatorMarginRight;
    private float mIndicatorMarginBottom;
    private int mIndicatorGravity = Gravity.BOTTOM;
    private boolean mIndicatorWidthEqualTitle;

    private int mUnderlineColor = 0xFFDDDDDD;
    private float mUnderlineHeight;
    private int mUnderlineGravity = Gravity.BOTTOM;

    private int mDividerColor = 0xFFDDDDDD;
    private float mDividerWidth;
    private float mDividerPadding;

    private float mTextsize;
    private int mTextSelectColor = 0xFF333333;
    private int mTextUnselectColor = 0xFF999999;
    private int mTextBold = TEXT_BOLD_NONE;
    private boolean mTextAllCaps;
    private boolean mSnapOnTabClick;

    private int mLastScrollX;
    private OnTabSelectListener mListener;
    private final SparseBooleanArray mInitSetMap = new SparseBooleanArray();

    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        mContext = context;
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp2px(2);
        mIndicatorCornerRadius = 0;
        mUnderlineHeight = 0;
        mDividerWidth = 0;
        mDividerPadding = dp2px(12);
        mTabPadding = dp2px(20);
        mTextsize = sp2px(14);
    }

    /**
     * Truncates the converted value. The library's helper multiplies by the display density and
     * adds 0.5 before the cast, so sizes here can come out one pixel smaller.
     */
    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContextResources().getDisplayMetrics());
    }

    /**
     * Truncates in the same way for sp. The library rounds its scaled-density result with the same
     * plus-0.5 step.
     */
    protected int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContextResources().getDisplayMetrics());
    }

    private android.content.res.Resources mContextResources() {
        return getContext().getResources();
    }

    // ---- binding -------------------------------------------------------------------------

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        mViewPager = vp;
        // Titles set before (setViewPager with titles, SlidingScaleTabLayout.setTitle) stay, as in the library.
        bindPager();
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != vp.getAdapter().getCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        mViewPager = vp;
        mTitles = new ArrayList<>();
        Collections.addAll(mTitles, titles);
        bindPager();
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        if (vp == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        mViewPager = vp;
        mTitles = new ArrayList<>();
        Collections.addAll(mTitles, titles);
        bindPager();
    }

    private void bindPager() {
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the titles (or the pager's page titles). */
    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        if (mTitles != null) {
            mTabCount = mTitles.size();
        } else if (mViewPager != null && mViewPager.getAdapter() != null) {
            mTabCount = mViewPager.getAdapter().getCount();
        } else {
            mTabCount = 0;
        }
        for (int i = 0; i < mTabCount; i++) {
            CharSequence title;
            if (mTitles != null) {
                title = mTitles.get(i);
            } else {
                title = mViewPager.getAdapter().getPageTitle(i);
            }
            addTab(i, title == null ? "" : title.toString(), newTabView());
        }
        if (mViewPager != null) {
            mCurrentTab = mViewPager.getCurrentItem();
        }
        if (mCurrentTab >= mTabCount) {
            mCurrentTab = Math.max(0, mTabCount - 1);
        }
        updateTabStyles();
        updateTabSelection(mCurrentTab);
        invalidate();
    }

    /** A tab: the title in the middle and a badge at its top right. */
    protected View newTabView() {
        FrameLayout tab = new FrameLayout(mContext);
        tab.setClipChildren(false);
        tab.setClipToPadding(false);
        TextView title = createTitleView(mContext);
        title.setTag(TAG_TITLE);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MsgView msg = new MsgView(mContext);
        msg.setTag(TAG_MSG);
        msg.setVisibility(GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return tab;
    }

    /** The title view of a tab; subclasses may use another TextView. */
    protected TextView createTitleView(Context context) {
        return new TextView(context);
    }

    private static final String TAG_TITLE = "tv_tab_title";
    private static final String TAG_MSG = "rtv_msg_tip";

    private void addTab(final int position, String title, View tabView) {
        TextView titleView = tabView.findViewWithTag(TAG_TITLE);
        if (titleView != null && title != null) {
            titleView.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mTabsContainer.indexOfChild(v);
                if (pos == -1) {
                    return;
                }
                onTabClick(pos);
            }
        });
        LinearLayout.LayoutParams lp = mTabSpaceEqual
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mTabWidth > 0) {
            lp = new LinearLayout.LayoutParams((int) mTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mTabsContainer.addView(tabView, position, lp);
    }

    protected void onTabClick(int pos) {
        int current = mViewPager != null ? mViewPager.getCurrentItem() : mCurrentTab;
        if (current != pos) {
            if (mViewPager != null) {
                if (mSnapOnTabClick) {
                    mViewPager.setCurrentItem(pos, false);
                } else {
                    mViewPager.setCurrentItem(pos);
                }
            } else {
                setCurrentTab(pos);
            }
            if (mListener != null) {
                mListener.onTabSelect(pos);
            }
        } else if (mListener != null) {
            mListener.onTabReselect(pos);
        }
    }

    protected void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View v = mTabsContainer.getChildAt(i);
            TextView title = v.findViewWithTag(TAG_TITLE);
            if (title != null) {
                title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
                title.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
                if (mTextAllCaps) {
                    title.setText(title.getText().toString().toUpperCase());
                }
                if (mTextBold == TEXT_BOLD_BOTH) {
                    // Bold here swaps the title's typeface for the default one and drops any
                    // custom typeface. The library instead toggles fake bold on the title's paint
                    // and leaves the typeface as it is.
                    title.setTypeface(Typeface.DEFAULT_BOLD);
                } else if (mTextBold == TEXT_BOLD_NONE) {
                    title.setTypeface(Typeface.DEFAULT);
                }
            }
        }
    }

    protected void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            tabView.setSelected(isSelect);
            TextView title = tabView.findViewWithTag(TAG_TITLE);
            if (title != null) {
                title.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
                if (mTextBold == TEXT_BOLD_WHEN_SELECT) {
                    // As in updateTabStyles, this replaces the typeface, where the library only
                    // sets fake bold on the paint for the selected tab.
                    title.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }
            }
        }
    }

    // ---- pager callbacks -----------------------------------------------------------------

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (mTabCount <= 0 || mCurrentTab >= mTabCount) {
            return;
        }
        View current = mTabsContainer.getChildAt(mCurrentTab);
        int offset = (int) (mCurrentPositionOffset * current.getWidth());
        int newScrollX = current.getLeft() + offset;
        if (mCurrentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            calcIndicatorRect();
            // This centres using half of mIndicatorRect, which a fixed mIndicatorWidth narrows.
            // The library centres on half the full tab width, so with a fixed indicator width the
            // scroll position differs.
            newScrollX += (mIndicatorRect.right - mIndicatorRect.left) / 2;
        }
        if (newScrollX != mLastScrollX) {
            mLastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    private void calcIndicatorRect() {
        View currentTabView = mTabsContainer.getChildAt(mCurrentTab);
        if (currentTabView == null) {
            return;
        }
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();
        TextView title = currentTabView.findViewWithTag(TAG_TITLE);
        if (mIndicatorStyle == STYLE_NORMAL && mIndicatorWidthEqualTitle && title != null) {
            float textWidth = title.getPaint().measureText(title.getText().toString());
            float margin = (right - left - textWidth) / 2;
            left += margin;
            right -= margin;
        }
        if (mCurrentTab < mTabCount - 1) {
            View nextTabView = mTabsContainer.getChildAt(mCurrentTab + 1);
            float nextLeft = nextTabView.getLeft();
            float nextRight = nextTabView.getRight();
            TextView nextTitle = nextTabView.findViewWithTag(TAG_TITLE);
            if (mIndicatorStyle == STYLE_NORMAL && mIndicatorWidthEqualTitle && nextTitle != null) {
                float textWidth = nextTitle.getPaint().measureText(nextTitle.getText().toString());
                float margin = (nextRight - nextLeft - textWidth) / 2;
                nextLeft += margin;
                nextRight -= margin;
            }
            left = left + mCurrentPositionOffset * (nextLeft - left);
            right = right + mCurrentPositionOffset * (nextRight - right);
        }
        mIndicatorRect.left = (int) left;
        mIndicatorRect.right = (int) right;
        if (mIndicatorStyle == STYLE_NORMAL && mIndicatorWidth >= 0) {
            float indicatorLeft = left + (right - left - mIndicatorWidth) / 2;
            mIndicatorRect.left = (int) indicatorLeft;
            mIndicatorRect.right = (int) (indicatorLeft + mIndicatorWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabCount <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        if (mDividerWidth > 0) {
            mDividerPaint.setStrokeWidth(mDividerWidth);
            mDividerPaint.setColor(mDividerColor);
            for (int i = 0; i < mTabCount - 1; i++) {
                View tab = mTabsContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), mDividerPadding, paddingLeft + tab.getRight(), height - mDividerPadding, mDividerPaint);
            }
        }
        if (mUnderlineHeight > 0) {
            mRectPaint.setColor(mUnderlineColor);
            float top = mUnderlineGravity == Gravity.BOTTOM ? height - mUnderlineHeight : 0;
            canvas.drawRect(paddingLeft, top, mTabsContainer.getWidth() + paddingLeft, top + mUnderlineHeight, mRectPaint);
        }
        calcIndicatorRect();
        if (mIndicatorStyle == STYLE_TRIANGLE) {
            if (mIndicatorHeight > 0) {
                mTrianglePaint.setColor(mIndicatorColor);
                mTrianglePath.reset();
                mTrianglePath.moveTo(paddingLeft + mIndicatorRect.left, height);
                mTrianglePath.lineTo(paddingLeft + mIndicatorRect.left / 2f + mIndicatorRect.right / 2f, height - mIndicatorHeight);
                mTrianglePath.lineTo(paddingLeft + mIndicatorRect.right, height);
                mTrianglePath.close();
                canvas.drawPath(mTrianglePath, mTrianglePaint);
            }
        } else if (mIndicatorStyle == STYLE_BLOCK) {
            float blockHeight = mIndicatorHeight > 0 ? mIndicatorHeight : height - mIndicatorMarginTop - mIndicatorMarginBottom;
            if (blockHeight > 0) {
                mIndicatorDrawable.setColor(mIndicatorColor);
                int top = (int) mIndicatorMarginTop;
                mIndicatorDrawable.setBounds(paddingLeft + (int) mIndicatorMarginLeft + mIndicatorRect.left, top,
                        (int) (paddingLeft + mIndicatorRect.right - mIndicatorMarginRight), (int) (top + blockHeight));
                mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
                mIndicatorDrawable.draw(canvas);
            }
        } else if (mIndicatorHeight > 0) {
            mIndicatorDrawable.setColor(mIndicatorColor);
            int left = paddingLeft + (int) mIndicatorMarginLeft + mIndicatorRect.left;
            int right = paddingLeft + mIndicatorRect.right - (int) mIndicatorMarginRight;
            if (mIndicatorGravity == Gravity.BOTTOM) {
                int bottom = height - (int) mIndicatorMarginBottom;
                mIndicatorDrawable.setBounds(left, bottom - (int) mIndicatorHeight, right, bottom);
            } else {
                int top = (int) mIndicatorMarginTop;
                mIndicatorDrawable.setBounds(left, top, right, top + (int) mIndicatorHeight);
            }
            mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
            mIndicatorDrawable.draw(canvas);
        }
    }

    // ---- current tab ---------------------------------------------------------------------

    public void setCurrentTab(int currentTab) {
        // With snap on, this call passes false and jumps without animation. The library's
        // one-argument form calls setCurrentItem(currentTab), which animates whatever the snap
        // setting.
        setCurrentTab(currentTab, !mSnapOnTabClick);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        mCurrentTab = currentTab;
        mCurrentPositionOffset = 0;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentTab, smoothScroll);
        }
        updateTabSelection(currentTab);
        scrollToCurrentTab();
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        return tabView == null ? null : (TextView) tabView.findViewWithTag(TAG_TITLE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    // ---- badges --------------------------------------------------------------------------

    public void showMsg(int position, int num) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        MsgView tipView = getMsgView(position);
        if (tipView != null) {
            if (num <= 0) {
                tipView.setText("");
                tipView.setIsWidthHeightEqual(true);
                ViewGroup.LayoutParams lp = tipView.getLayoutParams();
                lp.width = dp2px(5);
                lp.height = dp2px(5);
                tipView.setLayoutParams(lp);
            } else {
                // Sizing differs from the library's badge helper. That helper uses an 18dp height
                // (and 18dp width below 10) with 6dp side padding for two digits and "99+", where
                // this uses 16dp and 4dp.
                tipView.setText(num > 99 ? "99+" : String.valueOf(num));
                tipView.setIsWidthHeightEqual(num < 10);
                int pad = dp2px(4);
                tipView.setPadding(pad, 0, pad, 0);
                ViewGroup.LayoutParams lp = tipView.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = dp2px(16);
                tipView.setLayoutParams(lp);
            }
            tipView.setVisibility(VISIBLE);
            if (!mInitSetMap.get(position)) {
                // The library places a tab's first badge with setMsgMargin(position, 4, 2), not
                // (0, 4).
                setMsgMargin(position, 0, 4);
                mInitSetMap.put(position, true);
            }
        }
    }

    /** Shows a picture label (e.g. a "new" badge) in the tab's message view instead of a number. */
    public void showMsg(int position, android.graphics.drawable.Drawable drawable) {
        if (position >= mTabCount) {
            position = mTabCount - 1;
        }
        MsgView tipView = getMsgView(position);
        if (tipView != null) {
            tipView.setText("");
            tipView.setPadding(0, 0, 0, 0);
            tipView.setIsWidthHeightEqual(false);
            tipView.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            tipView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            ViewGroup.LayoutParams lp = tipView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tipView.setLayoutParams(lp);
            tipView.setVisibility(VISIBLE);
            if (!mInitSetMap.get(position)) {
                setMsgMargin(position, 0, 4);
                mInitSetMap.put(position, true);
            }
        }
    }

    public void showDot(int position) {
        showMsg(position, 0);
    }

    public void hideMsg(int position) {
        MsgView tipView = getMsgView(position);
        if (tipView != null) {
            tipView.setVisibility(GONE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView tipView = getMsgView(position);
        if (tipView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tipView.getLayoutParams();
            // The library positions the badge from the measured title width, with its left margin
            // past the end of the text plus leftPadding, and from the tab height. Here the badge
            // is only pinned to the tab's top end corner: leftPadding shrinks the right margin and
            // bottomPadding becomes a top margin.
            lp.rightMargin = Math.max(0, (int) mTabPadding - dp2px(leftPadding));
            lp.topMargin = dp2px(bottomPadding);
            tipView.setLayoutParams(lp);
        }
    }

    public MsgView getMsgView(int position) {
        // An out-of-range position gives null here, so hideMsg and setMsgMargin do nothing for it.
        // The library clamps a position past the end to the last tab instead.
        if (position < 0 || position >= mTabCount) {
            return null;
        }
        View tabView = mTabsContainer.getChildAt(position);
        return tabView == null ? null : (MsgView) tabView.findViewWithTag(TAG_MSG);
    }

    // ---- look ----------------------------------------------------------------------------

    public void setTabPadding(float tabPadding) {
        mTabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        notifyDataSetChanged();
    }

    public void setTabWidth(float tabWidth) {
        mTabWidth = dp2px(tabWidth);
        notifyDataSetChanged();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(float indicatorHeight) {
        mIndicatorHeight = dp2px(indicatorHeight);
        invalidate();
    }

    public void setIndicatorWidth(float indicatorWidth) {
        mIndicatorWidth = dp2px(indicatorWidth);
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        mUnderlineColor = underlineColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setTextsize(float textsize) {
        mTextsize = sp2px(textsize);
        updateTabStyles();
    }

    public void setTextBold(int textBold) {
        mTextBold = textBold;
        updateTabStyles();
        updateTabSelection(mCurrentTab);
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        mSnapOnTabClick = snapOnTabClick;
    }

    public float getTabPadding() {
        return mTabPadding;
    }

    public float getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public int getDividerColor() {
        return mDividerColor;
    }

    public float getTextsize() {
        return mTextsize;
    }

    // ---- state ---------------------------------------------------------------------------

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", mCurrentTab);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mCurrentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            if (mCurrentTab != 0 && mTabsContainer.getChildCount() > 0) {
                updateTabSelection(mCurrentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Unlike the library's adapter, this one does not override destroyItem with an empty body.
     * FragmentPagerAdapter's default therefore detaches fragments that leave the offscreen range,
     * and their views are rebuilt when the user returns.
     */
    static class InnerPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
