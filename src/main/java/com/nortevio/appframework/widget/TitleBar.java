/*
 * A custom horizontal bar view that inflates a fixed layout holding a left icon and text, a
 * centered title with an optional small title and a trailing icon, and a right icon and text. The
 * constructor calls initView to inflate the layout and look up the child views, then reads the XML
 * attributes and passes each one through the public setters, so XML and code share the same
 * setters. Most setters do nothing when their target view was not found. Several treat -1 as "not
 * set" and keep the layout's own value. Each side uses a two-bit flag: 0x01 shows the icon and
 * 0x02 shows the text.
 */
package com.nortevio.appframework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.appframework.R;

public class TitleBar extends LinearLayout {
    /**
     * These public child references are filled by initView. A field stays null when the layout
     * lacks the matching id or when getTitleBarLayout returns 0, which is why every setter checks
     * for null.
     */
    public View titleContainer;
    public ImageView ivLeft;
    public TextView tvLeft;
    public TextView tvTitle;
    public TextView tvSmallTitle;

    public ImageView ivRight;
    public TextView tvRight;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before the attribute setters below. Otherwise every child field is
        // still null, and each setter's null check would drop the value without notice.
        initView(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        String title = a.getString(R.styleable.TitleBar_bar_title);
        // -1 is the "unset" default for colors. It is also the int value of opaque white
        // (0xFFFFFFFF), so the setters that test for -1 ignore an explicit white the same way they
        // ignore a missing attribute.
        int bgColor = a.getColor(R.styleable.TitleBar_bar_background_color, -1);
        // The cast truncates the pixel size, so 17.6px becomes 17. The default -1.0 stays -1, and
        // applyTitleSize then skips it. The left size below has no such cast and keeps its
        // fraction.
        float titleTextSize = (int) a.getDimension(R.styleable.TitleBar_bar_title_text_size, -1.0f);
        int titleTextColor = a.getColor(R.styleable.TitleBar_bar_title_text_color, -1);
        Drawable titleIcon = a.getDrawable(R.styleable.TitleBar_bar_title_icon);
        String smallTitle = a.getString(R.styleable.TitleBar_bar_small_title);
        float smallTitleTextSize = (int) a.getDimension(R.styleable.TitleBar_bar_small_title_text_size, -1.0f);
        int smallTitleTextColor = a.getColor(R.styleable.TitleBar_bar_small_title_text_color, -1);
        boolean showSmallTitle = a.getBoolean(R.styleable.TitleBar_bar_is_show_small_title, false);
        boolean isCenterTitleBold = a.getBoolean(R.styleable.TitleBar_bar_is_center_title_bold, false);
        boolean isCenterTitleMedium = a.getBoolean(R.styleable.TitleBar_bar_is_center_title_medium, false);
        String leftText = a.getString(R.styleable.TitleBar_left_text);
        float leftTextSize = a.getDimension(R.styleable.TitleBar_left_text_size, -1);
        int leftTextColor = a.getColor(R.styleable.TitleBar_left_text_color, -1);
        int leftIconRes = a.getResourceId(R.styleable.TitleBar_left_icon, -1);
        String rightText = a.getString(R.styleable.TitleBar_right_text);
        float rightTextSize = (int) a.getDimension(R.styleable.TitleBar_right_text_size, -1.0f);
        int rightTextColor = a.getColor(R.styleable.TitleBar_right_text_color, -1);
        int rightIconRes = a.getResourceId(R.styleable.TitleBar_right_icon, -1);
        // By default the left side shows only its icon (0x01) and the right side shows nothing
        // (0x00). A value of 3 would show both the icon and the text.
        int leftVisibilityFlags = a.getInt(R.styleable.TitleBar_left_show, 0x01);
        int rightVisibilityFlags = a.getInt(R.styleable.TitleBar_right_show, 0x00);

        // Every attribute has already been copied into a local variable, so the TypedArray can be
        // returned to the pool before any setter runs.
        a.recycle();

        setTitle(title);
        setTitleColor(titleTextColor);
        setTitleIcon(titleIcon);
        // Unlike setBgColor, this setter does not skip -1. A bar with no background attribute
        // therefore gets an opaque white container.
        setTitleBarBgColor(bgColor);
        applyTitleSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        setTitleTextStyle(isCenterTitleBold);
        // The bold and medium styles are applied one after the other, so both can take effect on
        // the same title paint.
        setCenterTitleTextStyle(isCenterTitleMedium);
        setSmallTitle(smallTitle);
        setSmallTitleColor(smallTitleTextColor);
        applySmallTitleSize(TypedValue.COMPLEX_UNIT_PX, smallTitleTextSize);
        setSmallTitleShow(showSmallTitle);

        setLeftText(leftText);
        setLeftTextColor(leftTextColor);
        applyLeftTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        setLeftIcon(leftIconRes);

        setRightText(rightText);
        setRightTextColor(rightTextColor);
        applyRightTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        setRightIcon(rightIconRes);

        setLeftVisibilityFlags(leftVisibilityFlags);
        setRightVisibilityFlags(rightVisibilityFlags);
    }

