/*
 * Backs a chat ListView with the messages of one conversation, which the constructor opens through
 * the chat client and creates if absent. The handler is the only writer of the messages array: it
 * copies the conversation's messages, marks them read and notifies the list, so refresh,
 * refreshSelectLast and refreshSeekTo all post work to it instead of touching the array directly.
 * For each row, getItemViewType turns the message's SDK type, direction and ext "type" attribute
 * into a numeric row type. getView then builds a presenter through createChatRowPresenter, or
 * reuses the one tagged on a recycled view, and binds it. An optional custom row provider is
 * consulted first in type, count and presenter lookup.
 */
package com.hyphenate.im.easeui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.im.easeui.utils.EaseCommonUtils;
import com.hyphenate.im.easeui.widget.EaseChatMessageList;
import com.hyphenate.im.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.im.easeui.widget.presenter.EaseChatFilePresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatImagePresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatLivePresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatMinaPresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatRowPresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatStatusPresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatTextPresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatTxtImagePresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatTxtVoicePresenter;
import com.hyphenate.im.easeui.widget.presenter.EaseChatVideoPresenter;

import java.util.List;

/**
 *消息adapter
 */
public class EaseMessageAdapter extends BaseAdapter {

    private final static String TAG = "msg";

    /**
     * Built-in row types run contiguously from 0 to MESSAGE_TYPE_RECV_LIVE; getViewTypeCount and
     * the custom-type offset both assume RECV_LIVE is the highest built-in value.
     */
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 2;
    private static final int MESSAGE_TYPE_SENT_LOCATION = 3;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 4;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 5;
    private static final int MESSAGE_TYPE_SENT_VOICE = 6;
    private static final int MESSAGE_TYPE_RECV_VOICE = 7;

    private static final int MESSAGE_TYPE_SENT_VIDEO = 8;
    private static final int MESSAGE_TYPE_RECV_VIDEO = 9;
    private static final int MESSAGE_TYPE_SENT_FILE = 10;
    private static final int MESSAGE_TYPE_RECV_FILE = 11;
    private static final int MESSAGE_TYPE_SENT_EXPRESSION = 12;
    private static final int MESSAGE_TYPE_RECV_EXPRESSION = 13;

    private static final int MESSAGE_TYPE_SENT_TXT_IMAGE = 14;//文字图片消息
    private static final int MESSAGE_TYPE_RECV_TXT_IMAGE = 15;

    private static final int MESSAGE_TYPE_SENT_TXT_MIN = 16; // 小程序消息
    private static final int MESSAGE_TYPE_RECV_TXT_MIN = 17;

    private static final int MESSAGE_TYPE_SEND_TXT_VOICE = 18; // 文字语音消息
    private static final int MESSAGE_TYPE_RECV_TXT_VOICE = 19;

    private static final int MESSAGE_TYPE_SEND_STATUS_CMD = 20; // 状态cmd 消息
    private static final int MESSAGE_TYPE_RECV_STATUS_CMD = 21;

    private static final int MESSAGE_TYPE_RECV_LIVE = 22; // live 消息
    public int itemTypeCount;

    private Context context;
    private String toChatUsername;
    private EMConversation conversation;
    /**
     * Snapshot of the conversation taken by the handler; it stays null, and the list shows zero
     * rows, until the first refresh message is handled.
     */
    public EMMessage[] messages = null;
    private ListView listView;
    private boolean showAvatar;
    private boolean showUserNick;
    private Drawable myBubbleBg;
    private Drawable otherBuddleBg;
    private EaseMessageListItemStyle itemStyle;
    private EaseCustomChatRowProvider customRowProvider;
    private EaseChatMessageList.MessageListItemClickListener itemClickListener;

    /**
     * The true flag asks the chat manager to create the conversation if none exists yet; chatType
     * is mapped to a conversation type by the utility first.
     */
    public EaseMessageAdapter(Context context, String username, int chatType, ListView listView) {
        this.context = context;
        this.listView = listView;

        this.toChatUsername = username;
        // conversation object
        this.conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
    }

