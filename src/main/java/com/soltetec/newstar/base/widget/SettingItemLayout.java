/*
 * Builds one settings row from the setting_item_layout layout: an optional left icon, left text,
 * right text, an optional right icon, and top and bottom dividers. The constructor inflates the
 * layout into this view, binds the child views, and then applies the XML attributes to them, so
 * bindViews must run before applyAttributes. After construction, the setters update the same child
 * views at runtime and do nothing while a view is null.
 */
package com.soltetec.newstar.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetec.newstar.base.R;

/**
 * 设置页面左侧图标、左侧文字、右侧图标、右侧文字
 */
public class SettingItemLayout extends LinearLayout {

    public View topDivider;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView leftText;

    public View bottomDivider;
    public TextView rightText;

    public SettingItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With attachToRoot true, inflate returns this layout itself, and the children are looked
        // up inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.setting_item_layout, this, true);
        bindViews(view);
        applyAttributes(context, attrs);
    }

    /**
     * Starts from defaults (empty texts, 16 and 14 px text sizes, both dividers shown, no icons,
     * no icon size) and overrides only attributes actually set in XML, since the loop walks the
     * getIndexCount entries rather than every styleable index.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        CharSequence leftTextValue = "";
        ColorStateList leftTextColor = null;
        CharSequence rightTextValue = "";
        ColorStateList rightTextColor = null;
        // These locals shadow the icon fields, so the views below are reached through this.
        Drawable leftIcon = null;
        Drawable rightIcon = null;
        boolean showTopDivider = true;
        boolean showBottomDivider = true;
        float leftPadding = 0;
        float rightPadding = 0;
        float leftTextSize = 16.0F;
        float rightTextSize = 14.0F;
        float leftIconSize = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemLayout);
            int count = typedArray.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = typedArray.getIndex(i);
                if (attr == R.styleable.SettingItemLayout_left_icon) {
                    leftIcon = typedArray.getDrawable(attr);
                } else if (attr == R.styleable.SettingItemLayout_left_text) {
                    leftTextValue = typedArray.getText(attr);
                } else if (attr == R.styleable.SettingItemLayout_left_text_color) {
                    leftTextColor = typedArray.getColorStateList(attr);
                } else if (attr == R.styleable.SettingItemLayout_left_text_size) {
                    // getDimension returns pixels, matching the COMPLEX_UNIT_PX used when the size
                    // is applied: 16sp at a scale factor of 2 arrives as 32. The 16 and 14
                    // defaults are applied as raw pixels.
                    leftTextSize = typedArray.getDimension(attr, leftTextSize);
                } else if (attr == R.styleable.SettingItemLayout_right_icon) {
                    rightIcon = typedArray.getDrawable(attr);
                } else if (attr == R.styleable.SettingItemLayout_right_text) {
                    rightTextValue = typedArray.getText(attr);
                } else if (attr == R.styleable.SettingItemLayout_right_text_color) {
                    rightTextColor = typedArray.getColorStateList(attr);
                } else if (attr == R.styleable.SettingItemLayout_right_text_size) {
                    rightTextSize = typedArray.getDimension(attr, rightTextSize);
                } else if (attr == R.styleable.SettingItemLayout_right_icon) {
                    rightIcon = typedArray.getDrawable(attr);
                } else if (attr == R.styleable.SettingItemLayout_show_top_divider) {
                    // An unset divider attribute never reaches these branches, so the initial true
                    // values decide and both dividers show by default.
                    showTopDivider = typedArray.getBoolean(attr, true);
                } else if (attr == R.styleable.SettingItemLayout_show_bottom_divider) {
                    showBottomDivider = typedArray.getBoolean(attr, false);
                } else if (attr == R.styleable.SettingItemLayout_divider_padding_left) {
                    leftPadding = typedArray.getDimension(attr, 0);
                } else if (attr == R.styleable.SettingItemLayout_divider_padding_right) {
                    rightPadding = typedArray.getDimension(attr, 0);
                } else if (attr == R.styleable.SettingItemLayout_left_icon_size) {
                    leftIconSize = typedArray.getDimension(attr, leftIconSize);
                }
            }
            typedArray.recycle();
        }

        // 左文
        leftText.setText(leftTextValue.toString());
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        // Without a left_text_color the text falls back to the comment_black color resource; the
        // right text does the same.
        if (leftTextColor == null) {
            leftTextColor = ColorStateList.valueOf(getResources().getColor(R.color.comment_black));
        }
        leftText.setTextColor(leftTextColor);

        // 左ICON
        if (leftIcon != null) {
            // An icon is made visible only when a drawable was given; otherwise the view keeps the
            // visibility it was inflated with.
            this.leftIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setImageDrawable(leftIcon);
        }

        // 右文
        rightText.setText(rightTextValue);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        if (rightTextColor == null) {
            rightTextColor = ColorStateList.valueOf(getResources().getColor(R.color.comment_black));
        }
        rightText.setTextColor(rightTextColor);

        // RightIcon
        if (rightIcon != null) {
            this.rightIcon.setVisibility(View.VISIBLE);
            this.rightIcon.setImageDrawable(rightIcon);
        }

        // Dividers
        topDivider.setVisibility(showTopDivider ? View.VISIBLE : View.GONE);
        // Hidden dividers use GONE rather than INVISIBLE, so they take no space.
        bottomDivider.setVisibility(showBottomDivider ? View.VISIBLE : View.GONE);

        // left icon
        if (leftIconSize != 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.leftIcon.getLayoutParams();
            params.height = params.width = (int) leftIconSize;
            this.leftIcon.setLayoutParams(params);
        }

    }

    /**
     * Looks up the child views by id in the inflated row; a field stays null if its id is absent.
     */
    public final void bindViews(View parent) {
        topDivider = parent.findViewById(R.id.v_header_divider);
        leftIcon = (ImageView) parent.findViewById(R.id.iv_left_icon);
        rightIcon = (ImageView) parent.findViewById(R.id.iv_right_icon);
        leftText = (TextView) parent.findViewById(R.id.tv_left_text);
        rightText = (TextView) parent.findViewById(R.id.tv_right_text);
        bottomDivider = parent.findViewById(R.id.v_footer_divider);
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * Setting a drawable also makes the icon visible; passing null leaves it visible but empty.
     */
    public void setLeftIcon(Drawable drawable) {
        if (this.leftIcon != null) {
            this.leftIcon.setVisibility(View.VISIBLE);
            this.leftIcon.setImageDrawable(drawable);
        }
    }

    public void setLeftText(String leftText) {
        if (this.leftText != null) {
            this.leftText.setText(leftText);
        }
    }

    /**
     * returnRes is a color resource id resolved through getResources, not a color value.
     */
    public void setLeftTextColor(int returnRes) {
        if (this.leftText != null) {
            this.leftText.setTextColor(getResources().getColor(returnRes));
        }
    }

    public void setRightIcon(Drawable drawable) {
        if (this.rightIcon != null) {
            this.rightIcon.setVisibility(View.VISIBLE);
            this.rightIcon.setImageDrawable(drawable);
        }
    }

    public void setRightText(String rightText) {
        if (this.rightText != null) {
            this.rightText.setText(rightText);
        }
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        if (this.rightText != null) {
            this.rightText.setOnClickListener(listener);
        }
    }

    public void setRightTextColor(int colorRes) {
        if (this.rightText != null) {
            this.rightText.setTextColor(getResources().getColor(colorRes));
        }
    }
}
