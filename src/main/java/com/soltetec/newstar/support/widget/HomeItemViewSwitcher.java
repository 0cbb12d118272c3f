/*
 * Two-view switcher that rotates through a list of live text items every 2500 ms. setNewLiveTexts
 * starts the rotation for a non-empty list and stops it otherwise. Each tick fills the hidden view
 * with the item at currentIndex, namely its content, author name and converted time, before
 * switching to it. The runnable re-posts itself only while running is true, and stop also removes
 * any pending post.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.NewLiveText;

import java.util.List;

import app.util.DateFormatter;

public class HomeItemViewSwitcher extends ViewSwitcher {

    /**
     * Grows by one on every showNext and is never reset here, and wrapIndex maps it onto the list,
     * so a replacement list continues from the same count modulo its size.
     */
    public int currentIndex;
    public Handler handler = new Handler();
    public boolean running;
    public List<NewLiveText> liveTexts;

    // Runnable to animate the ViewSwitcher.
    public Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            if (isRunning()) {
                // Re-posting only while running lets stop end the loop by clearing the flag.
                handler.postDelayed(scrollRunnable, 2500);
            }
        }
    };

    public HomeItemViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Called by the switcher to create its children; inflating with a null parent
                // means the layout's root params are not applied from the switcher.
                return inflater.inflate(R.layout.switcher_home_text_live, null);
            }
        });
    }

    public NewLiveText getLiveText(int offset) {
        int index = wrapIndex(offset);
        // wrapIndex returns 0 for a null or empty list, so this size check is what turns those
        // cases into null.
        if (liveTexts != null && liveTexts.size() > index) {
            return liveTexts.get(index);
        }
        return null;
    }

    /**
     * Returns 0 for a null or empty list. For example, 5 items and offset=7 give index 2.
     */
    public final int wrapIndex(int offset) {
        if (liveTexts == null || liveTexts.isEmpty()) {
            return 0;
        }
        return offset % liveTexts.size();
    }

    public boolean isRunning() {
        return running;
    }

    public void start() {
        // The guard keeps a second post from being queued, which would double the switching rate.
        if (!running) {
            running = true;
            handler.postDelayed(scrollRunnable, 2500);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(scrollRunnable);
    }

    public void setNewLiveTexts(List<NewLiveText> liveTexts) {
        this.liveTexts = liveTexts;
        if (this.liveTexts == null || this.liveTexts.isEmpty()) {
            stop();
        } else {
            start();
        }
    }

    @Override
    public void showNext() {
        //  获取下一个View
        View nextView = getNextView();
        //  根据下一个索引找到数据更新数据，显示下一条新闻
        NewLiveText liveText = getLiveText(currentIndex);
        // With no item, the next view keeps its old contents, but the index still advances and the
        // switch still happens.
        if (liveText != null) {
            PatternTextView pTV = nextView.findViewById(R.id.tv_live_text);
            pTV.setContentText(liveText.content);

            TextView nameTextView = nextView.findViewById(R.id.tv_name);
            // Requires liveText.professor to be non-null.
            nameTextView.setText(liveText.professor.name);

            TextView liveTimeTV = nextView.findViewById(R.id.tv_live_time);
            liveTimeTV.setText(DateFormatter.convertIsoToDefault(liveText.createdAt));
        }
        currentIndex++;
        super.showNext();
    }
}
