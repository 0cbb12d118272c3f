/*
 * A chat input bar built on the emoticon keyboard library. It inflates its own layout and wires
 * the edit text, emoji toggle button, send button, character counter and a random-comment row into
 * the superclass fields. It also overrides the superclass hooks for showing text, toggling the
 * function panel and closing. The counter allows 200 characters and keeps send disabled when the
 * text is empty or longer. Keyboards can be paired through setTargetViews: on reset, which
 * OnSoftClose calls, the parent's input row is hidden and two target views are shown, and
 * restoreParentKeyBoard reverses this and reopens the parent's keyboard.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hyphenate.im.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * 默认键盘
 */

public class DefKeyBoard extends XhsEmoticonsKeyBoard {

    /**
     * keyboardType starts at this value. reset() toggles the parent and target views only for this
     * type.
     */
    public static int DEFAULT_TYPE = 0x44;//默认类型
    /**
     * The reply label from the layout, exposed through getTvReply.
     */
    public TextView replyTextView;
    public boolean hasTargetViews = false;
    public DefKeyBoard parentKeyBoard;
    public View targetViewFirst;
    public View targetViewSecond;
    public DefKeyBoard.KeyBoardStatusListener statusListener;

    public interface KeyBoardStatusListener {
        void onRestore();

        void onDismiss();
    }

    public DefKeyBoard.RandomCommentListener randomCommentListener;
    /**
     * An index set by the caller. reset() sets it back to -1 whenever target views exist.
     */
    public int position = -1;
    public int keyboardType = DEFAULT_TYPE;
    public View rootView;

    /**
     * Selects which icon the face button shows on the next click. True means the next click shows
     * the text-keyboard icon.
     */
    public boolean isTextKeyboard = true;
    public String keyHintText = "";
    /**
     * -1 means the built-in icon is used. setFaceIcon and setKeyIcon replace it.
     */
    public int faceIconRes = -1;
    public int keyIconRes = -1;
    public TextView limitText;
    public ViewPointInfo viewPointInfo;
    public ConstraintLayout keyInputLayout;
    public boolean showRandomLayout = false;
    public LinearLayout randomLayout;

