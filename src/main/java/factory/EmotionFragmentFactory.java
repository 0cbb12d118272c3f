package factory;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;

/** Makes the keyboard's panel fragments: type 1 is the classic emoji panel. */
public class EmotionFragmentFactory {
    private static final EmotionFragmentFactory INSTANCE = new EmotionFragmentFactory();

    public static EmotionFragmentFactory getInstance() {
        return INSTANCE;
    }

    /** A new panel showing emoji set emotionType (see EmotionUtils). */
    public Fragment createFragment(int emotionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("EMOTION_MAP_TYPE", emotionType == 0 ? EmotionUtils.EMOTION_CLASSIC_TYPE : emotionType);
        return EmojiBaseFragment.newFragment(EmotiomComplateFragment.class, bundle);
    }
}
