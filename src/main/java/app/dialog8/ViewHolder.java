/*
 * RecyclerView holder that also serves adapter-style list reuse. obtain either inflates a new item
 * view and tags it with a fresh holder, or recovers the holder from a recycled view's tag. Child
 * views are found once per id and cached, and the chainable setters update text, colour, image,
 * visibility and clicks through that cache.
 */
package app.dialog8;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;
    public View convertView;

    /**
     * Item index last given by obtain or the four-argument constructor; the two-argument
     * constructor leaves it at 0.
     */
    public int position;


    public ViewHolder(Context context, View convertView) {
        super(convertView);
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    /**
     * 获取ViewHolder
     */
    public static ViewHolder create(Context context, View view) {
        return new ViewHolder(context, view);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        // A recycled view is expected to carry its holder as tag, which only the four-argument
        // constructor sets; views wrapped through create have no tag.
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

            holder = new ViewHolder(context, itemView, parent, position);
        } else {
            holder = (ViewHolder)convertView.getTag();
            holder.position = position;
        }
        return holder;

    }

    public void onPositionChanged(int position) {
    }

    public ViewHolder(Context context, View convertView, ViewGroup parent, int position) {
        super(convertView);
        this.convertView = convertView;
        this.views = new SparseArray<View>();
        // Storing the holder as the view's tag is what lets obtain reuse it later.
        this.convertView.setTag(this);
        this.position = position;
    }

    /**
     * 获取控件
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing caches null, so that id is searched again on the next call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a mismatched type shows up as a ClassCastException where the result is
        // assigned.
        return (T)view;
    }

    /**
     * 设置文本内容
     */
    public ViewHolder setText2(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /**
     * 设置文本颜色
     */
    public ViewHolder setTextColor2(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    /**
     * 设置图片
     */
    public ViewHolder setImageResource2(int id, int drawableRes) {
        ImageView view = getView(id);
        view.setImageResource(drawableRes);
        return this;
    }

    /**
     * 控件显示隐藏
     */
    public ViewHolder setVisible(int id, boolean value) {
        View view = getView(id);
        view.setVisibility(value ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 获取view
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 设置点击事件
     */
    public ViewHolder setOnClickListener2(int id, View.OnClickListener listener) {
        View view = getView(id);
        view.setOnClickListener(listener);
        return this;
    }
}
