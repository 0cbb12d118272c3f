// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// XhsEmoticonsKeyBoard, an input bar (emoticon button, EmoticonsEditText, send button) over a
// FuncLayout that holds the emoticon pager, its page dots and the set tool bar. The emoticon button
// swaps between the soft keyboard and the emoticons; the panel takes the soft keyboard's height,
// which the view watches itself. Subclasses replace the bar through inflateKeyboardBar/initView.
// Built in code: the library's own layouts (com.keyboard.view.R) are not needed.
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.EmoticonsFuncView;
import sj.keyboard.widget.EmoticonsIndicatorView;
import sj.keyboard.widget.EmoticonsToolBarView;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends RelativeLayout implements View.OnClickListener,
        EmoticonsFuncView.OnEmoticonsPageViewListener, EmoticonsToolBarView.OnToolBarItemClickListener,
        EmoticonsEditText.OnBackKeyClickListener, FuncLayout.OnFuncChangeListener {

    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPPS = -2;

    protected LayoutInflater mInflater;
    protected EmoticonsEditText mEtChat;
    protected ImageView mBtnFace;
    protected RelativeLayout mRlInput;
    protected Button mBtnSend;
    protected FuncLayout mLyKvml;
    protected EmoticonsFuncView mEmoticonsFuncView;
    protected EmoticonsIndicatorView mEmoticonsIndicatorView;
    protected EmoticonsToolBarView mEmoticonsToolBarView;
    protected boolean mDispatchKeyEventPreImeLock = false;

    protected int mSoftKeyboardHeight;
    protected boolean mIsSoftKeyboardPop;
    private int mMaxBottom;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mSoftKeyboardHeight = EmoticonsKeyboardUtils.getDefKeyboardHeight(context);
        inflateKeyboardBar();
        initView();
        initFuncView();
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                watchSoftKeyboard();
            }
        });
    }

    // ---- building ----

    /** Builds the input bar and the function panel (a subclass may inflate its own layout instead). */
    protected void inflateKeyboardBar() {
        Context context = getContext();
        int pad = EmoticonsKeyboardUtils.dip2px(context, 8);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        mRlInput = new RelativeLayout(context);
        mRlInput.setPadding(pad, pad, pad, pad);
        mBtnFace = new ImageView(context);
        mBtnFace.setId(View.generateViewId());
        mBtnFace.setImageResource(android.R.drawable.ic_menu_add);
        RelativeLayout.LayoutParams faceLp = new RelativeLayout.LayoutParams(EmoticonsKeyboardUtils.dip2px(context, 36),
                EmoticonsKeyboardUtils.dip2px(context, 36));
        faceLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        faceLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mRlInput.addView(mBtnFace, faceLp);

        mBtnSend = new Button(context);
        mBtnSend.setId(View.generateViewId());
        mBtnSend.setText(android.R.string.ok);
        RelativeLayout.LayoutParams sendLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        sendLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        sendLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mRlInput.addView(mBtnSend, sendLp);

        mEtChat = new EmoticonsEditText(context);
        RelativeLayout.LayoutParams etLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        etLp.addRule(RelativeLayout.RIGHT_OF, mBtnFace.getId());
        etLp.addRule(RelativeLayout.LEFT_OF, mBtnSend.getId());
        etLp.addRule(RelativeLayout.CENTER_VERTICAL);
        mRlInput.addView(mEtChat, etLp);
        column.addView(mRlInput, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mLyKvml = new FuncLayout(context);
        mLyKvml.setVisibility(GONE);
        column.addView(mLyKvml, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(column, lp);
    }

    /** Builds the emoticon panel: a divider, the pager, the page dots and the set tool bar. */
    protected View inflateFunc() {
        Context context = getContext();
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        EmoticonsFuncView funcView = new EmoticonsFuncView(context);
        panel.addView(funcView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        EmoticonsIndicatorView indicatorView = new EmoticonsIndicatorView(context);
        panel.addView(indicatorView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                EmoticonsKeyboardUtils.dip2px(context, 20)));
        EmoticonsToolBarView toolBarView = new EmoticonsToolBarView(context);
        panel.addView(toolBarView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                EmoticonsKeyboardUtils.dip2px(context, 44)));
        return panel;
    }

    protected void initView() {
        mBtnFace.setOnClickListener(this);
        mEtChat.setOnBackKeyClickListener(this);
    }

    protected void initFuncView() {
        initEmoticonFuncView();
        initEditView();
    }

    protected void initEmoticonFuncView() {
        View keyboardView = inflateFunc();
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, keyboardView);
        mEmoticonsFuncView = find(keyboardView, EmoticonsFuncView.class);
        mEmoticonsIndicatorView = find(keyboardView, EmoticonsIndicatorView.class);
        mEmoticonsToolBarView = find(keyboardView, EmoticonsToolBarView.class);
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setOnIndicatorListener(this);
        }
        if (mEmoticonsToolBarView != null) {
            mEmoticonsToolBarView.setOnToolBarItemClickListener(this);
        }
        mLyKvml.setOnFuncChangeListener(this);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected void initEditView() {
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This stub only enables or disables the send button by whether there is text; the
                // library instead shows the send button and hides its multimedia button when there
                // is text, and the reverse when empty.
                if (mBtnSend != null) {
                    mBtnSend.setEnabled(s.length() > 0);
                }
            }
        });
    }

    // ---- public API ----

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        if (pageSetAdapter != null && mEmoticonsToolBarView != null) {
            ArrayList<PageSetEntity> list = pageSetAdapter.getPageSetEntityList();
            for (PageSetEntity pageSetEntity : list) {
                mEmoticonsToolBarView.addToolItemView(pageSetEntity);
            }
        }
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setAdapter(pageSetAdapter);
        }
    }

    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPPS, view);
    }

    /** Closes the soft keyboard and the function panel. */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
    }

    public void showText() {
        mRlInput.setVisibility(VISIBLE);
    }

    protected void toggleFuncView(int key) {
        showText();
        mLyKvml.toggleFuncView(key, isSoftKeyboardPop(), mEtChat);
    }

    /**
     * Empty here, so the emoticon button keeps one icon whatever panel is open; the library swaps
     * that button's icon between an open-emoticon and a normal state on each change.
     */
    @Override
    public void onFuncChange(int key) {
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    @Override
    public void onClick(View v) {
        // Only the emoticon button is handled in this stub, whose bar has no voice or multimedia
        // buttons; the library's bar handles both of those here as well.
        if (v == mBtnFace) {
            toggleFuncView(FUNC_TYPE_EMOTION);
        }
    }

    // ---- soft keyboard ----

    public boolean isSoftKeyboardPop() {
        return mIsSoftKeyboardPop;
    }

    private void watchSoftKeyboard() {
        Rect r = new Rect();
        View root = getRootView();
        root.getWindowVisibleDisplayFrame(r);
        if (r.bottom > mMaxBottom) {
            mMaxBottom = r.bottom;
        }
        int keyboard = mMaxBottom - r.bottom;
        boolean showing = keyboard > EmoticonsKeyboardUtils.dip2px(getContext(), 100);
        if (showing) {
            if (keyboard != mSoftKeyboardHeight) {
                mSoftKeyboardHeight = keyboard;
                EmoticonsKeyboardUtils.setDefKeyboardHeight(getContext(), keyboard);
                onSoftKeyboardHeightChanged(keyboard);
            }
            if (!mIsSoftKeyboardPop) {
                mIsSoftKeyboardPop = true;
                OnSoftPop(keyboard);
            }
        } else if (mIsSoftKeyboardPop) {
            mIsSoftKeyboardPop = false;
            OnSoftClose();
        }
    }

    public void onSoftKeyboardHeightChanged(int height) {
        mLyKvml.updateHeight(height);
    }

    public void OnSoftPop(int height) {
        mLyKvml.updateHeight(height);
        mLyKvml.setVisibility(true);
        onFuncChange(FuncLayout.DEF_KEY);
    }

    public void OnSoftClose() {
        if (mLyKvml.isOnlyShowSoftKeyboard()) {
            reset();
        } else {
            onFuncChange(mLyKvml.getCurrentFuncKey());
        }
    }

    // ---- emoticon pager, tool bar, back key ----

    @Override
    public void emoticonSetChanged(PageSetEntity pageSetEntity) {
        if (mEmoticonsToolBarView != null) {
            mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
        }
    }

    @Override
    public void playTo(int position, PageSetEntity pageSetEntity) {
        if (mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.playTo(position, pageSetEntity);
        }
    }

    @Override
    public void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity) {
        if (mEmoticonsIndicatorView != null) {
            mEmoticonsIndicatorView.playBy(oldPosition, newPosition, pageSetEntity);
        }
    }

    @Override
    public void onToolBarItemClick(PageSetEntity pageSetEntity) {
        if (mEmoticonsFuncView != null) {
            mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
        }
    }

    @Override
    public void onBackKeyClick() {
        if (mLyKvml.isShown()) {
            mDispatchKeyEventPreImeLock = true;
            reset();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mDispatchKeyEventPreImeLock) {
                mDispatchKeyEventPreImeLock = false;
                return true;
            }
            if (mLyKvml.isShown()) {
                reset();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
