// Stand-in for XhsEmoticonsKeyboard (com.github.w446108264:XhsEmoticonsKeyboard, JitPack only, not served):
// adpater.EmoticonsAdapter, the grid of one emoticon page: its emoticons, then the delete key
// (after them, or in the last cell). A display listener binds the cells; without one the image is
// loaded from the emoticon's iconUri and a tap goes to the click listener.
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.EmoticonPageEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.interfaces.EmoticonDisplayListener;
import sj.keyboard.utils.imageloader.ImageLoader;

public class EmoticonsAdapter<T> extends BaseAdapter {

    public static class ViewHolder {
        public View rootView;
        public LinearLayout ly_root;
        public ImageView iv_emoticon;
    }

    protected final Context mContext;
    protected final EmoticonPageEntity mEmoticonPageEntity;
    protected final EmoticonClickListener mOnEmoticonClickListener;
    protected final ArrayList<T> mData = new ArrayList<>();
    protected EmoticonDisplayListener mOnDisPlayListener;
    protected int mItemHeight;
    protected final int mDefaultItemHeight;
    protected final int mDelbtnPosition;

    @SuppressWarnings("unchecked")
    public EmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        this.mContext = context;
        this.mEmoticonPageEntity = emoticonPageEntity;
        this.mOnEmoticonClickListener = onEmoticonClickListener;
        this.mDefaultItemHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        List<T> list = emoticonPageEntity != null ? (List<T>) emoticonPageEntity.getEmoticonList() : null;
        if (list != null) {
            mData.addAll(list);
        }
        int delPosition = -1;
        if (emoticonPageEntity != null) {
            EmoticonPageEntity.DelBtnStatus status = emoticonPageEntity.getDelBtnStatus();
            if (status == EmoticonPageEntity.DelBtnStatus.LAST) {
                delPosition = Math.max(mData.size(), emoticonPageEntity.getLine() * emoticonPageEntity.getRow() - 1);
            } else if (status == EmoticonPageEntity.DelBtnStatus.FOLLOW) {
                delPosition = mData.size();
            }
        }
        this.mDelbtnPosition = delPosition;
    }

    public void setOnDisPlayListener(EmoticonDisplayListener mOnDisPlayListener) {
        this.mOnDisPlayListener = mOnDisPlayListener;
    }

    public void setItemHeight(int itemHeight) {
        this.mItemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return mDelbtnPosition >= 0 ? mDelbtnPosition + 1 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected boolean isDelBtn(int position) {
        return position == mDelbtnPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LinearLayout root = new LinearLayout(mContext);
            root.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(mContext);
            int size = (int) (32 * mContext.getResources().getDisplayMetrics().density);
            root.addView(image, new LinearLayout.LayoutParams(size, size));
            holder.rootView = root;
            holder.ly_root = root;
            holder.iv_emoticon = image;
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int height = mItemHeight > 0 ? mItemHeight : itemHeight(parent);
        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        bindView(position, parent, holder);
        return convertView;
    }

    private int itemHeight(ViewGroup parent) {
        int lines = mEmoticonPageEntity != null ? mEmoticonPageEntity.getLine() : 0;
        if (lines > 0 && parent.getHeight() > 0) {
            return (parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom()) / lines;
        }
        return mDefaultItemHeight;
    }

    @SuppressWarnings("unchecked")
    protected void bindView(final int position, ViewGroup parent, ViewHolder viewHolder) {
        final boolean isDelBtn = isDelBtn(position);
        final Object item = getItem(position);
        if (mOnDisPlayListener != null) {
            mOnDisPlayListener.onBindView(position, parent, viewHolder, item, isDelBtn);
            return;
        }
        // With no display listener this stub fills the cell itself, showing a stock delete icon or
        // loading the emoticon's iconUri and setting a tap handler, unlike the library's adapter,
        // which only hands binding to the display listener and leaves the cell unbound without
        // one.
        if (isDelBtn) {
            viewHolder.iv_emoticon.setImageResource(android.R.drawable.ic_input_delete);
        } else if (item instanceof EmoticonEntity) {
            try {
                ImageLoader.getInstance(mContext).displayImage(((EmoticonEntity) item).getIconUri(), viewHolder.iv_emoticon);
            } catch (IOException e) {
                viewHolder.iv_emoticon.setImageDrawable(null);
            }
        } else {
            viewHolder.iv_emoticon.setImageDrawable(null);
        }
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null && (isDelBtn || item != null)) {
                    mOnEmoticonClickListener.onEmoticonClick(item, 0, isDelBtn);
                }
            }
        });
    }
}