    /**
     * Strokes each glyph outline at width 0.9 as well as filling it, which thickens the text less
     * than fake bold does. The change lives on the TextView's own paint, and no method here undoes
     * it.
     */
    private void setCenterTitleTextStyle(boolean isCenterTitleMedium) {
        if (isCenterTitleMedium && tvTitle != null) {
            TextPaint tp = tvTitle.getPaint();
            tp.setStrokeWidth(0.9f);
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
        }
    }

    private void setTitleTextStyle(boolean isCenterTitleBold) {
        if (isCenterTitleBold && tvTitle != null) {
            TextPaint tp = tvTitle.getPaint();
            tp.setFakeBoldText(true);
        }
    }

    public void hideLeft() {
        setLeftVisibilityFlags(0);
    }

    public void hideRight() {
        setRightVisibilityFlags(0);
    }


    /**
     * getTitleBarLayout can be overridden, so a subclass may supply another layout or return 0 to
     * skip inflation and leave every child field null. Because this runs from the constructor, an
     * override executes before the subclass's own field initializers.
     */
    public void initView(Context context) {
        int layoutRes = getTitleBarLayout();
        if (layoutRes != 0) {
            // With attachToRoot set to true, the inflated views become children of this bar, so
            // the findViewById calls below search inside them.
            LayoutInflater.from(context).inflate(layoutRes, this, true);
            titleContainer = findViewById(R.id.fl_title_bar_container);
            ViewGroup leftContainer = (ViewGroup) findViewById(R.id.title_bar_left_container);
            ViewGroup centerContainer = (ViewGroup) findViewById(R.id.title_bar_center_container);
            ViewGroup rightContainer = (ViewGroup) findViewById(R.id.title_bar_right_container);

            ivLeft = (ImageView) findViewById(R.id.iv_title_left);
            tvLeft = (TextView) findViewById(R.id.tv_title_left);
            tvTitle = (TextView) findViewById(R.id.tv_title_center);
            tvSmallTitle = (TextView) findViewById(R.id.tv_small_title_center);
            ivRight = (ImageView) findViewById(R.id.iv_title_right);
            tvRight = (TextView) findViewById(R.id.tv_title_right);
        }
    }

    /**
     * The constructor passes -1 when the attribute is absent, and the check keeps the layout's
     * size in that case.
     */
    public void applyLeftTextSize(int unit, float px) {
        if (px != -1 && tvLeft != null) {
            tvLeft.setTextSize(unit, px);
        }
    }

    public void setRightTextAndAction(String text, OnClickListener action) {
        setRightText(text);
        setRightTextAction(action);
    }

    public void applyRightTextSize(int unit, float px) {
        if (px != -1 && tvRight != null) {
            tvRight.setTextSize(unit, px);
        }
    }

    /**
     * This restores a fixed white color, not a color read from XML.
     */
    public void resetRightTextColor() {
        if (tvRight != null) {
            tvRight.setTextColor(Color.WHITE);
        }
    }

