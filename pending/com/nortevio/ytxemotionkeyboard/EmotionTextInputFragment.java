/*
 * Hosts a comment input box with an emoji panel, a stock-picker button, a send button and, in one
 * layout style, a comment/share/like row. onViewCreated builds a SimpleEmotionKeyboard around
 * views that initViews has already bound. It then wires the text, keyboard-visibility and emoji
 * listeners, loads the single emoji page and registers for EventBus events, which onDestroyView
 * unregisters. Keyboard callbacks store the soft-input and emoji-menu flags, and updateViewVisible
 * turns them into panel, icon-placement and presenter updates. Typed text is counted against a
 * 200-character limit and handed to the presenter on send. Subclasses change the layout and hint
 * by overriding isDiffStyle and isFromQuestion.
 */
package com.nortevio.ytxemotionkeyboard;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.widget.InterceptLinearLayout;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.soltetec.newstar.base.routerService.AppRouterService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;

import app.util.ScreenUtil;
import app.util.ToastUtil;

import event.CommentReviewCountEvent;
import event.CommentScrollChangeEvent;
import event.CommentSupportClickedEvent;
import event.SearchCommentEvent;
import event.EmotionPresenter;

import factory.EmotionFragmentFactory;

import app.ui.keyboard.KeyboardVisibilityHelper;
import app.ui.keyboard.KeyboardVisibilityListener;

import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;

import presenter.EmotionPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.text.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the keyboard-visibility, emotion-keyboard, show-condition and emoji-click callbacks,
 * so one object receives all of them; its views and flags are public fields that subclasses share.
 */
