/*
 * Shows a row of equal-width title TextViews over a TabLayout whose tabs carry no text. The
 * constructor reads the titles and styling from attributes and calls rebuildTabs, which builds the
 * title views and then adds one empty TabLayout tab per title. Tapping a title moves the bound
 * ViewPager, or selects the tab directly when there is none. Page changes set which title is
 * selected, and TabLayout selection events are passed on to one external listener. With a positive
 * tabWidth, margins derived from the screen width are applied to the TabLayout's tab views in a
 * posted task, which also fills tabViews.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 标题由自建的TextView承载、指示器由TabLayout绘制的tab布局
 */
public class FixedIndicatorTabLayout extends FrameLayout implements TabLayout.OnTabSelectedListener {
    private Drawable tabBackground;
    private ColorStateList tabTextColor;
    private boolean boldTabText;
    //默认tab文字大小30px
    private int tabTextSize = 30;
    private CharSequence[] tabTitles;

    private FrameLayout tabContainer;
    private LinearLayout titlesContainer;
    private TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Is -1 when the attribute is unset; postTabMargins reapplies it only when positive.
     */
    private int indicatorHeight;

    //每个tab的宽度
    private int tabWidth;

    public FixedIndicatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedIndicatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Attributes are read after the children are inflated and before rebuildTabs, which needs
        // both; the indexes select FixedIndicatorTabLayout styleable entries.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.FixedIndicatorTabLayout);
        //init tabs
        tabTitles = ta.getTextArray(6);
        tabBackground = ta.getDrawable(0);
        tabTextColor = ta.getColorStateList(4);
        boldTabText = ta.getBoolean(3, false);
        tabTextSize = ta.getDimensionPixelSize(5, tabTextSize);

        //init tab layout config
        indicatorHeight = ta.getDimensionPixelSize(1, -1);
        tabWidth = ta.getDimensionPixelSize(2, -1);
        ta.recycle();

