package app.support;

import android.app.Activity;
import android.view.View;

/** Keyboard handling of a live room opened from the publisher's home page. */
public class PublisherKeyboardHelper extends KeyboardInsetHelper {

    public PublisherKeyboardHelper(Activity activity, View root) {
        super(activity, root);
    }
}
