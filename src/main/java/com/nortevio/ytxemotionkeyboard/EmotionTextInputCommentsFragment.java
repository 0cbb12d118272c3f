/*
 * Builds a comment input bar that combines an EditText with an emoji panel, a stock suggestion
 * list and a row of bottom icons. Views are bound by bindViews, and onViewCreated relies on them
 * already being set when it builds the keyboard controller, wires the listeners and registers for
 * bus events. Keyboard and panel callbacks write softKeyboardVisible and keyboardVisible.
 * updateKeyboardState combines those with emotionPanelShown to choose input mode (tall editor,
 * send row) or the collapsed bar. Each edit updates a 200-character counter, the send button and a
 * stock search. draftText carries unsent text across collapses as the hint and returns it to the
 * field on the next input mode.
 */
package com.nortevio.ytxemotionkeyboard;

import android.content.res.Configuration;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nortevio.ytxemotionkeyboard.adapter.KeyboardStockListAdapter;
import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.widget.InterceptLinearLayout;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.opensource.svgaplayer.SVGAImageView;
import com.soltetec.newstar.base.routerService.AppRouterService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.SearchResult;

import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;

import event.SearchCommentEvent;
import event.IconClickListener;
import event.InputCallback;

import factory.EmotionFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import app.ui.keyboard.KeyboardVisibilityHelper;
import app.ui.keyboard.KeyboardVisibilityListener;

import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;

import rx.Subscriber;
import rx.Subscription;

import app.search.StockSearchApi;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.text.StringUtils;

