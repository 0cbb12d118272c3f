/*
 * Wraps a CheckBox inflated from a layout into this FrameLayout and restyles it on each click,
 * with a hook icon and one text color when checked and an add icon and another color when not. The
 * label comes from an XML attribute and is applied once the CheckBox is looked up in
 * onFinishInflate. The checked field mirrors the box and is what isChecked reports.
 */
package com.nortevio.silver.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.nortevio.silver.R;

public class RedCheckBox extends FrameLayout {
  private String labelText;
  private CheckBox checkBox;

  private Drawable hookDrawable;
  private Drawable addDrawable;
  private boolean checked;
  CheckClickListener listener;

  public RedCheckBox(Context context) {
    this(context, null);
  }

  public RedCheckBox(Context context, AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public RedCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // obtain attributes from xml
    final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RedCheckBox);

    // Attribute index 0 is the label; it is stored here and applied in onFinishInflate.
    this.labelText = ta.getString(0);

    ta.recycle();
    initView();
  }

  private void initView() {
    LayoutInflater.from(getContext()).inflate(R.layout.layout_red_check_box, this, true);

    hookDrawable = getResources().getDrawable(R.mipmap.icon_choice_hook_white);
    // Bounds are set here because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
    // draws with the bounds the drawable already has.
    hookDrawable.setBounds(0, 0, hookDrawable.getMinimumWidth(), hookDrawable.getMinimumHeight());

    addDrawable = getResources().getDrawable(R.mipmap.icon_choice_add_white);
    addDrawable.setBounds(0, 0, addDrawable.getMinimumWidth(), addDrawable.getMinimumHeight());
  }

  private void showCheckedStyle() {
    checkBox.setTextColor(Color.parseColor("#ffffff"));
    checkBox.setCompoundDrawables(null, null, hookDrawable, null);
  }

  private void showUncheckedStyle() {
    checkBox.setTextColor(Color.parseColor("#ff3333"));
    checkBox.setCompoundDrawables(null, null, addDrawable, null);
  }

  final void onToggleClick(View v) {
    // The new state is copied before the listener runs, so isChecked already returns it inside the
    // callback; the style changes only after the listener returns.
    checked = checkBox.isChecked();
    if (null != listener) {
      listener.onCheckChanged(this);
    }

    if (checkBox.isChecked()) {
      showCheckedStyle();
    } else {
      showUncheckedStyle();
    }
  }

  public boolean isChecked() {
    return checked;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // checkBox is assigned only here, so setCheckState and click handling need this to have run,
    // as it does when the view is inflated from XML.
    checkBox = (CheckBox) findViewById(R.id.cb);
    checkBox.setText(labelText);
    checkBox.setOnClickListener(new ToggleClickListener(this));
  }

  /**
   * Updates both the field and the box without calling the listener or changing the icon and
   * color.
   */
  public void setCheckState(boolean checkState) {
    this.checked = checkState;
    checkBox.setChecked(checkState);
  }

  public void setRedCheckBoxClickListener(CheckClickListener listener) {
    this.listener = listener;
  }

  public interface CheckClickListener {
    void onCheckChanged(RedCheckBox view);
  }
}
