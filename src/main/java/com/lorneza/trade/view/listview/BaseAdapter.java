/*
 * Keeps the adapter's items next to a separate selection list that holds item objects rather than
 * positions. Selection methods change that list and then call notifyDataSetChanged so rows can
 * redraw, and row code reads the state back through getItemSelected or getItemViewSelectType.
 * Removal methods drop items from the selection before removing them from the item list, so
 * removed items are not left selected.
 */
package com.lorneza.trade.view.listview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;

import com.nhaarman.listviewanimations.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends ArrayAdapter<T> {
	public static final int TYPE_UNSELECT = 0;
	public static final int TYPE_SELECT = 1;
	/**
	 * Items are matched by equality, and the add paths check contains first so that an item is
	 * normally held only once, which isSelectAll relies on.
	 */
	private List<T> mSelect = new ArrayList<>();
	private boolean mSelectedMode;
	private LayoutInflater mInflater;
	private Context mContext;

	public BaseAdapter(Context context, List<T> items) {
		super(items);
		mContext = context.getApplicationContext();
		mInflater = LayoutInflater.from(context);
	}

	public BaseAdapter(Context context) {
		this(context, null);
	}

	public Context getContext() {
		return mContext;
	}

	public LayoutInflater getInflater() {
		return mInflater;
	}

	public Resources getResources() {
		return mContext.getResources();
	}

	public boolean isSelectedMode() {
		return mSelectedMode;
	}

	public void setSelectedMode(boolean selected) {
		// Returning early when the mode is unchanged keeps the current selection, so only a real
		// switch of mode clears it.
		if (mSelectedMode == selected)
			return;
		mSelectedMode = selected;
		mSelect.clear();
		notifyDataSetChanged();
	}

	public void addAll(int index, List<T> items) {
		getItems().addAll(index, items);
		notifyDataSetChanged();
	}

	public boolean clearAddAll(List<T> items) {
		getItems().clear();
		boolean ret = getItems().addAll(items);
		notifyDataSetChanged();
		return ret;
	}

	@Override
	public boolean remove(Object object) {
		mSelect.remove(object);
		return super.remove(object);
	}

	public boolean removeAll(List<T> rits) {
		mSelect.removeAll(rits);
		boolean ret = getItems().removeAll(rits);
		notifyDataSetChanged();
		return ret;
	}

	@Override
	public T remove(int index) {
		// Only a valid index is looked up in the selection, so an index past the end reaches
		// super.remove without a getItem call here.
		if (index < getItems().size()) {
			mSelect.remove(getItem(index));
		}
		return super.remove(index);
	}

	public boolean getItemSelected(int position) {
		return getItemViewSelectType(position) == TYPE_SELECT;
	}

	public int getItemViewSelectType(int position) {
		return mSelect.contains(getItem(position)) ? TYPE_SELECT : TYPE_UNSELECT;
	}

	public void singleSelected(int position) {
		if (position < 0 || position >= getItems().size()) {
			return;
		}
		mSelect.clear();
		mSelect.add(getItem(position));
		notifyDataSetChanged();
	}

    /**
     * Unlike the position overload, this does no range check, so an item that is not in the list
     * can become the only selection.
     */
    public void singleSelected(T mode) {
        mSelect.clear();
		mSelect.add(mode);
        notifyDataSetChanged();
    }

	public void selected(T mode) {
		if (!mSelect.contains(mode)) {
			mSelect.add(mode);
		}
		notifyDataSetChanged();
	}

    public void invertSelected(T mode) {
        if (! mSelect.contains(mode)) {
            mSelect.add(mode);
        } else {
			mSelect.remove(mode);
        }
        notifyDataSetChanged();
    }

	public void selected(int position) {
		if (!mSelect.contains(getItem(position))) {
			mSelect.add(getItem(position));
		}
		notifyDataSetChanged();
	}

	public void invertSelected(int position) {
		if (mSelect.contains(getItem(position))) {
			mSelect.remove(getItem(position));
		} else {
			mSelect.add(getItem(position));
		}
		notifyDataSetChanged();
	}

	public void clearSelect() {
		mSelect.clear();
		notifyDataSetChanged();
	}

	public void selectAll(List<T> list) {
		for (int i = 0; i < list.size(); i++) {
			if (!mSelect.contains(list.get(i))) {
				mSelect.add(list.get(i));
			}
		}
		notifyDataSetChanged();
	}

	public void selectAll() {
		for (int i = 0; i < getCount(); i++) {
			if (!mSelect.contains(getItem(i))) {
				mSelect.add(getItem(i));
			}
		}
		notifyDataSetChanged();
	}

	public boolean isSelectAll() {
		// A size mismatch fails fast: three items with two selected returns false before any
		// contains scan.
		if (mSelect.size() != getCount()) {
			return false;
		}
		for (int i = 0; i < getCount(); i++) {
			if (!mSelect.contains(getItem(i))) {
				return false;
			}
		}
		return true;
	}

	public void invertAll() {
		for (int i = 0; i < getCount(); i++) {
			// Each item is toggled, so with items A, B and C and only A selected, the result is B
			// and C selected.
			if (mSelect.contains(getItem(i))) {
				mSelect.remove(getItem(i));
			} else {
				mSelect.add(getItem(i));
			}
		}
		notifyDataSetChanged();
	}

	public List<T> getSelected() {
		// The internal list itself is returned, so changes the caller makes to it alter the
		// selection directly.
		return mSelect;
	}

	public boolean removeSelectedAll() {
		boolean ret = super.getItems().removeAll(mSelect);
		mSelect.clear();
		notifyDataSetChanged();
		return ret;
	}

	public int getThemeAttrColor(int attr) {
		// The attribute is resolved against the application context; getColor returns 0 when no
		// color is found, and the finally block recycles the array even though the try block
		// returns.
		final TypedArray a = getContext().obtainStyledAttributes(null, new int[] { attr });
		try {
			return a.getColor(0, 0);
		} finally {
			a.recycle();
		}
	}
}