        rebuildTabs();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fixed_indicator_layout, this, true);
        tabContainer = findViewById(R.id.tab_container);
        titlesContainer = findViewById(R.id.ll_titles_container);
        tabLayout = findViewById(R.id.tl);
    }

    /**
     * 处理tableLayout的样式
     */
    private void applyTabLayoutConfig() {
        tabLayout.setSelectedTabIndicatorHeight(indicatorHeight);
        //init tabs
        createTabs(tabTitles);
        //init tab layout config
        if (tabWidth > 0 && tabLayout != null && titlesContainer.getChildCount() > 0) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                return;
            }
            int screenWidth = wm.getDefaultDisplay().getWidth();
            // Example: a screen 1080 wide, a tabWidth of 200 and 3 titles leave 1080 - 600 = 480,
            // split into 80 on each side of each tab, so every tab spans 360 = 1080 / 3. Titles
            // wider in total than the screen give a negative margin.
            int realTabWidth = screenWidth - tabWidth * titlesContainer.getChildCount();
            int tabMargin = realTabWidth / (2 * titlesContainer.getChildCount());
            postTabMargins(tabLayout, tabMargin, tabMargin);
        }
    }

    /**
     * 具体生成相应的titles根布局
     */
    private void buildTabViews() {
        // Null or empty titles leave the existing title views as they are.
        if (tabTitles == null || tabTitles.length == 0) {
            return;
        }
        if (titlesContainer == null) {
            return;
        }
        //给tab添加背景
        if (tabBackground != null) {
            tabContainer.setBackground(tabBackground);
        }
        titlesContainer.removeAllViews();
        for (int i = 0; i < tabTitles.length; i++) {
            TextView textView = new TextView(getContext());
            // A width of zero with weight 1 gives each title an equal share of the row.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(layoutParams);
            if (tabTextColor != null) {
                textView.setTextColor(tabTextColor);
            }
            if (boldTabText) {
                TextPaint paint = textView.getPaint();
                paint.setFakeBoldText(true);
            }
            textView.setBackgroundColor(Color.parseColor("#00000000"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            // The tag holds the title's index, which onTabClicked reads back.
            textView.setTag(i);
            textView.setOnClickListener(v -> onTabClicked(textView, v));
            textView.setText(tabTitles[i]);
            titlesContainer.addView(textView);
        }
        if (titlesContainer.getChildCount() != 0) {
            titlesContainer.getChildAt(0).setSelected(true);
        }
    }

    @SensorsDataInstrumented
    private void onTabClicked(TextView textView, View view) {
        if (viewPager != null) {
            viewPager.setCurrentItem((Integer) textView.getTag(), true);
        } else {
            setTabSelect(textView.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setTabSelect(Object position) {
        // Tags that are not Integers, and a missing TabLayout, are ignored.
        if (!(position instanceof Integer) || tabLayout == null) {
            return;
        }
        Integer index = (Integer) position;

        if (!isValidTabIndex(index)) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.select();
                updateSelectedTab(index);
            }
            return;
        }

        // tabViews is filled only in the block posted by postTabMargins. Without a positive
        // tabWidth, or before that block runs, the tab is selected through the TabLayout above.
        tabViews.get(index).performClick();
        updateSelectedTab(index);
    }

    /**
     * 只根据position更改tab选中状态
     *
     * @param position 需要设置的index
     */
    private void updateSelectedTab(int position) {
        // A position with no child changes nothing; otherwise exactly one title ends up selected,
        // which a ColorStateList text colour can show.
        if (titlesContainer != null && titlesContainer.getChildAt(position) != null) {
            titlesContainer.getChildAt(position).setSelected(true);
            //更改非选中的Tab的状态
            for (int i = 0; i < titlesContainer.getChildCount(); i++) {
                if (i == position) {
                    continue;
                }
                if (titlesContainer.getChildAt(i) != null) {
                    titlesContainer.getChildAt(i).setSelected(false);
                }
            }
        }
    }

    public int getSelectedTabPosition() {
        // Is -1 when there is no TabLayout; otherwise it is the TabLayout's own selection.
        if (tabLayout != null) {
            return tabLayout.getSelectedTabPosition();
        }
        return -1;
    }

    /**
     * tab的选中检测监听
     *
     * @param onTabSelectedListener 需要监听的listener
     */
    public void setTabSelectedListener(TabLayout.OnTabSelectedListener onTabSelectedListener) {
        // Only one external listener is kept; this view registers itself with the TabLayout and
        // passes each callback on to it.
        if (tabLayout != null) {
            tabLayout.addOnTabSelectedListener(this);
            this.tabSelectedListener = onTabSelectedListener;
        }
    }

    private boolean isValidTabIndex(Integer position) {
        // True only for an index inside a non-empty tabViews.
        return tabViews != null && tabViews.size() != 0 && position >= 0 && position < tabViews.size();
    }

    //tab布局
    private List<View> tabViews;

    /**
     * 给tab标题设置左右边距
     *
     * @param tabLayout  布局
     * @param leftMargin 左边距
     * @param endMargin  右边距
     */
    public void postTabMargins(TabLayout tabLayout, int leftMargin, int endMargin) {
        // tabViews is emptied now and refilled in the posted task, so it holds no views until that
        // task runs.
        if (tabViews == null) {
            tabViews = new ArrayList<>();
        } else {
            tabViews.clear();
        }
        // The work runs later from the TabLayout's message queue, not during this call.
        tabLayout.post(() -> {
            try {
                // The TabLayout's first child holds its tab views. If a tab view has neither an
                // mTextView nor a textView field, NoSuchFieldException ends the loop, and earlier
                // tabs keep their new margins.
                LinearLayout ll_tab = (LinearLayout) tabLayout.getChildAt(0);
                for (int i = 0; i < ll_tab.getChildCount(); i++) {
                    View child = ll_tab.getChildAt(i);
                    Field mTextViewField;
                    try {
                        mTextViewField = child.getClass().getDeclaredField("mTextView");
                    } catch (NoSuchFieldException e) {
                        mTextViewField = child.getClass().getDeclaredField("textView");
                    }
                    mTextViewField.setAccessible(true);

                    //去掉tab自带的内边距
                    child.setPadding(0, 0, 0, 0);
                    //重写设置其左右间隔
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                    layoutParams.leftMargin = leftMargin;
                    layoutParams.rightMargin = endMargin;
                    child.setLayoutParams(layoutParams);
                    child.invalidate();
                    // Views are stored in TabLayout order, so index i matches tab i when
                    // setTabSelect uses them.
                    tabViews.add(i, child);
                }
                // The indicator height is reapplied only when the attribute gave a positive value.
                if (indicatorHeight > 0) {
                    tabLayout.setSelectedTabIndicatorHeight(indicatorHeight);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Tabs carry no text; one empty tab is added per title so the indicator slots line up with the
     * title row.
     */
    private void createTabs(CharSequence[] tabTitles) {
        if (tabTitles == null || tabTitles.length == 0) {
            return;
        }
        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            for (int i = 0, length = tabTitles.length; i < length; i++) {
                TabLayout.Tab sPayTab = tabLayout.newTab();
                tabLayout.addTab(sPayTab);
            }
        }
    }

    private void rebuildTabs() {
        // Titles are built first because applyTabLayoutConfig counts the children of
        // titlesContainer.
        buildTabViews();
        applyTabLayoutConfig();
    }

    public void setTabTitles(CharSequence[] tabTitles) {
        // The rebuild is skipped when the new array has the same length and every entry equals the
        // old one; a null entry counts as a mismatch. Example: {"A","B"} after {"A","B"} returns
        // early, while {"A",null} is stored and rebuilt.
        if (this.tabTitles != null && tabTitles != null && this.tabTitles.length == tabTitles.length) {
            boolean isMatch = true;
            for (int i = 0; i < tabTitles.length; i++) {
                isMatch = isMatch && tabTitles[i] != null && tabTitles[i].equals(this.tabTitles[i]);
            }
            if (isMatch) {
                return;
            }
        }
        this.tabTitles = tabTitles;
        rebuildTabs();
    }

    @Override
    @SensorsDataInstrumented
    public void onTabSelected(final TabLayout.Tab tab) {
        // Passes the event on to the external listener, then reports the selection to the tracking
        // helper.
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(tab);
        }
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(FixedIndicatorTabLayout.this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabUnselected(tab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabReselected(tab);
        }
    }

    /**
     * 设置tab文字的颜色状态
     *
     * @param colorState 需要呈现的颜色
     */
    public void setContentItemColorState(ColorStateList colorState) {
        // The stored colour is replaced whenever either value is set. buildTabViews uses it for
        // titles built later.
        if (tabTextColor != null || colorState != null) {
            tabTextColor = colorState;
        }
        // Existing title views are recoloured only when a non-null colour state is given.
        for (int i = 0; i < titlesContainer.getChildCount(); i++) {
            View view = titlesContainer.getChildAt(i);
            if (view instanceof TextView && colorState != null) {
                ((TextView) view).setTextColor(colorState);
            }
        }
    }

    /**
     * 绑定viewpager，页面切换时同步tab选中状态
     * @param viewPager 需要绑定的viewpager对象
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // The old pager's listener is removed first, so that pager no longer moves the title
        // selection.
        if (this.viewPager != null && pageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        tabLayout.removeAllTabs();
        if (tabLayout == null || viewPager == null) {
            return;
        }
        // The TabLayout follows the pager itself; the listener below keeps the title views'
        // selected state in step with the page.
        tabLayout.setupWithViewPager(viewPager);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }
}
