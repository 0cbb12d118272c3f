/*
 * A fragment that hosts one comment box used both for typed text and for an emoji panel, with a
 * send row, a 200-character counter and an optional reply line. findViews looks up the views.
 * onViewCreated builds the EmotionKeyboard from those views and the externally set contentView,
 * then adds the touch, text and state listeners and the emoji pager. Keyboard state arrives
 * through onEmotionStateChanged and through the visibility observer added in onResume. Both
 * callbacks update isSoftInputShown and isEmotionShown and call updatePanelState, which expands or
 * collapses the input and tells the EmotionInputListener. Text edits drive the counter and the
 * submit button, and sendComment hands the text to the listener, clears it and hides both
 * keyboards.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.EmotionKeyboard;
import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.keyboardevent.KeyboardLiveRoomVisibilityEvent;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.soltetec.newstar.module.headline.shortvideo.widget.EmojiEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import factory.EmotionFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import emoticon.EmoticonHelper;
import app.text.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import reply.ReplyTextUtils;
import app.util.ScreenUtil;
import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;
import event.EmotionInputListener;
import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;

/**
 * 文字情绪两用输入框
 */
public class EmotionTextInputShortVideoFragment extends EmojiBaseFragment implements EmotionKeyboard.EmotionStateListener, EmotiomComplateFragment.OnEmojiClickListener{

    /**
     * Used in updateMaxHeight only to multiply the extra line spacing; the text height part uses a
     * fixed 3.5 lines.
     */
    public int maxLineCount = 3;
    public EmojiEditText inputEditText;
    public LinearLayout emotionLayout;
    public NoHorizontalScrollerViewPager emotionViewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public ImageView emojiSwitchView;
    public EmotionKeyboard emotionKeyboard;
    public EmotiomComplateFragment emotionFragment;
    public View softInputLayout;
    public View contentView;
    public LinearLayout topLayout;
    public RelativeLayout showToSendLayout;

    public TextView numberLimitView;
    public TextView submitView;
    public TextView shortReplyView;

    /**
     * True while the input is expanded for either the soft keyboard or the emotion panel;
     * updatePanelState keeps it in step with the two flags below.
     */
    public boolean isPanelShown;

    // 直接输入文字容器
    public ViewGroup directEditContainer;

    /**
     * Created at most once per view in onResume, and reset in onDestroyView so the next view gets
     * its own observer.
     */
    public KeyboardLiveRoomVisibilityEvent visibilityEvent;

    public EmotionInputListener inputListener;

    /**
     * The last reported keyboard states. They are written by onEmotionStateChanged and by the
     * visibility callback, and read by updatePanelState.
     */
    public boolean isSoftInputShown;
    public boolean isEmotionShown;

    /**
     * emotionKeyboard must already be built, so this only works after the builder call in
     * onViewCreated.
     */
    public final void registerEvents() {
        emotionKeyboard.setListener(this);
    }

    public final void initInputListeners() {
        addInputTextWatcher();
        registerEvents();
    }

    @Override
    public void initViews(View rootView) {
        findViews(rootView);
    }

