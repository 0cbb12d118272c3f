// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// widget.EmoticonsEditText, an EditText that runs its EmoticonFilters on every change and reports
// the back key (before the soft keyboard takes it) and size changes.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonFilter;

public class EmoticonsEditText extends EditText {

    public interface OnBackKeyClickListener {
        void onBackKeyClick();
    }

    private List<EmoticonFilter> mFilterList;
    private OnBackKeyClickListener onBackKeyClickListener;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addEmoticonFilter(EmoticonFilter emoticonFilter) {
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }
        mFilterList.add(emoticonFilter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mFilterList != null) {
            for (EmoticonFilter filter : new ArrayList<>(mFilterList)) {
                filter.filter(this, text, start, lengthBefore, lengthAfter);
            }
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && onBackKeyClickListener != null) {
            onBackKeyClickListener.onBackKeyClick();
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setOnBackKeyClickListener(OnBackKeyClickListener listener) {
        this.onBackKeyClickListener = listener;
    }
}
