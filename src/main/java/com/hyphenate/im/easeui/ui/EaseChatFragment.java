/*
 * Chat screen for one conversation: one-to-one when chatType is 1, group when it is 2 and chat
 * room when it is 3, built on the Hyphenate EMClient SDK. onActivityCreated reads the fragment
 * arguments, initView finds the views and wires the input menu, and setUpView, which relies on
 * views found in initView, sets up the conversation, title and listeners. History arrives a page
 * at a time from ApplicationHolder.imSrv Observables and is put at the front of the static
 * sImageList; received messages are appended to the same list before messageList refreshes.
 * Outgoing messages pass through sendMessage, which adds sender, receiver, mention and push data
 * in getAttributeMsg before the chat manager sends them. Command messages update the mute and
 * membership flags that checkMuteState and updateInput use to block sending or hide the input bar.
 */
package com.hyphenate.im.easeui.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortevio.logutil.Logger;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.im.easeui.domain.EaseUser;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.im.R;
import com.hyphenate.im.chat.ApplicationHolder;
import com.hyphenate.im.chat.IMHelper;
import com.hyphenate.im.chat.runtimepermissions.PermissionsManager;
import com.hyphenate.im.chat.runtimepermissions.PermissionsResultAction;
import com.hyphenate.im.easeui.EaseUI;
import com.hyphenate.im.easeui.UserInfoManager;
import com.hyphenate.im.easeui.domain.EaseEmojicon;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.hyphenate.im.easeui.model.EaseAtMessageHelper;
import com.hyphenate.im.easeui.model.EaseCompat;
import com.hyphenate.im.easeui.model.EaseDingMessageHelper;
import com.hyphenate.im.easeui.utils.EaseCommonUtils;
import com.hyphenate.im.easeui.utils.EaseEmojiUtils;
import com.hyphenate.im.easeui.utils.EaseUserUtils;
import com.hyphenate.im.easeui.widget.EaseAlertDialog;
import com.hyphenate.im.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.im.easeui.widget.EaseChatInputMenu;
import com.hyphenate.im.easeui.widget.EaseChatMessageList;
import com.hyphenate.im.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.im.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.DensityUtil;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sina.ggt.httpprovider.data.me.message.ChatMessage;
import com.sina.ggt.httpprovider.data.me.message.ConversationData;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONObject;

import app.permission.dialog.CameraPermissionDialog;

import rx.Observable;

import rx.schedulers.Schedulers;

import app.util.StockNameCleaner;

import kotlin.Unit;

/**
 * Implements EMMessageListener so the chat manager can call it with received, read, delivered,
 * recalled, changed and command messages; it is registered in onResume and removed again in
 * onPause.
 */
@NBSInstrumented
public class EaseChatFragment extends EaseBaseFragment implements EMMessageListener {
    public static final String TAG = "EaseChatFragment";
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares the returned code
     * against them to decide what kind of message to build from the result Intent.
     */
    public static final int REQUEST_CODE_MAP = 1;
    public static final int REQUEST_CODE_CAMERA = 2;
    public static final int REQUEST_CODE_LOCAL = 3;
    public static final int REQUEST_CODE_DING_MSG = 4;

    /**
     * Gallery request code (0x11, which is 17). selectPictureFromGallery starts the picker with it
     * and onActivityResult reads the chosen images under SELECT_RESULT.
     */
    private static final int REQUEST_CODE_GALLERY = 0x11;
    /**
     * Message codes for typingHandler: BEGIN is posted on each keystroke and END is posted on a
     * delay or when the fragment pauses.
     */
    public static final int MSG_TYPING_BEGIN = 0;
    public static final int MSG_TYPING_END = 1;

    /**
     * Action strings carried by the command bodies that typingHandler sends to the peer.
     */
    public static final String ACTION_TYPING_BEGIN = "TypingBegin";
    public static final String ACTION_TYPING_END = "TypingEnd";

    /**
     * Delay in milliseconds between the last keystroke and the end-of-typing command; each further
     * keystroke pushes the END message 5000 ms forward again.
     */
    public static final int TYPING_SHOW_TIME = 5000;

    /**
     * params to fragment
     */
    public Bundle fragmentArgs;
    /**
     * 1 is a one-to-one chat, 2 a group and 3 a chat room, as the branches throughout this class
     * test it; onActivityCreated uses 1 when the argument is missing.
     */
    public int chatType;
    public String toChatUsername;
    /**
     * Parsed as a JSON object in getAttributeMsg and sent as the toInfo attribute of every group
     * message.
     */
    private String mToInfo;//会话对方信息 toInfo 的JSON字符串

    public EaseChatMessageList messageList;
    public EaseChatInputMenu inputMenu;
    public EaseVoiceRecorderView voiceRecorderView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView listView;

    /**
     * Runs the 600 ms pull-to-refresh delay and the error toasts from messageStatusCallback;
     * onPause removes every pending task from it.
     */
    public Handler handler = new Handler();
    public EMConversation conversation;
    public File cameraFile;
    public ClipboardManager clipboard;
    /**
     * When false, loadMoreRoamingMessages shows a toast and returns without fetching; emptyHistory
     * sets it back to true.
     */
    public boolean haveMoreData = true;
    /**
     * Number of messages requested per history page from ApplicationHolder.imSrv.
     */
    public int pagesize = 20;
    public EaseChatFragmentHelper chatFragmentHelper;
    public boolean isloading;
    /**
     * Holds the message whose bubble was last long-pressed, set before the helper's long-click
     * callback runs.
     */
    public EMMessage contextMenuMessage;
    /**
     * Static, so every instance of this fragment shares one list. History pages are inserted at
     * its front and received messages appended, both under a lock on EaseChatFragment.class;
     * messageStatusCallback.onSuccess replaces it and onDestroyView clears it.
     */
    public static List<EMMessage> sImageList = new ArrayList<>();
    /**
     * True when this chat id is in the model's disabled-groups list; toggled by the
     * ctxMessageStatus click handler, which also writes the list back.
     */
    private boolean isMsgDisable;
    /**
     * Set at the end of onMessageListInit; every refresh of messageList triggered from listener
     * callbacks checks it first, so callbacks that arrive earlier do nothing.
     */
    private boolean isMessageListInited;
    public GroupListener groupListener;
    public ChatRoomListener chatRoomListener;
    /**
     * Single-thread executor created in initView only when isRoaming is true.
     */
    private ExecutorService fetchQueue;
    public InputMethodManager inputManager;
    /**
     * Both history subscriptions are kept so that unsubscribe() can cancel a running fetch before
     * a new one starts and when the fragment is destroyed.
     */
    private rx.Subscription fetchSingleHistorySub;
    private rx.Subscription fetchGroupHistorySub;// fetch group history
    private FrameLayout flDisturbContainer;
    private CheckedTextView ctxMessageStatus;
    private View kickedForOfflineLayout;
    private TextView tvErrorMessage;
    /**
     * Cached from the conversation ext field or a server lookup so that title updates from
     * incoming messages can repeat the count.
     */
    private int memberCount;//群成员人数
    /**
     * updateInput shows the input bar only when this is 1. The field starts at 0, so in a group
     * the bar stays hidden until the ext field or a joinMember command sets it to 1.
     */
    private int isMember;// 0 不是群成员  1 是群成员
    /**
     * checkMuteState refuses to send while either this flag or muteGroup is true; both are set
     * from the ext field and from command messages.
     */
    private boolean muteSingle;// 单个被禁言
    private boolean muteGroup;// 整个群被禁言
    /**
     * Badge that counts new group messages while the list is scrolled up; msgCount holds the
     * number it shows and is reset when the badge is dismissed or tapped.
     */
    private PopupWindow mPopupWindow;
    private TextView numberTv;
    /**
     * Copied once from the overridable turnOnTyping() in onActivityCreated; when false,
     * typingHandler drops both BEGIN and END.
     */
    private boolean turnOnTyping;

