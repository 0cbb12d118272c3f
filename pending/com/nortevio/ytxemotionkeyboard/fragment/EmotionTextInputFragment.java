/*
 * Hosts a comment input box with a send button and an emoji panel, and reports panel visibility
 * and sent text to an InputListener. initViews finds the views through setupView. onViewCreated
 * then builds an EmotionKeyboard over the panel, the input box, the emoji toggle and the content
 * view given by setRootView, registers for visibility changes from that keyboard and from
 * KeyboardVisibilityHelper, and fills the pager with one emoji grid fragment. Emoji taps come back
 * through onEmojiClick and edit the input text, and the send button hands the text to the listener
 * and resets the panel. setRootView and setInputListener must be called before onViewCreated,
 * because both values are read there.
 */
package com.nortevio.ytxemotionkeyboard.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortevio.ytxemotionkeyboard.EmotionKeyboard;
import com.nortevio.ytxemotionkeyboard.R;
import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;
import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;
import com.nortevio.ytxemotionkeyboard.listener.InputListener;
import com.nortevio.ytxemotionkeyboard.keyboard.KeyboardShowCondition;
import com.nortevio.ytxemotionkeyboard.keyboard.KeyboardVisibilityHelper;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import factory.EmotionFragmentFactory;
import com.nortevio.ytxemotionkeyboard.utils.TextCheckUtil;
import com.nortevio.ytxemotionkeyboard.widget.InterceptRelativeLayout;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.nortevio.ytxemotionkeyboard.widget.SendTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EmotionTextInputFragment extends EmojiBaseFragment
        implements EmotionKeyboard.KeyboardVisibilityListener, KeyboardShowCondition, EmotiomComplateFragment.OnEmojiClickListener, InterceptRelativeLayout.OnInterceptListener {
    /**
     * Pages of the emotion pager; setupEmotionPager clears the list and adds the grid fragment, so
     * it holds exactly one entry afterward.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private EditText inputEditText;
    /**
     * Content view handed to EmotionKeyboard. It is set only through setRootView, so the keyboard
     * receives null unless that call comes before onViewCreated.
     */
    private View rootView;
    private EmotionKeyboard emotionKeyboard;
    private SendTextView sendButton;
    private NoHorizontalScrollerViewPager emotionPager;
    private ImageView emojiChangeView;
    private LinearLayout emotionLayout;
    private EmotiomComplateFragment complateFragment;
    /**
     * Last visibility reported by EmotionKeyboard through onVisibilityChanged.
     */
    private boolean keyboardVisible;
    /**
     * Last state reported by KeyboardVisibilityHelper through onKeyboardShowChanged.
     */
    private boolean keyboardShowing;
    /**
     * Last value passed to inputListener.setEmojiShowing, kept so the listener is told only about
     * changes.
     */
    private boolean emojiShowing;
    private InputListener inputListener;
    private InterceptRelativeLayout editContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji_keyboard, container, false);

        return view;
    }

    @Override
    protected void setupView(View rootView) {
        initViews(rootView);
    }

    private void initViews(View view) {
        inputEditText = (EditText) view.findViewById(R.id.et_input_comment);
        sendButton = (SendTextView) view.findViewById(R.id.tv_send);
        emotionPager = (NoHorizontalScrollerViewPager) view.findViewById(R.id.vp_emotionview_layout);
        emotionLayout = (LinearLayout) view.findViewById(R.id.ll_emotion_layout);
        emojiChangeView = (ImageView) view.findViewById(R.id.iv_emoji_change);
        editContainer = (InterceptRelativeLayout) view.findViewById(R.id.rl_edit_container);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                sendMessage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("EmotionInputFragment", "onViewCreated");

        // Needs the views assigned in initViews, so setupView must have run before this point.
        emotionKeyboard =
                EmotionKeyboard.with(getActivity())
                .setEmotionLayout(emotionLayout)
                .setContentView(rootView)
                .setEditText(inputEditText)
                .setEmojiButton(emojiChangeView)
                .build();

        // Listeners come after the build because bindKeyboard registers on emotionKeyboard.
        setupListeners();
        initEmotionPages();
    }

    private void setupListeners() {
        addInputTextWatcher();
        registerKeyboardListener();
        bindKeyboard();
        setupShowCondition();
    }

    private void addInputTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace is stripped before the check. For example, "  " has length 2 but an
                // empty stripped text, so it gets the gray background, while any non-space
                // character makes it red.
                int length = s.length();
                String text = s.toString().replaceAll("\\s", "");
                if(length == 0 || text.length() == 0) {
                    sendButton.setBackgroundResource(R.drawable.bg_import_inner_text_gray);
                }else if(length > 0) {
                    sendButton.setBackgroundResource(R.drawable.bg_import_inner_text_red);
                }
            }
        });
    }

    private void registerKeyboardListener() {
        KeyboardVisibilityHelper.register(getActivity(), this);
    }

    private void bindKeyboard() {
        emotionKeyboard.addVisibilityListener(this);
    }

    private void setupShowCondition() {
        // Returns early with no listener, since canShowKeyboard delegates to
        // inputListener.isSendable.
        if(inputListener == null) {
            return;
        }
        if(editContainer != null) {
            editContainer.setKeyboardShowCondition(this);
        }
    }

    private void initEmotionPages() {
        setupEmotionPager();
    }

    private void setupEmotionPager() {
        complateFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        complateFragment.setListener(this);
        fragments.clear();
        fragments.add(complateFragment);

        // The pager adapter is given the activity's fragment manager, not this fragment's child
        // manager.
        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        emotionPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        Log.d("bindToEmotionButton", "------------onVisibilityChanged-->" + isVisible);
        keyboardVisible = isVisible;
        updateEmojiState();
    }

    @Override
    public void onKeyboardShowChanged(boolean isShow) {
        keyboardShowing = isShow;
        // The refresh runs 200 ms later on a Handler bound to the calling thread's looper. By then
        // updateEmojiState sees both flags as they stand, including any onVisibilityChanged update
        // that arrived in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateEmojiState();
            }
        }, 200);
    }

    /**
     * The panel counts as showing when either source reports it visible, and the listener hears
     * only transitions. For example, true from both sources produces a single
     * setEmojiShowing(true). Going to hidden also clears input focus. inputListener must be set
     * before either callback arrives.
     */
    private void updateEmojiState() {
        if(keyboardShowing || keyboardVisible) {
            if(!emojiShowing) {
                inputListener.setEmojiShowing(true);
                emojiShowing = true;
            }
        }else {
            if(emojiShowing) {
                inputListener.setEmojiShowing(false);
                emojiShowing = false;
                clearInputFocus();
            }
        }
    }

    @Override
    public boolean canShowKeyboard() {
        // editContainer asks this as its KeyboardShowCondition, and the answer comes from the
        // listener.
        return inputListener.isSendable();
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    private void clearInputFocus() {
        if(inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    private void sendMessage() {
        // Returns without sending when the field is missing or its editable text is empty as
        // judged by TextCheckUtil.
        if(inputEditText == null || TextCheckUtil.isEmpty((CharSequence) inputEditText.getEditableText().toString())) {
            return;
        }

        // A second guard on the live text: zero length or blank text per TextCheckUtil.isBlank
        // stops the send.
        if(inputEditText.length() == 0 || TextCheckUtil.isBlank(inputEditText.getText().toString())) {
            return;
        }

        // After the text is handed on, the field is emptied and resetInput restores the keyboard,
        // returns the grid to its first page and drops focus.
        inputListener.sendText(inputEditText.getText().toString());
        inputEditText.setText("");
        resetInput();
    }

    @Override
    public void onEmojiClick(EmojiActionType type, int emojiType, String key) {
        if(type == EmojiActionType.DELATE) {
            // A DEL key-down sent to the field is handled by the EditText like a backspace press.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEditText.dispatchKeyEvent(event);
        }else if(type == EmojiActionType.EMOJI) {
            //whether the input will reach the 300 characters limit
            String text = inputEditText.getEditableText().toString();
            // Each emoji counts as 4 characters against the cap. With 297 characters, 297 + 4 =
            // 301 exceeds 300 and the tap is ignored, while with 296 the total reaches exactly 300
            // and is allowed.
            if (!TextUtils.isEmpty(text) && text.length() + 4 > 300) {
                return;
            }

            // The key is spliced in at the selection start. The whole string then goes through
            // EmotionUtils.parse with the map type and the field, and the result replaces the
            // field text.
            int index = inputEditText.getSelectionStart();
            StringBuilder editText = new StringBuilder(inputEditText.getText().toString());
            editText.insert(index, key);
            CharSequence emojiText = EmotionUtils.parse(emojiType, getActivity().getApplicationContext(), inputEditText, editText.toString());
            inputEditText.setText(emojiText);
            // The cursor goes right after the inserted key, capped at 1500. For example, index 5
            // with a 4-character key lands at 9.
            int target = index + key.length();
            inputEditText.setSelection(Math.min(target, 1500));
        }
    }

    public boolean isEmojiShowing() {
        return emojiShowing;
    }

    /**
     * Each step is null-checked, so this can be called before onViewCreated or before the grid
     * fragment exists.
     */
    public void resetInput() {
        if(emotionKeyboard != null) {
            emotionKeyboard.reset();
        }

        if(complateFragment != null) {
            complateFragment.resetToFirstPage();
        }

        clearInputFocus();
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }
}
