package com.hyphenate.im.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.model.styles.EaseMessageListItemStyle;
import com.hyphenate.im.easeui.utils.EaseUserUtils;
import com.hyphenate.im.easeui.widget.EaseChatMessageList.MessageListItemClickListener;

/**
 * One row of the chat message list. Above the content sit the time (shown when the previous
 * message is more than five minutes older) and, when the style asks for it, the sender's nickname;
 * the subclass inflates its content (onInflateView) and finds its views (onFindViewById); below it
 * a status strip holds the sending progress (and its percentage, shown by rows that track it), the
 * resend mark and the read count of ding messages.
 * Sent rows lean to the end, received rows to the start. Taps on the row go to the list's click
 * listener first, then to the row's presenter (EaseChatRowActionCallback).
 */
public abstract class EaseChatRow extends LinearLayout {

    /** What a row's presenter does on the row's clicks and detach. */
    public interface EaseChatRowActionCallback {
        void onResendClick(EMMessage message);

        void onBubbleClick(EMMessage message);

        void onDetachedFromWindow();
    }

    private static final long TIME_GAP = 5 * 60 * 1000L;

    protected final LayoutInflater inflater;
    protected final Context context;
    protected final BaseAdapter adapter;
    protected final Activity activity;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;
    protected TextView percentageView;

    protected MessageListItemClickListener itemClickListener;
    protected EaseMessageListItemStyle itemStyle;
    private EaseChatRowActionCallback itemActionCallback;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.activity = activityOf(context);
        this.inflater = LayoutInflater.from(context);
        initView();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void initView() {
        setOrientation(VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START);

        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        usernickView = new TextView(context);
        usernickView.setVisibility(GONE);
        addView(usernickView);

        onInflateView();

        LinearLayout strip = new LinearLayout(context);
        strip.setOrientation(HORIZONTAL);
        strip.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(GONE);
        ackedView = new TextView(context);
        ackedView.setVisibility(GONE);
        percentageView = new TextView(context);
        percentageView.setVisibility(GONE);
        strip.addView(progressBar);
        strip.addView(percentageView);
        strip.addView(statusView);
        strip.addView(ackedView);
        addView(strip);

        onFindViewById();
    }

    /**
     * Binds the row to the message at position with the list's listener and style, then lets the
     * subclass fill its views.
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener,
                          EaseChatRowActionCallback itemActionCallback, EaseMessageListItemStyle itemStyle) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        this.itemStyle = itemStyle;

        statusView.setVisibility(message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        progressBar.setVisibility(message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        percentageView.setVisibility(GONE);
        ackedView.setVisibility(GONE);
        setUpBaseView();
        onSetUpView();
        setClickListener();
    }

    private void setUpBaseView() {
        EMMessage previous = null;
        if (position > 0 && position - 1 < adapter.getCount()) {
            Object item = adapter.getItem(position - 1);
            if (item instanceof EMMessage) {
                previous = (EMMessage) item;
            }
        }
        if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIME_GAP) {
            timeStampView.setText(DateUtils.getRelativeTimeSpanString(message.getMsgTime()));
            timeStampView.setVisibility(VISIBLE);
        } else {
            timeStampView.setVisibility(GONE);
        }
        if (itemStyle != null && itemStyle.isShowUserNick() && message.direct() == EMMessage.Direct.RECEIVE) {
            EaseUserUtils.setFromUserAttrNick(message, message.getFrom(), usernickView);
            usernickView.setVisibility(VISIBLE);
        } else {
            usernickView.setVisibility(GONE);
        }
    }

    private void setClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                    return;
                }
                if (itemActionCallback != null) {
                    itemActionCallback.onBubbleClick(message);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && itemClickListener.onResendClick(message)) {
                    return;
                }
                if (itemActionCallback != null) {
                    itemActionCallback.onResendClick(message);
                }
            }
        });
    }

    /** Shows the message's current state (sending, sent, failed) on the UI thread. */
    public void updateView(final EMMessage msg) {
        post(new Runnable() {
            @Override
            public void run() {
                statusView.setVisibility(msg.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
                progressBar.setVisibility(msg.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
                onViewUpdate(msg);
            }
        });
    }

    /** The number of users who have read this ding message changed. */
    public void onAckUserUpdate(final int count) {
        post(new Runnable() {
            @Override
            public void run() {
                ackedView.setVisibility(VISIBLE);
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (itemActionCallback != null) {
            itemActionCallback.onDetachedFromWindow();
        }
    }

    /** Inflates the row's content into this row. */
    public abstract void onInflateView();

    /** Finds the content's views. */
    public abstract void onFindViewById();

    /** Fills the content from message. */
    public abstract void onSetUpView();

    /** Shows a change of the message's state. */
    public abstract void onViewUpdate(EMMessage msg);
}
