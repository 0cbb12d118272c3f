/*
 * Lets callers handle each matched emoji themselves, given its resource name, size and range.
 */
package app.emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiReplaceListener {
    void onEmojiReplaced(Context context, Spannable spannable, String name, int emojiSize, int start, int end);
}
