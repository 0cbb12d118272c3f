/*
 * An edit text whose right compound drawable switches between a close icon, an import icon and
 * nothing. A tap on that drawable either empties the field or opens the import screen. Focus
 * changes, and text edits made while focused, call setClearIconVisible, which picks the icon from
 * focus, text length and showImportsIcon. The view registers itself as its own touch and focus
 * listener, so listeners set from outside are stored and called after its own handling instead of
 * replacing it.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.imports.ImportsQuoteActivity;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

/**
 * 带清除按钮的EditText
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener,
        View.OnFocusChangeListener, TextWatcher {

    public Drawable clearIcon;
    /**
     * True only while the close icon is shown. onTouch uses it to choose between clearing the text
     * and opening imports.
     */
    public boolean showClearIcon = false;
    public boolean showImportsIcon = false ;

    public View.OnTouchListener touchListener;
    public View.OnFocusChangeListener focusChangeListener;


    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // Styleable index 0 gives a drawable id, and index 1 gives the import-icon flag, which
        // defaults to false.
        TypedArray a = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.GGtClearEditText);
        int drawableId = a.getResourceId(0, R.mipmap.ggt_ic_edit_clear);
        showImportsIcon = a.getBoolean(1,false);
        a.recycle();
        clearIcon = DrawableCompat.wrap(getResources().getDrawable(drawableId));
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        // The super setters are used because this class's own setters only store outside
        // listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setLongClickable(false);
    }


    /**
     * Visible gives the close icon. Hidden gives the import icon when showImportsIcon is set,
     * otherwise null. For example, focused with text yields close, and unfocused with imports on
     * yields import.
     */
    private void setClearIconVisible(boolean visible) {
        showClearIcon = visible;
        if(!visible){
            if(showImportsIcon){
                clearIcon = ContextCompat.getDrawable(getContext(),R.mipmap.icon_import);
            }else{
                clearIcon = null;
            }
        }else{
            clearIcon = ContextCompat.getDrawable(getContext(), R.mipmap.search_input_close);
            clearIcon.setVisible(visible, false);
        }

        // Bounds are made square from the intrinsic height. The left, top and bottom compound
        // drawables are kept as they are.
        if (null != clearIcon) {
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicHeight(), clearIcon.getIntrinsicHeight());
        }

        Drawable[] compoundDrawables = getCompoundDrawables();
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], clearIcon, compoundDrawables[3]);
    }

    public final void jumpToImport() {
        ImportsQuoteActivity.start(getContext(), "search");
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("click_aishitu_import")
                .withParam("title", "search")
                .track();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // On gaining focus the close icon appears only if there is text. Losing focus always
            // hides it. The outside listener is called afterwards in both cases.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
        if (null != focusChangeListener) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }
 
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while unfocused, such as setText from code, leave the icon unchanged.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
 
    }
 

    @Override
    public void afterTextChanged(Editable s) {
 
    }
 
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        // The hit zone is a strip at the right edge as wide as the icon. For example, width 600,
        // right padding 20 and icon width 40 give x above 540.
        if (clearIcon != null && clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // Only ACTION_UP acts, but every event in the zone returns true, so the outside touch
            // listener never sees it.
            if (event.getAction() == MotionEvent.ACTION_UP) {

                if (showClearIcon) {
                    setError(null);
                    setText("");
                }else{
                    jumpToImport();
                }
            }
            return true;
        }
        return touchListener != null && touchListener.onTouch(v, event);
    }

    public void setShowImportsIcon(boolean showImportsIcon) {
        this.showImportsIcon = showImportsIcon;
        // Reapplies the icon at once, using the same rule as a focused text change.
        setClearIconVisible(isFocused() && getText().length() > 0);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusChangeListener = l;
    }
 
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }
 
}
