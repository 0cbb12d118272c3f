package app.support;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a live room's content above the soft keyboard: while the keyboard is open the root view's
 * bottom padding equals the keyboard height. The listener stays for the root view's lifetime.
 */
public class KeyboardInsetHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View root;
    private final int basePaddingBottom;
    private final Rect visible = new Rect();
    private int keyboardHeight;

    public KeyboardInsetHelper(Activity activity, View root) {
        this.root = root;
        this.basePaddingBottom = root == null ? 0 : root.getPaddingBottom();
        if (activity != null && root != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        View rootView = root.getRootView();
        rootView.getWindowVisibleDisplayFrame(visible);
        int hidden = rootView.getHeight() - visible.bottom;
        // Less than a sixth of the screen is taken as the navigation bar, not a keyboard.
        int height = hidden > rootView.getHeight() / 6 ? hidden : 0;
        if (height != keyboardHeight) {
            keyboardHeight = height;
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), basePaddingBottom + height);
        }
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}
