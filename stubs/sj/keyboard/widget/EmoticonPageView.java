// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// widget.EmoticonPageView, one emoticon page: a grid without scrolling.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class EmoticonPageView extends RelativeLayout {

    private final GridView mGvEmotion;

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGvEmotion = new GridView(context);
        mGvEmotion.setGravity(Gravity.CENTER);
        mGvEmotion.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGvEmotion.setSelector(android.R.color.transparent);
        mGvEmotion.setVerticalScrollBarEnabled(false);
        addView(mGvEmotion, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGvEmotion;
    }

    public void setNumColumns(int row) {
        mGvEmotion.setNumColumns(row);
    }
}
