/*
 * Fragment that places an emoji panel and a 500-character counter under a text input. initViews2
 * finds the views. setupEmotionKeyboard then wires EmotionKeyboardHelper to the input, panel,
 * toggle button and rootView, registers this fragment for its state changes, fills the pager with
 * one emoji fragment and attaches the counter. Panel state comes from the helper through
 * onKeyboardVisibilityChanged, and keyboard state from the KeyboardLiveRoomVisibilityEvent created
 * in onResume. Both feed updateKeyboardState, which derives emotionShowing, toggles the send bar
 * and notifies emotionListener. The input and rootView are supplied from outside through bindInput
 * and setRootView.
 */
package com.nortevio.ytxemotionkeyboard;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.keyboardevent.KeyboardLiveRoomVisibilityEvent;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;
import factory.EmotionFragmentFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import listener.EmotionInputListener;
import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.text.StringUtils;

@NBSInstrumented
public class EmotionPostFragment extends EmojiBaseFragment implements EmotionKeyboardHelper.KeyboardStateListener, EmotiomComplateFragment.OnEmojiClickListener {
    public NoHorizontalScrollerViewPager emotionPager;
    public LinearLayout emotionLayout;
    public LinearLayout keyLayout;
    public View softInputLayout;
    public RelativeLayout sendLayout;
    public TextView numberLimitText;
    public TextView numberMaxText;
    public EmotionKeyboardHelper emotionKeyboard;
    public EditText inputEditText;
    public EmotiomComplateFragment complateFragment;
    public List<Fragment> fragments = new ArrayList<>();
    public EmotionInputListener emotionListener;
    public ImageView emojiSwitch;
    /**
     * keyboardVisible and emotionVisible are the raw flags reported by the callbacks.
     * emotionShowing is derived from them and records whether the bottom area counts as open.
     */
    public boolean keyboardVisible;
    public boolean emotionVisible;
    public boolean emotionShowing;
    public RelativeLayout maxCountLayout;
    public View rootView;
    public boolean maxCountVisible;
    public KeyboardLiveRoomVisibilityEvent visibilityEvent;

    public void initViews2(View view) {
        maxCountLayout = (RelativeLayout) view.findViewById(R.id.rl_max_count);
        emotionPager = (NoHorizontalScrollerViewPager) view.findViewById(R.id.vp_emotionview_layout);
        emotionLayout = (LinearLayout) view.findViewById(R.id.ll_emotion_layout);
        softInputLayout = view.findViewById(R.id.soft_Input_layout);
        sendLayout = (RelativeLayout) view.findViewById(R.id.rl_show_to_send);
        numberLimitText = (TextView) view.findViewById(R.id.tv_number_limit);
        numberMaxText = (TextView) view.findViewById(R.id.tv_number_max);
        keyLayout = (LinearLayout) view.findViewById(R.id.ll_key);
        emojiSwitch = (ImageView) view.findViewById(R.id.iv_emoji_change);
        // The fixed "/500" is paired with numberLimitText to read as "n/500".
        numberMaxText.setText("/500");

        sendLayout.setVisibility(View.GONE);

        // If the count layout was not found, setup stops here. inputEditText may still be null if
        // bindInput has not run yet.
        if(updateMaxCountVisibility()){
            return;
        }
        setupEmotionKeyboard(inputEditText);
    }

    public boolean isEmotionShowing(){
        return emotionShowing;
    }

    public void hideEmotionView(){
        sendLayout.setVisibility(View.GONE);
        // Hiding the panel also takes focus off the input.
        clearInputFocus();
    }