    public ImageView getIvLeft() {
        return ivLeft;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public int getTitleBarLayout() {
        return R.layout.widget_title_bar;
    }

    public View getTitleContainer() {
        return titleContainer;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * This method is final, unlike the other size setters, so subclasses cannot override it.
     */
    public final void applySmallTitleSize(int unit, float px) {
        if (px != -1 && tvSmallTitle != null) {
            tvSmallTitle.setTextSize(unit, px);
        }

    }

    public void applyTitleSize(int unit, float px) {
        if (px != -1 && tvTitle != null) {
            tvTitle.setTextSize(unit, px);
        }
    }

    public void resetTitleColor() {
        if (tvTitle != null) {
            tvTitle.setTextColor(Color.WHITE);
        }
    }

    public void showLeft() {
        setLeftVisibilityFlags(0x01);
    }

    /**
     * The two bits are tested separately. For example, 0x03 shows both the icon and the text, 0x02
     * hides the icon and shows the text, and 0 hides both. GONE is used instead of INVISIBLE, so a
     * hidden view gives up its space in the row.
     */
    public void setLeftVisibilityFlags(int flags) {
        if (ivLeft != null) {
            ivLeft.setVisibility((flags & 0x01) == 0x01 ? VISIBLE : GONE);
        }
        if (tvLeft != null) {
            tvLeft.setVisibility((flags & 0x02) == 0x02 ? VISIBLE : GONE);
        }
    }

    public void setRightVisibilityFlags(int flags) {
        if (ivRight != null) {
            ivRight.setVisibility((flags & 0x01) == 0x01 ? VISIBLE : GONE);
        }
        if (tvRight != null) {
            tvRight.setVisibility((flags & 0x02) == 0x02 ? VISIBLE : GONE);
        }
    }

    public void setBgColor(int color) {
        if (color != -1 && titleContainer != null) {
            titleContainer.setBackgroundColor(color);
        }
    }

    public void setLeftBgColor(int color) {
        if (color != -1 && tvLeft != null) {
            tvLeft.setBackgroundColor(color);
        }
    }

    public void setLeftIcon(int res) {
        if (res != -1 && ivLeft != null) {
            ivLeft.setImageResource(res);
        }
    }

    public void setLeftIconAction(OnClickListener action) {
        if (ivLeft != null) {
            ivLeft.setOnClickListener(action);
        }
    }

    /**
     * Resolves the string through the context, so an invalid resource id throws
     * Resources.NotFoundException before the text is set.
     */
    public void setLeftText(int res) {
        setLeftText(getContext().getString(res));
    }

    public void setLeftTextAction(OnClickListener action) {
        if (tvLeft != null) {
            tvLeft.setOnClickListener(action);
        }
    }

    public void setLeftTextColor(int color) {
        if (color != -1 && tvLeft != null) {
            tvLeft.setTextColor(color);
        }
    }

    /**
     * The dp setters have no -1 check, unlike the apply* methods. Any value given here is applied.
     */
    public void setLeftTextSize(float dp) {
        if (tvLeft != null) {
            tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setRightBgColor(int color) {
        if (color != -1 && tvRight != null) {
            tvRight.setBackgroundColor(color);
        }
    }

    public void setRightIcon(int res) {
        if (res != -1 && ivRight != null) {
            ivRight.setImageResource(res);
        }
    }

    public void setRightIconAction(OnClickListener action) {
        if (ivRight != null) {
            ivRight.setOnClickListener(action);
        }
    }

    public void setRightText(int res) {
        setRightText(getContext().getString(res));
    }

    public void setRightTextAction(OnClickListener action) {
        if (tvRight != null) {
            tvRight.setOnClickListener(action);
        }
    }

    public void setRightTextColor(int color) {
        if (color != -1 && tvRight != null) {
            tvRight.setTextColor(color);
        }
    }

    public void setRightTextSize(float dp) {
        if (tvRight != null) {
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setSmallTitle(int resId) {
        setSmallTitle(getContext().getString(resId));
    }


    public void setSmallTitleColor(int color) {
        if (tvSmallTitle != null && color != -1) {
            tvSmallTitle.setTextColor(color);
        }
    }

    /**
     * show small title
     */
    public void setSmallTitleShow(boolean isShowSmallTitle) {
        if (tvSmallTitle != null) {
            tvSmallTitle.setVisibility(isShowSmallTitle ? VISIBLE : GONE);
        }
    }

    public void setSmallTitleTextSize(float dp) {
        if (tvSmallTitle != null) {
            tvSmallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setTitle(int res) {
        setTitle(getContext().getString(res));
    }

    public void setTitleAction(OnClickListener action) {
        if (tvTitle != null) {
            tvTitle.setOnClickListener(action);
        }
    }

    /**
     * No sentinel check is made here, so -1 is applied as opaque white.
     */
    public void setTitleBarBgColor(int color) {
        if (titleContainer != null) {
            titleContainer.setBackgroundColor(color);
        }
    }

    /**
     * This does the same thing as setTitleAction. A view keeps only one click listener, so
     * whichever of the two is called last wins.
     */
    public void setTitleClickListener(OnClickListener listener) {
        if (tvTitle != null) {
            tvTitle.setOnClickListener(listener);
        }
    }

    public void setTitleColor(int color) {
        if(tvTitle != null && color != -1) {
            tvTitle.setTextColor(color);
        }
    }

    /**
     * setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to its
     * minimum size first. Passing null removes the trailing icon. The icon sits at the end of the
     * title text.
     */
    public void setTitleIcon(Drawable drawable) {
        if (tvTitle != null) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result. For example,
     * density 3.0 and 4 dp give 12 px between the title text and its icon.
     */
    public void setTitleIconPadding(int dp) {
        if (tvTitle != null) {
            final DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
            int padding = (int) (metrics.density * dp);
            tvTitle.setCompoundDrawablePadding(padding);
        }
    }

    public void setTitleTextSize(float dp) {
        if (tvTitle != null) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dp);
        }
    }

    public void setLeftText(String leftText) {
        if (tvLeft != null) {
            tvLeft.setText(leftText);
        }
    }


    public void setRightText(String rightText) {
        if (tvRight != null) {
            tvRight.setText(rightText);
        }
    }

    public void setSmallTitle(String smallTitle) {
        if (tvSmallTitle != null) {
            tvSmallTitle.setText(smallTitle);
        }
    }


    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * The drawable overloads have no sentinel. Passing null clears the image.
     */
    public void setLeftIcon(Drawable drawable) {
        if (ivLeft != null) {
            ivLeft.setImageDrawable(drawable);
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (ivRight != null) {
            ivRight.setImageDrawable(drawable);
        }
    }

}
