/*
 * Bottom-icon variant of the text input fragment: hiding the panel shows the comment icons, hides
 * the send area and clears edit focus, and showing the panel does the reverse.
 */
package com.nortevio.ytxemotionkeyboard.fragment;

import android.view.View;

import com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment;

public class EmotionTextInputFragmentComment extends EmotionTextInputFragment {
    @Override
    public void hideEmotionPanel() {
        commentIconLayout.setVisibility(View.VISIBLE);
        sendContainer.setVisibility(View.GONE);
        clearEditFocus();
    }

    @Override
    public void showEmotionPanel() {
        sendContainer.setVisibility(View.VISIBLE);
        commentIconLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean isBottomIconMode() {
        return true;
    }

}
