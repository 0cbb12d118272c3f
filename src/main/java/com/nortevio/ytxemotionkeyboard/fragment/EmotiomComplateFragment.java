/*
 * Shows the emoji set as horizontally paged grids and forwards taps to an OnEmojiClickListener as
 * either an emoji insertion or a delete. initViews reads the map type from the fragment arguments,
 * splits EmotionUtils.getEmojiList() into pages sized from the screen width, wires the page
 * indicator to the pager and creates the preview popup. Each grid reports clicks to the listener.
 * When previews are enabled, it also shows the popup on long press and hides it when the touch
 * ends. resetToFirstPage lets the host return the pager to page 0.
 */
package com.nortevio.ytxemotionkeyboard.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.nortevio.ytxemotionkeyboard.R;
import com.nortevio.ytxemotionkeyboard.adapter.EmojiGridAdapter;
import com.nortevio.ytxemotionkeyboard.adapter.EmojiPagerAdapter;
import com.nortevio.ytxemotionkeyboard.model.EmojiActionType;
import com.nortevio.ytxemotionkeyboard.utils.EmotionUtils;
import app.util.ScreenUtils;
import com.nortevio.ytxemotionkeyboard.widget.EmojiIndicatorView;
import com.nortevio.ytxemotionkeyboard.widget.EmojiPopupWindow;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EmotiomComplateFragment extends EmojiBaseFragment{


    private ViewPager viewPager;
    private EmojiIndicatorView indicatorView;
    /**
     * Package-private and set by setListener. While it is null, grid taps are only tracked and
     * have no other effect.
     */
    OnEmojiClickListener listener;
    private EmojiPagerAdapter pagerAdapter;
    private EmojiPopupWindow popupWindow;
    /**
     * Value of the EMOTION_MAP_TYPE argument, passed to every grid adapter and with every emoji
     * click.
     */
    private int emotionMapType;

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiActionType type, int emojiType, String key);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complate_emotion, container, false);
    }

    @Override
    public void initViews(View rootView) {
        // bindViews assigns viewPager and indicatorView, so it must run before setupPageListener.
        bindViews(rootView);
        initPopupWindow();
        setupPageListener();
    }

    private void initPopupWindow() {
        popupWindow = new EmojiPopupWindow(getActivity());
    }

    private void showPopupWindow(View view, int offsetX, int offsetY) {
        // The popup is only created in initViews. Before that, show and dismiss do nothing.
        if(popupWindow == null) {
            return;
        }

        popupWindow.showAsDropDown(view, offsetX, offsetY);
    }

    private void dismissPopupWindow() {
        if(popupWindow == null) {
            return;
        }

        if(popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    protected void bindViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_complate_emotion_layout);
        indicatorView =
                (EmojiIndicatorView) rootView.findViewById(R.id.ll_point_group);
        // Read before setupEmotionPages because the grids built there pass it to their adapters
        // and click handlers.
        emotionMapType = arguments.getInt("EMOTION_MAP_TYPE");
        setupEmotionPages();
    }

    protected void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Page selected before the current one, kept inside the listener so switchPage
            // receives both the old and the new page.
            int lastPosition = 0;

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                indicatorView.switchPage(lastPosition, position);
                lastPosition = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupEmotionPages() {
        // Sizes come from the screen width. With a 1080 px screen at density 3, space is 36 px,
        // each icon is (1080 - 288) / 7 = 113 px and the page height is 36 * 6 + 113 * 3 = 555 px.
        int width = ScreenUtils.getScreenWidth(getContext());
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        // seven columns with eight gaps around them
        int iconWidth = (width - space * 8) / 7;
        // Three icon rows plus six gaps, matching the top and bottom padding and the two doubled
        // vertical spacings set in createGridView.
        int emojiHeight = space * 6 + iconWidth * 3;
        final List<GridView> pageViews = new ArrayList<>();
        List<String> emojis = new ArrayList<>();
        List<String> codes = EmotionUtils.getEmojiList();
        // split the emojis into pages of 20 items each
        for(int i = 0; i < codes.size(); i++) {
            emojis.add(codes.get(i));
            if(emojis.size() == 20) {
                pageViews.add(createGridView(emojis, width, space, iconWidth, emojiHeight));
                emojis = new ArrayList<>();
            }
        }

        // A partial last page is kept. For example, 45 codes give pages of 20, 20 and 5, and an
        // empty list gives the pager no pages.
        if (emojis.size() > 0) {
            pageViews.add(createGridView(emojis, width, space, iconWidth, emojiHeight));
        }

        // The indicator gets the page count before the adapter is set, and the pager is then fixed
        // to the full width and the computed page height.
        indicatorView.setPageCount(pageViews.size());
        pagerAdapter = new EmojiPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, emojiHeight);
        viewPager.setLayoutParams(params);
    }

    private GridView createGridView(final List<String> emoji, int width, int space, int iconWidth, int emojiHeight) {
        final GridView view = new GridView(getContext());
        view.setSelector(android.R.color.transparent);
        view.setNumColumns(7);
        view.setPadding(space, space, space, space);
        view.setHorizontalSpacing(space);
        view.setVerticalSpacing(space * 2);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, emojiHeight));
        // Each page gets its own adapter, so the position lookups below refer only to that page's
        // list.
        final EmojiGridAdapter adapter = new EmojiGridAdapter(emoji, iconWidth, emotionMapType);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(itemView, position, this);
                Log.d("EmotiomComplateFragment", "onItemClick");
                // With no listener the tap is only reported to the tracking helpers, and the exit
                // call still runs before returning.
                if(listener == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                // the last cell of each page is the delete button
                if(position == adapter.getCount() -1) {
                    // A delete carries emoji type 0 and an empty key. An emoji carries the
                    // fragment's map type and the key at that position.
                    listener.onEmojiClick(EmojiActionType.DELATE, 0, "");
                }else {
                    listener.onEmojiClick(EmojiActionType.EMOJI, emotionMapType, adapter.getEmoji(position));
                }
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Preview handlers are attached only when EmojiSettings allows it; otherwise the grid has
        // only the click listener.
        if(EmojiSettings.isPreviewEnabled()) {
            view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                    Log.d("EmotiomComplateFragment", "onItemLongClick-->view.getLeft():" + itemView.getLeft() + " view.getTop(): " + itemView.getTop());
                    // The delete cell gets no preview.
                    if(position == adapter.getCount() - 1) {
                        return false;
                    }

                    // The popup is shown as a drop-down of the pressed cell, shifted 15 dp right
                    // and 92 dp up from that position. Returning false leaves the long press
                    // unconsumed.
                    float offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
                    float offsetY = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 92, getContext().getResources().getDisplayMetrics());
                    showPopupWindow(itemView, (int)offsetX, (int)offsetY);
                    return false;
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Lifting or cancelling the touch hides the preview. Returning false leaves
                    // the event for the GridView, which still handles it.
                    if(event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        dismissPopupWindow();
                    }
                    return false;
                }
            });
        }

        return view;
    }

    /**
     * Does nothing until bindViews has assigned the pager.
     */
    public void resetToFirstPage() {
        if(viewPager != null) {
            viewPager.setCurrentItem(0);
        }
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }
}
