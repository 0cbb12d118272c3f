package com.lorneza.trade.view.interfaces;

import android.view.View;

/**
 * Told when the question-mark icon next to a figure of an account view is tapped; the view
 * carries the help page to show in its tag.
 */
public interface QuestionClickListener {
    void onQuestionClicked(View view);
}
