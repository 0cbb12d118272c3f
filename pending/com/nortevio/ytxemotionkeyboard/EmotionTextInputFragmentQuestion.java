/*
 * Same input fragment with isFromQuestion returning true, which switches the input hint.
 */
package com.nortevio.ytxemotionkeyboard;

public class EmotionTextInputFragmentQuestion extends EmotionTextInputFragment {
    @Override
    public boolean isFromQuestion() {
        return true;
    }



}
