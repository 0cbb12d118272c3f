// Stand-in for FlycoTabLayout 2.x (not served by any registry): a row of equal tabs built from
// CustomTabEntity items (icon and title), with an indicator under the selected tab, badges
// (MsgView) and a tab-select listener; it drives no pager itself (callers link it to theirs), or
// shows one of the given fragments in a container. XML attributes are not read.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Unlike the library's CommonTabLayout, the indicator jumps straight to the selected tab with no
 * slide or bounce animation. STYLE_TRIANGLE draws the same bar as STYLE_NORMAL here, where the
 * library draws a triangle.
 */
public class CommonTabLayout extends FrameLayout {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;
    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final LinearLayout mTabsContainer;
    private int mCurrentTab;
    private int mTabCount;
    private final Rect mIndicatorRect = new Rect();
    private final GradientDrawable mIndicatorDrawable = new GradientDrawable();
    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mIndicatorStyle = STYLE_NORMAL;
    private float mTabPadding;
    private boolean mTabSpaceEqual = true;
    private float mTabWidth;
    private int mIndicatorColor = 0xFF333333;
    private float mIndicatorHeight;
    private float mIndicatorWidth = -1;
    private float mIndicatorCornerRadius;
    private float mIndicatorMarginLeft;
    private float mIndicatorMarginTop;
    private float mIndicatorMarginRight;
    private float mIndicatorMarginBottom;
    private int mIndicatorGravity = Gravity.BOTTOM;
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
    private boolean mIconVisible = true;
    private int mIconGravity = Gravity.TOP;
    private float mIconWidth;
    private float mIconHeight;
    private float mIconMargin;

