package app.support;

import android.app.Activity;
import android.view.View;

/** Keyboard handling of a live room opened by a viewer. */
public class ViewerKeyboardHelper extends KeyboardInsetHelper {

    public ViewerKeyboardHelper(Activity activity, View root) {
        super(activity, root);
    }
}