    public EaseChatRowPresenter createChatRowPresenter(EMMessage message, int position) {
        // A provider's non-null row wins over every built-in presenter; the provider is asked
        // twice, once to test and once to return.
        if (customRowProvider != null && customRowProvider.getCustomChatRow(message, position, this) != null) {
            return customRowProvider.getCustomChatRow(message, position, this);
        }

        EaseChatRowPresenter presenter = null;
        //获取消息类型
        switch (message.getType()) {
            case TXT:
                // Here the ext "type" values are matched exactly, while getItemViewType compares
                // them ignoring case; a TXT message whose type is "file" still gets the file
                // presenter.
                String type = message.getStringAttribute("type", null);
                if (type != null && (type.equals("image") || type.equals("img"))) {  //图片消息
                    presenter = new EaseChatTxtImagePresenter();
                } else if (type != null && type.equals("miniProgram")) { // 小程序消息
                    presenter = new EaseChatMinaPresenter();
                } else if (type != null && type.equals("voice")) { // 文字语音消息
                    presenter = new EaseChatTxtVoicePresenter();
                } else if (type != null && type.equals("file")) { // 文件消息
                    presenter = new EaseChatFilePresenter();
                } else if (type != null && type.equals("cmd")) { // 状态cmd 消息
                    presenter = new EaseChatStatusPresenter();
                } else if (type != null && type.equals("message_live")) { // live 消息
                    presenter = new EaseChatLivePresenter();
                } else {
                    presenter = new EaseChatTextPresenter();
                }
                break;
            // Native VOICE messages share the presenter used for text-voice messages.
            case VOICE:
                presenter = new EaseChatTxtVoicePresenter();
                break;
            case IMAGE:
                presenter = new EaseChatImagePresenter();
                break;
            case VIDEO:
                presenter = new EaseChatVideoPresenter();
                break;
            case FILE:
                presenter = new EaseChatFilePresenter();
                break;
            // Any other SDK type leaves the presenter null.
            default:
                break;
        }

        return presenter;
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.length;
    }

