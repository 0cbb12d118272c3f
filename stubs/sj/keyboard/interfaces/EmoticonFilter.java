// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// interfaces.EmoticonFilter, run by EmoticonsEditText on each text change to turn emoticon codes
// into spans; getDrawable loads an emoticon image.
package sj.keyboard.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

public abstract class EmoticonFilter {

    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);

    public static Drawable getDrawable(Context context, int emoticon) {
        if (emoticon <= 0) {
            return null;
        }
        try {
            return context.getResources().getDrawable(emoticon);
        } catch (Exception e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, String emojiName) {
        return getDrawable(context, getDrawableResId(context, emojiName));
    }

    public static int getDrawableResId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
