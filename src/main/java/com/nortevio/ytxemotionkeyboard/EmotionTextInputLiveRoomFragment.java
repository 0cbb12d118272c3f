/*
 * Runs the comment input bar of a live room: a collapsed one-line bar with the live-room buttons,
 * which expands into a focused editor with a 200-character counter, a send button, an emoji pager
 * and a stock-suggestion list. Keyboard state reaches it from two places, EmotionKeyboard's state
 * listener and the KeyboardLiveRoomVisibilityEvent built in onResume. Both set softKeyboardShown
 * and emotionPanelRequested and then call updateKeyboardState, which switches between
 * showInputPanel and hideInputPanel. onViewCreated builds EmotionKeyboard from fields that
 * bindViews fills, so the views must be bound first. Sent text goes to the KeyboardPresenter, and
 * stock picks come back as EventBus events.
 */
package com.nortevio.ytxemotionkeyboard;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.nortevio.ytxemotionkeyboard.adapter.KeyboardStockListAdapter;
import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;
import com.nortevio.ytxemotionkeyboard.fragment.EmotiomComplateFragment;
import com.nortevio.ytxemotionkeyboard.keyboardevent.KeyboardLiveRoomVisibilityEvent;
import com.nortevio.ytxemotionkeyboard.widget.LiveRoomBtnConstraintLayout;
import com.nortevio.ytxemotionkeyboard.widget.NoHorizontalScrollerViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorneza.data.Stock;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.soltetec.newstar.base.routerService.AppRouterService;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.SearchResult;

import event.SearchCommentEvent;
import event.InputStyle;
import keyboard.KeyboardPresenter;

import com.nortevio.ytxemotionkeyboard.adapter.EmotionPagerAdapter;

import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;

import event.PlayModeChangeEvent;

import factory.EmotionFragmentFactory;

import listener.LiveRoomBtnListener;

import app.search.StockSearchApi;

import java.util.ArrayList;
import java.util.List;

import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.text.StringUtils;

import app.util.DensityUtils;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ext.DeviceOrientationUtils;
import app.ext.ViewExtKt;

import rx.Subscriber;
import rx.Subscription;

import app.theme.ThemeConfig;

/**
 * Acts as EmotionKeyboard's state listener and as the emoji page's click listener, and it is
 * registered on EventBus from onViewCreated until onDestroyView.
 */
@NBSInstrumented
public class EmotionTextInputLiveRoomFragment extends EmojiBaseFragment implements EmotionKeyboard.EmotionStateListener, EmotiomComplateFragment.OnEmojiClickListener {

    /**
     * Holds the one page handed to the emotion pager; createEmotionPages clears it before
     * refilling it.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public EmotiomComplateFragment emotionCompleteFragment;
    /**
     * Holds the stock search in flight. It is cancelled before each new search and in
     * onDestroyView, so only the newest keyword can fill the list.
     */
    public Subscription searchSubscription = null;
    /**
     * Passed to liveRoomButtons in applyLiveRoomStyle during onViewCreated, so setCallbacks has to
     * run before then.
     */
    public LiveRoomBtnListener emotionListener = null;
    /**
     * Built in onViewCreated and null before it.
     */
    public EmotionKeyboard emotionKeyboard;
    public KeyboardPresenter presenter;
    public EditText inputEditText;
    /**
     * Starts true and afterwards holds emotionKeyboard.isSoftInputOpen() from the last expand;
     * afterTextChanged only searches stocks while it is true.
     */
    public boolean emotionPanelVisible = true;

