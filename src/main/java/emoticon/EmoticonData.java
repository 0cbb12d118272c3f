package emoticon;

import java.util.HashMap;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

/**
 * The classic emoticon set for the keyboard panels: the text form (":NAME:") of each emoticon to
 * its drawable, taken from EmotionUtils.
 */
public final class EmoticonData {

    public static final HashMap<String, Integer> emoticons = load();

    private EmoticonData() {
    }

    private static HashMap<String, Integer> load() {
        HashMap<String, Integer> map = new HashMap<>();
        for (String name : EmotionUtils.getEmojiList()) {
            map.put(name, EmotionUtils.getImageByName(EmotionUtils.EMOTION_CLASSIC_TYPE, name));
        }
        return map;
    }
}