import app.util.DensityUtils;
import app.util.MmkvUtils;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public class EmotionTextInputCommentsFragment extends EmojiBaseFragment implements KeyboardVisibilityListener, SimpleEmotionKeyboard.SimpleEmotionListener,
        InterceptLinearLayout.KeyboardShowCondition, EmotiomComplateFragment.OnEmojiClickListener, View.OnClickListener {
    /**
     * Written only by onEmotionStateChanged, and read with keyboardVisible and emotionPanelShown
     * to pick a branch in updateKeyboardState.
     */
    public boolean softKeyboardVisible;
    /**
     * Written by both onVisibilityChanged and onEmotionStateChanged, so whichever callback fired
     * last decides the value.
     */
    public boolean keyboardVisible;
    /**
     * Set true when the emoji panel opens without the system keyboard and false when it closes.
     * While false, updateKeyboardState gives inputArea zero height and weight 1.
     */
    public boolean emotionPanelShown;
    /**
     * Null until onViewCreated builds it. showKeyboard, hideKeyboard and hideSoftKeyboard check
     * for that before using it.
     */
    public SimpleEmotionKeyboard keyboardController;

    public EditText inputEditText;
    public NoHorizontalScrollerViewPager emotionPager;
    public LinearLayout emotionLayout;
    public InputCallback inputCallback;
    public EmotiomComplateFragment emotionFragment;
    /**
     * Cleared and refilled with the single emoji page on each setupEmotionPager call, so repeated
     * calls don't stack pages.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public TextView submitText;
    public RecyclerView questionList;
    public KeyboardStockListAdapter stockAdapter;
    /**
     * The latest stock search. It is unsubscribed when a newer search starts and in onDestroyView,
     * so only the newest keyword's results reach the adapter.
     */
    public Subscription searchSubscription = null;
    public String trimmedInputText = "";
    /**
     * The plain "name(code)" form of the last picked stock, without the $ markers. While the
     * trimmed input contains it, no new search starts.
     */
    public String selectedStockText = "";
    public FrameLayout bottomIconContainer;
    /**
     * Inflated on its own and moved in and out of bottomIconContainer: added by enterInputMode (or
     * at bind time in comment mode) and removed by restoreInputState.
     */
    public View iconContainerView;
    public ImageView stockSelectIcon;
    public ImageView emojiChangeIcon;
    public RelativeLayout sendContainer;
    public RelativeLayout iconContainer;
    public IconClickListener iconClickListener;
    public ImageView giftIcon;
    public ImageView moreIcon;
    public LinearLayout clockInContainer;
    public ImageView redDotIcon;
    public SVGAImageView clockInImage;
    /**
     * Read only when the SVGA asset finishes decoding, so setClockInStatic must run before that
     * async decode completes to take effect.
     */
    public boolean clockInStatic;
    public TextView numberLimitText;
    public TextView numberMaxText;
    public InterceptLinearLayout directEditContainer;
    public View inputArea;
    /**
     * Unsent text, saved on each edit while the field is focusable. restoreInputState shows it as
     * the hint, enterInputMode puts it back into an empty field, and sendComment clears it.
     */
    public String draftText = "";
    public View softInputLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Timing hooks bracket the inflation; the begin and end calls stay paired around it.
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment", container);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_emoji_input_layout, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending search so its callbacks can't update the adapter after the views are
        // gone.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        // Pairs with the register call in onViewCreated, one registration per view lifetime.
        // EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStockSelected(SearchCommentEvent data) {
        // The tag is this fragment's identity hash in hex, the same string the stock icon passes
        // to openChatSearch. Events from searches opened by other instances are ignored.
        String name = Integer.toHexString(this.hashCode());
        if (name.equals(data.getSource())) {
            // The field is normally non-focusable, so focus is turned back on before the chosen
            // stock ids are appended and insertText schedules the placeholder.
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            insertText(data.getStockIds(), true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("EmotionTextInputComment", "onViewCreated");
        // Hands the bound views to the controller. inputArea is passed as it stands now, so the
        // host must call setInputArea before this point for the controller to receive it.
        keyboardController = SimpleEmotionKeyboard.create(getActivity())
                .setEmotionLayout(emotionLayout)
                .setPlaceholderView(softInputLayout)
                .setAdjustView(inputArea)
                .bindEditText(inputEditText)
                .bindEmotionButton(emojiChangeIcon)
                .setupWindow();
        // Runs after the controller exists, because registerKeyboardListener sets it as listener
        // and the text watcher relies on stockAdapter from bindViews.
        setupListeners();
        initEmotionPanel();
        // Registered last so onStockSelected can always use the bound field and the controller.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        Log.d("bindToEmotionButton", "------------onVisibilityChanged-->" + visibility);
        // Only keyboardVisible changes here; softKeyboardVisible keeps the value from the last
        // onEmotionStateChanged.
        keyboardVisible = visibility;
        updateKeyboardState();
        if (!visibility) {
            // When the keyboard hides, the system keyboard is closed and focus cleared. The
            // container then shrinks to 36dp converted to pixels.
            hideSoftKeyboard();
            setInputHeight(DensityUtils.dpToPx(36.0F));
        }
    }

    /**
     * 响应键盘控制器事件
     *
     * @param softVisible 是否软键盘可见
     * @param visible     键盘是否可见
     */
    @Override
    public void onEmotionStateChanged(boolean softVisible, boolean visible) {
        // Both flags are overwritten together before the state is re-evaluated, so the branch
        // choice sees one consistent pair.
        softKeyboardVisible = softVisible;
        keyboardVisible = visible;
        updateKeyboardState();
    }

    /**
     * 基于选择器控制面板状态
     */
    public final void updateKeyboardState() {
        // Keyboard callbacks can arrive after the view is gone or the fragment is detached. The
        // layout changes below need a live view.
        if (getView() == null || !this.isAdded()) {
            return;
        }
        // Decision table over (soft, keyboard, shown). Example: (false, true, false) opens the
        // panel and enters input mode; a later (false, false, true) closes it and collapses.
        // (true, true, any) matches no branch and leaves the state unchanged.
        if (!softKeyboardVisible && keyboardVisible && !emotionPanelShown) {
            //系统键盘还没完全关闭,底部表情键盘已准备好
            setEmotionPanelVisible(true);
            emotionPanelShown = true;
            enterInputMode();
            // Reserves space with the placeholder only after the input mode layout has been
            // applied.
            keyboardController.showPlaceholder();
        } else if (!softKeyboardVisible && !keyboardVisible && emotionPanelShown) {
            //底部表情键盘关闭事件
            setEmotionPanelVisible(false);
            emotionPanelShown = false;
            // Collapses the bar, which also shows the draft as the hint and clears the field.
            restoreInputState();
        } else if (!softKeyboardVisible && !keyboardVisible && !emotionPanelShown) {
            //系统键盘和底部表情键盘均未打开状态
            setEmotionPanelVisible(false);
            restoreInputState();
        } else if (softKeyboardVisible && !keyboardVisible) {
            //系统键盘弹出状态，
            setEmotionPanelVisible(true);
            // System keyboard up: input mode is entered but emotionPanelShown is left as it was.
            enterInputMode();
        } else if (!softKeyboardVisible && keyboardVisible) {
            //系统键盘为空，底部表情键盘弹出状态
            setEmotionPanelVisible(true);
            // Reached only when the panel is already marked shown, since the first branch takes
            // the other case. The state is re-applied, showing the placeholder before entering
            // input mode.
            emotionPanelShown = true;
            keyboardController.showPlaceholder();
            enterInputMode();
        }
        // inputArea is only supplied through setInputArea and may still be null.
        if (inputArea == null) {
            return;
        }
        if (!emotionPanelShown) {
            // The cast assumes inputArea sits in a LinearLayout. Height 0 with weight 1 makes it
            // fill the remaining space whenever the panel is not shown.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) inputArea.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.weight = 1;
            inputArea.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void initViews(View rootView) {
        // Delegates to bindViews, which subclasses can override.
        bindViews(rootView);
    }

    public final void initEmotionPanel() {
        setupEmotionPager();
    }

    public final void bindKeyboardShowCondition() {
        // Needs both the host callback and the container. It runs from setupListeners and again
        // from setInputCallback, so the condition gets bound whichever of the two happens last.
        if (inputCallback != null && directEditContainer != null) {
            directEditContainer.setKeyboardShowCondition(this);
        }
    }

    public final void addInputTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed slice, so the count covers the
                // full text.
                String inputText = inputEditText.getText().toString();
                Log.d("emo", "onTextChanged: " + inputText);
                // Past 200 the counter shows the negative remainder in orange, for example 230
                // characters gives "-30" and "/200". Otherwise it shows the plain count, for
                // example "45".
                int length = StringUtils.isEmpty(inputText) ? 0: inputText.length();
                if (length > 200) {
                    numberLimitText.setText(200 - length+"");
                    numberMaxText.setText("/200");
                    numberLimitText.setTextColor(Color.parseColor("#E66D45"));
                    submitText.setClickable(false);
                    submitText.setBackgroundResource(R.drawable.bg_import_text_send_disable);
                } else {
                    numberLimitText.setText(length+"");
                    numberMaxText.setText("/200");
                    numberLimitText.setTextColor(getResources().getColor(R.color.color_999999));
                }
                if (inputCallback != null) {
                    inputCallback.onInputTextChanged(inputText);
                }
                // Drafts are saved only while the field is focusable. restoreInputState makes it
                // non-focusable before clearing the text, so that clearing keeps the saved draft.
                if(inputEditText.isFocusable()){
                    draftText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only for 1 to 200 characters with at least one non-whitespace
                // character. Example: " \n" (length 2, nothing left after stripping whitespace)
                // disables it, and so do 201 characters.
                int length = s.length();
                String trimmedString = s.toString().replaceAll("\\s", "");
                if (length == 0 || trimmedString.length() == 0 || length > 200) {
                    submitText.setClickable(false);
                    submitText.setBackgroundResource(R.drawable.bg_import_text_send_disable);
                } else if (length > 0) {
                    submitText.setClickable(true);
                    submitText.setBackgroundResource(R.drawable.bg_import_text_send);
                }

                trimmedInputText = inputEditText.getText().toString().trim();
                // After a pick the field holds "$N(SH600000)$", which contains the selected
                // "N(SH600000)". The search is therefore skipped and the list stays empty until
                // the user types something else.
                boolean equalsLastSelectStock = !StringUtils.isEmpty(selectedStockText) && trimmedInputText.contains(selectedStockText);
                if (!StringUtils.isEmpty(trimmedInputText) && !equalsLastSelectStock) {
                    // The adapter gets the keyword before the results arrive.
                    stockAdapter.setKeyword(trimmedInputText);
                    searchStocks(trimmedInputText);
                } else {
                    stockAdapter.setKeyword("");
                    // Empty input, or input containing the last selection, clears both the keyword
                    // and the list.
                    stockAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * 注册软键盘状态监听
     */
    public final void registerSoftKeyboardListener() {
        KeyboardVisibilityHelper.unregisterOnActivityDestroy(getActivity(), this);
    }

    public final void registerKeyboardListener() {
        // Needs keyboardController, which onViewCreated creates before setupListeners runs.
        keyboardController.setListener(this);
    }

    public final void setupListeners() {
        addInputTextWatcher();
        registerSoftKeyboardListener();
        registerKeyboardListener();
        bindKeyboardShowCondition();
    }

    /**
     * 是否为Comment模式
     */
    public boolean isCommentMode() {
        // Hook for subclasses. Returning true adds the icon row at bind time, sets the comment
        // hint and runs setupExtraInput.
        return false;
    }

    /**
     * Only changes the hint. It is checked after comment mode, so its hint wins if both hooks
     * return true.
     */
    public boolean isTeacherMode() {
        return false;
    }

    public void bindViews(View rootView) {
        inputEditText = (EditText) rootView.findViewById(R.id.et_input_comment);
        emotionPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.vp_emotionview_layout);
        emotionLayout = (LinearLayout) rootView.findViewById(R.id.ll_emotion_layout);
        softInputLayout = rootView.findViewById(R.id.soft_Input_layout);
        LinearLayout editBoxContainer = (LinearLayout) rootView.findViewById(R.id.rl_edit_container);

        sendContainer = (RelativeLayout) rootView.findViewById(R.id.rl_show_to_send);
        numberLimitText = (TextView) rootView.findViewById(R.id.tv_number_limit);
        numberMaxText = (TextView) rootView.findViewById(R.id.tv_number_max);
        submitText = (TextView) rootView.findViewById(R.id.tv_submit);
        questionList = (RecyclerView) rootView.findViewById(R.id.rvQuestion);
        bottomIconContainer = (FrameLayout) rootView.findViewById(R.id.fl_icon_container_bottom);
        directEditContainer = (InterceptLinearLayout) rootView.findViewById(R.id.direct_edit_container);
        // setInputHeight later re-applies this same background.
        directEditContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_import_inner));
        // Inflated with no parent so it can be added and removed later; it is not attached here.
        iconContainerView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.fragment_keyboard_icon_container, null, false);
        stockSelectIcon = iconContainerView.findViewById(R.id.iv_stock_select);
        emojiChangeIcon = iconContainerView.findViewById(R.id.iv_emoji_change);
        giftIcon = rootView.findViewById(R.id.iv_gift_bottom);
        moreIcon = rootView.findViewById(R.id.iv_more_bottom);
        redDotIcon = rootView.findViewById(R.id.iv_red_dot);
        clockInContainer = rootView.findViewById(R.id.ll_clock_container);
        clockInImage = rootView.findViewById(R.id.iv_clock_in_bottom);
        iconContainer = rootView.findViewById(R.id.rl_icon_container);
        giftIcon.setOnClickListener(this);
        moreIcon.setOnClickListener(this);
        clockInContainer.setOnClickListener(this);
        // The red dot stays visible until the more icon has been clicked once; onClick stores that
        // flag.
        if (MmkvUtils.getBoolean2("NewUserHelper", "has_clicked_more_icon")) {
            redDotIcon.setVisibility(View.GONE);
        } else {
            redDotIcon.setVisibility(View.VISIBLE);
        }
        SVGAParser viewCallback = new SVGAParser(getContext());
        // Decoding is async and the callback may run after the views are unbound. Only a null
        // clockInImage is checked.
        viewCallback.decodeFromAssets("icon_clock_in.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                if (clockInImage == null) {
                    return;
                }
                if (clockInStatic) {
                    // Static mode shows a fixed drawable instead of the decoded animation.
                    showStaticClockIcon();
                } else {
                    clockInImage.setVideoItem(videoItem);
                    // Sets the decoded animation and starts playback from frame 0.
                    clockInImage.stepToFrame(0, true);
                }
            }

            @Override
            public void onError() {
                Log.e("EmotionTextInputComment", "onError");
            }
        });
        if (isCommentMode()) {
            bottomIconContainer.addView(iconContainerView);
            inputEditText.setHint("写评论...");
        }
        if (isTeacherMode()) {
            inputEditText.setHint("给老师递个小纸条~");
        }
        numberMaxText.setText("/200");
        // Starts collapsed: send row hidden and send disabled, the same as restoreInputState
        // leaves it.
        sendContainer.setVisibility(View.GONE);
        submitText.setClickable(false);
        submitText.setBackgroundResource(R.drawable.bg_import_text_send_disable);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // sendComment does its own validation, so the click needs no checks here.
                sendComment();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        stockSelectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AppRouterService routerService = (AppRouterService) ARouter.getInstance().build("/appModule/service/appService").navigation();
                // The same hex identity tag that onStockSelected compares, so the search result
                // finds its way back to this instance.
                String name = Integer.toHexString(EmotionTextInputCommentsFragment.this.hashCode());
                routerService.openChatSearch(getActivity(), name);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Non-focusable, so a tap reaches the click listener, which enters input mode and opens
        // the keyboard instead of only focusing the field.
        inputEditText.setFocusable(false);
        inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                enterInputMode();
                showKeyboard();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions may arrive without a key event
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // The ENTER key sends non-empty trimmed text. It returns true even when
                    // nothing is sent, so the key is consumed; other actions fall back to default
                    // handling.
                    String content = inputEditText.getText().toString().trim();
                    if (!StringUtils.isEmpty(content)) {
                        sendComment();
                    }
                    return true;
                }
                return false;
            }
        });
        // Stops the IME from opening its full-screen extract editor, for example in landscape.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        if (isCommentMode()) {
            setupExtraInput();
        }
        // Created here because the text watcher added later in setupListeners calls setKeyword and
        // setNewData on it.
        stockAdapter = new KeyboardStockListAdapter();
        questionList.setAdapter(stockAdapter);

        stockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds two strings from the clicked stock. The tag goes into the field and the
                // plain form is stored. Example: name N, market SH, symbol 600000 gives
                // "$N(SH600000)$" and "N(SH600000)". For market AHZSECTOR the market is left out,
                // giving "$N(600000)$".
                StringBuffer tag = new StringBuffer();
                StringBuilder url = new StringBuilder();
                Stock stock = stockAdapter.getData().get(position);
                url.append(stock.name);
                url.append('(');
                tag.append('$');
                tag.append(stock.name);
                tag.append('(');
                if ("AHZSECTOR".equals(stock.market)) {
                    tag.append(stock.symbol);
                    url.append(stock.symbol);
                } else {
                    tag.append(stock.market);
                    tag.append(stock.symbol);
                    url.append(stock.market);
                    url.append(stock.symbol);
                }
                url.append(")");
                selectedStockText = url.toString();
                tag.append(")$");
                // Replaces the whole input with the tag and leaves the cursor at its end. The
                // watcher runs again, sees the stored selection in the text and skips the search.
                inputEditText.setText("");
                inputEditText.append(tag);
                stockAdapter.setNewData(null);
            }
        });


    }

    /**
     * Empty hook, called from bindViews only when isCommentMode returns true.
     */
    public void setupExtraInput() {

    }

    public final void setupEmotionPager() {
        // The factory result is cast to the emoji page type. Setting this as listener routes its
        // taps to onEmojiClick.
        emotionFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        emotionFragment.setListener(this);
        fragments.clear();
        fragments.add(emotionFragment);
        // Uses the child fragment manager so the page follows this fragment's lifecycle.
        EmotionPagerAdapter adapter = new EmotionPagerAdapter(getChildFragmentManager(), fragments);
        emotionPager.setAdapter(adapter);
    }

    public boolean isEmotionPanelShown() {
        return emotionPanelShown;
    }

    /**
     * 显示软键盘
     */
    public void showKeyboard() {
        //弹出键盘
        if (keyboardController != null) {
            keyboardController.showSoftInput();
        }
    }

    /**
     * 隐藏键盘时调用
     */
    public void hideKeyboard() {
        // Full reset: the controller drops the emoji state, the pager returns to its first page,
        // then the bar collapses and focus is cleared.
        if (keyboardController != null) {
            keyboardController.resetEmotion();
        }
        if (emotionFragment != null) {
            emotionFragment.resetToFirstPage();
        }
        restoreInputState();
        clearInputFocus();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        // Closes only the system keyboard and focus and leaves the layout as it is, unlike
        // hideKeyboard.
        if (keyboardController != null) {
            keyboardController.hideKeyboard();
        }
        clearInputFocus();
    }

    /**
     * 清理输入焦点
     */
    public void clearInputFocus() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * 点击表情
     */
    @Override
    public void onEmojiClick(EmojiActionType myEmotion, int level, String emoji) {
        if (myEmotion == EmojiActionType.DELATE) {
            // A synthetic DEL key-down deletes before the cursor the same way the soft keyboard's
            // backspace does.
            inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else if (myEmotion == EmojiActionType.EMOJI) {
            String string = inputEditText.getEditableText().toString();
            // An insert is skipped when the current length plus 4 exceeds 300, for example 297
            // characters gives 301. An empty field always accepts the emoji.
            if (!TextUtils.isEmpty(string) && string.length() + 4 > 300) {
                return;
            }
            // The code is inserted into the plain string at the selection start, and the whole
            // text is re-parsed into styled text at the given level before replacing the field.
            // The cursor goes after the inserted code, capped at 1500.
            int index = inputEditText.getSelectionStart();
            StringBuilder stringBuilder = new StringBuilder(inputEditText.getText().toString());
            stringBuilder.insert(index, emoji);
            CharSequence charSequence = EmotionUtils.parse(level, getActivity().getApplicationContext(), inputEditText, stringBuilder.toString());
            inputEditText.setText(charSequence);
            inputEditText.setSelection(Math.min(index + emoji.length(), 1500));
        }
    }

    public void restoreInputState() {
        // Collapses the bar. The field is made non-focusable before its text is cleared, so the
        // watcher does not overwrite draftText, which is shown as the hint first.
        if (directEditContainer != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            directEditContainer.setLayoutParams(layoutParams);

        }
        if (bottomIconContainer != null) {
            // removeView does nothing if the row is not currently a child.
            bottomIconContainer.removeView(iconContainerView);
        }
        if (sendContainer != null) {
            sendContainer.setVisibility(View.GONE);
        }
        if (iconContainer != null) {
            iconContainer.setVisibility(View.VISIBLE);
        }
        if (inputEditText != null) {
            inputEditText.setFocusable(false);
            clearInputFocus();
            inputEditText.setMaxLines(1);
            updateHint(draftText);
            inputEditText.setText("");
        }
    }

    /**
     * @description 进入输入模式：
     * 1、显示输入框
     * 2、输入框高度等于当前输入框高度
     */
    public void enterInputMode() {
        // Unlike restoreInputState, this uses the bound views without null checks, so it must only
        // run after bindViews.
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();

        //确定底部操作栏的高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
        // Copies the edit text's layout height value, which may be a size constant such as
        // WRAP_CONTENT rather than pixels.
        layoutParams.height = inputEditText.getLayoutParams().height;
        directEditContainer.setLayoutParams(layoutParams);

        // Adds the row only when it has no other parent. Adding a view that already has a parent
        // throws.
        if (bottomIconContainer != iconContainerView.getParent()) {
            bottomIconContainer.addView(iconContainerView);
        }

        sendContainer.setVisibility(View.VISIBLE);
        iconContainer.setVisibility(View.GONE);
        inputEditText.setHint("我来说两句~");
        inputEditText.setMaxLines(4);
        // The draft is restored only into an empty field; setInputTextIfChanged then ignores an
        // empty draft.
        if (TextUtils.isEmpty(inputEditText.getText())) {
            setInputTextIfChanged(draftText, true);
        }
    }

    @Override
    public boolean isInputEnabled() {
        // The host decides whether the keyboard may open.
        return inputCallback.isKeyboardEnabled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing hooks wrap the super call.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }
    /**
     * 点击发送时调用
     */
    public void sendComment() {
        if (inputEditText == null) {
            return;
        }
        Editable inputEditable = inputEditText.getText();
        if (inputEditable == null) {
            return;
        }
        String inputString = inputEditable.toString();
        // Both the string and the field length are checked for emptiness.
        if (StringUtils.isEmpty(inputString) || inputEditText.length() == 0) {
            return;
        }
        // Whitespace-only text is never sent.
        if (StringUtils.isBlank(inputString)) {
            return;
        }
        // Over 200 characters a toast is shown and the text is kept for editing.
        if (inputEditText.length() > 200) {
            String msg = getResources().getString(R.string.to_many_words);
            ToastUtil.showToast(msg);
            return;
        }
        if (inputCallback != null) {
            inputCallback.onSendComment(inputString);
        }
        // draftText is cleared before hideKeyboard, so restoreInputState falls back to the default
        // hint instead of the sent text.
        draftText = "";
        inputEditText.setText("");
        inputEditText.setHint("我来说两句~");
        hideKeyboard();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the two icon drawables on each configuration change; both orientations use
        // the same resources.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            stockSelectIcon.setImageResource(R.drawable.ic_stock_select);
            emojiChangeIcon.setImageResource(R.drawable.change_to_emoji_keyboard);
        } else {
            stockSelectIcon.setImageResource(R.drawable.ic_stock_select);
            emojiChangeIcon.setImageResource(R.drawable.change_to_emoji_keyboard);
        }
    }

    public final void setEmotionPanelVisible(boolean isVisible) {
        // Only forwards the visibility to the host; no views of this fragment change here.
        if (inputCallback != null) {
            inputCallback.onEmotionPanelVisibilityChanged(isVisible);
        }
    }

    public void setInputCallback(InputCallback inputCallback) {
        this.inputCallback = inputCallback;
        // Binds the show condition again now that the callback exists.
        bindKeyboardShowCondition();
    }

    public void setIconClickListener(IconClickListener listener) {
        iconClickListener = listener;
    }

    public void setInputTextIfChanged(String text, boolean immediate) {
        // Skipped for empty text, and when the field already holds that text, so the cursor and
        // styling aren't reset for nothing.
        if (!StringUtils.isEmpty(text) && inputEditText != null) {
            if (!getInputText().equals(text)) {
                setInputText(text, immediate);
            }
        }
    }

    public String getInputText() {
        if (inputEditText != null) {
            return String.valueOf(inputEditText.getText());
        }
        return "";
    }

    public final void setInputHeight(int height) {
        // Guards against a detached fragment or unbound views.
        if (getContext() == null || directEditContainer == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
        lp.height = height;
        directEditContainer.setLayoutParams(lp);
        directEditContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_import_inner));
    }

    public void insertText(String text, boolean scrollToBottom) {
        // Only non-empty text is appended. The delayed placeholder still runs, 300 ms later,
        // whenever scrollToBottom is true.
        if (!StringUtils.isEmpty(text) && inputEditText != null) {
            inputEditText.append(text);
        }
        if (scrollToBottom) {
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardController.showPlaceholder();
                }
            }, 300);
        }
    }

    public void setInputArea(View inputArea) {
        // updateKeyboardState reads this field on each call, but the controller only gets it if it
        // is set before onViewCreated.
        this.inputArea = inputArea;
    }

    public final void searchStocks(final String trimmedKeyword) {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = new StockSearchApi().search(trimmedKeyword, 0, Integer.MAX_VALUE).subscribe(new Subscriber<Result<SearchResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any error clears the suggestion list.
                stockAdapter.setNewData(null);
            }

            @Override
            public void onNext(Result<SearchResult> searchResultResult) {
                if (searchResultResult.isNewSuccess()) {
                    // The field is checked again because it may have been emptied while the
                    // request was pending; in that case the results are dropped.
                    if (!StringUtils.isEmpty(inputEditText.getText().toString().trim())) {
                        // Results are filtered with the keyword captured when the request started,
                        // not the current text.
                        List<Stock> stockAndPlates = searchResultResult.data.getStockAndPlate(trimmedKeyword);
                        stockAdapter.setNewData(stockAndPlates);
                    } else {
                        stockAdapter.setNewData(null);
                    }
                } else {
                    stockAdapter.setNewData(null);
                }
            }
        });
    }

    public final void setInputText(CharSequence text, boolean scrollToBottom) {
        String textString = text.toString();
        // Parses emoji codes at level 1. The cursor goes to the raw text length.
        CharSequence charSequence = EmotionUtils.parse(1, getActivity().getApplicationContext(), inputEditText, textString);
        inputEditText.setText(charSequence);
        if (scrollToBottom) {
            inputEditText.setSelection(text.length());
        }
    }

    public final void updateHint(CharSequence text) {
        if (inputEditText == null) {
            return;
        }
        // A non-empty draft is parsed the same way, so its emoji render in the hint; otherwise the
        // default hint is used.
        if (!StringUtils.isEmpty(text)) {
            CharSequence charSequence = EmotionUtils.parse(1, getActivity().getApplicationContext(), inputEditText, text.toString());
            inputEditText.setHint(charSequence);
        } else {
            inputEditText.setHint("我来说两句~");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        // Clicks only take effect once a listener is set. Without one, even the red dot is not
        // cleared.
        if (iconClickListener != null) {
            if (id == R.id.iv_gift_bottom) {
                iconClickListener.onGiftClick();
            } else if (id == R.id.iv_more_bottom) {
                // Persisting the flag keeps the red dot hidden the next time bindViews runs.
                MmkvUtils.putBoolean2("NewUserHelper", "has_clicked_more_icon", true);
                redDotIcon.setVisibility(View.GONE);
                iconClickListener.onMoreClick();
            } else if (id == R.id.ll_clock_container) {
                iconClickListener.onClockInClick();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void showStaticClockIcon() {
        // Replaces any animation with the fixed clock-in drawable.
        clockInImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_clock_in_bottom));
    }

    public void setClockInStatic(boolean isStatic) {
        // Only stored here; it is read when the animation decode completes.
        clockInStatic = isStatic;
    }

    @Override
    public void onResume() {
        // Tracing hooks bracket super.onResume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment");
    }

    @Override
    public void onStart() {
        // Tracing hooks bracket super.onStart.
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment");
    }

    @Override
    public void onPause() {
        // Reports the current visibility to the tracing session before pausing.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reports the hint change before passing it on.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