    /**
     * Trimmed input text, refreshed on every afterTextChanged.
     */
    public String currentText = "";
    /**
     * Display form "name(marketsymbol)" of the last stock picked from the list. While the trimmed
     * input contains it, afterTextChanged does not search again.
     */
    public String pendingText = "";
    /**
     * Chooses one input line over four and the compact stock list; it is set in bindViews and
     * updated in onConfigurationChanged.
     */
    public boolean isLandscape;  // 是否为橫屏状态
    public InputStyle themeConfig = new InputStyle();
    /**
     * Placeholder view handed to EmotionKeyboard.
     */
    public View softInputLayout;
    public LinearLayout keyboardBackground;
    public NoHorizontalScrollerViewPager emotionViewPager;
    /**
     * Called without a null check when the stock button is tapped, so it must be set before that.
     */
    public StockSelectListener stockSelectListener;
    public RelativeLayout sendContainer;
    public TextView numberLimitText;
    public TextView submitButton;
    public ViewGroup directEditContainer;
    public TextView maxNumberText;
    public ImageView emojiChangeButton;
    public ImageView emojiButton;
    public ImageView stockSelectButton;
    public RecyclerView stockRecyclerView;
    public KeyboardStockListAdapter stockAdapter;
    public LinearLayout emotionLayout; // 表情面板布局
    /**
     * True from the moment the stock search screen opens until the next visibility callback; that
     * callback then counts as keyboard shown instead of collapsing the bar.
     */
    public boolean stockSelecting = false; // 是否正在选择股票
    /**
     * Supplied through setContentView and handed to EmotionKeyboard as its adjust view.
     * updateKeyboardState resizes it on collapse and expects LinearLayout params.
     */
    public View keyboardHolder; // 布局对象
    /**
     * Whether the bar is expanded; updateKeyboardState reads it to tell a real transition from a
     * repeat.
     */
    public boolean keyboardOpen; // 键盘是否打开
    /**
     * Set by PlayModeChangeEvent; while it is true, the visibility callback in onResume ignores
     * keyboard changes.
     */
    public boolean playModePending = false;
    /**
     * Counts the ignored callbacks. On the first callback it goes 0→1; the second resets it and
     * clears playModePending, so exactly two callbacks are skipped.
     */
    public int retryCount = 0;
    /**
     * Created lazily in onResume and cleared in onDestroyView, so each new view gets a fresh
     * observer.
     */
    public KeyboardLiveRoomVisibilityEvent visibilityEvent;
    public LiveRoomBtnConstraintLayout liveRoomButtons;
    /**
     * Draft of the comment. It starts from the "draft" argument and is updated while the editor is
     * focusable. It shows as the hint when collapsed and comes back as text when the bar expands
     * with an empty editor.
     */
    public String draftText = "";

    /**
     * Read only in applyLiveRoomStyle, so it must be set before onViewCreated.
     */
    public boolean clockInEnabled = false; // 是否可签到
    public boolean windmillEnabled = false;  // 是否可以转风车

    /**
     * When set, it switches on the live-room button styling in applyLiveRoomStyle.
     */
    public ClearCallback clearCallback;


    /**
     * Called by EmotionKeyboard; both flags are stored before recomputing, because
     * updateKeyboardState reads them from fields.
     */
    @Override
    public void onEmotionStateChanged(boolean emotionPanelRequested, boolean softKeyboardShown) {
        this.emotionPanelRequested = emotionPanelRequested;
        this.softKeyboardShown = softKeyboardShown;
        updateKeyboardState();

    }

