/*
 * A ListView of conversations that reads text colors and sizes from XML attributes when it is
 * constructed, then hands them to an EaseConversationAdapter built in init. Callers construct the
 * view, call one of the public init methods with the conversation list, and only then use filter,
 * getItem or refresh, because those go through the adapter that init creates. Refresh requests are
 * posted to a handler, so repeated calls collapse into one notifyDataSetChanged while a message is
 * still queued. Its measuring makes the list as tall as all its rows.
 */
package com.hyphenate.im.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.adapter.EaseConversationAdapter;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView{

	/**
	 * Kept across init calls: init only replaces it when given a non-null helper, so a helper set
	 * earlier through setConversationListHelper survives init(conversationList).
	 */
	private EaseConversationListHelper conversationListHelper;
	public EaseConversationAdapter adapter;
	public Context context;
	public int primaryColor;
	public int secondaryColor;
	public int timeColor;
	public int primarySize;
	public int secondarySize;
	public float timeSize;
	public final int MSG_REFRESH_ADAPTER_DATA = 0;
	
	public EaseConversationList(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }
	
	/**
	 * Passes a null helper, which leaves any helper already set in place.
	 */
	public void init(List<EMConversation> conversationList){
		init(conversationList, null);
	}
	
	public void init(List<EMConversation> conversationList, EaseConversationListHelper cvsListHelper){
		conversations = conversationList;
		if(cvsListHelper != null){
			conversationListHelper = cvsListHelper;
		}
		// A new adapter is built on each call, replacing the one any earlier call installed; the
		// styling fields were already filled by the constructor's attribute read.
		adapter = new EaseConversationAdapter(context, 0, conversationList);
		adapter.setCvsListHelper(conversationListHelper);
		adapter.setPrimaryColor(primaryColor);
		adapter.setPrimarySize(primarySize);
		adapter.setSecondaryColor(secondaryColor);
		adapter.setSecondarySize(secondarySize);
		adapter.setTimeColor(timeColor);
		adapter.setTimeSize(timeSize);
		setAdapter(adapter);
	}

    /**
     * filter by a filter string
     * @param str
     */
    public void filter(CharSequence str) {
        // Requires init to have run first, since adapter is null until then.
        adapter.getFilter().filter(str);
    }
	
	private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EaseConversationList);
        // Each color falls back to a color resource when the attribute is missing; the time color
        // shares the secondary color's default.
        primaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListPrimaryTextColor, getResources().getColor(R.color.list_itease_primary_color));
        secondaryColor = ta.getColor(R.styleable.EaseConversationList_cvsListSecondaryTextColor, getResources().getColor(R.color.list_itease_secondary_color));
        timeColor = ta.getColor(R.styleable.EaseConversationList_cvsListTimeTextColor, getResources().getColor(R.color.list_itease_secondary_color));
        // Missing size attributes leave 0; the primary and secondary sizes are rounded to whole
        // pixels, while the time size keeps its fractional pixel value.
        primarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListPrimaryTextSize, 0);
        secondarySize = ta.getDimensionPixelSize(R.styleable.EaseConversationList_cvsListSecondaryTextSize, 0);
        timeSize = ta.getDimension(R.styleable.EaseConversationList_cvsListTimeTextSize, 0);
        // Recycling frees the TypedArray, so it has to come after every value has been copied into
        // the fields.
        ta.recycle();
	}

	/**
	 * Created with no Looper argument, so it handles messages on the thread that constructs the
	 * view.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(android.os.Message message) {
			switch (message.what) {
			case MSG_REFRESH_ADAPTER_DATA:
				try{
					// The null check lets a refresh queued before init pass without effect; any
					// exception from the adapter update is discarded.
					if(adapter != null) adapter.notifyDataSetChanged();
                } catch (Exception ignored) {}
				break;

			default:
				break;
			}
		};
	};
	
	public List<EMConversation> conversations = new ArrayList<EMConversation>();
	public List<EMConversation> passedListRef = null;

	/**
	 * get conversation object by position
	 */
	public EMConversation getItem(int position) {
		// Like filter, this depends on init having assigned adapter.
		return adapter.getItem(position);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Exceptions thrown while laying out children are caught and dropped, so the layout pass
		// ends instead of propagating them.
		try {
			super.onLayout(changed, l, t, r, b);
		} catch (Exception ignored) {}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits beside the two mode bits
	    // of a MeasureSpec; with AT_MOST the ListView measures every row and takes their total
	    // height rather than the parent's limit.
	    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}
	
	public void setConversationListHelper(EaseConversationListHelper cvsListHelper){
		conversationListHelper = cvsListHelper;
	}
	
	/**
	 * refresh list
	 */
	public void refresh(){
		// Only one refresh message is queued at a time: ten calls before the handler runs produce
		// a single notifyDataSetChanged.
		if(!handler.hasMessages(MSG_REFRESH_ADAPTER_DATA)){
			Message msg = handler.obtainMessage(MSG_REFRESH_ADAPTER_DATA);
			handler.sendMessage(msg);
		}
	}
	
	/**
	 * profile for the conversation list
	 */
	public interface EaseConversationListHelper {
		/**
		 * secondary text shown on a list item for the given message
		 */
		String onSetItemSecondaryText(EMMessage message);
	}
	
}