    public void showEmotionView(){
        // isShown also requires every ancestor to be visible and the view to be attached.
        if(!sendLayout.isShown()){
            sendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean emotionViewVisible, boolean keyboardVisible) {
        this.emotionVisible = emotionViewVisible;
        this.keyboardVisible = keyboardVisible;
        updateKeyboardState();
    }

    public final void initEmotionPager(){
        // The pager holds only the fragment from createFragment(1). The list is cleared first so
        // repeated setup does not add duplicates, and the child fragment manager is used because
        // the pages are nested in this fragment.
        complateFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        complateFragment.setListener(this);
        fragments.clear();
        fragments.add(complateFragment);
        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(
                getChildFragmentManager(), fragments);

        emotionPager.setAdapter(pagerAdapter);
    }

    /**
     * If the helper already exists, the new input is bound to it immediately. Otherwise
     * setupEmotionKeyboard picks up inputEditText later.
     */
    public void bindInput(EditText editText, boolean maxCountVisible){
        inputEditText = editText;
        this.maxCountVisible = maxCountVisible;
        updateMaxCountVisibility();
        if(emotionKeyboard != null){
            emotionKeyboard.setEditText(editText);
            addTextWatcher();
        }
    }

    public void setEmotionListener(EmotionInputListener listener){
        emotionListener = listener;
    }

    /**
     * Returns true only when the view has not been initialized yet. initViews2 uses that to skip
     * keyboard setup.
     */
    public final boolean updateMaxCountVisibility(){
        if(maxCountLayout == null){
            return true;
        }
        if(maxCountVisible){
            maxCountLayout.setVisibility(View.VISIBLE);
        }
        else {
            maxCountLayout.setVisibility(View.GONE);
        }
        return false;
    }

    public void refreshKeyboard(){
        if(emotionKeyboard != null){
            emotionKeyboard.hideEmotionPanel();
        }
    }

    @Override
    public void onEmojiClick(EmojiActionType type, int code, String emojiResPath) {
        // The input is re-read from the helper so the emoji goes to its current target. DELATE
        // sends a backspace key event. EMOJI inserts the token at the caret, re-parses the whole
        // text and moves the caret past it: with "ab", the caret at 1 and a 7-character token, the
        // caret ends at 8.
        inputEditText = emotionKeyboard.getEditText();
        if (type == EmojiActionType.DELATE) {
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if(type == EmojiActionType.EMOJI) {
            int index = inputEditText.getSelectionStart(); // 获取光标所在位置
            StringBuilder newText = new StringBuilder(inputEditText.getText().toString());
            newText.insert(index, emojiResPath);
            inputEditText.setText(EmotionUtils.parse(code, getActivity(), inputEditText, newText.toString()));
            inputEditText.setSelection(index + emojiResPath.length());
        }
    }

    public void hideSoftKeyboard(){
        if(emotionKeyboard != null){
            emotionKeyboard.resetInput();
        }
    }

    @Override
    public void initViews(View view) {
        initViews2(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment", container);
        // Inflate the layout for this fragment
        View view_ = inflater.inflate(R.layout.fragment_emoji_post_keyboard, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment");
        return view_;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment");
        super.onResume();
        // The observer is created once per view. It is tied to the view lifecycle and cleared in
        // onDestroyView, so a recreated view gets a new one.
        if (visibilityEvent == null && getActivity() != null) {
            visibilityEvent = new KeyboardLiveRoomVisibilityEvent(getActivity(), new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean visible) {
                    // Keyboard changes recompute the state, and a hidden keyboard resets the
                    // helper's input. This relies on emotionKeyboard having been created by
                    // setupEmotionKeyboard.
                    keyboardVisible = visible;
                    updateKeyboardState();
                    if (!visible) {
                        hideSoftKeyboard();
                    }
                    // keyLayout is hidden when there is no emotion view, or when the keyboard is
                    // hidden and the panel is not visible.
                    if (emotionKeyboard.getEmotionView() == null
                            || (!visible && emotionKeyboard.getEmotionView().getVisibility() != View.VISIBLE)) {
                        keyLayout.setVisibility(View.GONE);
                    } else {
                        keyLayout.setVisibility(View.VISIBLE);
                    }
                    return null;
                }
            });
            getViewLifecycleOwner().getLifecycle().addObserver(visibilityEvent);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment");
    }

    public void setRootView(View rootView){
        this.rootView = rootView;
    }

    public void clearEmotionState(){
        if(emotionKeyboard != null){
            emotionKeyboard.toggle();
        }
    }

    /**
     * Safe to call before bindInput, because a null input is skipped.
     */
    public void clearInputFocus(){
        if(inputEditText != null){
            inputEditText.clearFocus();
        }
    }

    /**
     * Does nothing without a view or when detached. Keyboard shown with the panel hidden opens the
     * area and hides the panel. Both hidden closes it and notifies false even if it was already
     * closed. Panel shown with the keyboard hidden opens it. When both report visible, no branch
     * matches and the state is kept.
     */
    public final void updateKeyboardState() {
        if (getView() == null || !isAdded()) {
            return;
        }
        if (!emotionVisible && keyboardVisible && !emotionShowing) {
            // 软键盘正在显示状态
            if (emotionListener != null) {
                emotionListener.onPanelShowChanged(true);
            }
            emotionShowing = true;
            showEmotionView();
            emotionKeyboard.hideEmotionPanel();
        } else if (!emotionVisible && !keyboardVisible && emotionShowing) {
            // 隐藏表情状态
            if (emotionListener != null) {
                emotionListener.onPanelShowChanged(false);
            }
            emotionShowing = false;
            hideEmotionView();
        } else if (!emotionVisible && !keyboardVisible && !emotionShowing) {
            // 隐藏表情状态
            if (emotionListener != null) {
                emotionListener.onPanelShowChanged(false);
            }
            hideEmotionView();
        } else if (emotionVisible && !keyboardVisible) {
            // 显示表情状态
            if (emotionListener != null) {
                emotionListener.onPanelShowChanged(true);
            }
            showEmotionView();
            emotionShowing = true;
        } else if (!emotionVisible && keyboardVisible) {
            if (emotionListener != null) {
                emotionListener.onPanelShowChanged(true);
            }
            emotionShowing = true;
            emotionKeyboard.hideEmotionPanel();
            showEmotionView();
        }

        // 重置rootView的高度
        if (!emotionShowing) {
            // When closed, rootView goes back to height 0 and weight 1 so it fills the leftover
            // space. rootView must be set, and its parent must be a LinearLayout for this cast.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            params.height = 0;
            params.weight = 1.0f;
            rootView.setLayoutParams(params);
        }
    }

    public final void setupEmotionKeyboard(EditText editText) {
        if (editText != null) {
            // IME_FLAG_NO_EXTRACT_UI stops the full-screen extract editor in landscape, so typing
            // stays inline above the panel.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        }
        if(emotionKeyboard == null){
            // The helper is created once and reused. configureWindow runs after all views are set
            // on it.
            emotionKeyboard = EmotionKeyboardHelper.create(getActivity());
        }
        emotionKeyboard
                .setEditText(editText)
                .setEmotionView(emotionLayout)
                .bindView(softInputLayout)
                .setContentView(rootView)
                .setToggleButton(emojiSwitch)
                .configureWindow();

        // Registers this fragment as the state listener, fills the pager, then attaches the
        // counter.
        initKeyboard();
        initEmotionFragment();
        addTextWatcher();
    }

    public final void initEmotionFragment() {
        initEmotionPager();
    }

    public final void addTextWatcher() {
        if (inputEditText == null)
            return;
        // Only inputs tagged "content" get the counter. At 503 characters the max label hides and
        // the selected limit text shows an excess of 3. At 120 it shows "120" next to "/500".
        if (inputEditText.getTag() != null && "content".equals(inputEditText.getTag().toString())) {
            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String msg = inputEditText.getText().toString();
                    int length = 0;
                    if (!StringUtils.isEmpty(msg)) {
                        length = msg.length();
                    }
                    if(length > 500){
                        numberMaxText.setVisibility(View.GONE);
                        numberLimitText.setSelected(true);
                        numberLimitText.setText(String.format("已超出%d个字", length - 500));
                    }
                    else {
                        numberLimitText.setSelected(false);
                        numberMaxText.setVisibility(View.VISIBLE);
                        numberLimitText.setText(String.valueOf(length));
                    }
                    if(emotionListener != null){
                        emotionListener.onInputTextChanged(msg);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }

    }

    public final void bindEmotionKeyboard() {
        emotionKeyboard.setStateListener(this);
    }

    public final void initKeyboard() {
        bindEmotionKeyboard();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Instrumentation is notified before the superclass handles the hint.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onResume build a new observer for the recreated view.
        visibilityEvent = null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionPostFragment");
    }
}