    // 扩展菜单项
    public int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture};
    public int[] itemdrawables = {R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_image_selector};
    public int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE};
    public MyItemClickListener extendMenuItemClickListener;

    /**
     * Set only by the four-argument onCreateView; initView creates fetchQueue when it is true.
     */
    public boolean isRoaming = false;
    /**
     * Set in onScroll to whether the last row is off screen: for first visible 10, 8 visible and
     * 20 total, 18 < 20 gives true.
     */
    private boolean mIsScrollTop = false;
    /**
     * Count shown in the new-message badge: incremented for each group message of this chat,
     * decremented by deleteMsg commands, and reset to 0 when the popup closes.
     */
    private int msgCount = 0;

    /**
     * Wraps the base onCreate in the performance-tracing start and end hooks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    /**
     * The fields are filled before super.onActivityCreated runs, so anything it triggers already
     * sees chatType, toChatUsername and mToInfo; getArguments() must not be null here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments();
        chatType = fragmentArgs.getInt("chatType", 1);
        toChatUsername = fragmentArgs.getString("userId");
        mToInfo = fragmentArgs.getString("toInfo");
        turnOnTyping = turnOnTyping();
        // A null or empty disabled-groups list leaves notifications enabled; otherwise the flag is
        // true only when this chat id is in the list.
        List<String> disabledGroups = IMHelper.getInstance().getModel().getDisabledGroups();
        if (disabledGroups != null && !disabledGroups.isEmpty()) {
            isMsgDisable = IMHelper.getInstance().getModel().getDisabledGroups().contains(toChatUsername);
        } else {
            isMsgDisable = false;
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment", container);

        View view = inflater.inflate(R.layout.ease_fragment_chat, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment");

        return view;

    }

    /**
     * Overload, not a lifecycle override: a caller that wants roaming must call it itself, and
     * isRoaming is stored before the same layout is inflated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean isRoaming) {
        this.isRoaming = isRoaming;
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sImageList.clear();
    }

    @Override
    public void initView() {
        // hold to record voice
        //noinspection ConstantConditions
        voiceRecorderView = (EaseVoiceRecorderView) getView().findViewById(R.id.voice_recorder);

        // message list layout
        messageList = (EaseChatMessageList) getView().findViewById(R.id.message_list);
        // 非单聊时显示昵称
        messageList.setShowUserNick(chatType != 1);
        // Glide image loads are paused while the list scrolls or flings and resumed once it goes
        // idle, so bubble images do not load during a fling.
        listView = messageList.getListView();
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState)
                    Glide.with(getActivity()).resumeRequests();
                else
                    Glide.with(getActivity()).pauseRequests();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                mIsScrollTop = firstVisibleItem + visibleItemCount < totalItemCount;
            }
        });
        // Must come before any incoming message, since notifyNewMessage uses the popup and
        // numberTv created here.
        initPopupWindow();

        kickedForOfflineLayout = getView().findViewById(R.id.layout_alert_kicked_off);
        tvErrorMessage = (TextView) getView().findViewById(R.id.tv_error_msg);
        ctxMessageStatus = (CheckedTextView) getView().findViewById(R.id.ctx_message_status);
        flDisturbContainer = (FrameLayout) getView().findViewById(R.id.fl_disturb_container);

        extendMenuItemClickListener = new MyItemClickListener();
        inputMenu = (EaseChatInputMenu) getView().findViewById(R.id.input_menu);

        // Items are registered before inputMenu.init(null) runs, using the three parallel arrays.
        registerExtendMenuItem();
        // init input menu
        inputMenu.init(null);
        // Routes input-menu events: typed text goes to sendTextMessage, a large emoji to
        // sendBigExpressionMessage, a recorded clip to sendVoiceMessage, and each text change
        // posts MSG_TYPING_BEGIN.
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                // send message
                sendTextMessage(content);
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
                sendBigExpressionMessage(emojicon.getName(), emojicon.getIdentityCode());
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // The recorder view handles the press-to-talk touch stream and calls back with the
                // file path and length once recording ends, which is then sent as a voice message.
                return voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {

                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        sendVoiceMessage(voiceFilePath, voiceTimeLength);
                    }
                });
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                typingHandler.sendEmptyMessage(MSG_TYPING_BEGIN);
            }
        });

        final EditText editText = inputMenu.getPrimaryMenu().getEditText();
        Button sendBtn = inputMenu.getPrimaryMenu().getButton();
        final ImageView ivFaceSel = inputMenu.getPrimaryMenu().getFaceCheckView();
        final ImageView ivFaceBtn = inputMenu.getPrimaryMenu().getFaceNormalView();

        // This primary-menu button scrolls the list to the last message and toggles the
        // extend-menu panel.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                messageList.refreshSelectLast();
                inputMenu.toggleMore();
            }
        });
        // Both face views scroll the list to the bottom and toggle the emoji panel, so either
        // state of the icon does the same thing.
        ivFaceSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.refreshSelectLast();
                inputMenu.toggleEmojicon();
            }
        });
        ivFaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.refreshSelectLast();
                inputMenu.toggleEmojicon();
            }
        });
        // 删除键一次删掉整个 @昵称
        editText.setOnKeyListener(new View.OnKeyListener() {
            // On a delete key press, if the text before the cursor contains '@' and ends in
            // whitespace, it removes everything from the last '@' mention in that text up to the
            // cursor and consumes the key. Example: "hi @Tom " with the cursor at the end gives a
            // mention start of 3, deletes 3..8 and leaves "hi ". Otherwise it returns false and
            // the normal delete runs.
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                EditText editText = (EditText) v;
                Editable input = editText.getText();
                int cursorPos = (editText).getSelectionStart();
                String content = input.toString();
                String cutStr = content.substring(0, cursorPos);

                // The greedy pattern is used with find() and then compared to the whole prefix, so
                // it passes only when the prefix itself ends in whitespace and contains '@'
                // followed by at least one character.
                Pattern pattern = Pattern.compile(".*@.+\\s");
                Matcher matcher = pattern.matcher(cutStr);
                if (matcher.find() && event.getAction() == KeyEvent.ACTION_DOWN
                        && TextUtils.equals(matcher.group(), cutStr) && keyCode == KeyEvent.KEYCODE_DEL) {
                    ArrayList<Integer> separators = new ArrayList<>();
                    // The lazy pattern finds each "@name " in turn; only the start of the last one
                    // is used as the start of the deletion.
                    Pattern mentionPattern = Pattern.compile("@.+?\\s");
                    Matcher mentionMatcher = mentionPattern.matcher(cutStr);
                    while (mentionMatcher.find()) {
                        separators.add(mentionMatcher.start());
                    }
                    if (separators.size() > 0) {
                        input.delete(separators.get(separators.size() - 1), cutStr.length());
                        return true;
                    }
                }
                return false;
            }
        });

        // Re-renders emoji after every edit. The watcher detaches itself before setText and
        // re-attaches afterwards, because setText would otherwise call afterTextChanged again
        // without end.
        editText.addTextChangedListener(new TextWatcher() {

            private int mCursor;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cursor after the edit: inserting one character at position 4 gives start 4 and
                // after 1, so the cursor goes back to 5 after the text is replaced.
                mCursor = start + after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editText.removeTextChangedListener(this);
                Spannable spannable = EaseEmojiUtils.getEmojiText(getContext(), s.toString());
                editText.setText(spannable);
                editText.setSelection(mCursor);
                editText.addTextChangedListener(this);
            }
        });


        // Tapping the text field scrolls to the newest message and closes the extend panel so the
        // keyboard can take its place.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                messageList.refreshSelectLast();
                inputMenu.hideExtendMenuContainer();
            }
        });

        // swipeRefreshLayout
        swipeRefreshLayout = messageList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light,
                R.color.holo_orange_light, R.color.holo_red_light);

        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The keyboard stays hidden when the screen opens; hideKeyboard later compares the
        // window's mode with SOFT_INPUT_STATE_HIDDEN.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (isRoaming) {
            fetchQueue = Executors.newSingleThreadExecutor();
        }
        // 单聊时发送「正在输入」的透传消息
        typingHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_TYPING_BEGIN:
                        if (!turnOnTyping)
                            return;
                        if (chatType != 1)
                            return;
                        if (hasMessages(MSG_TYPING_END)) {
                            removeMessages(MSG_TYPING_END);
                        } else {
                            EMMessage beginMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                            EMCmdMessageBody body = new EMCmdMessageBody(ACTION_TYPING_BEGIN);
                            // Marked with deliverOnlineOnly before sending, since a typing notice
                            // only matters to a peer who is online.
                            body.deliverOnlineOnly(true);
                            beginMessage.addBody(body);
                            beginMessage.setTo(toChatUsername);
                            EMClient.getInstance().chatManager().sendMessage(beginMessage);
                        }
                        sendEmptyMessageDelayed(MSG_TYPING_END, TYPING_SHOW_TIME);
                        break;
                    case MSG_TYPING_END:
                        if (!turnOnTyping)
                            return;
                        if (chatType != 1)
                            return;
                        // Clears any BEGIN or END still queued before the end notice goes out.
                        removeCallbacksAndMessages(null);
                        EMMessage endMessage = EMMessage.createSendMessage(EMMessage.Type.CMD);
                        EMCmdMessageBody body = new EMCmdMessageBody(ACTION_TYPING_END);
                        body.deliverOnlineOnly(true);
                        endMessage.addBody(body);
                        endMessage.setTo(toChatUsername);
                        EMClient.getInstance().chatManager().sendMessage(endMessage);
                        break;
                    default:
                        super.handleMessage(msg);
                        break;
                }
            }
        };
    }

    /**
     * 更新导航栏的文字
     *
     * @param groupName
     * @param memberCount
     */
    private void updateTitleBar(final String groupName, int memberCount) {
        this.memberCount = memberCount;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar.setTitle(StockNameCleaner.removeAllSuffixes(groupName) + "(" + memberCount + ")");
            }
        });
    }

    /**
     * Despite its name, merges the group's member count and name into the conversation's ext-field
     * JSON. A null or missing ext field starts from a new ConversationData, and any exception is
     * printed and leaves the field as it was.
     */
    private void updateLastMessage(EMGroup emGroup) {
        try {
            String fromJson = conversation.getExtField();
            ConversationData conversationData = new Gson().fromJson(fromJson, new TypeToken<ConversationData>() {
            }.getType());
            if (conversationData == null) {
                conversationData = new ConversationData();
            }
            conversationData.memberCount = emGroup.getMemberCount();
            conversationData.groupName = emGroup.getGroupName();
            String json = (new Gson()).toJson(conversationData);
            conversation.setExtField(json);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the 200 dp wide new-message badge. It is created focusable, then setFocusable(false)
     * is called, and it closes on an outside touch. Both closing it and tapping it reset msgCount;
     * a tap also scrolls to the last message.
     */
    private void initPopupWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popup_new_message, null, false);
        numberTv = (TextView) view.findViewById(R.id.unread_msg_num);
        mPopupWindow = new PopupWindow(view, DensityUtil.dip2px(getContext(), 200), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setAnimationStyle(R.anim.fade_in);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                msgCount = 0;
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageList.refreshSelectLast();
                mPopupWindow.dismiss();
                msgCount = 0;
            }
        });

    }

    /**
     * Posted to inputMenu so it runs on the UI thread once that view is laid out. Counts above 99
     * show as "99+". The badge appears only when at least two rows sit below the last visible one:
     * with 30 rows and row 27 last visible, 30 - 27 = 3 shows it, while row 29 gives 1 and keeps
     * it hidden. A count of 0 or less closes it.
     */
    private void notifyNewMessage() {
        inputMenu.post(new Runnable() {
            @Override
            public void run() {
                if (msgCount > 0) {
                    if(msgCount > 99){
                        numberTv.setText("99+条");
                    } else {
                        numberTv.setText(msgCount + "条");
                    }
                    if (mPopupWindow != null && !mPopupWindow.isShowing() && listView.getCount() - listView.getLastVisiblePosition() >= 2) {
                        // Centres the popup over the input menu horizontally and lifts it above
                        // the menu by the menu's height plus 40 dp, which is why the y offset is
                        // negative.
                        int offsetX = inputMenu.getWidth() - DensityUtil.dip2px(getContext(), 200);
                        int offsetY = DensityUtil.dip2px(getContext(), 40) + inputMenu.getHeight();
                        mPopupWindow.showAsDropDown(inputMenu, offsetX / 2, -offsetY);
                    }
                } else {
                    mPopupWindow.dismiss();
                }
            }
        });
    }


    /**
     * disable group message surface view
     *
     */
    private void intDisturbContainer() {
        ctxMessageStatus.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                isMsgDisable = !isMsgDisable;
                onMsgBlockClick();
                //save the setting to disk
                List<String> ids = IMHelper.getInstance().getModel().getDisabledGroups();
                if (ids == null) {
                    ids = new ArrayList<String>();
                }
                if (isMsgDisable) {
                    if (!ids.contains(toChatUsername)) {
                        ids.add(toChatUsername);
                    }
                    IMHelper.getInstance().getModel().setDisabledGroups(ids);
                } else {
                    if (ids.isEmpty()) {
                        return;
                    }
                    if (ids.contains(toChatUsername)) {
                        ids.remove(toChatUsername);
                    }
                    IMHelper.getInstance().getModel().setDisabledGroups(ids);

                }
            }
        });

        flDisturbContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                flDisturbContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * on messagge blocked or un-blocked
     */
    private void onMsgBlockClick() {
        if (isMsgDisable) {
            trackSensorsDate("group_message_notice_close");
        } else {
            trackSensorsDate("group_message_notice_open");
        }
        flDisturbContainer.setVisibility(View.GONE);
    }

    /**
     * Sends an analytics click event whose element content is the given name.
     */
    private void trackSensorsDate(String elementContent) {
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick").withElementContent(elementContent).track();
    }

    /**
     * The checked state is the inverse of blocked: a blocked chat shows an unchecked box with the
     * allow-notifications label, and an unblocked chat a checked box with the do-not-disturb
     * label.
     */
    private void initMsgBlockTextView(boolean blocked) {
        if (blocked) {
            ctxMessageStatus.setChecked(false);
            ctxMessageStatus.setText("允许消息通知");
        } else {
            ctxMessageStatus.setChecked(true);
            ctxMessageStatus.setText("消息免打扰");
        }
    }

    @Override
    public void setUpView() {
        // 聊天室在加入成功后再初始化会话
        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }
        // For a chat room the conversation is not created yet, so null JSON is passed on; Gson
        // returns null for it and the nickname and group-name branches are skipped.
        String fromJson = conversation != null ? conversation.getExtField() : null;
        ConversationData conversationData = (new Gson()).fromJson(fromJson, ConversationData.class);
        titleBar.setTitle(StockNameCleaner.removeAllSuffixes(toChatUsername));
        if (chatType == 1) {
            if (conversationData != null) {
                titleBar.setTitle(StockNameCleaner.removeAllSuffixes(conversationData.nickname));
            }
            titleBar.setRightImageResource(R.drawable.ease_mm_title_remove);
        } else if (chatType == 2) {
            fetchGroupInfo(toChatUsername);
            // listen the event that user moved out group or group is dismissed
            groupListener = new GroupListener();
            EMClient.getInstance().groupManager().addGroupChangeListener(groupListener);
            if (conversationData != null) {
                titleBar.setTitle(StockNameCleaner.removeAllSuffixes(conversationData.groupName));
            }
        } else {
            chatRoomListener = new ChatRoomListener();
            EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
            onChatRoomViewCreation();
        }
        if (chatType != 3) {
            onConversationInit();
            onMessageListInit();
        }
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // press "back" button
                onBackPressed();
            }
        });

        setRefreshLayoutListener();
        // A message id passed in the arguments is re-sent to this chat through forwardMessage.
        String forward_msg_id = getArguments().getString("forward_msg_id");
        if (forward_msg_id != null) {
            // 发送要转发的消息
            forwardMessage(forward_msg_id);
        }
        if (conversation != null) {
            conversation.clearAllMessages();
        }

        messageList.refresh();
    }


    /**
     * Runs the blocking getGroupFromServer call on the io scheduler and delivers the group on the
     * main thread, where it updates the title and the conversation ext field. A HyphenateException
     * is printed and null is emitted in its place.
     */
    private void fetchGroupInfo(final String groupId) {
        Observable.unsafeCreate(new Observable.OnSubscribe<EMGroup>() {
                @Override public void call(rx.Subscriber<? super EMGroup> subscriber) {
                    EMGroup group = null;
                    try {
                        group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    subscriber.onNext(group);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new rx.Subscriber<EMGroup>() {
                @Override public void onNext(EMGroup group) {
                    updateTitleBar(group.getGroupName(), group.getMemberCount());
                    updateLastMessage(group);

                }

                @Override public void onCompleted() {

                }

                @Override public void onError(Throwable e) {

                }
            });
    }

    /**
     * 初始化 会话对象，并且根据需要加载更多消息
     */
    public void onConversationInit() {
        // 创建会话实例对象
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        conversation.markAllMessagesAsRead();// 设置当前会话未读数为 0
        if (chatType == 2) {
            String groupName = "";
            int memberCount = 0;//群成员数量
            try {
                // A missing ext field makes conversationData null, so the first access throws
                // inside the try; the mute and membership flags then keep their values, the name
                // stays "" and the count 0.
                String s = conversation.getExtField();
                ConversationData conversationData = new Gson().fromJson(s, new TypeToken<ConversationData>() {
                }.getType());
                muteGroup = conversationData.mute == 1;
                muteSingle = conversationData.memberMute == 1;
                isMember = conversationData.isMember;
                memberCount = conversationData.memberCount;
                groupName = conversationData.groupName;
            } catch (Exception e) {
            }

            EMMessage lastMessage = conversation.getLastMessage();
            if (lastMessage != null) {
                // String.valueOf turns a missing toInfo into the text "null", which Gson parses to
                // null, so the title falls back to the stored group name. When toInfo is present,
                // userName is used, or nickname when userName is empty.
                String toInfoJsonStr = String.valueOf(lastMessage.ext().get("toInfo"));
                ChatMessage.ExtUserInfo toInfo = new Gson().fromJson(toInfoJsonStr, new TypeToken<ChatMessage.ExtUserInfo>() {
                }.getType());
                if (toInfo != null) {
                    String name = TextUtils.isEmpty(toInfo.userName) ? toInfo.nickname : toInfo.userName;
                    updateTitleBar(name, memberCount);
                } else {
                    updateTitleBar(groupName, memberCount);
                }
            } else {
                updateTitleBar(groupName, memberCount);
            }

            updateMsgBlockView();//更新是否被禁言
            updateInput();
        }
        loadMoreRoamingMessages(false);
    }


    /**
     * Gives messageList the helper's custom row provider, or null when no helper is set, so
     * setChatFragmentHelper must be called before this runs. The touch listener returns false, so
     * the list still scrolls and handles clicks.
     */
    public void onMessageListInit() {

        messageList.init(toChatUsername, chatType, chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();

        messageList.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // While needHide is true, every touch hides the keyboard and the extend panel.
                // handleMention sets it to false so that one touch sequence keeps the keyboard
                // open; the ACTION_UP ending that sequence sets it back to true.
                if (needHide) {
                    hideKeyboard();
                    inputMenu.hideExtendMenuContainer();
                }
                if (!needHide && event.getAction() == MotionEvent.ACTION_UP) {
                    needHide = true;
                }
                return false;
            }
        });

        isMessageListInited = true;
    }

    /**
     * 下拉刷新事件
     */
    public void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreRoamingMessages(true);
                    }
                }, 600);

            }
        });

    }

    /**
     * 加入聊天室，成功后初始化会话和消息列表
     */
    public void onChatRoomViewCreation() {
        final ProgressDialog pd = ProgressDialog.show(getActivity(), "", "Joining......");
        EMClient.getInstance().chatroomManager().joinChatRoom(toChatUsername, new EMValueCallBack<EMChatRoom>() {

            @Override
            public void onSuccess(final EMChatRoom value) {
                if (getActivity() == null) return;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (getActivity().isFinishing() || !toChatUsername.equals(value.getId()))
                            return;
                        pd.dismiss();
                        EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(toChatUsername);
                        if (room != null) {
                            titleBar.setTitle(room.getName());
                            EMLog.d(TAG, "join room success : " + room.getName());
                        } else {
                            titleBar.setTitle(toChatUsername);
                        }
                        onConversationInit();
                        onMessageListInit();
                    }
                });
            }

            @Override
            public void onError(final int error, String errorMsg) {
                EMLog.d(TAG, "join room failure : " + error);

                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();

                    }
                });
                getActivity().finish();
            }
        });
    }

    /**
     * Each callback acts only when the room id matches this chat. Destroying the room, or a
     * removal with reason 0, shows a toast and finishes the activity if it is not already
     * finishing; other removal reasons only show a toast.
     */
    public class ChatRoomListener extends EaseChatRoomListener {

        @Override
        public void onChatRoomDestroyed(final String roomId, String roomName) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(toChatUsername)) {
                        Toast.makeText(getActivity(), R.string.the_current_chat_room_destroyed, Toast.LENGTH_LONG).show();

                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onMemberJoined(String roomId, final String participant) {
            if (roomId.equals(toChatUsername)) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "member join:" + participant, Toast.LENGTH_LONG).show();
                    }
                });

            }
        }

        @Override
        public void onMemberExited(String roomId, String roomName, final String participant) {
            if (roomId.equals(toChatUsername)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), "member exit:" + participant, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        @Override
        public void onRemovedFromChatRoom(final int reason, final String roomId, final String roomName, final String participant) {
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (roomId.equals(toChatUsername)) {
                        if (reason == 0) {
                            Toast.makeText(getActivity(), R.string.quiting_the_chat_room, Toast.LENGTH_LONG).show();

                            Activity activity = getActivity();
                            if (activity != null && !activity.isFinishing()) {
                                activity.finish();
                            }
                        } else {
                            Toast.makeText(getActivity(), "User be kicked for offline", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * 监听 群事件
     */
    public class GroupListener extends EaseGroupListener {

        @Override
        public void onGroupDestroyed(final String groupId, String groupName) {
            // 群被解散
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (toChatUsername.equals(groupId)) {
                        Toast.makeText(getActivity(), R.string.the_current_group_destroyed, Toast.LENGTH_LONG).show();

                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            // 自己被移出群
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (toChatUsername.equals(groupId)) {
                        Toast.makeText(getActivity(), R.string.you_are_group, Toast.LENGTH_LONG).show();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Most events go to chatFragmentHelper when one is set. Mention, copy and quote are handled
     * here. A message still being sent gets messageStatusCallback attached, so its progress
     * refreshes the list.
     */
    public void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    return chatFragmentHelper.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public boolean onResendClick(final EMMessage message) {
                EMLog.i(TAG, "onResendClick");
                // A resend first asks for confirmation; once confirmed, the status goes back to
                // CREATE and the message goes through sendMessage again, which rebuilds its
                // attributes and reattaches messageStatusCallback. Returning true tells the list
                // the click was handled.
                new EaseAlertDialog(getContext(), R.string.resend, R.string.confirm_resend, null, new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {
                        if (!confirmed) {
                            return;
                        }
                        //消息状态重置
                        message.setStatus(EMMessage.Status.CREATE);
                        sendMessage(message);
                    }
                }, true).show();
                return true;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
                message.setMessageStatusCallback(messageStatusCallback);
            }

            @Override
            public void onMentionClick(String username, String nickname) {
                handleMention(username, nickname);
            }

            @Override
            public void onCopyClick(String content) {
                copyTxt(content);
            }

            @Override
            public void onReferClick(String username, String content) {
                referTxt(username, content);
            }
        });
    }

    /**
     * Attached to every message sent from this screen. Success fetches the conversation again and
     * points sImageList at its full message list; error and progress only refresh. Each refresh is
     * skipped until the list is set up. Error codes 215 and 602 also post a toast through handler.
     */
    public EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
            sImageList = conversation.getAllMessages();
            if (isMessageListInited)
                messageList.refresh();
        }

        @Override
        public void onError(int code, String error) {
            Log.i("EaseChatRowPresenter", "onError: " + code + ", error: " + error);
            if (isMessageListInited)
                messageList.refresh();

            if (getContext() == null) return;
            if (code == 215) {
                //已被禁言
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "已被禁言，无法发送消息", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            if (code == 602) {
                //已被移出群
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "已被移除群，无法发送消息", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onProgress(int progress, String status) {
            // chat room message status
            Log.i("EaseChatFragment", "onProgress: " + progress);
            if (isMessageListInited)
                messageList.refresh();
        }
    };

    /**
     * 处理@用户
     *
     * @param userName 用户名（环信ID）
     * @param nickName 用户昵称
     */
    private void handleMention(String userName, String nickName) {
        synchronized (this) {
            mentions.add(userName);
            mentionMap.put(userName, nickName);
        }
        needHide = false;//下次触摸列表时不收起键盘
        final EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.append("@" + nickName + " ");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }


    /**
     * 复制文本
     */
    private void copyTxt(String content) {
        if (getActivity() == null) return;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("IMClip", content);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getActivity(), "已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), "复制失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 引用文本
     */
    private void referTxt(String username, String content) {
        if (getActivity() == null) return;
        Matcher matcher = pattern.matcher(content);
        // Because pattern is anchored with ^, find can succeed at most once; String.replace then
        // removes every literal copy of the matched text from content.
        while (matcher.find()) {
            Log.e("EaseChatFragment", matcher.group());
            content = content.replace(matcher.group(), "");
        }
        if (TextUtils.isEmpty(username))
            username = "";
        content = String.format(getString(R.string.popup_message_refer), username, content);

        final EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.setText(content + editText.getText().toString());
        editText.setSelection(editText.getText().toString().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        inputMenu.post(new Runnable() {
            @Override
            public void run() {
                editText.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 处理返回键事件
     */
    public void onBackPressed() {
        if (getActivity() == null) return;
        if (inputMenu.onBackPressed()) {
            getActivity().finish();
            if (chatType == 2) {
                EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
                EaseAtMessageHelper.get().cleanToAtUserList();
            }
            if (chatType == 3) {
                EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
            }
        }
    }

    /**
     * 进入群聊或聊天室详情
     */
    public void toGroupDetails() {
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        } else if (chatType == 3) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        }
    }

    /**
     * 确认后清空当前会话的所有消息
     */
    public void emptyHistory() {
        String msg = getResources().getString(R.string.Whether_to_empty_all_chats);
        new EaseAlertDialog(getActivity(), null, msg, null, new EaseAlertDialog.AlertDialogUser() {
            @Override
            public void onResult(boolean confirmed, Bundle bundle) {
                if (confirmed) {
                    if (conversation != null) {
                        conversation.clearAllMessages();
                    }
                    messageList.refresh();
                    haveMoreData = true;
                }
            }
        }, true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CAMERA) {
                if (checkMuteState()) {
                    return;
                } // capture new image
                if (cameraFile != null && cameraFile.exists())

                    sendImageMessage(cameraFile.getAbsolutePath());

            } else if (requestCode == REQUEST_CODE_GALLERY) {
                if (checkMuteState())
                    return;
                ArrayList files = data.getParcelableArrayListExtra(SELECT_RESULT);
                for (Iterator iterator = files.iterator(); iterator.hasNext(); ) {
                    ImageBean file = (ImageBean) iterator.next();
                    sendImageMessage(file.getPath());
                }
            } else if (requestCode == REQUEST_CODE_MAP) { // location
                double latitude = data.getDoubleExtra("latitude", 0);
                double longitude = data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                if (locationAddress != null && !locationAddress.equals("")) {
                    sendLocationMessage(latitude, longitude, locationAddress);
                } else {
                    Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }

            } else if (requestCode == REQUEST_CODE_DING_MSG) { // To send the "ding"-msg.
                String msg = data.getStringExtra("msg");
                EMLog.i(TAG, "To send the ding-type msg, content: " + msg);
                sendMessage(EaseDingMessageHelper.get().createDingMessage(toChatUsername, msg));
            }
        }
    }

    /**
     * 聊天界面的可定制回调
     */
    public interface EaseChatFragmentHelper {
        /**
         * 设置扩展菜单项的点击监听器
         *
         * @return 如果不想要覆盖EaseChatFragment扩展菜单的点击操作，返回false，否则返回true
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * 设置自定义ChatRow。如果你的消息没有自定义，返回null
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /**
         * 在消息气泡中点击
         *
         * @return 如果不想让EaseChatFragment处理点击事件，返回true，否则返回false
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * 消息气泡中长按
         */
        void onMessageBubbleLongClick(EMMessage message);

        /**
         * 按下头像
         */
        void onAvatarClick(String username);

        /**
         * 长按头像
         */
        void onAvatarLongClick(String username);

        /**
         * 调用进入聊天详情（群聊或聊天室）
         */
        void onEnterToChatDetails();

        /**
         * 在发送消息之前给消息设置扩展
         */
        void onSetMessageAttributes(EMMessage message);
    }

    /**
     * Must be set before onMessageListInit for the custom row provider to take effect; the click,
     * attribute and menu hooks read the field each time they fire.
     */
    public void setChatFragmentHelper(EaseChatFragmentHelper helper) {
        chatFragmentHelper = helper;
    }

    /**
     * 在输入框中插入@用户（仅群聊）
     *
     * @param username
     */
    public void inputAtUsername(String username, boolean autocomplete) {
        if (EMClient.getInstance().getCurrentUser().equals(username) || chatType != 2)
            return;

        EaseAtMessageHelper.get().addAtUser(username);

        EaseUser user = EaseUserUtils.getUserInfo(username);
        if (user != null) {
            username = user.getNickname();
        }
        if (autocomplete) {
            inputMenu.insertText("@" + username + " ");
        } else {
            inputMenu.insertText(username + " ");
        }
    }

    /**
     * 在输入框中插入@用户（仅群聊）
     *
     * @param username
     */
    public void inputAtUsername(String username) {
        // Same as the two-argument version with autocomplete on, so an '@' is added in front of
        // the name.
        inputAtUsername(username, true);
    }
    /*****************************************************************************************************************/
    /*****************************************************************************************************************/
    /**************************************************消息发送、接收和撤回的回调**********************************************/
    /*****************************************************************************************************************/
    /*****************************************************************************************************************/


    /**
     * 收到新消息
     *
     * @param messages
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            //判断收到的消息是否属于当前会话
            String username = message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom ?
                    message.getTo() : message.getFrom();
            if (username.equals(toChatUsername) || message.getTo().equals(toChatUsername) || message.conversationId().equals(toChatUsername)) {

                //增加消息到集合中 并且刷新列表
                synchronized (EaseChatFragment.class) {
                    sImageList.add(message);
                }
                refreshByPosition();

                // 我正在和发送者聊天，所以在会话中将其标记为已读
                conversation.markMessageAsRead(message.getMsgId());
            }
            // Group messages for this chat also update the title from toInfo's userName, using the
            // cached member count, and bump the new-message badge; parse errors are ignored.
            if (message.conversationId().equals(toChatUsername) && message.getChatType() == EMMessage.ChatType.GroupChat) {
                try {
                    String toInfoStr = String.valueOf(message.ext().get("toInfo"));
                    if (!TextUtils.isEmpty(toInfoStr)) {
                        ChatMessage.ExtUserInfo toInfo = new Gson().fromJson(toInfoStr, new TypeToken<ChatMessage.ExtUserInfo>() {
                        }.getType());
                        String name= toInfo.userName;
                        if(!TextUtils.isEmpty(name)){
                            updateTitleBar(name, memberCount);
                        }
                    }
                } catch (Exception e) {

                }
                msgCount++;
                notifyNewMessage();
            }

            // Runs for every received message, including those for other chats. A sound and
            // vibration play only when a local group with this chat's id exists and its messages
            // are not blocked.
            EMGroup emGroup = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (emGroup != null && !emGroup.isMsgBlocked()) {
                EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
            }
        }
    }

    /**
     * 消息状态变化时刷新列表
     */
    @Override
    public void onMessageRead(List<EMMessage> list) {
        if (isMessageListInited)
            messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> message) {
        if (isMessageListInited)
            messageList.refresh();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        if (isMessageListInited)
            messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        if (isMessageListInited)
            messageList.refresh();
    }

    /**
     * 处理 CMD消息
     *
     * @param messages
     */
    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        handlerCmdMessage(messages);
    }

    /**
     * 处理 CMD消息
     *
     * @param messages
     */
    private void handlerCmdMessage(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            Map<String, Object> ext = message.ext();
            // A message without an ext map ends processing of the whole batch, not only that
            // message.
            if (ext == null) {
                return;
            }

            // String.valueOf turns missing keys into the text "null", so these are never null and
            // the isEmpty checks below only catch empty values.
            String msgId = String.valueOf(ext.get("msgId"));
            String action = String.valueOf(ext.get("action"));
            String mute = String.valueOf(ext.get("mute"));
            String account = String.valueOf(ext.get("account"));

            String myAccount = IMHelper.getInstance().getCurrentUsernName();
            Logger.debugWithTag(TAG, "actionAccount = " + account + ">>>myAccount=" + myAccount);

            boolean isCurrent = false;//是否是当前会话
            boolean isMuteGroup = "muteGroup".equals(action);//群禁言
            boolean isMuteMember = "muteMember".equals(action);//某个群成员被禁言
            // Only the text "1" counts as muting; any other value, including a missing key, lifts
            // the mute.
            boolean isMute = "1".equals(mute);//是否要禁言
            String conversationId = message.conversationId();//群id
            boolean isCurrentConversation = conversation.conversationId().equals(conversationId);//是否是当前群id
            boolean isCurrentAccount = false;//是否是我们的账户

            if (!TextUtils.isEmpty(account) && account.equals(myAccount)) {
                isCurrentAccount = true;
            }
            if (isMuteGroup) {
                isCurrent = isCurrentConversation;

                if (isCurrent) {
                    // isMuteGroup is already true inside this branch, so the group mute simply
                    // becomes isMute; the banner updates only when the command is for the open
                    // conversation.
                    muteGroup = isMuteGroup && isMute;
                    updateMsgBlockView();
                }
                refreshByPosition();
            }

            if (isMuteMember && isCurrentAccount) {
                // Member mutes apply only when the command's account is the current user.
                muteSingle = isMuteMember && isMute;
                isCurrent = isCurrentConversation;
                if (isCurrent) {
                    updateMsgBlockView();
                }
                refreshByPosition();
            }


            boolean isDeleteMenber = "deleteMember".equals(action);
            boolean joinMember = "joinMember".equals(action);
            // A join or removal of the current user clears both mutes, sets isMember to 0 for a
            // removal and 1 for a join, and shows or hides the input bar to match.
            if ((isDeleteMenber || joinMember) && isCurrentAccount) {

                refreshByPosition();

                muteSingle = false;
                muteGroup = false;
                updateMsgBlockView();
                isMember = isDeleteMenber ? 0 : 1;
                updateInput();

            }
            if ("deleteMsg".equals(action)) {
                if (!TextUtils.isEmpty(msgId)) {
                    refreshByPosition();
                    // A deletion lowers the badge count; when it falls to 0 or below,
                    // notifyNewMessage closes the badge.
                    msgCount--;
                    notifyNewMessage();
                }
            }

            if ("modifyAdviser".equals(action)) {
                // An adviser change closes the screen; the post checks again that the activity is
                // still there and not already finishing.
                getActivity().runOnUiThread(new Runnable() {
                    @Override public void run() {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        getActivity().finish();
                    }
                });

            }

        }
    }

    /**
     * Follows new content only when the user is already near the bottom: 30 rows with row 29 last
     * visible gives 1 < 2, so it jumps to the last message. With row 20 last visible, the list
     * refreshes in place.
     */
    private void refreshByPosition() {
        if (listView.getCount() - listView.getLastVisiblePosition() < 2)
            messageList.refreshSelectLast();
        else
            messageList.refresh();
    }

    /**
     * 加载历史消息后刷新列表
     *
     * @param isLoadMore
     */
    private void loadMoreLocalMessage(boolean isLoadMore) {
        // Seeking to 0 keeps the view at the top, where the older rows were just added. The first
        // page opens at the newest message.
        if (isLoadMore) {
            messageList.refreshSeekTo(0);
        } else {
            messageList.refreshSelectLast();
        }
        // The refresh spinner stops for both the first page and later pages.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 加载更多历史信息
     *
     */
    private void loadMoreRoamingMessages(final boolean isLoadMore) {


        if (!haveMoreData) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoadMore) {

            List<EMMessage> allMessages = conversation.getAllMessages();
            if (allMessages != null) {
                if (allMessages.size() > 0) {
                    currentTimeMillis = allMessages.get(0).getMsgTime();
                }
            }
        } else {
            conversation.clear();
        }
        if (chatType == 2) {
            fetchGroupHistory(isLoadMore, currentTimeMillis);
        } else if (chatType == 1) {
            fetchSingleHistory(isLoadMore, currentTimeMillis);
        }

    }

    /**
     * Cancels any running fetch, then asks for pagesize group messages before time and handles the
     * result on the main thread. An empty or null page turns swipe refresh off, so the user cannot
     * pull again. A failure stops the spinner and shows a retry toast.
     */
    private void fetchGroupHistory(final boolean isLoadMore, long time) {
        unsubscribe();
        fetchGroupHistorySub = ApplicationHolder.imSrv.fetchGroupHistoryMessages(toChatUsername, pagesize, conversation, time)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<EMMessage>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        Logger.debugWithTag(TAG, "fetchGroupHistory onError >>>" + e.getStackTrace());
                        swipeRefreshLayout.setRefreshing(false);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override public void onNext(List<EMMessage> messages) {

                        if (messages != null && messages.size() != 0) {
                            synchronized (EaseChatFragment.class) {
                                // Inserting at index i keeps the page's own order ahead of the
                                // existing messages: a page [A, B] added to [C, D] gives [A, B, C,
                                // D].
                                for (int i = 0; i < messages.size(); i++) {// 插入到列表前部
                                    sImageList.add(i, messages.get(i));
                                }
                            }

                            loadMoreLocalMessage(isLoadMore);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * The one-to-one counterpart of fetchGroupHistory with the same ordering and empty-page rules;
     * a failure only stops the spinner, with no toast.
     */
    private void fetchSingleHistory(final boolean isLoadMore, long time) {
        unsubscribe();
        fetchSingleHistorySub = ApplicationHolder.imSrv.fetchHistoryMessages(toChatUsername, pagesize, conversation, time)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<List<EMMessage>>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        Logger.debugWithTag(TAG, "fetchSingleHistory onError >>>" + e.getStackTrace());
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override public void onNext(List<EMMessage> messages) {
                        if (messages != null && messages.size() != 0) {

                            synchronized (EaseChatFragment.class) {
                                for (int i = 0; i < messages.size(); i++) {// 插入到列表前部
                                    sImageList.add(i, messages.get(i));
                                }
                            }


                            loadMoreLocalMessage(isLoadMore);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Cancels both history subscriptions; it runs before every new fetch and again in onDestroy.
     */
    private void unsubscribe() {
        if (fetchSingleHistorySub != null) {
            fetchSingleHistorySub.unsubscribe();
        }

        if (fetchGroupHistorySub != null) {
            fetchGroupHistorySub.unsubscribe();
        }
    }


    /*****************************************************************************************************************/
    /*****************************************************************************************************************/
    /**************************************************软件生命周期回调*************************************************/
    /*****************************************************************************************************************/
    /*****************************************************************************************************************/


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment");
        super.onResume();
        if (isMessageListInited)
            messageList.refresh();
        //activity 进入前台
        EaseUI.getInstance().pushActivity(getActivity());
        // register the event listener when enter the foreground
        EMClient.getInstance().chatManager().addMessageListener(this);

        if (chatType == 2) {
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
        }
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.hyphenate.im.easeui.ui.EaseChatFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        //remove activity from foreground activity list
        EaseUI.getInstance().popActivity(getActivity());
        handler.removeCallbacksAndMessages(null);
        typingHandler.sendEmptyMessage(MSG_TYPING_END);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupListener != null) {
            EMClient.getInstance().groupManager().removeGroupChangeListener(groupListener);
        }
        if (chatRoomListener != null) {
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
        if (chatType == 3) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(toChatUsername);
        }
        unsubscribe();
        hideKeyboard();
    }

    /**
     * Compares the window's whole softInputMode value with SOFT_INPUT_STATE_HIDDEN and hides the
     * keyboard from the currently focused view; if nothing has focus, nothing happens.
     */
    public void hideKeyboard() {
        if (getActivity() == null) return;
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 扩展菜单项点击监听
     */
    public class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    checkCameraPermission();
                    break;
                case ITEM_PICTURE:
                    checkReadPermission();
                default:
                    break;
            }
        }

    }

    /**
     * 检测是否有读取权限
     */
    private void checkReadPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                        @Override
                        public void onGranted() {

                            selectPictureFromGallery();
                        }

                        @Override
                        public void onDenied(String permission) {
                        }
                    }
            );
        } else {
            selectPictureFromGallery();
        }
    }

    /**
     * 检测是否有相机权限
     */
    private void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            new CameraPermissionDialog(getActivity(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(EaseChatFragment.this,
                            new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                                @Override
                                public void onGranted() {
                                    selectPicFromCamera();
                                }

                                @Override
                                public void onDenied(String permission) {
                                    showPermissionDialog();
                                }
                            }
                    );
                    return null;
                }
            }).show();

        } else {
            selectPicFromCamera();
        }
    }


    /**
     * 显示权限设置弹窗
     */
    private void showPermissionDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("警告！")
                .setMessage("请前往设置->应用->权限管理->权限中打开相关权限，否则功能无法正常运行！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用详情设置页
                        if (getActivity() == null)
                            return;
                        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(i);
                    }
                }).show();
    }

    /**
     * 注册扩展菜单项；覆盖以自定义扩展菜单项
     */
    public void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }


    private boolean isMuteSingle() {
        return muteSingle;
    }

    private boolean isMuteGroup() {
        return muteGroup;
    }

    /**
     * 发送表情消息
     *
     * @param name
     */
    public void sendBigExpressionMessage(String name, String identityCode) {
        EMMessage message = EaseCommonUtils.createExpressionMessage(toChatUsername, name, identityCode);
        sendMessage(message);
    }

    /**
     * 发送语音消息
     *
     * @param filePath
     * @param length
     */
    public void sendVoiceMessage(String filePath, int length) {
        sendMessage(EMMessage.createVoiceSendMessage(filePath, length, toChatUsername));
    }

    /**
     * 发送图片消息
     *
     * @param imagePath
     */
    public void sendImageMessage(String imagePath) {

        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("send_chat_picture")
                .track();

        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /**
     * 发送地理位置消息
     *
     * @param latitude
     * @param longitude
     * @param locationAddress
     */
    public void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    /**
     * 发送文本消息
     *
     * @param content message content
     */
    public void sendTextMessage(String content) {
        if (checkMuteState())
            return;
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        //是否@了某人
        checkAtInfo(content);
        sendMessage(message);
    }

    /**
     * 发送带@列表的群消息
     *
     * @param content 消息内容
     */
    private void sendAtMessage(String content) {
        if (chatType != 2) {
            EMLog.e(TAG, "only support group chat message");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())
                && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list",
                    EaseAtMessageHelper.get().atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
        sendMessage(message);
    }

    /**
     * check验证@信息
     *
     * @param content 输入框的文字内容
     */
    private synchronized void checkAtInfo(String content) {
        if (TextUtils.isEmpty(content)) {
            mentions.clear();
            mentionMap.clear();
            return;
        }

        for (Iterator<String> it = mentionMap.keySet().iterator(); it.hasNext(); ) {
            String key = it.next();
            if (!content.contains(mentionMap.get(key))) {
                for (Iterator<String> iterator = mentions.iterator(); iterator.hasNext(); ) {
                    if (iterator.next().equals(key)) {
                        iterator.remove();
                    }
                }
            }
            it.remove();
        }
    }

    /**
     * Ids added by handleMention and pruned by checkAtInfo; getAttributeMsg parses its toString()
     * as a JSON array, and sendMessage clears it after each send.
     */
    private ArrayList<String> mentions = new ArrayList<>();     //存储被@用户的 环信ID
    /**
     * Maps each mentioned id to the nickname inserted in the text, which checkAtInfo searches for
     * in the outgoing text.
     */
    private Map<String, String> mentionMap = new HashMap<>();   //保存环信ID和用户昵称的对应关系


    /**
     * 发送消息
     *
     * @param message
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        EMMessage attributeMsg = getAttributeMsg(message);

        if (chatFragmentHelper != null) {
            //设置扩展属性
            chatFragmentHelper.onSetMessageAttributes(attributeMsg);
        }
        if (chatType == 2) {
            attributeMsg.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            attributeMsg.setChatType(EMMessage.ChatType.ChatRoom);
        }

        attributeMsg.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(attributeMsg);
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("send_chat_content")
                .track();

        if (isMessageListInited)
            messageList.refreshSelectLast();
        mentions.clear();
    }

    /**
     * 增加扩展属性，toInfo fromInfo mentions 及推送信息
     */
    private EMMessage getAttributeMsg(EMMessage message) {
        EMMessage attibuteJsonMessage = null;
        attibuteJsonMessage = message;
        EMMessage lastMessage = conversation.getLastMessage();
        JSONObject toInfoJsonObject = null;
        JSONObject fromInfoJsonObject = null;
        JSONArray mentionsJsonArray = null;

        try {

            // The inner check limits group data to GroupChat conversations. Those get the current
            // user's info as fromInfo, mToInfo as toInfo and the mention ids.
            if (conversation.isGroup()) {//群聊扩展
                if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {

                    fromInfoJsonObject = UserInfoManager.getInstance().getUserInfo();
                    toInfoJsonObject = new JSONObject(mToInfo);
                    mentionsJsonArray = new JSONArray(mentions.toString());

                    Logger.debugWithTag(TAG, mentions.toString());
                }

            } else {//单聊扩展
                // For a one-to-one chat the peer's info is taken from the last message: its toInfo
                // if the user sent it, its fromInfo if the peer did. With no last message both
                // stay empty.
                if (lastMessage != null) {
                    String direct = lastMessage.direct().name();
                    fromInfoJsonObject = UserInfoManager.getInstance().getUserInfo();
                    toInfoJsonObject = lastMessage.getJSONObjectAttribute(
                            direct.equals(EMMessage.Direct.SEND.name()) ? "toInfo" : "fromInfo");
                }
            }
        } catch (Exception error) {
            Logger.printError(error);
        }

        // 发送者信息
        attibuteJsonMessage.setAttribute("fromInfo", fromInfoJsonObject == null ? new JSONObject() : fromInfoJsonObject);
        // 接收者信息
        attibuteJsonMessage.setAttribute("toInfo", toInfoJsonObject == null ? new JSONObject() : toInfoJsonObject);
        // 被@的用户
        attibuteJsonMessage.setAttribute("mentions", mentionsJsonArray == null ? new JSONArray() : mentionsJsonArray);
        attibuteJsonMessage.setAttribute("platform", lastMessage == null || lastMessage.ext() == null ? "" : String.valueOf(lastMessage.ext().get("platform")));
        attibuteJsonMessage.setAttribute("msgChannel", "hxg-android");
        JSONObject emApnsExtJsonObject = new JSONObject();
        JSONObject externJsonObject = new JSONObject();

        try {
            externJsonObject.put("fromInfo", fromInfoJsonObject == null ? new JSONObject() : fromInfoJsonObject);
            externJsonObject.put("toInfo", toInfoJsonObject == null ? new JSONObject() : toInfoJsonObject);
            emApnsExtJsonObject.put("em_push_name", fromInfoJsonObject == null ? "" : fromInfoJsonObject.getString("alias"));
            // Text messages use their own text as the push preview, images use a fixed
            // placeholder, and other types use the body's toString().
            if (message.getType() == EMMessage.Type.TXT) {
                EMTextMessageBody bid = (EMTextMessageBody) message.getBody();
                emApnsExtJsonObject.put("em_push_content", bid.getMessage());
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                emApnsExtJsonObject.put("em_push_content", "[图片]");
            } else {

                emApnsExtJsonObject.put("em_push_content", message.getBody().toString());
            }
            emApnsExtJsonObject.put("extern", externJsonObject);
        } catch (Exception ex) {
            Logger.printError(ex);
        }
        attibuteJsonMessage.setAttribute("em_apns_ext", emApnsExtJsonObject);

        return attibuteJsonMessage;
    }

    /**
     * 调用图库
     */
    private void selectPictureFromGallery() {
        ImageSelectorActivity.openActivity(this, REQUEST_CODE_GALLERY);
    }

    /**
     * Below KitKat it uses a GET_CONTENT image chooser; from KitKat on it picks from the
     * MediaStore external images.
     */
    public void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 拍照
     */
    public void selectPicFromCamera() {
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(getActivity(), R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        if (cameraFile.getParentFile() != null) {
            //noinspection ResultOfMethodCallIgnored
            cameraFile.getParentFile().mkdirs();
        }
        Intent captureSmallIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureSmallIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                EaseCompat.getUriForFile(getContext(), cameraFile));
        startActivityForResult(
                captureSmallIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * 是否禁言；群被整体禁言或自己被禁言
     *
     * @return
     */
    private boolean checkMuteState() {
        if (!isMuteSingle() && !isMuteGroup())
            return false;
        Toast.makeText(getActivity(), "你已被暂时禁言，无法发送消息", Toast.LENGTH_SHORT).show();
        inputMenu.getPrimaryMenu().getEditText().setText(null);
        return true;
    }

    /**
     * 更新当前群组 被禁言的状态
     */
    private void updateMsgBlockView() {
        inputMenu.post(new Runnable() {//刷新主线程
            @Override
            public void run() {

                Resources r = getResources();
                if (isMuteGroup()) {
                    kickedForOfflineLayout.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(r.getText(R.string.all_members_are_banned));
                } else if (isMuteSingle()) {
                    kickedForOfflineLayout.setVisibility(View.GONE);
                } else {
                    kickedForOfflineLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    //根据 isMember是否是群成员更新输入框 主要针对被移除群和添加群
    private void updateInput() {
        getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                if (isMember == 1)
                    inputMenu.setVisibility(View.VISIBLE);
                else
                    inputMenu.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Stays null until initView creates it; onPause posts MSG_TYPING_END to it.
     */
    private Handler typingHandler = null;
    /**
     * Decides whether a touch on the message list hides the keyboard; see onMessageListInit and
     * handleMention.
     */
    private boolean needHide = true;
    /**
     * Used by referTxt to find a leading quoted-message block anchored at the start of the text,
     * so it is not quoted a second time.
     */
    public Pattern pattern = Pattern.compile("^「.*?」(.|\\n)(-\\s)+(-)(.|\\n)");//引用消息格式

    /**
     * 是否发送「正在输入」提示，子类可覆盖
     */
    public boolean turnOnTyping() {
        return false;
    }

    /**
     * 根据Uri发送文件
     *
     * @param uri
     */
    public void sendFileByUri(Uri uri) {
        String filePath = null;

        filePath = EaseCompat.getPath(getActivity(), uri);


        EMLog.i(TAG, "sendFileByUri: " + filePath);
        if (filePath == null) {
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(getActivity(), R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();

            return;
        }

        sendFileMessage(filePath);
    }

    /**
     * 根据Uri发送图片
     *
     * @param uri
     */
    public void sendPicByUri(Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(picturePath);
        } else {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                // file not exist
                Toast toast = Toast.makeText(getActivity(), R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendImageMessage(file.getAbsolutePath());
        }

    }

    /**
     * 发送文件消息
     *
     * @param filePath 文件路径
     */
    public void sendFileMessage(String filePath) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        sendMessage(message);
    }

    /**
     * 发送视频消息
     */
    public void sendVideoMessage(String videoPath, String thumbPath, int videoLength) {
        EMMessage message = EMMessage.createVideoSendMessage(videoPath, thumbPath, videoLength, toChatUsername);
        sendMessage(message);
    }

    /**
     * 转发消息
     */
    public void forwardMessage(final String forward_msg_id) {
        final EMMessage forwardMsg = EMClient.getInstance().chatManager().getMessage(forward_msg_id);
        EMMessage.Type type = forwardMsg.getType();
        switch (type) {
            case TXT:
                if (forwardMsg.getBooleanAttribute("em_is_big_expression", false)) {
                    sendBigExpressionMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage(),
                            forwardMsg.getStringAttribute("em_expression_id", null));
                } else {
                    sendTextMessage(((EMTextMessageBody) forwardMsg.getBody()).getMessage());

                }
                break;
            case IMAGE:
                String filePath = ((EMImageMessageBody) forwardMsg.getBody()).getLocalUrl();

                if (filePath != null) {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        // 不存在大图发送缩略图
                        filePath = ((EMImageMessageBody) forwardMsg.getBody()).thumbnailLocalPath();
                    }
                    sendImageMessage(filePath);
                }
                break;
            default:
                break;
        }
        if (forwardMsg.getChatType() == EMMessage.ChatType.ChatRoom) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(forwardMsg.getTo());
        }
    }

    /**
     * Item ids placed in itemIds and matched in MyItemClickListener; SELECT_RESULT is the Intent
     * extra key under which the image selector returns its list.
     */
    public static final int ITEM_PICTURE = 2;
    public static final int ITEM_TAKE_PICTURE = 1;
    public static final String SELECT_RESULT = "select_result";


}
