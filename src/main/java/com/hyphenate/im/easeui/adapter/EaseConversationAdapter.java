/*
 * Builds each conversation row in code, without a layout resource, and fills it from the
 * conversation's name, last message and unread count. shown() picks what getCount, getItem and
 * getView see: the filter's result while a filter text is set, otherwise the caller's list itself.
 * Colours and sizes from the setters reach only rows created after they are set, because recycled
 * rows keep their views. A helper may supply the last message's text.
 */
package com.hyphenate.im.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.im.easeui.widget.EaseConversationList.EaseConversationListHelper;
import com.sina.ggt.httpprovider.data.me.message.ConversationData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the conversation list: the peer's (or group's) name, the last message, its time and the
 * unread count. The list passed in is read live, so a caller that refills it and calls
 * notifyDataSetChanged sees the new rows; filter() narrows the rows to names containing the text.
 */
public class EaseConversationAdapter extends ArrayAdapter<EMConversation> {

    /**
     * The caller's list, kept by reference and also handed to ArrayAdapter.
     */
    private final List<EMConversation> conversationList;
    /**
     * Null means no filter text is set. Otherwise it is a snapshot of the matches taken when the
     * filter ran, so conversations added to the caller's list later stay hidden until the filter
     * runs again.
     */
    private List<EMConversation> filtered;
    private EaseConversationListHelper cvsListHelper;
    private int primaryColor;
    private int secondaryColor;
    private int timeColor;
    /**
     * Sizes are applied as pixels (COMPLEX_UNIT_PX). A size of 0 or less keeps the TextView's
     * default size, just as a colour of 0 keeps its default colour.
     */
    private int primarySize;
    private int secondarySize;
    private float timeSize;
    private Filter filter;

    public EaseConversationAdapter(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
        conversationList = objects;
    }

    private List<EMConversation> shown() {
        return filtered != null ? filtered : conversationList;
    }

    @Override
    public int getCount() {
        return shown().size();
    }

    @Override
    public EMConversation getItem(int position) {
        List<EMConversation> list = shown();
        // Out-of-range positions give null instead of throwing, and getView then returns the row
        // unfilled.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The group's name for group chats (saved ext data first, then the group), else the peer's id. */
    private static String nameOf(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            try {
                // The ext field is parsed as JSON on every call, both for drawing a row and for
                // each filter pass. A missing or malformed ext field falls through to the group
                // lookup.
                ConversationData data = new Gson().fromJson(conversation.getExtField(), ConversationData.class);
                if (data != null && !TextUtils.isEmpty(data.groupName)) {
                    return data.groupName;
                }
            } catch (Exception ignored) {
            }
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            if (group != null && !TextUtils.isEmpty(group.getGroupName())) {
                return group.getGroupName();
            }
        }
        // One-to-one chats, and groups with no known name, show the conversation id; e.g. a group
        // whose ext data and group object both lack a name shows its id.
        return id == null ? "" : id;
    }

    private String secondaryText(EMMessage message) {
        if (message == null) {
            return "";
        }
        // A helper's non-null text wins. Null from the helper falls back to a text body's message,
        // and non-text bodies show nothing.
        if (cvsListHelper != null) {
            String text = cvsListHelper.onSetItemSecondaryText(message);
            if (text != null) {
                return text;
            }
        }
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    private static final class Holder {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
    }

    private TextView text(Context context, int color, float size, int unit) {
        TextView view = new TextView(context);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        if (color != 0) {
            view.setTextColor(color);
        }
        if (size > 0) {
            view.setTextSize(unit, size);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            Context context = getContext();
            // Converts 12dp of padding and a 44dp avatar to pixels for this screen's density; e.g.
            // at density 2.0 they are 24px and 88px.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            int avatarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            holder = new Holder();
            holder.avatar = new ImageView(context);
            row.addView(holder.avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            holder.name = text(context, primaryColor, primarySize, TypedValue.COMPLEX_UNIT_PX);
            holder.message = text(context, secondaryColor, secondarySize, TypedValue.COMPLEX_UNIT_PX);
            texts.addView(holder.name);
            texts.addView(holder.message);
            // Width 0 with weight 1 lets the name and message column take all the width that the
            // avatar and the time column leave.
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            holder.time = text(context, timeColor, timeSize, TypedValue.COMPLEX_UNIT_PX);
            // Size 0 means the unread badge keeps the default text size.
            holder.unread = text(context, Color.WHITE, 0, TypedValue.COMPLEX_UNIT_PX);
            holder.unread.setBackgroundColor(Color.RED);
            holder.unread.setGravity(Gravity.CENTER);
            side.addView(holder.time);
            side.addView(holder.unread);
            row.addView(side);
            // The holder travels on the row's tag, so a recycled row can be refilled without
            // rebuilding its views.
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        EMConversation conversation = getItem(position);
        // A null conversation leaves the row as it was: blank when new, or showing an earlier
        // row's text when recycled.
        if (conversation == null) {
            return convertView;
        }
        holder.name.setText(nameOf(conversation));
        EMMessage last = conversation.getLastMessage();
        holder.message.setText(secondaryText(last));
        // The time is relative to now, like "5 minutes ago", and is empty when the conversation
        // has no last message.
        holder.time.setText(last == null ? "" : DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
        int unread = conversation.getUnreadMsgCount();
        // Counts over 99 are capped in the text, e.g. 150 shows "99+"; a count of 0 hides the
        // badge.
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every caller of getFilter shares one filter and its latest
        // result.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // performFiltering runs on a worker thread, so it matches against a copy of
                    // the caller's list.
                    List<EMConversation> all = new ArrayList<>(conversationList);
                    // Empty text ends filtering: null values make shown() fall back to the full
                    // list.
                    if (TextUtils.isEmpty(constraint)) {
                        results.values = null;
                        results.count = all.size();
                        return results;
                    }
                    // Matching is a case-insensitive substring test on the shown name; e.g. "ab"
                    // matches a group named "Trade Lab".
                    String wanted = constraint.toString().toLowerCase();
                    List<EMConversation> found = new ArrayList<>();
                    for (EMConversation conversation : all) {
                        if (nameOf(conversation).toLowerCase().contains(wanted)) {
                            found.add(conversation);
                        }
                    }
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread and installs the new result, either null or the
                    // matches, before the rows are redrawn.
                    filtered = (List<EMConversation>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }

    public void setCvsListHelper(EaseConversationListHelper cvsListHelper) {
        this.cvsListHelper = cvsListHelper;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setPrimarySize(int primarySize) {
        this.primarySize = primarySize;
    }

    public void setSecondarySize(int secondarySize) {
        this.secondarySize = secondarySize;
    }

    public void setTimeSize(float timeSize) {
        this.timeSize = timeSize;
    }
}
