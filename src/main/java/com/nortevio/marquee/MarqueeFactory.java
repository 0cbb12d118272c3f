package com.nortevio.marquee;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * Builds the item views of a MarqueeView from a list of data: one view per item, made by
 * createView. Setting new data rebuilds the views and tells the attached MarqueeView
 * ("UPDATE_DATA").
 */
public abstract class MarqueeFactory<T extends View, E> extends Observable {

    public static final String COMMAND_UPDATE_DATA = "UPDATE_DATA";

    protected final Context mContext;
    protected List<E> mDataList;
    protected List<T> mViews;
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    /** The view that shows one item. */
    public abstract T createView(E data);

    public List<E> getData() {
        return mDataList;
    }

    public List<T> getMarqueeViews() {
        return mViews != null ? mViews : Collections.<T>emptyList();
    }

    /** Replaces the items; a null list counts as empty. */
    public void setData(List<E> data) {
        mDataList = data == null ? new ArrayList<E>() : new ArrayList<>(data);
        mViews = new ArrayList<>(mDataList.size());
        for (E item : mDataList) {
            mViews.add(createView(item));
        }
        notifyDataChanged();
    }

    public void setList(List<E> data) {
        setData(data);
    }

    public void setItems(List<E> data) {
        setData(data);
    }

    protected void notifyDataChanged() {
        if (mMarqueeView != null) {
            setChanged();
            notifyObservers(COMMAND_UPDATE_DATA);
        }
    }

    void attachedToMarqueeView(MarqueeView<T, E> marqueeView) {
        if (mMarqueeView == marqueeView) {
            return;
        }
        if (mMarqueeView != null) {
            deleteObserver(mMarqueeView);
        }
        mMarqueeView = marqueeView;
        addObserver(marqueeView);
    }
}
