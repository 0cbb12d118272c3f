/*
 * Shows a list of Message items in a RecyclerView, with one footer row after them when the list is
 * non-empty. setData replaces the whole list and refreshes the view. getItemCount and
 * getItemViewType agree on the footer position, onCreateViewHolder picks the layout from the view
 * type, and onBindViewHolder fills only normal rows. A tap on a row with a non-empty url is passed
 * to the OnMessageClickListener with the url and title.
 */
package com.nortevio.silver.me.message;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.data.Message;
import com.nortevio.silver.R;
import com.google.common.base.Strings;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type ids must differ: -1 marks the footer and 0 every message row.
     */
    private int normalViewType = 0;
    private int footerViewType = -1;
    private ArrayList<Message> messages;
    private OnMessageClickListener listener;

    public MessageCenterAdapter() {
        messages = new ArrayList<>();
    }

    /**
     * Returns null for positions outside the list, such as the footer index.
     */
    private Message getMessage(int position) {
        if (position >= 0 && position < messages.size()) {
            return messages.get(position);
        }

        return null;
    }

    final void onItemClick(final Message message, View view) {
        // A tap on a message without a url is ignored, as it is when no listener is set.
        if (listener != null && !Strings.isNullOrEmpty(message.url)) {
            listener.onMessageClick(message.url, message.title);
        }
    }

    public void setListener(OnMessageClickListener l) {
        listener = l;
    }

    /**
     * Copies the elements of news into the adapter's own list, so later changes to the caller's
     * list do not show until setData is called again.
     */
    public void setData(ArrayList<Message> news) {
        messages.clear();
        messages.addAll(news);
        notifyDataSetChanged();
    }

    // One extra footer row follows the messages when there are any
    @Override
    public int getItemCount() {
        return messages.size() > 0 ? messages.size() + 1 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 messages, positions 0 to 2 are normal rows and position 3 is the
        // footer; with none, there are no rows at all.
        return messages.size() > 0 && position == messages.size() ? footerViewType
                : normalViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = getItemViewType(position);
        if (itemType == normalViewType) {
            Message message = getMessage(position);
            // A null title or text shows as --. A missing pushDate falls back to the current time;
            // otherwise the ISO string is parsed. Both cases are formatted with the same month,
            // day, hour and minute pattern.
            if (message != null) {
                ((NormalViewHolder) holder).itemView
                        .setOnClickListener(view -> onItemClick(message, view));
                ((NormalViewHolder) holder).title
                        .setText(message.title == null ? "--" : message.title);
                ((NormalViewHolder) holder).content
                        .setText(message.text == null ? "--" : message.text);
                ((NormalViewHolder) holder).date
                        .setText(message.pushDate == null ? new DateTime().toString("MM\u6708dd\u65e5 HH:mm") :
                                ISODateTimeFormat.dateTime().parseDateTime(message.pushDate).toString("MM\u6708dd\u65e5 HH:mm"));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footer rows are inflated from their own layout and never bound.
        if (viewType == footerViewType) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_foot_container, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_center, parent, false));
        }
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_content)
        TextView content;
        @BindView(R.id.tv_date)
        TextView date;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    interface OnMessageClickListener {
        void onMessageClick(String url, String title);
    }
}
