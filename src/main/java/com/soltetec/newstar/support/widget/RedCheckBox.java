/*
 * A FrameLayout around a checked text view that toggles on click, swaps its text color and
 * right-hand icon, and notifies a listener. The constructor reads the label, inflates
 * layout_red_check_box into itself and prepares both icons. onFinishInflate then finds the check
 * view, sets the label and wires the click handler. The checked field mirrors the view's state and
 * is what isChecked reports.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 红色勾选提示框
 */

public class RedCheckBox extends FrameLayout {

    /**
     * Label read from styleable index 0. It is null when the attribute is absent.
     */
    public String text;
    public AppCompatCheckedTextView checkBox;

    public Drawable selectedIcon, addIcon;
    public boolean checked;
    public OnCheckChangeListener listener;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        checkBox = findViewById(R.id.cb);
        checkBox.setText(text);
        // Clicks on the inner view, not on this frame, drive the toggle.
        checkBox.setOnClickListener(this::onCheckClicked);
    }

    @SensorsDataInstrumented
    private void onCheckClicked(View view) {
        // The view is toggled first and its state copied into checked, so the listener sees the
        // new value. For example, unchecked becomes true, the listener runs, and only then does
        // showSelected update the visuals.
        checkBox.setChecked(!checkBox.isChecked());
        checked = checkBox.isChecked();
        if (null != listener) {
            listener.onCheckChanged(this);
        }
        if (checkBox.isChecked()) {
            showSelected();
        } else {
            showUnselected();
        }
        // The click is reported to the Sensors Data analytics helper after all handling is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public RedCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.RedCheckBox);

        text = typedArray.getString(0);

        typedArray.recycle();

        // Inflation happens in the constructor, so the child views already exist when
        // onFinishInflate looks up R.id.cb.
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_red_check_box, this, true);

        selectedIcon = getResources().getDrawable(R.mipmap.ic_hot_nugget_selected);
        // setCompoundDrawables draws using each drawable's own bounds, so both icons get bounds
        // from their minimum size here.
        selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
        addIcon = getResources().getDrawable(R.mipmap.ic_hot_nugget_add);
        addIcon.setBounds(0, 0, addIcon.getMinimumWidth(), addIcon.getMinimumHeight());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets both the field and the view, but it neither notifies the listener nor swaps the color
     * and icon.
     */
    public void setCheckState(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(checked);
    }

    public void setRedCheckBoxClickListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }

    public final void showUnselected() {
        checkBox.setTextColor(Color.parseColor("#61697E"));
        checkBox.setCompoundDrawables(null, null, addIcon, null);
    }

    public final void showSelected() {
        checkBox.setTextColor(Color.parseColor("#007AFF"));
        checkBox.setCompoundDrawables(null, null, selectedIcon, null);
    }

    /**
     * Invoked only from click handling, after the state has already flipped.
     */
    public interface OnCheckChangeListener {
        /**
         * 选中状态改变时调用
         */
        void onCheckChanged(RedCheckBox current);
    }
}