    public void findViews(View rootView) {
        LinearLayout keyboardLayout = rootView.findViewById(R.id.keyboard_bg);
        topLayout = rootView.findViewById(com.hyphenate.im.R.id.top_layout);
        inputEditText = rootView.findViewById(R.id.et_input_comment);
        // Needs inputEditText already found, because the limit is computed from its paint and
        // padding.
        updateMaxHeight();
        emotionViewPager = rootView.findViewById(R.id.vp_emotionview_layout);
        emotionLayout = rootView.findViewById(R.id.ll_emotion_layout);
        softInputLayout = rootView.findViewById(R.id.soft_Input_layout);

        showToSendLayout = rootView.findViewById(R.id.rl_show_to_send);
        numberLimitView = rootView.findViewById(R.id.tv_number_limit);
        submitView = rootView.findViewById(R.id.tv_submit);
        shortReplyView = rootView.findViewById(R.id.tv_short_reply);
        // Hidden until setShortReply receives both a nick name and a text.
        shortReplyView.setVisibility(View.GONE);
        directEditContainer = rootView.findViewById(R.id.direct_edit_container);
        emojiSwitchView = rootView.findViewById(R.id.iv_emoji_change);

        // The box starts collapsed: the send row is hidden, the counter reads zero of 200, and
        // submit stays disabled until the text watcher sees non-blank text.
        showToSendLayout.setVisibility(View.GONE);
        numberLimitView.setText("0/200");
        submitView.setEnabled(false);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                sendComment();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Enter key events are handled. The event is consumed even when the trimmed
                // text is empty, so blank input neither sends nor gets the default Enter handling.
                // IME actions with a null event return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!StringUtils.isEmpty(EmotionTextInputShortVideoFragment.this.inputEditText.getText().toString().trim())) {
                        sendComment();
                    }
                    return true;
                }
                return false;
            }
        });
        // Keeps editing inline instead of in a full-screen extract editor; this call replaces any
        // earlier IME options on the field.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        int orientation = getActivity().getRequestedOrientation();

    }

    public void setCommentHint() {
        if (inputEditText != null) {
            inputEditText.setHint(getString(R.string.comment_input_hint_text));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTouchListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputListener != null) {
                        // ACTION_DOWN is consumed when a listener exists and reports the input
                        // locked. Otherwise the field handles the touch itself.
                        return inputListener.isInputLocked();
                    }
                }
                return false;
            }
        });
    }

    public boolean isPanelShown() {
        return isPanelShown;
    }

    /**
     * Shrinks the edit container to a fixed 30 dp, turns the text and hint white, hides the send
     * row and drops focus. Does nothing once the fragment has no activity.
     */
    public void collapseInput() {
        if (getActivity() == null) {
            return;
        }
        updateTextColor(false);
        LinearLayout.LayoutParams editContainerParams = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
        editContainerParams.height = ScreenUtil.dpToPx(getActivity(), 30f);
        directEditContainer.setLayoutParams(editContainerParams);
        showToSendLayout.setVisibility(View.GONE);
        clearInputFocus();
    }

    public void expandInput() {
        if (getActivity() == null) {
            return;
        }
        updateTextColor(true);
        LinearLayout.LayoutParams editContainerParams = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
        // Uses the edit text's layout-param height, not its measured height, so the container
        // follows whatever size the field declares.
        editContainerParams.height = inputEditText.getLayoutParams().height;
        directEditContainer.setLayoutParams(editContainerParams);
        showToSendLayout.setVisibility(View.VISIBLE);
    }

    public final void initEmotionPager() {
        // The fragment the factory returns for argument 1 is cast to the emoji fragment, and this
        // fragment becomes its listener so that taps reach onEmojiClick.
        emotionFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        emotionFragment.setListener(this);
        // Clearing first keeps repeated calls from stacking duplicate pages in the adapter.
        fragments.clear();
        fragments.add(emotionFragment);
        // The child fragment manager ties the emoji page to this fragment's lifecycle.
        EmotionPagerAdapter emotionPagerAdapter = new EmotionPagerAdapter(getChildFragmentManager(), fragments);
        emotionViewPager.setAdapter(emotionPagerAdapter);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji_short_video_keyboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The keyboard helper receives the views found in findViews plus contentView. contentView
        // comes only from setContentView, so it should be set before the view is created.
        emotionKeyboard = EmotionKeyboard.create(getActivity())
                .setEmotionLayout(emotionLayout)
                .setPlaceholderView(softInputLayout)
                .setAdjustView(contentView)
                .bindEditText(inputEditText)
                .bindEmotionButton(emojiSwitchView)
                .setDirectShow(true)
                .setupWindow();

        // The touch, text and state listeners come after the builder, because registerEvents
        // dereferences emotionKeyboard.
        bindTouchListener(inputEditText);

        initInputListeners();

        initEmotionPanel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 监听可见状态
        if (visibilityEvent == null && getActivity() != null) {
            // The null check keeps later resumes from adding a second observer to the same view.
            visibilityEvent = new KeyboardLiveRoomVisibilityEvent(getActivity(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean isShown) {
                    // Only the emotion flag is updated here; the soft-input flag keeps its last
                    // value from onEmotionStateChanged.
                    isEmotionShown = isShown;
                    updatePanelState();
                    if (!isShown) {
                        //隐藏键盘
                        hideSoftKeyboard();
                    }
                    return null;
                }
            });
            // Observing the view's lifecycle rather than the fragment's detaches it together with
            // the view.
            getViewLifecycleOwner().getLifecycle().addObserver(visibilityEvent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        visibilityEvent = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change always returns to the collapsed state, with the emoji icon on the
        // switch button.
        collapseInput();
        emojiSwitchView.setImageResource(R.drawable.change_to_emoji_keyboard);
        int orientation = newConfig.orientation;
    }

    public final void onPanelStateChanged(boolean isShown) {

    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public void onEmotionStateChanged(boolean isSoftInputShown, boolean isEmotionShown) {
        this.isSoftInputShown = isSoftInputShown;
        this.isEmotionShown = isEmotionShown;
        updatePanelState();
    }

    public void clearInputFocus() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * Picks one of five branches from the two flags and isPanelShown. For example, with the soft
     * keyboard closed, the panel opening and isPanelShown false, the first branch expands, shows
     * the placeholder and reports visible. Both closed collapses and reports hidden whether or not
     * the panel was showing. If both flags are true, no branch matches and only the final
     * content-height step runs.
     */
    public final void updatePanelState() {
        // Returns early once the view is gone or the fragment is detached, since every branch
        // touches views.
        if (getView() == null || !isAdded()) {
            return;
        }

        if (!isSoftInputShown && isEmotionShown && !isPanelShown) {
            isPanelShown = true;
            expandInput();

            //当软键盘关闭，表情键盘打开，显示占位
            emotionKeyboard.showPlaceholder();
            onPanelStateChanged(true);
            if (inputListener != null) {
                inputListener.onKeyboardVisibilityChanged(true);
            }
        } else if (!isSoftInputShown && !isEmotionShown && isPanelShown) {
            if (inputListener != null) {
                inputListener.onKeyboardVisibilityChanged(false);
            }
            isPanelShown = false;

            collapseInput();
            onPanelStateChanged(false);
        } else if (!isSoftInputShown && !isEmotionShown && !isPanelShown) {
            if (inputListener != null) {
                inputListener.onKeyboardVisibilityChanged(false);
            }
            collapseInput();
            onPanelStateChanged(false);
        } else if (isSoftInputShown && !isEmotionShown) {
            if (inputListener != null) {
                inputListener.onKeyboardVisibilityChanged(true);
            }
            expandInput();
            onPanelStateChanged(true);
            isPanelShown = true;
        } else if (!isSoftInputShown && isEmotionShown) {
            if (inputListener != null) {
                inputListener.onKeyboardVisibilityChanged(true);
            }
            isPanelShown = true;

            //当软键盘关闭，表情键盘打开，显示占位
            emotionKeyboard.showPlaceholder();
            expandInput();
            onPanelStateChanged(true);
        }

        // While collapsed, the content view gets height 0 and weight 1 so it fills the space left
        // in its LinearLayout parent. contentView must be non-null here, and its layout params
        // must be LinearLayout params.
        if (!isPanelShown) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            lp.height = 0;
            lp.weight = 1.0f;
            contentView.setLayoutParams(lp);
        }
    }

    public void sendComment() {
        if (inputEditText == null) {
            return;
        }

        final String comment = inputEditText.getEditableText().toString();

        // Empty or whitespace-only text returns silently, so a blank comment is never passed on.
        if (StringUtils.isEmpty(comment) || (inputEditText.length() == 0) || StringUtils.isBlank(inputEditText.getText().toString())) {
            return;
        }

        // More than 200 characters shows a toast and keeps the text so it can be trimmed; exactly
        // 200 is accepted.
        if (inputEditText.length() > 200) {
            Toast.makeText(getContext(), "发言请勿超过200字，删减后可再次发送", Toast.LENGTH_SHORT).show();
            return;
        }

        // Requires inputListener to be set by this point. After the text is handed over, the field
        // is cleared and both the keyboard and the panel are hidden.
        inputListener.onEmotionSend(inputEditText.getText().toString());
        inputEditText.setText("");
        hideKeyboard();
    }

    @Override
    public void onEmojiClick(EmojiActionType type, int which, String content) {
        if (type == EmojiActionType.DELATE) {
            // The delete action is sent as a key press, so the field removes text before the
            // cursor the same way a delete key would.
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (type == EmojiActionType.EMOJI) {
            final String comment = inputEditText.getEditableText().toString();
            if (!TextUtils.isEmpty(comment)) {
                // The tap is ignored if the current length plus 4 would exceed 300; at 297
                // characters, 301 > 300, so nothing is inserted.
                if (comment.length() + 4 > 300) {
                    return;
                }
            }

            // The emoji content is inserted as plain text at the cursor. The whole string is then
            // converted again by the helper and set back, which replaces the field's text.
            int index = inputEditText.getSelectionStart();
            StringBuilder sb = new StringBuilder(inputEditText.getText().toString());
            sb.insert(index, content);
            CharSequence expression = EmoticonHelper.toSpannable(which, getActivity().getApplicationContext(),
                    inputEditText, sb.toString());
            inputEditText.setText(expression);
            // The cursor lands just after the inserted content, capped at 1500. For example,
            // cursor 10 plus content length 4 gives 14.
            int newSelection = index + content.length();
            newSelection = Math.min(newSelection, 1500);
            inputEditText.setSelection(newSelection);
        }
    }

    public final void setEmojiText(CharSequence text) {
        // The helper receives 1 as its first argument, where onEmojiClick passes the clicked
        // item's index. The cursor is placed at the original text's length.
        final CharSequence expression = EmoticonHelper.toSpannable(1, getActivity().getApplicationContext(), inputEditText, text.toString());
        inputEditText.setText(expression);
        inputEditText.setSelection(text.length());
    }

    /**
     * Input mode uses the hint color and dark text, while collapsed mode makes both the text and
     * the hint white.
     */
    public final void updateTextColor(boolean isInputMode) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return;
        }
        int hintColor = ContextCompat.getColor(context, R.color.edittext_hint_color);
        int collapseColor = ContextCompat.getColor(context, com.hyphenate.im.R.color.white);
        int inputColor = ContextCompat.getColor(context, com.hyphenate.im.R.color.color_333333);
        inputEditText.setHintTextColor(isInputMode ? hintColor : collapseColor);
        inputEditText.setTextColor(isInputMode ? inputColor : collapseColor);

    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        if (null != emotionKeyboard) {
            // Unlike hideSoftKeyboard, this also hides the emoji panel and returns the emoji pages
            // to the first one.
            emotionKeyboard.hideEmotionAndKeyboard();
        }
        if (null != emotionFragment) {
            emotionFragment.resetToFirstPage();
        }
        clearInputFocus();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        if (null != emotionKeyboard) {
            emotionKeyboard.hideSoftInputAndRestore();
        }
        clearInputFocus();
    }

    public void showSoftInputPanel(){
        if (null != emotionKeyboard) {
            emotionKeyboard.showSoftInput();
        }
    }

    public void showEmotionPanel(){
        if (null != emotionKeyboard) {
            // The switch button shows the text-keyboard icon while the panel is open;
            // onConfigurationChanged restores the emoji icon.
            emojiSwitchView.setImageResource(R.drawable.change_to_text_keyboard);
            emotionKeyboard.showEmotionLayout();
        }
    }

    // Expands the input and opens either the emotion panel or the soft keyboard, unless a panel is already shown
    public void showInputPanel(boolean showEmotion) {
        if (!isPanelShown()) {
            expandInput();
            if (showEmotion) {
                showEmotionPanel();
            } else {
                showSoftInputPanel();
            }
        }
    }

    /**
     * Builds the counter as count/200, with the count in blue. Over 200, the overflow shows in red
     * as a negative number, so 215 characters gives -15/200. Empty text gives "0 /200".
     */
    public final void updateNumberLimit(String text) {
        if (getContext() == null) {
            return;
        }
        Resources resources = getContext().getResources();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(text)) {
            final int length = text.length();
            if (length > 200) {
                SpannableStringBuilder textBuilder = new SpannableStringBuilder("-" + (length - 200));
                textBuilder.setSpan(new ForegroundColorSpan(resources.getColor(com.hyphenate.im.R.color.sub_color_red)), 0, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(textBuilder);
                builder.append("/").append(String.valueOf(200));
                numberLimitView.setTextColor(resources.getColor(com.hyphenate.im.R.color.color_999999));
            } else {
                SpannableStringBuilder textBuilder = new SpannableStringBuilder("" + text.length());
                textBuilder.setSpan(new ForegroundColorSpan(resources.getColor(com.hyphenate.im.R.color.common_blue)), 0, textBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(textBuilder);
                builder.append("/").append(String.valueOf(200));
                numberLimitView.setTextColor(resources.getColor(com.hyphenate.im.R.color.color_999999));
            }
        } else {
            builder.append("0 /").append(String.valueOf(200));
            numberLimitView.setTextColor(resources.getColor(com.hyphenate.im.R.color.color_999999));
        }
        numberLimitView.setText(builder);
    }

    public final void setSubmitEnabled(Boolean isEnabled) {
        submitView.setEnabled(isEnabled);
    }

    public void setInputListener(EmotionInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * The limit is 3.5 times the font line height (descent minus ascent), plus the extra spacing
     * truncated to int times maxLineCount, plus the vertical padding. For example, ascent -20 and
     * descent 5 give 25 per line and 87 for 3.5 lines; adding 4 spacing times 3 and padding of 8
     * and 8 gives 115.
     */
    public void updateMaxHeight(){
        final Paint.FontMetrics fm = inputEditText.getPaint().getFontMetrics();
        inputEditText.setMaxHeight((int) ((fm.descent - fm.ascent) * 3.5)
                        + (int) inputEditText.getLineSpacingExtra() * maxLineCount
                        + inputEditText.getPaddingTop()
                        + inputEditText.getPaddingBottom());
    }

    /**
     * Adds up the laid-out heights of the send row and the top layout; a view that has not been
     * laid out yet contributes 0.
     */
    public int getInputHeight(){
        int height = 0;
        if(showToSendLayout != null){
            height += showToSendLayout.getHeight();
        }
        if(topLayout != null){
            height += topLayout.getHeight();
        }
        return height;
    }

    public final void initEmotionPanel() {
        initEmotionPager();
        setCommentHint();
    }

    public void setInputText(CharSequence text) {
        if (inputEditText == null) {
            return;
        }

        // Null or empty text clears the field directly, so setEmojiText only ever receives
        // non-empty text.
        if(TextUtils.isEmpty(text)){
            inputEditText.setText("");
            return;
        }

        setEmojiText(text);
    }

    public void setShortReply(CharSequence nickName, CharSequence text) {
        if (shortReplyView == null) {
            return;
        }
        // The reply line is shown only when both the nick name and the text are non-empty.
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(nickName)) {
            shortReplyView.setVisibility(View.GONE);
        } else {
            ReplyTextUtils.setReplyText(requireContext(), shortReplyView, com.hyphenate.im.R.color.color_333333, nickName.toString(), text.toString());
            shortReplyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the field's live editable when it exists, or an empty string otherwise.
     */
    public CharSequence getInputText() {
        if (inputEditText != null) {
            return inputEditText.getText();
        }
        return "";
    }

    public final void addInputTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke passes the full current text to the listener.
                String str = inputEditText.getText().toString();
                if (inputListener != null) {
                    inputListener.onEmotionLayoutChanged(str);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                // Whitespace is stripped only for the blank check, while the 200 limit counts all
                // characters. For example, "   " has length 3 but filters to empty, so submit
                // stays disabled.
                String filterStr = editable.toString().replaceAll("\\s", "");
                if (length == 0 || filterStr.length() == 0) {
                    setSubmitEnabled(false);
                } else if (length > 0) {
                    if (length > 200) {
                        setSubmitEnabled(false);
                    } else {
                        setSubmitEnabled(true);
                    }
                }
                updateNumberLimit(editable.toString());
                if (inputListener != null) {
                    // After the next layout pass the listener gets the text once more. The layout
                    // listener removes itself, so each edit leaves at most one pending callback.
                    inputEditText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            inputListener.onEmotionLayoutChanged(inputEditText.getText().toString());
                            inputEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
                }
            }
        });
    }
}