    private OnTabSelectListener mListener;
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp2px(2);
        mDividerPadding = dp2px(12);
        mTabPadding = dp2px(10);
        mTextsize = sp2px(13);
        mIconMargin = dp2px(2.5f);
    }

    /**
     * The cast truncates here, while the library's dp2px and sp2px add 0.5 before the cast, so
     * these sizes can come out one pixel smaller.
     */
    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    protected int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** Tabs that switch the given fragments in the container view. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = fa.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments = fragments;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment, fragment.getClass().getName() + "@" + fragments.indexOf(fragment)).hide(fragment);
        }
        transaction.commit();
        setTabData(tabEntitys);
        showFragment(mCurrentTab);
    }

    private void showFragment(int index) {
        if (mFragmentManager == null || mFragments == null || index < 0 || index >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    public void notifyDataSetChanged() {
        mTabsContainer.removeAllViews();
        mTabCount = mTabEntitys.size();
        for (int i = 0; i < mTabCount; i++) {
            addTab(i, newTabView());
        }
        if (mCurrentTab >= mTabCount) {
            mCurrentTab = Math.max(0, mTabCount - 1);
        }
        updateTabStyles();
        updateTabSelection(mCurrentTab);
        invalidate();
    }

    private static final String TAG_TITLE = "tv_tab_title";
    private static final String TAG_ICON = "iv_tab_icon";
    private static final String TAG_MSG = "rtv_msg_tip";

    /** A tab: root > (icon, title) row > title, with a badge in the root. */
    private View newTabView() {
        Context context = getContext();
        RelativeLayout root = new RelativeLayout(context);
        root.setClipChildren(false);
        root.setClipToPadding(false);
        LinearLayout inner = new LinearLayout(context);
        inner.setId(View.generateViewId());
        inner.setGravity(Gravity.CENTER);
        boolean vertical = mIconGravity == Gravity.TOP || mIconGravity == Gravity.BOTTOM;
        inner.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ImageView icon = new ImageView(context);
        icon.setTag(TAG_ICON);
        TextView title = new TextView(context);
        title.setTag(TAG_TITLE);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        boolean iconFirst = mIconGravity == Gravity.TOP || mIconGravity == Gravity.LEFT || mIconGravity == Gravity.START;
        if (iconFirst) {
            inner.addView(icon);
            inner.addView(title);
        } else {
            inner.addView(title);
            inner.addView(icon);
        }
        RelativeLayout.LayoutParams innerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        innerLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.addView(inner, innerLp);
        MsgView msg = new MsgView(context);
        msg.setTag(TAG_MSG);
        msg.setVisibility(GONE);
        RelativeLayout.LayoutParams msgLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        msgLp.addRule(RelativeLayout.ALIGN_TOP, inner.getId());
        msgLp.addRule(RelativeLayout.RIGHT_OF, inner.getId());
        root.addView(msg, msgLp);
        return root;
    }

    private void addTab(final int position, View tabView) {
        TextView title = tabView.findViewWithTag(TAG_TITLE);
        title.setText(mTabEntitys.get(position).getTabTitle());
        ImageView icon = tabView.findViewWithTag(TAG_ICON);
        icon.setImageResource(mTabEntitys.get(position).getTabUnselectedIcon());
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = mTabsContainer.indexOfChild(v);
                if (pos < 0) {
                    return;
                }
                if (mCurrentTab != pos) {
                    setCurrentTab(pos);
                    if (mListener != null) {
                        mListener.onTabSelect(pos);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(pos);
                }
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

    private void updateTabStyles() {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            tabView.setPadding((int) mTabPadding, 0, (int) mTabPadding, 0);
            TextView title = tabView.findViewWithTag(TAG_TITLE);
            title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextsize);
            if (mTextAllCaps) {
                title.setText(title.getText().toString().toUpperCase());
            }
            if (mTextBold == TEXT_BOLD_BOTH) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (mTextBold == TEXT_BOLD_NONE) {
                title.setTypeface(Typeface.DEFAULT);
            }
            ImageView icon = tabView.findViewWithTag(TAG_ICON);
            if (mIconVisible) {
                CustomTabEntity entity = mTabEntitys.get(i);
                int res = i == mCurrentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
                icon.setVisibility(res != 0 ? VISIBLE : GONE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        mIconWidth <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) mIconWidth,
                        mIconHeight <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) mIconHeight);
                if (mIconGravity == Gravity.LEFT || mIconGravity == Gravity.START) {
                    lp.rightMargin = (int) mIconMargin;
                } else if (mIconGravity == Gravity.RIGHT || mIconGravity == Gravity.END) {
                    lp.leftMargin = (int) mIconMargin;
                } else if (mIconGravity == Gravity.BOTTOM) {
                    lp.topMargin = (int) mIconMargin;
                } else {
                    lp.bottomMargin = (int) mIconMargin;
                }
                icon.setLayoutParams(lp);
            } else {
                icon.setVisibility(GONE);
            }
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabCount; i++) {
            View tabView = mTabsContainer.getChildAt(i);
            boolean isSelect = i == position;
            tabView.setSelected(isSelect);
            TextView title = tabView.findViewWithTag(TAG_TITLE);
            title.setTextColor(isSelect ? mTextSelectColor : mTextUnselectColor);
            ImageView icon = tabView.findViewWithTag(TAG_ICON);
            CustomTabEntity entity = mTabEntitys.get(i);
            int res = isSelect ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            if (res != 0) {
                icon.setImageResource(res);
            }
            if (mTextBold == TEXT_BOLD_WHEN_SELECT) {
                title.setTypeface(isSelect ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
    }

    private void calcIndicatorRect() {
        View currentTabView = mTabsContainer.getChildAt(mCurrentTab);
        if (currentTabView == null) {
            return;
        }
        int left = currentTabView.getLeft();
        int right = currentTabView.getRight();
        mIndicatorRect.left = left;
        mIndicatorRect.right = right;
        if (mIndicatorWidth >= 0) {
            int indicatorLeft = (int) (left + (right - left - mIndicatorWidth) / 2);
            mIndicatorRect.left = indicatorLeft;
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
        float indicatorHeight = mIndicatorHeight;
        if (mIndicatorStyle == STYLE_BLOCK && indicatorHeight <= 0) {
            indicatorHeight = height - mIndicatorMarginTop - mIndicatorMarginBottom;
        }
        if (indicatorHeight > 0) {
            mIndicatorDrawable.setColor(mIndicatorColor);
            int left = paddingLeft + (int) mIndicatorMarginLeft + mIndicatorRect.left;
            int right = paddingLeft + mIndicatorRect.right - (int) mIndicatorMarginRight;
            if (mIndicatorStyle == STYLE_BLOCK || mIndicatorGravity != Gravity.BOTTOM) {
                int top = (int) mIndicatorMarginTop;
                mIndicatorDrawable.setBounds(left, top, right, top + (int) indicatorHeight);
            } else {
                int bottom = height - (int) mIndicatorMarginBottom;
                mIndicatorDrawable.setBounds(left, bottom - (int) indicatorHeight, right, bottom);
            }
            mIndicatorDrawable.setCornerRadius(mIndicatorCornerRadius);
            mIndicatorDrawable.draw(canvas);
        }
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        showFragment(currentTab);
        invalidate();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabCount;
    }

    public ImageView getIconView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        return tabView == null ? null : (ImageView) tabView.findViewWithTag(TAG_ICON);
    }

    public TextView getTitleView(int tab) {
        View tabView = mTabsContainer.getChildAt(tab);
        return tabView == null ? null : (TextView) tabView.findViewWithTag(TAG_TITLE);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void showMsg(int position, int num) {
        MsgView tipView = getMsgView(position);
        if (tipView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = tipView.getLayoutParams();
        if (num <= 0) {
            tipView.setText("");
            lp.width = dp2px(5);
            lp.height = dp2px(5);
        } else {
            tipView.setText(num > 99 ? "99+" : String.valueOf(num));
            tipView.setIsWidthHeightEqual(num < 10);
            int pad = dp2px(4);
            tipView.setPadding(pad, 0, pad, 0);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp2px(16);
        }
        tipView.setLayoutParams(lp);
        tipView.setVisibility(VISIBLE);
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
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tipView.getLayoutParams();
            lp.leftMargin = dp2px(leftPadding);
            lp.topMargin = -dp2px(bottomPadding);
            tipView.setLayoutParams(lp);
        }
    }

    /**
     * A position past the last tab gives null here, so showMsg does nothing, whereas the library
     * falls back to the last tab.
     */
    public MsgView getMsgView(int position) {
        if (position < 0 || position >= mTabCount) {
            return null;
        }
        return mTabsContainer.getChildAt(position).findViewWithTag(TAG_MSG);
    }

    public void setTabPadding(float tabPadding) {
        mTabPadding = dp2px(tabPadding);
        updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        mTabSpaceEqual = tabSpaceEqual;
        if (!mTabEntitys.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void setTabWidth(float tabWidth) {
        mTabWidth = dp2px(tabWidth);
        if (!mTabEntitys.isEmpty()) {
            notifyDataSetChanged();
        }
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

    public void setIconVisible(boolean iconVisible) {
        mIconVisible = iconVisible;
        updateTabStyles();
    }

    public void setIconWidth(float iconWidth) {
        mIconWidth = dp2px(iconWidth);
        updateTabStyles();
    }

    public void setIconHeight(float iconHeight) {
        mIconHeight = dp2px(iconHeight);
        updateTabStyles();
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
}