    @Override
    public EMMessage getItem(int position) {
        // Out-of-range positions, including any position while messages is null, yield null
        // instead of throwing.
        if (messages != null && position < messages.length) {
            return messages[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks the row type from, in order: the live-bean rewrite, the custom provider, the ext
     * "type" of text messages, the big-expression flag, then the SDK type and direction.
     */
    @Override
    public int getItemViewType(int position) {
        EMMessage message = getItem(position);

        // Side effect: a non-empty liveBean ext value other than the text "null" rewrites the
        // message's "type" attribute to "message_live", so this branch and createChatRowPresenter
        // later route it as a live row; it runs before the provider check, so the provider sees
        // the updated attribute.
        if (message.ext() != null && message.ext().containsKey("liveBean") && !TextUtils.isEmpty((String) message.ext().get("liveBean")) && !TextUtils.equals((String) message.ext().get("liveBean"), "null")) {
            message.setAttribute("type", "message_live");
        }
        // Custom row types are shifted past MESSAGE_TYPE_RECV_LIVE. For example, a provider
        // type of 1 becomes 23. A provider type of 0 or less falls back to the built-in types.
        if (customRowProvider != null && customRowProvider.getCustomChatRowType(message) > 0) {
            // Example: with a provider type of 2 the row type is 2 + 22 = 24.
            return customRowProvider.getCustomChatRowType(message) + MESSAGE_TYPE_RECV_LIVE;
        }

        // Ext-type checks come before the big-expression flag, so a text message typed "cmd" that
        // also carries the flag still gets a status row.
        if (message.getType() == EMMessage.Type.TXT) {
            String type = message.getStringAttribute("type", null);

            if ("file".equalsIgnoreCase(type)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE
                        : MESSAGE_TYPE_SENT_FILE;
            }
            //图片文字消息
            if ("image".equalsIgnoreCase(type) || "img".equalsIgnoreCase(type)) {
                // A sent text-image message has its own row type, separate from a sent native
                // IMAGE message.
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_IMAGE
                        : MESSAGE_TYPE_SENT_TXT_IMAGE;
            }

            if ("voice".equalsIgnoreCase(type)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_VOICE
                        : MESSAGE_TYPE_SEND_TXT_VOICE;
            }

            // 小程序消息
            if ("miniprogram".equalsIgnoreCase(type)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT_MIN
                        : MESSAGE_TYPE_SENT_TXT_MIN;
            }

            // cmd  消息
            if ("cmd".equalsIgnoreCase(type)) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_STATUS_CMD
                        : MESSAGE_TYPE_SEND_STATUS_CMD;
            }

            // 表情
            boolean isEasePlusEmoction = message.getBooleanAttribute("em_is_big_expression", false);
            // The expression flag is tested before "message_live", so a live-typed message that
            // also has the flag set gets an expression row.
            if (isEasePlusEmoction) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EXPRESSION
                        : MESSAGE_TYPE_SENT_EXPRESSION;
            }
            // live  消息
            if ("message_live".equalsIgnoreCase(type)) {
                // Live rows have one type whatever the message direction.
                return MESSAGE_TYPE_RECV_LIVE;
            }

            // Untyped or unrecognised text messages fall back to plain text rows by direction.
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TXT
                    : MESSAGE_TYPE_SENT_TXT;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE
                    : MESSAGE_TYPE_SENT_IMAGE;

        }
        if (message.getType() == EMMessage.Type.LOCATION) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION
                    : MESSAGE_TYPE_SENT_LOCATION;
        }
        if (message.getType() == EMMessage.Type.VOICE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE
                    : MESSAGE_TYPE_SENT_VOICE;
        }
        if (message.getType() == EMMessage.Type.VIDEO) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO
                    : MESSAGE_TYPE_SENT_VIDEO;
        }
        if (message.getType() == EMMessage.Type.FILE) {
            return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FILE
                    : MESSAGE_TYPE_SENT_FILE;
        }
        // Returned for any SDK type not matched above.
        return -1;// invalid
    }

    public Drawable getMyBubbleBg() {
        return myBubbleBg;
    }

    public Drawable getOtherBubbleBg() {
        return otherBuddleBg;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView only hands back a convertView built for the same view type, so the presenter
        // stored in its tag matches this message's kind; setup runs on every call to bind the
        // current message, listener and style.
        final EMMessage message = getItem(position);
        EaseChatRowPresenter presenter = null;
        View view = null;
        if (convertView == null) {
            presenter = createChatRowPresenter(message, position);
            view = presenter.createChatRow(context, message, position, this);
            view.setTag(presenter);
        } else {
            presenter = (EaseChatRowPresenter) convertView.getTag();
            view = convertView;
        }
        presenter.setup(message, position, itemClickListener, itemStyle);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns built-in types 0 through MESSAGE_TYPE_RECV_LIVE, so with no
        // provider this is 23. A provider's types are shifted past MESSAGE_TYPE_RECV_LIVE, and
        // the count then covers whichever range reaches further.
        int builtInCount = MESSAGE_TYPE_RECV_LIVE + 1;
        // With no provider, or a provider count of zero or less, this is 23; with a provider count
        // of 3 it is max(23, 26) = 26, which covers the largest shifted custom type, 3 + 22 = 25.
        return (customRowProvider!=null && customRowProvider.getCustomChatRowTypeCount() >0 )?  Math.max(builtInCount, MESSAGE_TYPE_RECV_LIVE + 1 + customRowProvider.getCustomChatRowTypeCount()) : builtInCount;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    /**
     * 刷新消息列表
     */
    public void refresh() {
        // Coalesces bursts: while a refresh is already queued, further calls add nothing.
        if (handler.hasMessages(HANDLER_MESSAGE_REFRESH_LIST)) {
            return;
        }
        Message msg = handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST);
        handler.sendMessage(msg);
    }

    public void refreshSelectLast() {
        // Pending refresh and select-last messages are dropped and reposted with the same 100 ms
        // delay; they are posted in this order, so the list is reloaded before it scrolls to the
        // last row.
        handler.removeMessages(HANDLER_MESSAGE_REFRESH_LIST);
        handler.removeMessages(HANDLER_MESSAGE_SELECT_LAST);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_REFRESH_LIST, 100);
        handler.sendEmptyMessageDelayed(HANDLER_MESSAGE_SELECT_LAST, 100);
    }

    /**
     * Message codes understood by the handler below.
     */
    private static final int HANDLER_MESSAGE_REFRESH_LIST = 0;
    private static final int HANDLER_MESSAGE_SELECT_LAST = 1;
    private static final int HANDLER_MESSAGE_SEEK_TO = 2;

    /**
     * Created with no explicit Looper, so it runs on the looper of the thread that constructs the
     * adapter; all array swaps, read-marking and selection changes happen there.
     */
    public Handler handler = new Handler() {
        private void refreshList() {
            List<EMMessage> var = conversation.getAllMessages();
            // A fresh array replaces the old one, so getCount and getItem see the whole new
            // snapshot at once.
            messages = var.toArray(new EMMessage[var.size()]);
            // Every refresh also marks the whole conversation read.
            conversation.markAllMessagesAsRead();
            notifyDataSetChanged();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case HANDLER_MESSAGE_REFRESH_LIST:
                    refreshList();
                    break;
                case HANDLER_MESSAGE_SELECT_LAST:
                    // Skipped when nothing has loaded or the conversation is empty, since
                    // setSelection(-1) would be meaningless.
                    if (messages != null && messages.length > 0) {
                        listView.setSelection(messages.length - 1);
                    }
                    break;
                case HANDLER_MESSAGE_SEEK_TO:
                    // The target row travels in arg1, as set by refreshSeekTo.
                    int position = message.arg1;
                    listView.setSelection(position);
                    break;
                default:
                    break;
            }
        }
    };

    public void refreshSeekTo(int position) {
        // Unlike refresh this does not coalesce; the refresh is queued ahead of the seek, so the
        // position applies to the reloaded list.
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_REFRESH_LIST));
        handler.sendMessage(handler.obtainMessage(HANDLER_MESSAGE_SEEK_TO, position, 0));
    }

    public void setItemClickListener(EaseChatMessageList.MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemStyle(EaseMessageListItemStyle itemStyle) {
        this.itemStyle = itemStyle;
    }

    /**
     * The provider is consulted by createChatRowPresenter, getItemViewType and getViewTypeCount;
     * null restores built-in behaviour.
     */
    public void setCustomChatRowProvider(EaseCustomChatRowProvider rowProvider) {
        this.customRowProvider = rowProvider;
    }

}