    public DefKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.soltetec.newstar.R.styleable.DefKeyBoard);
        // Attribute index 0, default false, decides whether the random-comment row is shown.
        showRandomLayout = a.getBoolean(0, false);

        // randomLayout is assigned only in initView(). It is non-null here only if initView() has already run;
        // otherwise the layout's own visibility stays.
        if (randomLayout != null) {
            if (showRandomLayout) {
                randomLayout.setVisibility(View.VISIBLE);
            } else {
                randomLayout.setVisibility(View.GONE);
            }

        }
        a.recycle();
    }

    /**
     * initView() reads rootView, which only this method assigns, so this must run first.
     */
    @Override
    public void inflateKeyboardBar() {
        rootView = mInflater.inflate(com.nortevio.silver.R.layout.layout_def_keyboard, this);
    }

    @Override
    public void initView() {
        // mEtChat, mBtnFace, mRlInput, mBtnSend and mLyKvml are superclass fields, filled here
        // from this class's layout.
        replyTextView = (TextView) rootView.findViewById(com.nortevio.silver.R.id.tv_reply);
        mEtChat = (EmoticonsEditText) rootView.findViewById(R.id.et_chat);
        mBtnFace = (ImageView) rootView.findViewById(R.id.btn_face);
        mRlInput = (RelativeLayout) rootView.findViewById(R.id.rl_input);
        mBtnSend = (Button) rootView.findViewById(com.nortevio.silver.R.id.btn_send);
        mLyKvml = (FuncLayout) rootView.findViewById(R.id.ly_kvml);
        limitText = (TextView) rootView.findViewById(com.nortevio.silver.R.id.limit_text);
        keyInputLayout = (ConstraintLayout) rootView.findViewById(com.nortevio.silver.R.id.keyInput);
        randomLayout = (LinearLayout) rootView.findViewById(com.nortevio.silver.R.id.ll_random);
        // Send starts disabled and is enabled only by the counter logic once text is present.
        mBtnSend.setEnabled(false);
        mBtnFace.setOnClickListener(this);
        mEtChat.setOnBackKeyClickListener(this);
        // A hint set before initView is applied here. Later calls to setKeyHintText set the hint
        // directly.
        if (keyHintText != null && keyHintText.length() > 0) {
            mEtChat.setHint(keyHintText);
        }
        randomLayout.setOnClickListener(this::onRandomClick);

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each face click swaps the icon and flips isTextKeyboard. Starting from true, the first
        // click shows the text-keyboard icon and sets false, and the next shows the emoji icon and
        // sets true.
        if (v.getId() == R.id.btn_face) {
            showText();
            if (isTextKeyboard) {
                if (keyIconRes == -1) {
                    mBtnFace.setImageResource(com.nortevio.silver.R.mipmap.view_point_text_keyboard);
                } else {
                    mBtnFace.setImageResource(keyIconRes);
                }
            } else {
                if (faceIconRes == -1) {
                    mBtnFace.setImageResource(com.nortevio.silver.R.drawable.change_to_emoji_keyboard);
                } else {
                    mBtnFace.setImageResource(faceIconRes);
                }

            }
            isTextKeyboard = !isTextKeyboard;
            // Focus is switched back on because OnSoftClose turns it off.
            mEtChat.setFocusable(true);
            mEtChat.setFocusableInTouchMode(true);
            mEtChat.setCursorVisible(true);
            // Passes -1 as the height. toggleFuncView forwards it to mLyKvml together with whether
            // the soft keyboard is up.
            toggleFuncView(-1);
        }
        // Tracking runs for every click, not only for the face button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Only makes the edit text and face button visible. toggleFuncView also calls it before
     * toggling the panel.
     */
    @Override
    public void showText() {
        mEtChat.setVisibility(VISIBLE);
        mBtnFace.setVisibility(VISIBLE);
    }

    /**
     * 设置编辑框未点击前的hint
     */
    public void setKeyHintText(String text) {
        keyHintText = text;
        // Needs initView to have run first, since mEtChat is assigned there.
        mEtChat.setHint(text);
    }

    public void setFaceIcon(int resId) {
        faceIconRes = resId;
    }

    public void setKeyIcon(int resId) {
        keyIconRes = resId;
    }

    @Override
    public void initEditView() {

        // The listener returns false, so the edit text still handles the touch itself.
        mEtChat.setOnTouchListener((v, event) -> onEditTextTouch(v, event));
        mEtChat.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This sets send by emptiness first, then buildLimitText sets the final state,
                // which disables send above 200 characters.
                mBtnSend.setEnabled(s.length() != 0);
                limitText.setText(buildLimitText(s.toString()));
            }

        });

    }

    /**
     * Builds count/200 with the count highlighted. Above 200 the count is replaced by the negative
     * overshoot in another color, for example 205 characters gives -5/200. It also sets the send
     * button's enabled state as a side effect.
     */
    public SpannableStringBuilder buildLimitText(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder spanTextNumber = new SpannableStringBuilder("" + content.length());
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#1777FF"));
        spanTextNumber.setSpan(color, 0, spanTextNumber.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spanTextNumber);
        builder.append("/200");
        if (content.length() > 200) {
            // The builder and the number span are cleared and rebuilt so the earlier count and its
            // color span do not remain.
            builder.clear();
            int leftMinus = 200 - content.length();
            spanTextNumber.clear();
            String minusString = String.valueOf(leftMinus);
            spanTextNumber.append(minusString);
            spanTextNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, minusString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spanTextNumber);
            builder.append("/200");
            //超出限制不能发送
            mBtnSend.setEnabled(false);
        } else {
            // Up to 200 characters, send depends only on the text being non-empty.
            mBtnSend.setEnabled(content.length() > 0);
        }
        return builder;
    }

    public void setType(int type) {
        keyboardType = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return keyboardType;
    }

    public int getPosition() {
        return position;
    }

    public void setOnKeyRandomCommentListener(DefKeyBoard.RandomCommentListener listener) {
        randomCommentListener = listener;
    }

    @SensorsDataInstrumented
    private void onRandomClick(View view) {
        if (randomCommentListener != null) {
            randomCommentListener.onRandomCommentClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 随机评论点击监听
     */
    public interface RandomCommentListener {
        void onRandomCommentClick(View view);

    }

    private boolean onEditTextTouch(View v, MotionEvent event) {
        // Restores the focusability that OnSoftClose removed, only when the field is not already
        // focused. Returning false leaves normal tap handling to the edit text.
        if (!mEtChat.isFocused()) {
            mEtChat.setFocusable(true);
            mEtChat.setFocusableInTouchMode(true);
            mEtChat.setCursorVisible(true);
        }
        return false;
    }

    public void setRandomEtChatTxt(CharSequence randomCommentTxt) {
        // A null text is ignored and the field keeps its content. Otherwise the new text replaces
        // the whole field.
        if (randomCommentTxt == null) {
            return;
        }
        String commentTxt = randomCommentTxt.toString();
        mEtChat.setText(commentTxt);
        //将光标移到文尾 replace掉后光标会在文首
        mEtChat.setSelection(commentTxt.length());
    }

    /**
     * The restore and dismiss handling in restoreParentKeyBoard and reset() runs only after this is
     * called. parentKeyBoard must be non-null, since both dereference it.
     */
    public void setTargetViews(DefKeyBoard parentKeyBoard, View targetViewFirst, View targetViewSecond) {
        this.hasTargetViews = true;
        this.parentKeyBoard = parentKeyBoard;
        this.targetViewFirst = targetViewFirst;
        this.targetViewSecond = targetViewSecond;
    }

    public void setOnKeyBoardStatusChangeListener(DefKeyBoard.KeyBoardStatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void toggleFuncView(final int keyBoardHeight) {
        showText();
        mLyKvml.toggleFuncView(keyBoardHeight, isSoftKeyboardPop(), mEtChat);
    }

    /**
     * Expects mLyKvml's first child to be a ViewGroup with at least one child. Otherwise the cast or
     * removeViewAt fails.
     */
    @Override
    public void initEmoticonFuncView() {
        super.initEmoticonFuncView();
        ((ViewGroup) mLyKvml.getChildAt(0)).removeViewAt(0);
    }

    /**
     * Left empty without calling super, so height changes reported by the superclass have no
     * effect here.
     */
    @Override
    public void onSoftKeyboardHeightChanged(int recoverHigh) {

    }

    /**
     * Shows or hides the input row. A paired child keyboard calls this on its parent.
     */
    public void setKeyVisible(int visible) {
        keyInputLayout.setVisibility(visible);
    }

    public void setViewPointInfo(ViewPointInfo viewPointInfo) {
        this.viewPointInfo = viewPointInfo;
    }

    public ViewPointInfo getViewPointInfo() {
        return viewPointInfo;
    }

    public TextView getTvReply() {
        return replyTextView;
    }

    /**
     * The mirror of reset(). It shows the parent's input row, opens the parent's soft keyboard,
     * hides the target views only when both are set, reports onRestore, then re-enables this edit
     * text's focus. Without setTargetViews it does nothing.
     */
    public void restoreParentKeyBoard() {
        if (hasTargetViews) {
            parentKeyBoard.setKeyVisible(View.VISIBLE);
            EmoticonsKeyboardUtils.openSoftKeyboard(parentKeyBoard.getEtChat());
            if (targetViewFirst != null && targetViewSecond != null) {
                targetViewFirst.setVisibility(GONE);
                targetViewSecond.setVisibility(GONE);
            }
            if (statusListener != null) {
                statusListener.onRestore();
            }
            mEtChat.setFocusable(true);
            mEtChat.setFocusableInTouchMode(true);
            mEtChat.setCursorVisible(true);
        }
    }


    /**
     * Focus and cursor are turned off before reset(), and onRestore or onEditTextTouch turn them back
     * on.
     */
    @Override
    public void OnSoftClose() {
        super.OnSoftClose();
        mEtChat.setFocusable(false);
        mEtChat.setFocusableInTouchMode(false);
        mEtChat.setCursorVisible(false);
        reset();
    }

    @Override
    public void reset() {
        if (hasTargetViews) {
            // Only the default type swaps the parent's input row and the target views. Other types
            // run only the common steps below.
            if (keyboardType == DEFAULT_TYPE) {
                parentKeyBoard.setKeyVisible(View.GONE);
                if (targetViewFirst != null && targetViewSecond != null) {
                    targetViewFirst.setVisibility(View.VISIBLE);
                    targetViewSecond.setVisibility(View.VISIBLE);
                }
            }
            // Cleared for every keyboard type.
            position = -1;

            // Closes the soft keyboard and reports onDismiss, then hides any open function panel.
            EmoticonsKeyboardUtils.closeSoftKeyboard(this);
            if (statusListener != null) {
                statusListener.onDismiss();
            }
            mLyKvml.hideAllFuncView();

            // The emoji icon is restored. A custom faceIconRes wins over the default.
            if (faceIconRes == -1) {
                mBtnFace.setImageResource(com.nortevio.silver.R.drawable.change_to_emoji_keyboard);
            } else {
                mBtnFace.setImageResource(faceIconRes);
            }

        }
    }
}
