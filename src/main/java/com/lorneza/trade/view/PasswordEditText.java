/*
 * Password input with a right-side eye icon that switches the text between masked and plain. init
 * picks one icon pair from the psdBgBlackStyle attribute. It then starts the field masked with
 * hideDrawable on the right and installs a touch listener. A finger lifted over the icon area
 * calls hideShowPassword, which swaps the transformation method and the icon together and then
 * notifies the optional OnActionClickListener.
 */
package com.lorneza.trade.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorneza.trade.R;

public class PasswordEditText extends AppCompatEditText {


    /**
     * 隐藏密码用的图标
     */
    private Drawable hideDrawable;
    /**
     * 显示密码用的图标
     */
    private Drawable showDrawable;
    /**
     * 背景是不是黑色字体的
     */
    private boolean bgBlackStyle = true;
    /**
     * Optional; while null, toggles still happen but nothing is notified.
     */
    private OnActionClickListener onActionClickListener;

    public PasswordEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }


    /**
     * Called by every constructor. attributeSet is null for code-only construction, in which case
     * bgBlackStyle keeps its default of true and the dark icon pair is used.
     */
    @SuppressLint("ClickableViewAccessibility")
    void init(Context context, AttributeSet attributeSet){
        if(attributeSet!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attributeSet, R.styleable.PasswordEditText);
            bgBlackStyle=typedArray.getBoolean(R.styleable.PasswordEditText_psdBgBlackStyle,true);
            // Recycled only after the flag has been read; the TypedArray must not be used
            // afterwards.
            typedArray.recycle();
        }
        if (bgBlackStyle){
            hideDrawable= getResources().getDrawable(R.mipmap.ic_password_close);
            showDrawable= getResources().getDrawable(R.mipmap.ic_password_open);
        }else{
            hideDrawable= getResources().getDrawable(R.mipmap.ic_password_close_white);
            showDrawable= getResources().getDrawable(R.mipmap.ic_password_open_white);
        }

        // setCompoundDrawables draws with the bounds already set on a drawable, so both icons get
        // their intrinsic size here before they are ever placed.
        hideDrawable.setBounds(0,0,hideDrawable.getIntrinsicWidth(),hideDrawable.getIntrinsicHeight());
        showDrawable.setBounds(0, 0, showDrawable.getIntrinsicWidth(), showDrawable.getIntrinsicHeight());
        // showPassword puts hideDrawable in the right slot, matching the masked transformation set
        // next, so the field starts with text hidden.
        showPassword();
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the right slot is empty there is no icon to hit, so the touch is ignored.
                if(getCompoundDrawables()[2] == null){
                    return false;
                }
                // Reacting only to ACTION_UP makes one tap toggle once, instead of on both down
                // and up.
                if(event.getAction() != MotionEvent.ACTION_UP){
                    return false;
                }
                // The hit area is the strip left of the right padding that is as wide as the icon.
                // For example, with width 600, paddingRight 20 and an icon 48 wide, only x > 532
                // toggles.
                if(event.getX() > getWidth() - getPaddingRight() - hideDrawable.getIntrinsicWidth()){
                    //处理显示或隐藏密码
                    hideShowPassword();
                }
                // Always false, so EditText still handles the event for focus, cursor placement
                // and the keyboard.
                return false;
            }
        });
    }


    /**
     * Compares by identity with the shared PasswordTransformationMethod instance. Any other
     * method, including the HideReturns one this class sets, counts as visible and flips back to
     * masked. The listener fires after either direction.
     */
    void hideShowPassword(){
        //处理显示或隐藏密码
        if(getTransformationMethod() == PasswordTransformationMethod.getInstance()){
            hidePassword();
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            if (onActionClickListener!=null){
                onActionClickListener.OnClick();
            }
        }else{
            showPassword();
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            if (onActionClickListener!=null){
                onActionClickListener.OnClick();
            }
        }
    }
    //隐藏密码
    void hidePassword(){
        // The right slot gets showDrawable only while getError() is null. With an error set,
        // whatever drawable currently occupies the right slot is kept.
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], getError()==null?showDrawable:getCompoundDrawables()[2],getCompoundDrawables()[3]);
    }
    //显示密码
    void showPassword(){
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1], getError()==null? hideDrawable :getCompoundDrawables()[2],getCompoundDrawables()[3]);
    }


    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setOnActionClickListener(OnActionClickListener onActionClickListener1){
        onActionClickListener=onActionClickListener1;
    }
    /**
     * OnClick carries no argument saying which state was entered; callers can check
     * getTransformationMethod().
     */
    public interface OnActionClickListener{
        void OnClick();
    }
}