@NBSInstrumented
public class EmotionTextInputFragment extends EmojiBaseFragment implements KeyboardVisibilityListener,
        SimpleEmotionKeyboard.SimpleEmotionListener, InterceptLinearLayout.KeyboardShowCondition, EmotiomComplateFragment.OnEmojiClickListener {
    public View vPlaceHolder;
    public View contentView;
    public EditText etInput;

    public NoHorizontalScrollerViewPager emotionPager;
    public LinearLayout llEmotionLayout;
    public ImageView ivChangeEmoji;
    /**
     * Last soft-keyboard state reported by onKeyboardStateChanged; updateViewVisible reads it
     * together with the two flags below.
     */
    public boolean isSoftInputShow = false;
    /**
     * Whether updateViewVisible last treated the emoji panel as open; it lets that method tell a
     * panel that just closed from one that was already closed.
     */
    public boolean isEmotionShowed;
    /**
     * Written by both onKeyboardStateChanged and onVisibilityChanged, so whichever callback fired
     * last decides its value.
     */
    public boolean isEmotionMenuShow;
    public SimpleEmotionKeyboard simpleEmotionKeyboard;
    public EmotionPresenter emotionPresenter;
    public InterceptLinearLayout rlKeyboardContainer;
    /**
     * Pages for the emoji pager; initEmojiPager clears it first, so running that method again
     * never leaves a duplicate page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public EmotiomComplateFragment emotionComplateFragment;

    public RelativeLayout rlShowToSend;
    public TextView tvLimitNum;
    public TextView tvSubmit;
    public TextView tvMaxNum;

    public FrameLayout frameIconContainer;
    public FrameLayout flIconContainerBottom;

    public ViewGroup bottomEditContainer;

    /**
     * Stock and emoji-switch buttons inflated from their own layout; the view moves between the
     * top and bottom icon containers and can have only one parent at a time.
     */
    public View iconView;

    public ImageView ivStockSelect;

    public LinearLayout llBottomIconView;

    public RelativeLayout rlComment;

    public RelativeLayout rlShare;

    public RelativeLayout rlLike;

    public TextView tvCommentNum;

    public TextView tvLikeNum;

    public ImageView ivKeyBoardLike;

    public ImageView ivKeyboardComment;

    public TextView tvKeyboardComment;

    /**
     * Flipped on each comment-button tap; its value before the flip picks the icon and label and
     * is passed to onVideoModeChanged.
     */
    public boolean showVideo = false;

    public final void registerKeyboardListener() {
        // Visibility changes from the host activity arrive in onVisibilityChanged; an activity
        // must be attached when this runs.
        KeyboardVisibilityHelper.setEventListener(getActivity(), this);
    }

    /**
     * bind textListeners and emotionKeyboard
     */
    public final void bindListeners() {
        // Needs etInput from initViews and simpleEmotionKeyboard from onViewCreated;
        // setKeyboardListener throws if the keyboard has not been built yet.
        initTextWatcher();
        registerKeyboardListener();
        setKeyboardListener();
        addEmotionJudgeView();
    }

    /**
     * Binds every view from the root, places the icon row in the top or bottom container according
     * to isDiffStyle, and leaves send disabled until text arrives.
     */
    public void initViews(View rootView) {
        etInput = rootView.findViewById(R.id.et_input_comment);
        emotionPager = rootView.findViewById(R.id.vp_emotionview_layout);
        llEmotionLayout = rootView.findViewById(R.id.ll_emotion_layout);
        vPlaceHolder = rootView.findViewById(R.id.soft_Input_layout);
        rlKeyboardContainer = rootView.findViewById(R.id.rl_edit_container);
        rlShowToSend = rootView.findViewById(R.id.rl_show_to_send);
        tvLimitNum = rootView.findViewById(R.id.tv_number_limit);
        tvMaxNum = rootView.findViewById(R.id.tv_number_max);
        tvSubmit = rootView.findViewById(R.id.tv_submit);
        frameIconContainer = rootView.findViewById(R.id.fl_icon_container);
        flIconContainerBottom = rootView.findViewById(R.id.fl_icon_container_bottom);
        bottomEditContainer = rootView.findViewById(R.id.direct_edit_container);
        bottomEditContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_import_inner_round));
        // Inflated with no parent so it can be attached to whichever container the style picks.
        iconView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fragment_keyboard_icon_container, null, false);
        ivStockSelect = iconView.findViewById(R.id.iv_stock_select);
        ivChangeEmoji = iconView.findViewById(R.id.iv_emoji_change);
        llBottomIconView = rootView.findViewById(R.id.ll_comment_icon);
        rlComment = rootView.findViewById(R.id.rl_keyboard_comment);
        rlShare = rootView.findViewById(R.id.rl_keyboard_share);
        rlLike = rootView.findViewById(R.id.rl_keyboard_like);
        tvCommentNum = rootView.findViewById(R.id.tv_comment_num);
        tvLikeNum = rootView.findViewById(R.id.tv_like_num);
        ivKeyBoardLike = rootView.findViewById(R.id.iv_keyboard_like);
        ivKeyboardComment = rootView.findViewById(R.id.iv_keyboard_comment);
        tvKeyboardComment = rootView.findViewById(R.id.tv_keyboard_comment);
        if (isDiffStyle()) {
            flIconContainerBottom.addView(iconView);
            etInput.setHint("写评论...");
        } else {
            frameIconContainer.addView(iconView);
        }
        // Runs after the style check, so the question hint wins when both hooks return true.
        if (isFromQuestion()) {
            etInput.setHint("给老师递个小纸条~");
        }
        // The counter shows the typed length against a fixed 200, the same limit that sendComment
        // enforces.
        tvMaxNum.setText("/200");
        rlShowToSend.setVisibility(View.GONE);
        // Send starts disabled; afterTextChanged enables it once the field holds non-whitespace
        // text.
        tvSubmit.setClickable(false);
        tvSubmit.setBackgroundResource(R.drawable.bg_import_text_send_disable);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Instrumentation enter and exit calls bracket the real action; every click
                // handler in this class uses the same pattern.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                sendComment();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        ivStockSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // 点击股票选择
                AppRouterService appService = (AppRouterService) ARouter.getInstance().build("/appModule/service/appService").navigation();
                appService.openChatSearch(getActivity(), Integer.toHexString(EmotionTextInputFragment.this.hashCode()));
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event is handled; IME action buttons that arrive without a
                // KeyEvent fall through and return false.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!StringUtils.isEmpty(etInput.getText().toString().trim())) {
                        sendComment();
                    }
                    // Enter is consumed even when the trimmed text is empty; in that case nothing
                    // is sent.
                    return true;
                }
                return false;
            }
        });
        // Keeps editing inline instead of in the IME's full-screen extract view.
        etInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        if (isDiffStyle()) {
            showOrHideCommentIconView();
        }
    }

    public void hideCommentIcon() {
        // removeView does nothing when the icon is not a child of that container; the parent check
        // before addView avoids adding a view that already has a parent, which throws.
        flIconContainerBottom.removeView(iconView);
        if (frameIconContainer != iconView.getParent()) {
            frameIconContainer.addView(iconView);
        }
        rlShowToSend.setVisibility(View.GONE);
        clearInputFocus();
    }

    @Override
    public void onKeyboardStateChanged(boolean isSoftInputShow, boolean isEmotionMenuShow) {
        // Both flags come from the emotion keyboard; updateViewVisible combines them with
        // isEmotionShowed to choose the layout.
        this.isSoftInputShow = isSoftInputShow;
        this.isEmotionMenuShow = isEmotionMenuShow;
        updateViewVisible();
    }

    public void showCommentIcon() {
        // Mirror of hideCommentIcon: the icon row moves to the bottom container and the send row
        // appears, but focus is left as it is.
        frameIconContainer.removeView(iconView);
        if (flIconContainerBottom != iconView.getParent()) {
            flIconContainerBottom.addView(iconView);
        }
        rlShowToSend.setVisibility(View.VISIBLE);

    }

    public final void initEmojiPager() {
        // Factory id 1 must yield an EmotiomComplateFragment or the cast throws; the pager gets
        // that single page, managed by the child fragment manager.
        emotionComplateFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        emotionComplateFragment.setListener(this);
        fragments.clear();
        fragments.add(emotionComplateFragment);
        EmotionPagerAdapter emotionPagerGuitarAdapter = new EmotionPagerAdapter(getChildFragmentManager(), fragments);
        emotionPager.setAdapter(emotionPagerGuitarAdapter);
    }

    public void sendComment() {
        if (etInput == null) {
            return;
        }
        Editable editable = etInput.getText();
        if (editable == null) {
            return;
        }
        String text = editable.toString();
        // Missing, empty or whitespace-only text sends nothing and leaves the field unchanged.
        if (StringUtils.isEmpty(text) || etInput.length() == 0 || StringUtils.isBlank(text)) {
            return;
        }
        // Example: 201 characters shows the toast and keeps the text, while "hi" goes to the
        // presenter and the field is cleared.
        if (etInput.length() > 200) {
            ToastUtil.showToast(getResources().getString(R.string.to_many_words));
            return;
        }
        if (emotionPresenter != null) {
            emotionPresenter.sendComment(text);
        }
        // Clearing fires the text watcher, which resets the counter to 0 and disables send before
        // the panel closes.
        etInput.setText("");
        hideKeyboard();
    }

    /**
     * Forwards the panel-open state to the presenter when one is set.
     */
    public final void onEmotionShown(boolean z) {
        if (emotionPresenter != null) {
            emotionPresenter.onEmotionShown(z);
        }
    }

    /**
     * 删除一个text或插入一个emoji
     */
    @Override
    public void onEmojiClick(EmojiActionType type, int index, String emotionText) {
        if (type == EmojiActionType.DELATE) {
            // A key-down DEL event on the field deletes the character before the cursor, or the
            // selection, just as backspace would.
            etInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (type == EmojiActionType.EMOJI) {
            String inputText = etInput.getEditableText().toString();
            // 插入后超过长度上限则不再插入
            if (!TextUtils.isEmpty(inputText) && inputText.length() + 4 > 300) {
                return;
            }
            // The emoji text is spliced in at the cursor, then the whole string goes through
            // EmotionUtils.parse and replaces the field's content.
            int selectionStart = etInput.getSelectionStart();
            StringBuilder builder = new StringBuilder(etInput.getText().toString());
            builder.insert(selectionStart, emotionText);
            etInput.setText(EmotionUtils.parse(index, getActivity().getApplicationContext(), etInput, builder.toString()));
            // Replacing the text loses the cursor, so it is set just after the insert and capped
            // at 1500; example: cursor 5 plus a 4-character code gives 9.
            etInput.setSelection(Math.min(selectionStart + emotionText.length(), 1500));
        }
    }

    /**
     * 隐藏内置表情切换Keyboard
     */
    public void hideKeyboard() {
        // Closes the emoji layout, returns the emoji pages to the first page for the next opening,
        // and drops focus.
        if (simpleEmotionKeyboard != null) {
            simpleEmotionKeyboard.hideEmotionLayout();
        }
        if (emotionComplateFragment != null) {
            emotionComplateFragment.resetToFirstPage();
        }
        clearInputFocus();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Unlike hideKeyboard, this leaves the emoji pager on its current page.
        if (simpleEmotionKeyboard != null) {
            simpleEmotionKeyboard.hideSoftInput();
        }
        clearInputFocus();
    }

    @Override
    public void onInitView(View rootView) {
        // Base-class view hook; it binds every view through initViews.
        initViews(rootView);
    }

    @Override
    public boolean isInputEnabled() {
        // Reads the presenter without a null check; addEmotionJudgeView registers this condition
        // only when a presenter exists at that time.
        return emotionPresenter.isInputEnabled();
    }

    @Subscribe
    public void onCommentReviewCount(CommentReviewCountEvent e) {
        throw null;
    }

    @Subscribe
    public void onCommentScrollChange(CommentScrollChangeEvent e) {
        throw null;
    }

    @Subscribe
    public void onCommentSupportClicked(CommentSupportClickedEvent e) {
        throw null;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies the stock and emoji-switch icons after a configuration change; both
        // orientations use the same drawables.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivStockSelect.setImageResource(R.drawable.ic_stock_select);
            ivChangeEmoji.setImageResource(R.drawable.change_to_emoji_keyboard);
        } else {
            ivStockSelect.setImageResource(R.drawable.ic_stock_select);
            ivChangeEmoji.setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Instrumentation markers bracket the inflation of the keyboard layout.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment", container);
        View view = inflater.inflate(R.layout.fragment_emoji_keyboard, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onViewCreated, so events stop reaching this fragment once its
        // view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStockSeleted(SearchCommentEvent emoticonData) {
        // Matches the tag set when stock search was opened, so only the fragment that started the
        // search appends the result and reopens the emoji layout.
        if (Integer.toHexString(hashCode()).equals(emoticonData.getSource())) {
            appendEmotionText(emoticonData.getStockIds(), true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("EmotionInputFragment", "onViewCreated");
        // Built from views bound by initViews; it must exist before bindListeners, which hands it
        // this fragment as the listener, and contentView is passed as the view to adjust.
        simpleEmotionKeyboard = SimpleEmotionKeyboard.create(getActivity()).setEmotionLayout(llEmotionLayout).setPlaceholderView(vPlaceHolder).setAdjustView(contentView)
                .bindEditText(etInput).bindEmotionButton(ivChangeEmoji).setupWindow();
        bindListeners();
        initEmotionView();
        EventBus.getDefault().register(this);
    }

    /**
     * 软键盘显示状态变化
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        Log.d("bindToEmotionButton", "------------onVisibilityChanged-->" + isVisible);
        // Soft-keyboard visibility from the activity helper is stored in the same flag the emotion
        // keyboard writes, and then the layout is refreshed.
        isEmotionMenuShow = isVisible;
        updateViewVisible();
        if (isVisible) {
            // A detached fragment has no Context for resources, so the container is resized only
            // while attached.
            if (getContext() != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomEditContainer.getLayoutParams();
                // While the keyboard is visible, the edit container takes the input's declared
                // height; when it hides, the container drops back to 36dp, converted to pixels for
                // this screen.
                layoutParams.height = etInput.getLayoutParams().height;
                bottomEditContainer.setLayoutParams(layoutParams);
                bottomEditContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_import_inner));
            }
        } else {
            hideSoftKeyboard();

            if (getContext() != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomEditContainer.getLayoutParams();
                layoutParams.height = ScreenUtil.dpToPx(getContext(), 36f);
                bottomEditContainer.setLayoutParams(layoutParams);
                bottomEditContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_import_inner));
            }
        }
    }

    public void appendEmotionText(String text, boolean isShowEmotionKeyboard) {
        if (!StringUtils.isEmpty(text) && etInput != null) {
            // Appends at the end of the field, not at the cursor.
            etInput.append(text);
        }
        if (isShowEmotionKeyboard) {
            // The emoji layout opens 300 ms later, posted on the input view; this needs the
            // keyboard built in onViewCreated.
            etInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    simpleEmotionKeyboard.showEmotionLayout();
                }
            }, 300L);
        }
    }

    public void clearInputFocus() {
        if (etInput != null) {
            etInput.clearFocus();
        }
    }

    public final void updateViewVisible() {
        // Does nothing once the view is gone or the fragment is detached.
        if (getView() == null || !isAdded()) {
            return;
        }
        // Branches are tried in order: panel newly opened; panel just closed; already closed; soft
        // keyboard up; emoji menu flagged while the panel is already shown. Example: soft false,
        // menu true, shown true skips the first branch and lands in the last, which shows the
        // layout again. With soft input and the menu flag both set, no branch runs.
        if (!isSoftInputShow && isEmotionMenuShow && !isEmotionShowed) {
            onEmotionShown(true);
            isEmotionShowed = true;
            showCommentIcon();
            simpleEmotionKeyboard.showEmotionLayout();
        } else if (!isSoftInputShow && !isEmotionMenuShow && isEmotionShowed) {
            onEmotionShown(false);
            isEmotionShowed = false;
            hideCommentIcon();
        } else if (!isSoftInputShow && !isEmotionMenuShow && !isEmotionShowed) {
            onEmotionShown(false);
            hideCommentIcon();
        } else if (isSoftInputShow && !isEmotionMenuShow) {
            onEmotionShown(true);
            showCommentIcon();
        } else if (!isSoftInputShow && isEmotionMenuShow) {
            onEmotionShown(true);
            EmotionTextInputFragment.this.isEmotionShowed = true;
            simpleEmotionKeyboard.showEmotionLayout();
            showCommentIcon();
        }

        if (contentView == null) {
            return;
        }
        // While the panel is not shown, contentView gets zero height and weight 1, so it fills the
        // leftover space in its LinearLayout parent.
        if (!EmotionTextInputFragment.this.isEmotionShowed) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.weight = 1.0f;
            contentView.setLayoutParams(layoutParams);
        }
    }

    /**
     * 显示底部的评论、分享、点赞按钮并绑定点击事件
     */
    public void showOrHideCommentIconView() {
        // initViews calls this only for the diff style; the three buttons report to the presenter,
        // which must be an EmotionPresenterImpl or the casts throw.
        llBottomIconView.setVisibility(View.VISIBLE);
        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Log.d("EmotionInputFragment", "onClick: " + showVideo);
                // Example: with showVideo false the tap sets the video icon and label, reports
                // false to the presenter, then flips to true; the next tap reverses this.
                if (showVideo) {
                    ivKeyboardComment.setImageResource(R.drawable.keyboard_icon_comment);
                    tvKeyboardComment.setText("评论");
                } else {
                    ivKeyboardComment.setImageResource(R.drawable.video_comment_back_top);
                    tvKeyboardComment.setText("视频");
                }
                ((EmotionPresenterImpl) emotionPresenter).onVideoModeChanged(showVideo);
                showVideo = !showVideo;
                Log.d("EmotionInputFragment", "onClick: " + showVideo);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((EmotionPresenterImpl) emotionPresenter).onShareClicked();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                ((EmotionPresenterImpl) emotionPresenter).onLikeClicked();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public final void initEmotionView() {
        initEmojiPager();
    }

    public final void addEmotionJudgeView() {
        // The show condition is set only when both the presenter and the container exist at bind
        // time.
        if (emotionPresenter != null) {
            if (rlKeyboardContainer != null) {
                rlKeyboardContainer.setKeyboardShowCondition(this);
            }
        }
    }

    public final void initTextWatcher() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole field on every edit, not just the changed range.
                String str = etInput.getText().toString();
                Log.d("emo", "onTextChanged: " + str);
                int len = 0;
                if (!StringUtils.isEmpty(str)) {
                    len = str.length();
                }
                // Over the limit, the counter shows how far over it is as a negative number;
                // example: 205 characters shows -5, while 150 shows 150.
                if (len > 200) {
                    // todo 超过限制字数如何处理？
                    tvLimitNum.setText((200 - len) + "");
                } else {
                    tvLimitNum.setText("" + len);
                }
                if (emotionPresenter != null) {
                    // The presenter sees every edit, including the clear done by sendComment.
                    emotionPresenter.onInputChanged(str);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = editable.length();
                // Whitespace is stripped only to decide the button state; example: three spaces
                // give a length of 3 but an empty stripped string, so send stays disabled.
                String tempStr = editable.toString().replaceAll("\\s", "");
                // todo 发送状态改变
                if (len == 0 || tempStr.length() == 0) {
                    tvSubmit.setClickable(false);
                    tvSubmit.setBackgroundResource(R.drawable.bg_import_text_send_disable);
                } else if (len > 0) {
                    tvSubmit.setClickable(true);
                    tvSubmit.setBackgroundResource(R.drawable.bg_import_text_send);
                }

            }
        });
    }

    public final void setKeyboardListener() {
        // Requires simpleEmotionKeyboard, so it can only run after onViewCreated has built it.
        simpleEmotionKeyboard.setSimpleEmotionListener(this);
    }

    public boolean isDiffStyle() {
        // Subclass hook: true moves the icon row to the bottom container, changes the hint and
        // shows the comment/share/like row.
        return false;
    }

    public boolean isFromQuestion() {
        // Subclass hook: true replaces the input hint with the question hint.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each lifecycle override from here to the end wraps the super call in instrumentation
        // session calls and adds nothing else.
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
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
