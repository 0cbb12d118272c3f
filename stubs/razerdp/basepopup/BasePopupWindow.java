// Stand-in for BasePopup 3.x (io.github.razerdp:BasePopup, not served): BasePopupWindow shows its
// content view in a full-window android.widget.PopupWindow over a background mask (default
// translucent black). The content sits by an anchor (setPopupGravity), at a point, or centred.
// Touching the mask or pressing back dismisses it; show and dismiss animations come from
// onCreateShowAnimation / onCreateDismissAnimation.
package razerdp.basepopup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    public enum GravityMode {
        RELATIVE_TO_ANCHOR, ALIGN_TO_ANCHOR_SIDE
    }

    /** Told when the popup is gone; onDismissAnimationStart when its dismissal begins. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {

        public boolean onBeforeDismiss() {
            return true;
        }

        public void onDismissAnimationStart() {
        }
    }

    private static final int DEFAULT_BACKGROUND = 0x8f000000;

    private final Context context;
    private final MaskLayout mask;
    private final PopupWindow window;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean widthSet;
    private boolean heightSet;
    private GravityMode gravityMode = GravityMode.RELATIVE_TO_ANCHOR;
    private int popupGravity = Gravity.NO_GRAVITY;
    private boolean fadeEnable = true;
    private boolean blurEnable;
    private boolean outSideDismiss = true;
    private OnDismissListener onDismissListener;
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this.context = context;
        this.mask = context != null ? new MaskLayout(context) : null;
        this.window = context != null ? new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : null;
        if (window != null) {
            mask.setBackgroundColor(DEFAULT_BACKGROUND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Being focusable lets PopupWindow take the back key and dismiss itself directly, so
            // in this stub back skips onBeforeDismiss, onDismissAnimationStart and the dismiss
            // animation, though onDismiss still runs; BasePopup sends back through its own dismiss
            // and plays the animation.
            window.setFocusable(true);
            window.setClippingEnabled(false);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissing = false;
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss();
                    }
                }
            });
        }
    }

    public BasePopupWindow(Dialog dialog) {
        this(dialog != null ? dialog.getContext() : null);
    }

    public BasePopupWindow(androidx.fragment.app.Fragment fragment) {
        this(fragment != null ? fragment.getContext() : null);
    }

    public Context getContext() {
        return context;
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return window;
    }

    public void setContentView(int layoutResId) {
        if (context == null) {
            return;
        }
        setContentView(LayoutInflater.from(context).inflate(layoutResId, mask, false));
    }

    public void setContentView(View view) {
        if (mask == null || view == null) {
            return;
        }
        if (contentView != null) {
            mask.removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        FrameLayout.LayoutParams flp = lp != null ? new FrameLayout.LayoutParams(lp) : new FrameLayout.LayoutParams(width, height);
        if (widthSet) {
            flp.width = width;
        }
        if (heightSet) {
            flp.height = height;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mask.addView(view, flp);
        onViewCreated(view);
    }

    /** Called once the content view is set. */
    public void onViewCreated(View contentView) {
    }

    public BasePopupWindow setWidth(int width) {
        this.width = width;
        this.widthSet = true;
        if (contentView != null) {
            contentView.getLayoutParams().width = width;
            contentView.requestLayout();
        }
        return this;
    }

    public BasePopupWindow setHeight(int height) {
        this.height = height;
        this.heightSet = true;
        if (contentView != null) {
            contentView.getLayoutParams().height = height;
            contentView.requestLayout();
        }
        return this;
    }

    public int getWidth() {
        return contentView != null ? contentView.getWidth() : width;
    }

    public int getHeight() {
        return contentView != null ? contentView.getHeight() : height;
    }

    /** Colour of the mask behind the content. */
    public BasePopupWindow setBackgroundColor(int color) {
        if (mask != null) {
            mask.setBackgroundColor(color);
        }
        return this;
    }

    public BasePopupWindow setBackground(int drawableResId) {
        if (mask != null) {
            if (drawableResId == 0) {
                mask.setBackground(null);
            } else {
                mask.setBackground(context.getResources().getDrawable(drawableResId));
            }
        }
        return this;
    }

    public BasePopupWindow setBackground(Drawable drawable) {
        if (mask != null) {
            mask.setBackground(drawable);
        }
        return this;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        return setPopupGravity(gravityMode, gravity);
    }

    public BasePopupWindow setPopupGravity(GravityMode mode, int gravity) {
        this.gravityMode = mode != null ? mode : GravityMode.RELATIVE_TO_ANCHOR;
        this.popupGravity = gravity;
        return this;
    }

    public BasePopupWindow setPopupFadeEnable(boolean enable) {
        this.fadeEnable = enable;
        return this;
    }

    /** Blur is not drawn by this stand-in; the flag is kept. */
    public BasePopupWindow setBlurBackgroundEnable(boolean enable) {
        this.blurEnable = enable;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public void showPopupWindow() {
        show(null, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public void showPopupWindow(View anchorView) {
        show(anchorView, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public void showPopupWindow(int x, int y) {
        show(null, x, y);
    }

    private View windowToken(View anchor) {
        if (anchor != null) {
            return anchor.getRootView();
        }
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? ((Activity) c).getWindow().getDecorView() : null;
    }

    private void show(View anchor, int x, int y) {
        if (window == null || contentView == null || isShowing()) {
            return;
        }
        View token = windowToken(anchor);
        if (token == null || token.getWindowToken() == null) {
            return;
        }
        mask.anchor = anchor;
        mask.pointX = x;
        mask.pointY = y;
        dismissing = false;
        if (onPopupWindowShowListener != null) onPopupWindowShowListener.onShowing();
        window.showAtLocation(token, Gravity.NO_GRAVITY, 0, 0);
        // This stub fades only the mask in, over 200 ms, and does not fade it out on dismiss,
        // whereas BasePopup fades its background both in and out when fade is enabled.
        if (fadeEnable) {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(200);
            mask.startAnimation(fade);
        }
        Animation animation = onCreateShowAnimation();
        if (animation != null) {
            contentView.startAnimation(animation);
        }
    }

    public void dismiss() {
        if (window == null || !window.isShowing() || dismissing) {
            return;
        }
        if (onDismissListener != null && !onDismissListener.onBeforeDismiss()) {
            return;
        }
        dismissing = true;
        if (onDismissListener != null) {
            onDismissListener.onDismissAnimationStart();
        }
        Animation animation = onCreateDismissAnimation();
        if (animation == null || contentView == null) {
            window.dismiss();
            return;
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                mask.post(new Runnable() {
                    @Override
                    public void run() {
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                        contentView.clearAnimation();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }

    /** Dismisses at once, without the dismiss animation. */
    public void dismiss(boolean animate) {
        if (animate) {
            dismiss();
        } else if (window != null && window.isShowing()) {
            dismissing = true;
            if (onDismissListener != null) {
                onDismissListener.onDismissAnimationStart();
            }
            window.dismiss();
        }
    }

    /** The mask: lays the content out by the anchor, a point or the centre; touches on it dismiss. */
    private final class MaskLayout extends FrameLayout {

        View anchor;
        int pointX = Integer.MIN_VALUE;
        int pointY = Integer.MIN_VALUE;

        MaskLayout(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (contentView == null || contentView.getParent() != this) {
                return;
            }
            int w = contentView.getMeasuredWidth();
            int h = contentView.getMeasuredHeight();
            int parentW = right - left;
            int parentH = bottom - top;
            int[] self = new int[2];
            getLocationOnScreen(self);
            int l;
            int t;
            if (anchor != null) {
                int[] loc = new int[2];
                anchor.getLocationOnScreen(loc);
                int aLeft = loc[0] - self[0];
                int aTop = loc[1] - self[1];
                int aRight = aLeft + anchor.getWidth();
                int aBottom = aTop + anchor.getHeight();
                int vertical = popupGravity & Gravity.VERTICAL_GRAVITY_MASK;
                int horizontal = popupGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                boolean side = gravityMode == GravityMode.ALIGN_TO_ANCHOR_SIDE;
                if (!side && contentView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT
                        && (vertical == Gravity.TOP || vertical == Gravity.BOTTOM || vertical == 0)) {
                    // A full-height content fills the space on its side of the anchor.
                    int avail = vertical == Gravity.TOP ? aTop : parentH - aBottom;
                    h = Math.max(0, avail);
                    contentView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
                }
                if (vertical == Gravity.TOP) {
                    t = side ? aTop : aTop - h;
                } else if (vertical == Gravity.CENTER_VERTICAL) {
                    t = (aTop + aBottom - h) / 2;
                } else if (vertical == Gravity.BOTTOM) {
                    t = side ? aBottom - h : aBottom;
                } else {
                    t = aBottom;
                }
                if (horizontal == Gravity.LEFT) {
                    l = side ? aLeft : aLeft - w;
                } else if (horizontal == Gravity.RIGHT) {
                    l = side ? aRight - w : aRight;
                } else {
                    l = (aLeft + aRight - w) / 2;
                }
            } else if (pointX != Integer.MIN_VALUE) {
                l = pointX - self[0];
                t = pointY - self[1];
            } else {
                l = (parentW - w) / 2;
                t = (parentH - h) / 2;
            }
            l = Math.max(0, Math.min(l, parentW - w));
            t = Math.max(0, Math.min(t, parentH - h));
            contentView.layout(l, t, l + w, t + h);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches that the content does not consume fall through to the mask, so in this stub
            // a release on a non-clickable part of the content also dismisses; BasePopup dismisses
            // only for touches outside the content.
            if (event.getAction() == MotionEvent.ACTION_UP && outSideDismiss) {
                dismiss();
            }
            return true;
        }
    }

    public interface OnPopupWindowShowListener {
        void onShowing();
    }

    private OnPopupWindowShowListener onPopupWindowShowListener;

    public BasePopupWindow setOnPopupWindowShowListener(OnPopupWindowShowListener listener) {
        this.onPopupWindowShowListener = listener;
        return this;
    }
}