    /**
     * Empty text is not appended, but isEmoji still schedules showPlaceholder, which needs
     * inputEditText and emotionKeyboard to be bound.
     */
    public void appendText(String text, boolean isEmoji) {
        if (!StringUtils.isEmpty(text)) {
            if (inputEditText != null) {
                inputEditText.append(text);
            }
        }
        if (isEmoji) {
            // Runs showPlaceholder 300 ms later on the edit text's message queue instead of right
            // away.
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emotionKeyboard.showPlaceholder();
                }
            }, 300);
        }
    }

    /**
     * 设置随键盘调整的布局
     */
    public void setContentView(View contentView) {
        this.keyboardHolder = contentView;
    }


    public void clearEditFocus() {
        if (inputEditText != null) {
            inputEditText.clearFocus();
        }
    }

    /**
     * 根据状态更新 UI
     */
    private void updateKeyboardState() {

        // Callbacks that arrive after the view is destroyed or the fragment is detached do
        // nothing.
        if (getView() == null || !isAdded()) {
            return;
        }

        // Expands when the soft keyboard has just appeared while collapsed. The branches below are
        // a case table: a real collapse; both hidden while already collapsed, which repeats the
        // collapse without touching keyboardOpen; the emoji panel requested with no soft keyboard;
        // and the last branch, which by elimination only means keyboard shown while already open.
        // Emoji panel requested together with a shown keyboard matches no branch.
        if (emotionPanelRequested == false && softKeyboardShown == true && keyboardOpen == false) {
            notifyKeyboardVisible(true);
            keyboardOpen = true;
            showInputPanel();
            emotionKeyboard.showPlaceholder();
            updateBackground(true);
            emotionPanelVisible = emotionKeyboard.isSoftInputOpen();

        } else if (emotionPanelRequested == false && softKeyboardShown == false && keyboardOpen == true) {
            notifyKeyboardVisible(false);
            keyboardOpen = false;
            hideInputPanel();
            updateBackground(false);
        } else if (emotionPanelRequested == false && softKeyboardShown == false) {
            //键盘和软键盘全部收起
            notifyKeyboardVisible(false);
            hideInputPanel();
            updateBackground(false);
        } else if (emotionPanelRequested == true && softKeyboardShown == false) {
            //点击表情
            notifyKeyboardVisible(true);
            showInputPanel();
            updateBackground(true);
            keyboardOpen = true;
            emotionPanelVisible = emotionKeyboard.isSoftInputOpen();

        } else if (!emotionPanelRequested) {
            notifyKeyboardVisible(true);
            keyboardOpen = true;
            emotionKeyboard.showPlaceholder();
            showInputPanel();
            updateBackground(true);
            emotionPanelVisible = emotionKeyboard.isSoftInputOpen();

        }

        // When collapsed, keyboardHolder gets height 0 and weight 1, so it fills whatever space
        // its LinearLayout parent has left.
        if (!keyboardOpen) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardHolder.getLayoutParams();
            params.height = 0;
            params.weight = 1.0f;
            keyboardHolder.setLayoutParams(params);
        }
    }


    /**
     * 直播间气泡草稿
     */
    public String getDraft() {
        return draftText;
    }

    public LinearLayout getKeyboardBackground() {
        return keyboardBackground;
    }


    /**
     * Returns "" rather than null before the views are bound.
     */
    public String getInputText() {
        if (inputEditText != null) {
            return String.valueOf(inputEditText.getText());
        } else {
            return "";
        }
    }

    /**
     * The button styling and onClear only run when clearCallback is set, but the click listener is
     * attached either way.
     */
    private void applyLiveRoomStyle() {
        if (clearCallback != null) {
            clearCallback.onClear();
            liveRoomButtons.setIconBg(ContextCompat.getDrawable(getActivity(), themeConfig.getShareBackground()));
            liveRoomButtons.updateWindmill(windmillEnabled, clockInEnabled);
            liveRoomButtons.loadClockInAnimation(isLandscape);
        }
        liveRoomButtons.setListener(emotionListener);
    }

    private void initEmotionPages() {
        createEmotionPages();
    }

    private void addTextWatcher() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Reads the whole editor text rather than charSequence. For example, 37 characters
                // show "37" and "/200" in grey, while 205 clear the count, show "已经超出5字" in orange
                // and disable send. Send is turned back on only in afterTextChanged.
                String text = inputEditText.getText().toString();
                Log.d("emo", "onTextChanged: " + text);
                int length = StringUtils.isEmpty(text) ? 0 : text.length();
                int lengthMax = 200;
                if (length <= lengthMax) {
                    numberLimitText.setText(length + "");
                    maxNumberText.setText("/" + lengthMax + "");
                    maxNumberText.setTextColor(getResources().getColor(R.color.color_999999));

                } else {
                    numberLimitText.setText("");
                    maxNumberText.setText("已经超出" + (length - lengthMax) + "字");
                    maxNumberText.setTextColor(Color.parseColor("#E66D45"));
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.bg_import_text_send_disable);
                }

                // The presenter sees every edit, including the clearing done by
                // setInputMode(false).
                if (presenter != null) {
                    presenter.onInputChanged(text);
                }
                // Collapsing sets the editor unfocusable before setText(""), so collapsing keeps
                // the draft, while clearing it after a send empties the draft.
                if (inputEditText.isFocusable()) {
                    draftText = charSequence.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only for 1 to 200 characters that are not all whitespace. For
                // example, "   " strips to an empty string and stays disabled.
                int count = editable.length();
                String str = editable.toString().replaceAll("\\s", "");
                if (count == 0 || str.length() == 0 || count > 200) {
                    submitButton.setClickable(false);
                    submitButton.setBackgroundResource(R.drawable.bg_import_text_send_disable);
                } else if (count > 0) {
                    submitButton.setClickable(true);
                    submitButton.setBackgroundResource(R.drawable.bg_import_text_send);
                }

                // Searches when the trimmed text is non-empty, emotionPanelVisible is true and the
                // text does not contain pendingText. For example, after picking "Foo(XY123)" the
                // input "$Foo(XY123)$" contains it, so the list is emptied instead of searched.
                currentText = inputEditText.getText().toString().trim();
                boolean contains = !StringUtils.isEmpty(pendingText) && currentText.contains(pendingText);
                if (!StringUtils.isEmpty(currentText) && emotionPanelVisible && !contains) {
                    stockAdapter.setKeyword(currentText);
                    searchStocks(currentText);
                } else {
                    stockAdapter.setKeyword("");
                    stockAdapter.setNewData(null);
                }
            }
        });
    }

    private void bindKeyboardListener() {
        emotionKeyboard.setListener(this);
    }

    /**
     * The watcher and the keyboard listener are attached only after emotionKeyboard exists,
     * because bindKeyboardListener uses it.
     */
    private void setupInputListeners() {
        addTextWatcher();
        bindKeyboardListener();
    }

    // 只是一些init的操作
    public void bindViews(View rootView) {
        // If arguments exist but have no "draft" key, Bundle.getString returns null and draftText
        // becomes null.
        if (getArguments() != null) {
            draftText = getArguments().getString("draft");
        }

        keyboardBackground = rootView.findViewById(R.id.keyboard_bg);
        emojiButton = rootView.findViewById(R.id.iv_emoji);
        stockSelectButton = rootView.findViewById(R.id.iv_stock_select);
        inputEditText = (EditText) rootView.findViewById(R.id.et_input_comment);
        emotionViewPager = (NoHorizontalScrollerViewPager) rootView.findViewById(R.id.vp_emotionview_layout);
        emotionLayout = rootView.findViewById(R.id.ll_emotion_layout);
        softInputLayout = rootView.findViewById(R.id.soft_Input_layout);
        sendContainer = rootView.findViewById(R.id.rl_show_to_send);
        numberLimitText = rootView.findViewById(R.id.tv_number_limit);
        maxNumberText = rootView.findViewById(R.id.tv_number_max);
        submitButton = rootView.findViewById(R.id.tv_submit);
        stockRecyclerView = rootView.findViewById(R.id.rvQuestion);
        liveRoomButtons = rootView.findViewById(R.id.cl_btn);
        directEditContainer = rootView.findViewById(R.id.direct_edit_container);

        // The collapsed look is set first; showInputPanel later swaps in the inner background.
        directEditContainer.setBackground(ContextCompat.getDrawable(getContext(), themeConfig.getInputBackground()));
        emojiChangeButton = rootView.findViewById(R.id.iv_emoji_change);

        // The counter starts at "/200" and send stays disabled until afterTextChanged finds valid
        // text.
        maxNumberText.setText("/" + 200 + "");
        sendContainer.setVisibility(View.GONE);
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.bg_import_text_send_disable);

        submitButton.setOnClickListener(v -> sendInput());

        // Only an Enter key event is handled. It sends when the text is non-blank and is consumed
        // even when the text is empty, so Enter never adds a newline; all other actions fall
        // through with false.
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (!StringUtils.isEmpty(inputEditText.getText().toString().trim())) {
                        sendInput();
                    }
                    return true;
                }
                return false;
            }
        });
        // Stops the full-screen extract editor from covering the live room, most visibly in
        // landscape.
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // 判断是否横屏
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        }

        // Starts collapsed, which also clears the text and shows the draft as the hint.
        setInputMode(false);


        // A tap expands the bar and asks EmotionKeyboard to open the soft input.
        inputEditText.setOnClickListener(v -> {
            showInputPanel();
            showEmotionPanel();
        });

        // The white theme hides the emoji button in the collapsed bar; hideInputPanel repeats this
        // rule.
        if (themeConfig.isWhite()) {
            emojiButton.setVisibility(View.GONE);
        } else {
            emojiButton.setVisibility(View.VISIBLE);
        }

        stockAdapter = new KeyboardStockListAdapter();
        stockRecyclerView.setAdapter(stockAdapter);
        stockAdapter.setCompact(isLandscape);
        stockAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds two strings from the picked stock. With name Foo, market XY and symbol
                // 123, the list form is "Foo(XY123)" and the inserted token is "$Foo(XY123)$". For
                // market "AHZSECTOR" the market is left out, giving "$Foo(123)$".
                StringBuffer suffix = new StringBuffer();
                StringBuilder value = new StringBuilder();
                Stock stock = stockAdapter.getData().get(position);
                value.append(stock.name);
                value.append('(');
                suffix.append('$');
                suffix.append(stock.name);
                suffix.append('(');
                if ("AHZSECTOR".equals(stock.market)) {
                    suffix.append(stock.symbol);
                    value.append(stock.symbol);
                } else {
                    suffix.append(stock.market);
                    suffix.append(stock.symbol);
                    value.append(stock.market);
                    value.append(stock.symbol);
                }
                value.append(")");

                // pendingText is set before the text changes, so the watcher runs caused by
                // setText and append already see it and do not start a search.
                pendingText = value.toString();
                suffix.append(")$");
                // Replaces the whole input with the token instead of adding it at the cursor, then
                // empties the list.
                inputEditText.setText("");
                inputEditText.append(suffix);
                stockAdapter.setNewData(null);
            }
        });

        // Marks stockSelecting so the keyboard change caused by leaving for the search screen does
        // not collapse the bar. The source tag passed to the router is the same one
        // onStockSelected checks.
        stockSelectButton.setOnClickListener(v -> {
            stockSelectListener.onStockSelect();
            stockSelecting = true;
            ((AppRouterService) ARouter.getInstance().build("/appModule/service/appService").navigation())
                    .openChatSearch(getActivity(), "EmotionTextInputCommentsFragment");
        });
    }

    /**
     * 按下时若当前不可输入，则拦截触摸事件
     */
    private void setupTouchBlock(View targetView) {
        // On ACTION_DOWN, returns true when the presenter reports input disabled; this swallows
        // the gesture so the click listener never runs. Other actions pass through, and presenter
        // must be set.
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    return !presenter.isInputEnabled();
                }
                return false;
            }
        });
    }

    public boolean isKeyboardOpen() {
        return keyboardOpen;
    }

    public boolean isWindmillShowing() {
        if (liveRoomButtons == null) return false;
        return liveRoomButtons.isWindmillVisible();

    }

    @Override
    public void onEmojiClick(EmojiActionType emojiType, int style, String message) {
        // Sends a delete key-down through the editor, so it removes what the backspace key would
        // remove before the cursor.
        if (emojiType == EmojiActionType.DELATE) {
            KeyEvent enterEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            inputEditText.dispatchKeyEvent(enterEvent);

        } else if (emojiType == EmojiActionType.EMOJI) {
            String str = inputEditText.getEditableText().toString();
            // Refuses the emoji when the current length plus 4 would pass 300; for example, 297
            // characters give 301 and the click is ignored.
            if (!TextUtils.isEmpty(str)) {
                if (str.length() + 4 > 300) {
                    return;
                }
            }

            //获得当前光标的位置
            int curIndex = inputEditText.getSelectionStart();

            // Adds the message at the cursor, then parses the whole text again into emoji form.
            // For example, with the cursor at 2 and a 4-character message, the cursor moves to 6,
            // capped at 1500.
            StringBuilder sb = new StringBuilder(inputEditText.getText().toString());

            sb.insert(curIndex, message);

            inputEditText.setText(EmotionUtils.parse(style, getActivity().getApplicationContext(), inputEditText, sb.toString()));
            inputEditText.setSelection(Math.min(curIndex + message.length(), 1500));

        }

    }

    /**
     * White behind the expanded bar and transparent when collapsed.
     */
    private void updateBackground(boolean up) {
        if (up) {
            keyboardBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_white));
        } else {
            keyboardBackground.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_trans));
        }
    }

    /**
     * Soft keyboard visibility as last reported by EmotionKeyboard or by the visibility callback.
     */
    public boolean softKeyboardShown;
    /**
     * Whether EmotionKeyboard last reported the emoji panel as requested.
     */
    public boolean emotionPanelRequested;

    private void searchStocks(final String keyword) {
        // Cancels the previous request so an older keyword's results cannot overwrite newer ones.
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        searchSubscription = new StockSearchApi().search(keyword, 0, Integer.MAX_VALUE).subscribe(new Subscriber<Result<SearchResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed search clears the list.
                stockAdapter.setNewData(null);
            }

            @Override
            public void onNext(Result<SearchResult> searchResultResult) {
                if (searchResultResult.isNewSuccess()) {
                    // Results are shown only if the editor is still non-blank. A reply that
                    // arrives after the text was cleared empties the list instead of filling it
                    // again.
                    if (!StringUtils.isEmpty(inputEditText.getText().toString().trim())) {
                        List<Stock> stocks = searchResultResult.data.getStockAndPlate(keyword);
                        stockAdapter.setNewData(stocks);
                        return;
                    }
                }
                stockAdapter.setNewData(null);
            }
        });
    }

    /**
     * Collapses the bar to a 38 dp row with the theme background and hides the send row, stock
     * button, emoji toggle and list. Nothing changes while the fragment has no activity.
     */
    public void hideInputPanel() {
        if (getActivity() != null) {
            directEditContainer.setBackground(ContextCompat.getDrawable(getActivity(), themeConfig.getInputBackground()));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
            params.height = DensityUtils.dpToPx(38.0f);
            directEditContainer.setLayoutParams(params);

            if (themeConfig.isWhite()) {
                emojiButton.setVisibility(View.GONE);
            } else {
                emojiButton.setVisibility(View.VISIBLE);
            }

            sendContainer.setVisibility(View.GONE);
            stockSelectButton.setVisibility(View.GONE);
            emojiChangeButton.setVisibility(View.GONE);
            stockRecyclerView.setVisibility(View.GONE);
            setInputMode(false);
        }
    }

    /** A tap on the page's input bar, handed on by EmotionTextInputDelegate: opens the input. */
    public void handleClick(View view) {
        showInputPanel();
    }

    /** A message of the page handed on by EmotionTextInputDelegate; it carries nothing to show. */
    public void handleMessage(event.TradeDateUtils message) {
    }

    /**
     * Expands the bar; the container takes the edit text's declared layout height, which can be a
     * size constant such as WRAP_CONTENT rather than pixels.
     */
    public void showInputPanel() {
        if (getActivity() != null) {
            directEditContainer.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.bg_import_inner));

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) directEditContainer.getLayoutParams();
            params.height = inputEditText.getLayoutParams().height;
            directEditContainer.setLayoutParams(params);

            emojiButton.setVisibility(View.GONE);
            sendContainer.setVisibility(View.VISIBLE);
            stockSelectButton.setVisibility(View.VISIBLE);
            stockRecyclerView.setVisibility(View.VISIBLE);
            emojiChangeButton.setVisibility(View.VISIBLE);

            setInputMode(true);
        }
    }

    /**
     * Asks the factory for its fragment for argument 1, casts it to EmotiomComplateFragment and
     * sets this fragment as its click listener before the pager gets it.
     */
    private void createEmotionPages() {
        emotionCompleteFragment = (EmotiomComplateFragment) EmotionFragmentFactory.getInstance().createFragment(1);
        emotionCompleteFragment.setListener(this);
        fragments.clear();
        fragments.add(emotionCompleteFragment);
        EmotionPagerAdapter pagerAdapter = new EmotionPagerAdapter(getChildFragmentManager(), fragments);
        emotionViewPager.setAdapter(pagerAdapter);
    }

    public void sendInput() {
        // Does nothing when there is no editor or the text is empty or blank.
        if (inputEditText == null || StringUtils.isEmpty(inputEditText.getEditableText().toString()) || 0 == inputEditText.length() || StringUtils.isBlank(inputEditText.getText().toString())) {
            return;
        }
        // Over 200 characters only shows a toast and keeps the text.
        if (inputEditText.length() > 200) {
            ToastUtil.showToast(getResources().getString(R.string.to_many_words));
            return;
        }
        //输入框发送信息
        presenter.sendMessage(inputEditText.getText().toString());
        // Clears while the editor is still focusable, so the watcher also empties draftText before
        // hideKeyboard collapses the bar.
        inputEditText.setText("");
        hideKeyboard();
    }

    /**
     * Both must be set before onViewCreated for applyLiveRoomStyle to use them.
     */
    public void setCallbacks(ClearCallback onClear, LiveRoomBtnListener liveRoomListener) {
        emotionListener = liveRoomListener;
        clearCallback = onClear;
    }

    /**
     * Shows the text as an emoji-parsed hint; empty text leaves the current hint as it is.
     */
    private void setHintText(CharSequence text) {
        if (!StringUtils.isEmpty(text)) {
            if (inputEditText != null) {
                inputEditText.setHint(EmotionUtils.parse(1, getActivity().getApplicationContext(), inputEditText, text.toString()));
            }
        }
    }

    /**
     * Replaces the text with its emoji-parsed form and, when pendingFocus is set, puts the cursor
     * at the original text's length.
     */
    private void setTextWithEmoji(CharSequence text, boolean pendingFocus) {
        String str = text.toString();
        inputEditText.setText(EmotionUtils.parse(1, getActivity().getApplicationContext(), inputEditText, str));
        if (pendingFocus) {
            inputEditText.setSelection(text.length());
        }
    }

    /**
     * 更新签到状态
     */
    public void updateClockInState(boolean visible) {
        if (liveRoomButtons == null) return;
        liveRoomButtons.setHasClockIn(visible);
    }

    /**
     * 更新签到图片
     */
    public void updateClockInImage() {
        if (liveRoomButtons == null) return;
        // Picks the clock-in image from the activity's current orientation instead of the
        // isLandscape field.
        liveRoomButtons.setHasClockInImage(DeviceOrientationUtils.isLandscape(requireActivity()));
    }


    /**
     * Expanded mode uses the theme's hint and text colors, and collapsed mode uses its hint
     * background and background colors.
     */
    private void updateHintColors(boolean fromShare) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            inputEditText.setHintTextColor(ContextCompat.getColor(activity,
                    fromShare ? themeConfig.getHintColor() : themeConfig.getHintBackgroundColor()));
            inputEditText.setTextColor(ContextCompat.getColor(activity,
                    fromShare ? themeConfig.getTextColor() : themeConfig.getBackgroundColor()));
        }
    }

    /**
     * Full collapse: hides the emoji panel and soft keyboard, returns the emoji pager to its first
     * page, collapses the bar and drops focus.
     */
    public void hideKeyboard() {
        if (emotionKeyboard != null) {
            emotionKeyboard.hideEmotionAndKeyboard();
        }

        if (emotionCompleteFragment != null) {
            emotionCompleteFragment.resetToFirstPage();
        }
        hideInputPanel();
        clearEditFocus();
    }

    /**
     * Lighter than hideKeyboard: it only hides the soft input through EmotionKeyboard and drops
     * focus, leaving the bar layout to updateKeyboardState.
     */
    public void hideSoftKeyboard() {
        if (emotionKeyboard != null) {
            emotionKeyboard.hideSoftInputAndRestore();
        }
        clearEditFocus();
    }

    /**
     * true means expanded: the editor is focusable and focused, gets one line in landscape or four
     * in portrait, the draft is restored if the editor is empty, and the live-room buttons get the
     * negated flag.
     */
    private void setInputMode(boolean fromShare) {
        if (fromShare) {
            updateHintColors(true);
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            if (isLandscape) {
                inputEditText.setMaxLines(1);
            } else {
                inputEditText.setMaxLines(4);
            }
            if (TextUtils.isEmpty(inputEditText.getText())) {
                setDraftText(this.draftText, true);
            }
            inputEditText.setHint("我来说两句...");
            setLiveRoomButtonsVisible(true);
            return;
        }

        // 当前是原始状态
        updateHintColors(false);
        inputEditText.setFocusable(false);
        clearEditFocus();
        setHintText(draftText);
        inputEditText.setMaxLines(1);
        inputEditText.setText("");
        setLiveRoomButtonsVisible(false);
    }

    /**
     * Getters on themeConfig are read in bindViews and in later panel switches, so a theme set
     * after binding only affects those later reads.
     */
    public void setThemeConfig(ThemeConfig.ThemeMode themeConfig) {
        this.themeConfig.setTheme(themeConfig);
    }

    /**
     * Does nothing when no presenter is set.
     */
    private void notifyKeyboardVisible(boolean visible) {
        if (presenter != null) {
            presenter.setKeyboardVisible(visible);
        }
    }

    @Override
    public void initViews(View view) {
        bindViews(view);
    }

    public void setPresenter(KeyboardPresenter presenter) {
        this.presenter = presenter;
    }

    public void setStockSelectListener(StockSelectListener listener) {
        this.stockSelectListener = listener;
    }

    /**
     * Only non-empty text that differs from the current input replaces it; altUpdate moves the
     * cursor to the end.
     */
    public void setDraftText(String text, boolean altUpdate) {
        if (!StringUtils.isEmpty(text)) {
            if (inputEditText != null && !getInputText().equals(text)){
                setTextWithEmoji(text, altUpdate);
            }
        }
    }

    /**
     * 设置 转风车和签到的标志
     */
    public void setWindmillAndClockInFlags(boolean clockIn, boolean windmill) {
        this.clockInEnabled = clockIn;
        this.windmillEnabled = windmill;
    }

    public interface StockSelectListener {
        void onStockSelect();
    }

    /**
     * Runs on the posting thread, EventBus's default mode, and arms the skip of the next two
     * visibility callbacks in onResume.
     */
    @Subscribe
    public void onClickChangPlayModeEvent(PlayModeChangeEvent event) {
        playModePending = true;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // A rotation collapses the bar, resets the emoji toggle icon, and recomputes isLandscape
        // from the new configuration for the stock list.
        super.onConfigurationChanged(newConfig);

        // 重置表情 UI
        hideInputPanel();
        emojiChangeButton.setImageResource(R.drawable.change_to_emoji_keyboard);

        // 重置股票列表样式
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
        } else {
            isLandscape = false;
        }
        stockAdapter.setCompact(isLandscape);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the keyboard layout without attaching it to the container, with instrumentation
        // session calls around the inflate.
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(),"com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment",container);
        View onCreateView =inflater.inflate(R.layout.fragment_emoji_live_room_keyboard, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(),"com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment");
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending search; EventBus is unregistered here to match the register in
        // onViewCreated.
        if (null != searchSubscription) {
            searchSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        // Cleared so that onResume builds a new observer for the next view.
        visibilityEvent = null;
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment");
        super.onResume();
        // Built at most once per view; later resumes reuse the existing observer.
        if (visibilityEvent == null && getActivity() != null) {
            visibilityEvent = new KeyboardLiveRoomVisibilityEvent(getActivity(), visible -> {
                softKeyboardShown = visible;
                // While a play-mode change is pending, the callback only records softKeyboardShown
                // and skips all UI work; retryCount lets the second callback end the skip.
                if (playModePending) {
                    if (retryCount == 1) {
                        playModePending = false;
                        retryCount = 0;
                    }

                    if (playModePending) {
                        retryCount++;
                    }
                    return null;
                }
                // Right after the stock search screen opens, keyboard state is forced to shown and
                // the flag is used up, so the bar stays expanded.
                if (stockSelecting) {
                    softKeyboardShown = true;
                    emotionKeyboard.showPlaceholder();
                    stockSelecting = false;
                } else {
                    // 独立处理可见性改变事件
                    updateKeyboardState();
                    // A hidden keyboard also hides the soft input through EmotionKeyboard and
                    // clears focus.
                    if (!visible) {
                        hideSoftKeyboard();
                    }
                    return null;
                }
                return null;
            });
            // Tied to the view lifecycle, so the observer follows this view rather than the
            // fragment.
            getViewLifecycleOwner().getLifecycle().addObserver(visibilityEvent);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(),
                "com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockSelected(SearchCommentEvent data) {
        if ("EmotionTextInputCommentsFragment".equals(data.getSource())) {
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            appendText(data.getStockIds(), true);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered before the keyboard is built, paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // Both the emoji toggle and the emoji button are bound as emotion buttons, and
        // keyboardHolder must already be set through setContentView.
        emotionKeyboard = EmotionKeyboard.create(getActivity())
                .setEmotionLayout(emotionLayout)
                .setPlaceholderView(softInputLayout)
                .setAdjustView(keyboardHolder)
                .bindEditText(inputEditText)
                .bindEmotionButton(emojiChangeButton)
                .bindEmotionButton(emojiButton)
                .setupWindow();

        // Styling comes after EmotionKeyboard exists; the listeners come after it too, since
        // bindKeyboardListener uses emotionKeyboard.
        applyLiveRoomStyle();

        // 拦截触摸事件
        setupTouchBlock(inputEditText);
        setupTouchBlock(emojiButton);
        // 绑定事件监听
        setupInputListeners();

        initEmotionPages();
    }

    public void setWindmillAnimating(boolean isAnimating) {
        if (liveRoomButtons == null) return;
        liveRoomButtons.setWindmillClearAnimation(isAnimating);
    }

    public void updateWindmillVisible(Boolean isEnable) {
        if (liveRoomButtons == null) return;
        liveRoomButtons.setWindmillVisible(isEnable);
    }

    private void setLiveRoomButtonsVisible(boolean visible){
        // Passes the negated flag to ViewExtKt.setVisibleWhen.
        ViewExtKt.setVisibleWhen(liveRoomButtons,!visible);
    }

    public void showEmotionPanel(){
        if(emotionKeyboard!=null){
            emotionKeyboard.showSoftInput();
        }
    }

    public void clearWindmill(){
        if(liveRoomButtons==null) return;
        liveRoomButtons.startWindmillAnimation();

    }

    public interface ClearCallback {
        void onClear();
    }

    /**
     * The static helpers below read or set private state for callers outside the instance; each
     * setter returns the value it stored.
     */
    public static String setCurrentText(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, String trim) {
        emotionTextInputLiveRoomFragment.currentText = trim;
        return trim;
    }

    public static boolean isEmotionEnabled(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.emotionPanelVisible;
    }

    public static void triggerStockSearch(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, String currentText) {
        emotionTextInputLiveRoomFragment.searchStocks(currentText);
    }

    public static boolean setSoftKeyboardShown(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, boolean visible) {
        emotionTextInputLiveRoomFragment.softKeyboardShown = visible;
        return visible;
    }

    public static boolean isPlayModePending(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.playModePending;
    }

    public static boolean setPlayModePending(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, boolean value) {
        emotionTextInputLiveRoomFragment.playModePending = value;
        return value;
    }

    public static KeyboardStockListAdapter getStockAdapter(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.stockAdapter;
    }

    public static String getPendingText(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.pendingText;
    }

    public static int getRetryCount(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.retryCount;
    }

    public static int setRetryCount(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, int value) {
        emotionTextInputLiveRoomFragment.retryCount = value;
        return value;
    }

    public static int incrementRetryCount(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        // Post-increment, so it returns the count from before the increment.
        return emotionTextInputLiveRoomFragment.retryCount++;
    }

    public static String setPendingText(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, String value) {
        emotionTextInputLiveRoomFragment.pendingText = value;
        return value;
    }

    public static void refreshKeyboard(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        emotionTextInputLiveRoomFragment.updateKeyboardState();
    }

    public static EmotionTextInputLiveRoomFragment.StockSelectListener getStockSelectListener(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.stockSelectListener;
    }

    public static boolean isStockSelecting(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.stockSelecting;
    }

    public static boolean setStockSelecting(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, boolean value) {
        emotionTextInputLiveRoomFragment.stockSelecting = value;
        return value;
    }

    public static String setDraftValue(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment, String charSequence) {
        emotionTextInputLiveRoomFragment.draftText = charSequence;
        return charSequence;
    }

    public static String getCurrentText(EmotionTextInputLiveRoomFragment emotionTextInputLiveRoomFragment) {
        return emotionTextInputLiveRoomFragment.currentText;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Instrumentation tracing starts before the super call and its create phase ends after it.
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentOnCreateEnd( this.getClass().getName());
    }

    @Override
    public void onPause() {
        // Reports the pause to the instrumentation session along with the current visibility.
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
    // Instrumentation start calls surround the super call.
    NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(),"com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment");
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSFragmentSession.fragmentStartEnd( this.getClass().getName(),"com.nortevio.ytxemotionkeyboard.EmotionTextInputLiveRoomFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Passes the visibility hint to instrumentation before the framework sees it.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

}
